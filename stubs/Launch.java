/*
 * Drives MainActivity under Robolectric in place of a device and user: addVideos fills the
 * provider, open grants permission and starts the activity, and tap, rows and settle click, read
 * and flush the screen.
 */
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import britetia.vidmax.vplayer.MainActivity;
import britetia.vidmax.vplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaStore;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part for the README's start command (not a test): puts -Dvideos into the
 * media store stand-in, allows reading videos as a user would, opens the launcher, taps the rows
 * named in -Dtap, prints each screen and started activity, and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        addVideos(Files.readAllLines(Paths.get(System.getProperty("videos", "stubs/videos.txt"))));
        Activity activity = open();
        System.out.println("screen: " + rows(activity));
        for (String title : System.getProperty("tap", "").split(",")) {
            if (!title.isEmpty()) {
                tap(activity, title, R.id.cardView);
                System.out.println("tapped " + title + ", screen: " + rows(activity));
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null) {
                    System.out.println("started: " + started.getAction() + " " + started.getData() + " " + started.getType());
                }
            }
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lines of "volume,path,title,duration in ms"; an empty title or duration stays unset. */
    static void addVideos(List<String> lines) {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        for (String line : lines) {
            String[] video = line.split(",", -1);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Video.Media.DATA, video[1]);
            values.put(MediaStore.Video.Media.TITLE, video[2].isEmpty() ? null : video[2]);
            values.put(MediaStore.Video.Media.DURATION, video[3].isEmpty() ? null : video[3]);
            resolver.insert(MediaStore.Video.Media.getContentUri(video[0]), values);
        }
    }

    static Activity open() throws InterruptedException {
        Bitmap thumbnail = Bitmap.createBitmap(96, 64, Bitmap.Config.ARGB_8888);
        thumbnail.eraseColor(Color.rgb(0x3F, 0x51, 0xB5));
        // Every thumbnail request now returns this one solid 96×64 bitmap whatever the id, unlike
        // a device, which draws it from the video's frames.
        ShadowMediaStore.setStubBitmapForThumbnails(thumbnail);
        // Granted outright, with none of the dialog a device shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Runs the UI thread's work, with time for thumbnails to load off it. */
    static void settle() throws InterruptedException {
        // Sleeps in real time so the thumbnail threads can finish between idles.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row on the screen as "title (time)". */
    static List<String> rows(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.tvVideoTitle) + " (" + text(row, R.id.tvVideoTime) + ")");
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    /** Clicks the view with this id in the row with this title. */
    static void tap(Activity activity, String title, int id) throws InterruptedException {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.tvVideoTitle).toString())) {
                list.getChildAt(i).findViewById(id).performClick();
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row " + title);
    }
}
