/*
 * Lists the device's videos grouped by folder in one RecyclerView, swaps in one folder's videos
 * when a folder row is tapped, and hands a tapped video card to whatever app views video. Reading
 * the media store waits on the read permission: onCreate lists at once if it is held, otherwise it
 * asks, and onRequestPermissionsResult lists on a grant. folderAdapter is kept so that back
 * returns from a video list to the folders. Back leaves the activity only while the folders are
 * showing.
 */
package britetia.vidmax.vplayer;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import britetia.vidmax.vplayer.adapter.Activity_Video;
import britetia.vidmax.vplayer.adapter.VideoFolderactivity;
import britetia.vidmax.vplayer.adapter.VideoList_activity;
import britetia.vidmax.vplayer.adapter.Video_Query;
import britetia.vidmax.vplayer.adapter.video_Item;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The launcher: video folders, a tapped folder's videos, a tapped video to the device's player.
 */
public class MainActivity extends AppCompatActivity implements VideoFolderactivity.OnItemClickListener, VideoList_activity.OnItemClickListener {

    /**
     * From API 33 up, videos are read with READ_MEDIA_VIDEO; older versions need
     * READ_EXTERNAL_STORAGE.
     */
    private static final String READ_VIDEOS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

    private RecyclerView recyclerView;
    /**
     * Stays null until showFolders runs, so after a refused permission both this and the list's
     * adapter are null, and back leaves at once.
     */
    private VideoFolderactivity folderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (ContextCompat.checkSelfPermission(this, READ_VIDEOS) == PackageManager.PERMISSION_GRANTED) {
            showFolders();
        } else {
            // The result handler does not check request code 1; since only one permission is
            // asked, grantResults[0] is its answer.
            ActivityCompat.requestPermissions(this, new String[]{READ_VIDEOS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults (an interrupted request) or a refusal leaves the list empty, and
        // nothing asks again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showFolders();
        }
    }

    /**
     * Groups the videos by their parent path, in the order the folders are first met.
     */
    private void showFolders() {
        // Keyed by the full parent path, so same-named folders elsewhere get separate rows; e.g.
        // a.mp4 and b.mp4 in /sdcard/Movies/Trips, then c.mp4 in /system/media/Intro, give Trips
        // with 2 videos, then Intro with 1.
        LinkedHashMap<String, video_Item> folders = new LinkedHashMap<String, video_Item>();
        for (Activity_Video video : Video_Query.getTrackList(this)) {
            video_Item folder = folders.get(video.getParentPath());
            if (folder == null) {
                folder = new video_Item(video.getParentFolder());
                folders.put(video.getParentPath(), folder);
            }
            folder.videoList.add(video);
        }
        folderAdapter = new VideoFolderactivity(this, new ArrayList<video_Item>(folders.values()));
        folderAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(folderAdapter);
    }

    @Override
    public void onItemClick(View view, video_Item obj, int pos) {
        // Only the list's adapter changes; folderAdapter is left intact, so back restores it
        // without querying again.
        VideoList_activity videoAdapter = new VideoList_activity(this, obj.videoList);
        videoAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onItemClick(View view, Activity_Video obj, int pos) {
        // Clicks on any other view of a video row also arrive here and are ignored; only the card
        // plays.
        if (view.getId() == R.id.cardView) {
            Intent play = new Intent(Intent.ACTION_VIEW);
            play.setDataAndType(ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(obj.getId())), "video/*");
            startActivity(play);
        }
    }

    @Override
    public void onBackPressed() {
        // Compares by identity: any adapter other than the kept folder adapter means a video list
        // is showing.
        if (recyclerView.getAdapter() != folderAdapter) {
            recyclerView.setAdapter(folderAdapter);
        } else {
            super.onBackPressed();
        }
    }
}
