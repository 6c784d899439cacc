/*
 * Builds a list of videos from the Android media store, reading the external volume first and then
 * the internal one, so external entries come first in the result. For each row it copies the
 * title, path, id and duration as strings and uses the two static helpers to derive the parent
 * folder's path and name from the file path.
 */
package britetia.vidmax.vplayer.adapter;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

public class Video_Query {

    public static ArrayList<Activity_Video> getTrackList(Context context) {
        ArrayList<Activity_Video> videoList = new ArrayList<Activity_Video>();
        // Columns requested by both queries; the loops below read the title, data path, id and
        // duration.
        String[] projection = new String[]{
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.TITLE,
                MediaStore.Video.Media.MINI_THUMB_MAGIC,
                MediaStore.Video.Media.DURATION

        };
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null + " ASC");


        // A null cursor skips that volume and leaves the list as it is.
        if (cursor != null) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Activity_Video video = new Activity_Video();
                int title = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);

                // The title is set only when the column is non-null; the internal loop below sets
                // it without this check.
                if (cursor.getString(title) != null) {

                    video.setTitle(cursor.getString(title));


                }

                video.setPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.setDuration(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));

                videoList.add(video);


                cursor.moveToNext();
            }
            cursor.close();
        }

        Cursor internal = context.getContentResolver().query(
                MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null, null + " ASC");
        if (internal != null) {
            internal.moveToFirst();
            while (!internal.isAfterLast()) {
                Activity_Video video = new Activity_Video();

                video.setTitle(internal.getString(internal.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)));
                video.setPath(internal.getString(internal.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)));
                video.setParentPath(getParentDirPath(video.getPath()));
                video.setParentFolder(getParentDir(video.getPath()));
                video.setId(internal.getString(internal.getColumnIndexOrThrow(MediaStore.Video.Media._ID)));
                video.setDuration(internal.getString(internal.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)));
                videoList.add(video);


                internal.moveToNext();
            }
            internal.close();
        }


        // The list is empty when both queries return null or no rows.
        return videoList;


    }

    /**
     * Cuts at the last separator before the final character, so a trailing slash is skipped:
     * "/a/b/c.mp4" gives "/a/b", and "/a/b/" searches from index 3 and gives "/a".
     */
    public static String getParentDirPath(String currentPath) {
        return currentPath.substring(0, currentPath.lastIndexOf(File.separatorChar, currentPath.endsWith(File.separator) ? currentPath.length() - 2 : currentPath.length() - 1));
    }

    /**
     * Returns only the name of the immediate parent, e.g. "/a/b/c.mp4" gives "b".
     */
    public static String getParentDir(String currentPath) {
        File file = new File(currentPath);
        return file.getParentFile().getName();
    }
}
