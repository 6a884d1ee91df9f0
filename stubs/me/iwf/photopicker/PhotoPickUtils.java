/*
 * Stand-in for me.iwf.photopicker.PhotoPickUtils (PhotoPicker library): reads the picker's
 * answer as local file paths (file:// as is, content:// copied into the cache dir) and hands it
 * on to a PickHandler.
 */
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class PhotoPickUtils {

    public interface PickHandler {
        void onPickSuccess(ArrayList<String> photos);

        void onPreviewBack(ArrayList<String> photos);

        void onPickFail(String error);

        void onPickCancle();
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data, PickHandler handler) {
        if (requestCode != PhotoPicker.REQUEST_CODE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK || data == null) {
            handler.onPickCancle();
            return;
        }
        try {
            ArrayList<String> photos = readPaths(PhotoPicker.appContext, data);
            if (photos.isEmpty()) {
                handler.onPickFail("未选择图片");
            } else {
                handler.onPickSuccess(photos);
            }
        } catch (IOException e) {
            handler.onPickFail("读取图片失败: " + e.getMessage());
        }
    }

    static ArrayList<String> readPaths(Context context, Intent data) throws IOException {
        ArrayList<String> given = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (given != null) {
            return given;
        }
        ArrayList<Uri> uris = new ArrayList<Uri>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<String>();
        for (Uri uri : uris) {
            paths.add(toLocalPath(context, uri));
        }
        return paths;
    }

    private static String toLocalPath(Context context, Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File out = File.createTempFile("pick_", ".jpg", dir);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException(uri.toString());
        }
        OutputStream os = new FileOutputStream(out);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } finally {
            in.close();
            os.close();
        }
        return out.getAbsolutePath();
    }
}
