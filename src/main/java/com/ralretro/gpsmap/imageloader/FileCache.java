/*
 * Picks a folder for cached images: TempImages on external storage when it is mounted, else the
 * app's cache directory, created if absent. Each URL maps to a file named by its hashCode, so two
 * URLs with the same hash share one file.
 */
package com.ralretro.gpsmap.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache
{
    private File cacheDir;

    public FileCache(Context context)
    {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            this.cacheDir = new File(Environment.getExternalStorageDirectory(), "TempImages");
        } else {
            this.cacheDir = context.getCacheDir();
        }
        if(!this.cacheDir.exists())
            this.cacheDir.mkdirs();
    }

    public File getFile(String url)
    {
        String filename = String.valueOf(url.hashCode());

        return new File(this.cacheDir, filename);
    }
}
