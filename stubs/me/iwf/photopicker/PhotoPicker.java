/*
 * Stand-in for me.iwf.photopicker.PhotoPicker (PhotoPicker library): the builder hands on to
 * Android's own image picker (ACTION_GET_CONTENT, image/*) under REQUEST_CODE; PhotoPickUtils
 * turns the answer into local file paths.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    /** Result extra: ArrayList<String> of local file paths, read when present. */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    /** Used to copy picked content into the cache when the result comes back. */
    static Context appContext;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private int photoCount = 9;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        /** Android's picker has no preview step of its own to switch. */
        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        public void start(Activity activity) {
            appContext = activity.getApplicationContext();
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, photoCount > 1);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
