/*
 * Single-method callback that hands a Bitmap to its implementer through Action.
 */
package cn.evvibex.second;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void Action(Bitmap bitmap);
}
