/*
 * Loads video thumbnails from the media store by id on a worker pool and keeps them in an LruCache
 * keyed by id. Finished bitmaps are posted back to the main thread. The ImageView's tag holds the
 * id it last asked for and is checked before a loaded bitmap is set, so a row reused for another
 * video keeps the newer request's image. DisplayImage touches the view directly, so it must be
 * called on the main thread.
 */
package britetia.vidmax.vplayer.lazy;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.LruCache;
import android.widget.ImageView;

import britetia.vidmax.vplayer.R;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Vid_ImageLoader {

    private final ContentResolver resolver;
    private final LruCache<String, Bitmap> memoryCache;
    private final int kind;
    /**
     * Static, so every loader shares these two threads and at most two thumbnails are fetched at
     * once.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Keeps up to cacheSize thumbnails in memory; large takes MINI_KIND thumbnails rather than
     * MICRO_KIND.
     */
    public Vid_ImageLoader(Context context, int cacheSize, boolean large) {
        resolver = context.getContentResolver();
        // LruCache is thread-safe, which matters because the cache is read on the main thread and
        // filled from the workers.
        memoryCache = new LruCache<String, Bitmap>(cacheSize);
        kind = large ? MediaStore.Video.Thumbnails.MINI_KIND : MediaStore.Video.Thumbnails.MICRO_KIND;
    }

    /**
     * Shows the placeholder until the thumbnail loads off the UI thread, unless the view is
     * recycled for another id by then.
     */
    public void DisplayImage(final String id, final ImageView imageView) {
        // Set before the cache check, so any load still running for an older id finds a different
        // tag and is dropped.
        imageView.setTag(id);
        Bitmap cached = memoryCache.get(id);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        imageView.setImageResource(R.drawable.thumbnail_placeholder);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks on the media store; a non-numeric id throws here on the worker thread.
                final Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(resolver, Long.parseLong(id), kind, null);
                // With no thumbnail, the placeholder stays and nothing is cached, so the next
                // display of this id tries again.
                if (bitmap == null) {
                    return;
                }
                memoryCache.put(id, bitmap);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // equals on the captured id also copes with a null or non-string tag.
                        if (id.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }
}
