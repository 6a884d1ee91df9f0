package cn.evvibex.second;

import android.graphics.Bitmap;

/**
 * Callback handed a Bitmap through Action.
 */
public interface Doo {
    void Action(Bitmap bitmap);
}
