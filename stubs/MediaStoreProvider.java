/*
 * Answers queries from in-memory rows per URI path, unlike the device's media store, because
 * selection, arguments and sort order are ignored. served keeps every cursor so tests can check
 * closing.
 */
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media store (a host, not part of the app) under Robolectric: each
 * volume (the uri's path) keeps its own rows, numbered by _ID, answered in the order put in.
 */
public class MediaStoreProvider extends ContentProvider {

    private final Map<String, List<ContentValues>> tables = new HashMap<String, List<ContentValues>>();
    static final List<Cursor> served = new ArrayList<Cursor>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        ContentValues row = new ContentValues(values);
        row.put(MediaStore.MediaColumns._ID, rows.size() + 1);
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : table(uri)) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        served.add(cursor);
        return cursor;
    }

    private List<ContentValues> table(Uri uri) {
        return tables.computeIfAbsent(uri.getPath(), path -> new ArrayList<ContentValues>());
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
