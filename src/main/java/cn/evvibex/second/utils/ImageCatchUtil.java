/*
 * Lazily created singleton whose only method empties Glide's memory cache through the application
 * context. Glide requires clearMemory to run on the main thread.
 */
package cn.evvibex.second.utils;

import cn.evvibex.second.ApplicationCustom;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's image cache in memory.
 */
public class ImageCatchUtil {
    private static ImageCatchUtil instance;

    public static ImageCatchUtil getInstance() {
        if (instance == null) {
            instance = new ImageCatchUtil();
        }
        return instance;
    }

    public void clearImageMemoryCache() {
        Glide.get(ApplicationCustom.context).clearMemory();
    }
}
