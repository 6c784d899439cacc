/*
 * Robolectric tests of video listing. Each test seeds three videos into MediaStoreProvider through
 * Launch.addVideos. It then either queries Video_Query directly or opens MainActivity and drives
 * it by tapping rows and reading their title and time texts. The tests cover the query's fields
 * and cursor closing, folder grouping and counts, the per-view click callbacks, the play intent,
 * back navigation, the permission flow and two formatting helpers. Launch.settle follows any step
 * that posts work or loads thumbnails, so the main looper has run it before the asserts.
 */
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import britetia.vidmax.vplayer.MainActivity;
import britetia.vidmax.vplayer.R;
import britetia.vidmax.vplayer.adapter.Activity_Video;
import britetia.vidmax.vplayer.adapter.VideoFolderactivity;
import britetia.vidmax.vplayer.adapter.VideoList_activity;
import britetia.vidmax.vplayer.adapter.Video_Query;
import britetia.vidmax.vplayer.adapter.Video_Utilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static android.Manifest.permission.READ_MEDIA_VIDEO;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {

    /**
     * Folder rows in first-seen order; the time text of a folder row holds its count, so Trips
     * holds a and b and Intro holds c.
     */
    private static final List<String> FOLDERS = asList("Trips (Videos: 2)", "Intro (Videos: 1)");
    /**
     * JUnit makes a new instance per test, so this list of reported clicks starts empty each time.
     */
    private final List<String> taps = new ArrayList<String>();

    @Before
    public void addVideos() {
        // b has neither title nor duration; c is on the internal volume. Each volume numbers its
        // own rows from 1, so both a and c get id "1".
        Launch.addVideos(asList("external,/sdcard/Movies/Trips/a.mp4,a,65000", "external,/sdcard/Movies/Trips/b.mp4,,",
                "internal,/system/media/Intro/c.mp4,c,1000"));
    }

    @Test
    public void queryListsExternalVideosFirstWithTheirFolders() {
        List<Activity_Video> videos = Video_Query.getTrackList(RuntimeEnvironment.getApplication());
        Activity_Video a = videos.get(0);
        assertEquals(asList("a", "/sdcard/Movies/Trips/a.mp4", "/sdcard/Movies/Trips", "Trips", "1", "65000"),
                asList(a.getTitle(), a.getPath(), a.getParentPath(), a.getParentFolder(), a.getId(), a.getDuration()));
        assertNull(videos.get(1).getTitle());
        assertEquals(asList("c", "1", "1000"), asList(videos.get(2).getTitle(), videos.get(2).getId(), videos.get(2).getDuration()));
        assertEquals(3, videos.size());
        // Every cursor the provider handed out must have been closed by the query.
        for (Cursor cursor : MediaStoreProvider.served) {
            assertTrue(cursor.isClosed());
        }
        // A trailing slash is dropped along with the last segment: "/sdcard/Movies/Trips/" gives
        // "/sdcard/Movies".
        assertEquals("/sdcard/Movies", Video_Query.getParentDirPath("/sdcard/Movies/Trips/"));
    }

    @Test
    public void folderRowsShowCountsAndReportTheTappedFolder() throws Exception {
        Activity activity = Launch.open();
        assertEquals(FOLDERS, Launch.rows(activity));
        VideoFolderactivity folders = (VideoFolderactivity) list(activity).getAdapter();
        // Replaces MainActivity as listener, so tapping Intro only reports it; its position is 1
        // as the second row.
        folders.setOnItemClickListener((view, folder, pos) -> taps.add(folder.getname() + " " + pos));
        Launch.tap(activity, "Intro", R.id.cardView);
        assertEquals(asList("Intro 1"), taps);
    }

    @Test
    public void videoRowsShowTimeAndThumbnailAndReportEachView() throws Exception {
        Activity activity = Launch.open();
        Launch.tap(activity, "Trips", R.id.cardView);
        // a's 65000 ms shows as "1:05"; b, with no title or duration, shows an empty title and
        // "0:0".
        assertEquals(asList("a (1:05)", " (0:0)"), Launch.rows(activity));
        // findViewById returns the first row's image, which is a's.
        ImageView thumbnail = (ImageView) activity.findViewById(R.id.lvVideoImage);
        // Polls up to 50 settles, each sleeping about 100 ms, until the worker swaps the
        // placeholder for the stub's thumbnail bitmap.
        for (int i = 0; i < 50 && !(thumbnail.getDrawable() instanceof BitmapDrawable); i++) {
            Launch.settle();
        }
        assertTrue(thumbnail.getDrawable() instanceof BitmapDrawable);
        VideoList_activity videos = (VideoList_activity) list(activity).getAdapter();
        // Card and like-button clicks both reach the listener, each with the view id, title and
        // row position.
        videos.setOnItemClickListener((view, video, pos) -> taps.add(view.getId() + " " + video.getTitle() + " " + pos));
        Launch.tap(activity, "a", R.id.cardView);
        Launch.tap(activity, "a", R.id.fabLike);
        assertEquals(asList(R.id.cardView + " a 0", R.id.fabLike + " a 0"), taps);
    }

    @Test
    public void startPlaysATappedVideoAndBackShowsTheFolders() throws Exception {
        Activity activity = Launch.open();
        Launch.tap(activity, "Trips", R.id.cardView);
        // A like-button click starts nothing, since MainActivity plays only card clicks.
        Launch.tap(activity, "a", R.id.fabLike);
        assertNull(shadowOf(activity).getNextStartedActivity());
        Launch.tap(activity, "a", R.id.cardView);
        Intent play = shadowOf(activity).getNextStartedActivity();
        // a's id 1 on the external content URI.
        assertEquals(asList(Intent.ACTION_VIEW, "content://media/external/video/media/1", "video/*"),
                asList(play.getAction(), play.getData().toString(), play.getType()));
        // The first back restores the folder rows; the second finishes the activity.
        activity.onBackPressed();
        Launch.settle();
        assertEquals(FOLDERS, Launch.rows(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startListsTheVideosOnceReadingIsAllowed() throws Exception {
        // Built without Launch.open, so no permission is held: the list stays empty and
        // READ_MEDIA_VIDEO is requested, which means the runner's SDK is 33 or higher.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(asList(), Launch.rows(activity));
        assertEquals(READ_MEDIA_VIDEO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // Delivering a grant directly is enough, since showFolders does not check the permission
        // again.
        activity.onRequestPermissionsResult(1, new String[]{READ_MEDIA_VIDEO}, new int[]{PERMISSION_GRANTED});
        Launch.settle();
        assertEquals(FOLDERS, Launch.rows(activity));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void timerAndDipToPixels() {
        Video_Utilities utils = new Video_Utilities();
        assertEquals("1:05", utils.milliSecondsToTimer(65000));
        // 3725000 ms is 1 h, 2 min, 5 s.
        assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
        // Under the xhdpi qualifier density is 2, so 8.5 dp gives 17 px in both adapters.
        assertEquals(17, VideoFolderactivity.dipToPixels(RuntimeEnvironment.getApplication(), 8.5f));
        assertEquals(17, VideoList_activity.dipToPixels(RuntimeEnvironment.getApplication(), 8.5f));
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }
}
