/*
 * Stand-in for com.bm.library.Info (PhotoView library): where an image view sits on screen,
 * taken by PhotoView.getImageViewInfo and used for the open/close animation.
 */
package com.bm.library;

import android.graphics.Rect;

public class Info {

    final Rect rect;

    Info(Rect rect) {
        this.rect = rect;
    }
}
