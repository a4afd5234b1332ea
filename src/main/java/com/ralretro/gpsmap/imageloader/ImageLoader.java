/*
 * Loads images from URLs into ImageViews in three steps: a memory LruCache, then a file cache,
 * then an HTTP download that is written to the cache file and decoded from there. displayImage
 * shows a memory hit at once; otherwise it shows the placeholder and submits a PhotoLoadTask to a
 * pool of five threads. The imageViews map records the latest URL asked for each view, and each
 * later step checks it so a reused view never gets an older image. Results are applied on the UI
 * thread of the view's activity.
 */
package com.ralretro.gpsmap.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.collection.LruCache;
import androidx.fragment.app.FragmentActivity;

import com.ralretro.gpsmap.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {
    /**
     * Holds at most 20 bitmaps: sizeOf is not overridden, so LruCache counts entries, not bytes.
     */
    private LruCache<String, Bitmap> memoryCache;
    private FileCache fileCache;
    private ExecutorService executor;
    /**
     * Shared by every load. displayImage overwrites it on each call, so a failed load shows the
     * placeholder of the latest call, not of its own.
     */
    private int placeholderRes = R.mipmap.ic_launcher;
    /**
     * Weak keys let views that are no longer referenced drop out. The synchronized wrapper lets
     * worker threads read it while the UI thread writes.
     */
    private Map<ImageView, String> imageViews = Collections.synchronizedMap(new WeakHashMap<>());

    public ImageLoader(Context context) {
        this.memoryCache = new LruCache<>(20);
        this.fileCache = new FileCache(context);
        this.executor = Executors.newFixedThreadPool(5);
    }

    public void displayImage(String url, int loader, ImageView imageView) {
        this.placeholderRes = loader;
        // The URL is recorded before the cache check, so any task still running for this view's
        // earlier URL sees itself as stale.
        this.imageViews.put(imageView, url);
        Bitmap bitmap = this.memoryCache.get(url);
        if(bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            queuePhoto(url, imageView);
            try {
                imageView.setImageResource(loader);
            } catch(Exception e) { }
        }
    }

    private void queuePhoto(String url, ImageView imageView) {
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        this.executor.submit(new PhotoLoadTask(p));
    }

    private Bitmap getBitmap(String url) {
        // The cache file is tried first; only if it is missing or does not decode is the image
        // downloaded into that same file.
        File f = this.fileCache.getFile(url);
        Bitmap b = decodeFile(f);
        if(b != null)
            return b;
        try {
            HttpURLConnection conn = (HttpURLConnection)new URL(url).openConnection();
            // The 30-second connect and read timeouts bound how long one pool thread can block on
            // one image.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            InputStream is = conn.getInputStream();
            OutputStream os = new FileOutputStream(f);
            try {
                copyStream(is, os);
            } finally {
                os.close();
                is.close();
                conn.disconnect();
            }
            // The bitmap is decoded from the saved file, not the stream, so it goes through the
            // same downscaling as a cache hit.
            return decodeFile(f);
        } catch(Exception ex) {
            // A failed download leaves no partial file for later loads to reuse.
            f.delete();
            return null;
        }
    }

    public void copyStream(InputStream is, OutputStream os) throws IOException {
        // Copies in 1024-byte chunks until read returns -1. A read or write error is thrown to
        // the caller.
        byte[] buf = new byte[1024];
        while(true) {
            int len = is.read(buf, 0, 1024);
            if(len == -1)
                break;
            os.write(buf, 0, len);
        }
    }

    private Bitmap decodeFile(File f) {
        try {
            BitmapFactory.Options bf = new BitmapFactory.Options();
            // The first pass reads only the dimensions and loads no pixels.
            bf.inJustDecodeBounds = true;
            InputStream in = new FileInputStream(f);
            BitmapFactory.decodeStream(in, null, bf);
            in.close();

            int w = bf.outWidth;
            int h = bf.outHeight;
            // For example, 600x400 halves to 300x200, then 150x100; 75x50 fails because 50 < 70,
            // so scale is 4 and the decode is about 150x100.
            int scale = 1;
            // Halve the size while both sides stay at least 70 px.
            while(w / 2 >= 70 && h / 2 >= 70) {
                w /= 2;
                h /= 2;
                scale *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = scale;

            in = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch(IOException e) { }
        return null;
    }

    /**
     * A load is stale when its view has no entry or its latest URL differs from this load's URL.
     */
    boolean imageViewReused(PhotoToLoad photoToLoad) {
        String tag = this.imageViews.get(photoToLoad.imageView);
        if((tag == null) || (!(tag.equals(photoToLoad.url))))
            return true;
        return false;
    }

    private class PhotoToLoad {
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }
    }

    class PhotoLoadTask implements Runnable {
        private PhotoToLoad photoToLoad;

        PhotoLoadTask(PhotoToLoad photoToLoad) {
            this.photoToLoad = photoToLoad;
        }

        public void run() {
            // The check before the download skips work for a view that has moved on. The one after
            // it skips posting a stale result.
            if(imageViewReused(this.photoToLoad))
                return;
            Bitmap bmp = ImageLoader.this.getBitmap(this.photoToLoad.url);
            // The cache takes no null, so a failed load goes on to the placeholder uncached.
            if(bmp != null)
                ImageLoader.this.memoryCache.put(this.photoToLoad.url, bmp);
            if(imageViewReused(this.photoToLoad))
                return;
            ((FragmentActivity)this.photoToLoad.imageView.getContext()).runOnUiThread(new ImageDisplayTask(bmp, this.photoToLoad));
        }
    }

    class ImageDisplayTask implements Runnable {
        private Bitmap bitmap;
        private PhotoToLoad photoToLoad;

        public ImageDisplayTask(Bitmap bitmap, PhotoToLoad photoToLoad) {
            this.bitmap = bitmap;
            this.photoToLoad = photoToLoad;
        }

        public void run() {
            // Checked again on the UI thread, since displayImage may have given the view a new URL
            // while this task was queued.
            if(imageViewReused(this.photoToLoad))
                return;
            if(this.bitmap != null)
                this.photoToLoad.imageView.setImageBitmap(this.bitmap);
            else
                this.photoToLoad.imageView.setImageResource(placeholderRes);
        }
    }
}
