/*
 * Stand-in for me.iwf.photopicker.widget.MultiPickResultView (PhotoPicker library): rows of
 * picked-photo thumbnails. In ACTION_SELECT mode an add tile (id photo_add) opens the picker (up to
 * 9 photos in all) and tapping a thumbnail removes it; ACTION_ONLY_SHOW just shows the photos.
 */
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPicker;

public class MultiPickResultView extends FrameLayout {

    public static final int ACTION_SELECT = 1;
    public static final int ACTION_ONLY_SHOW = 2;

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 4;

    private Activity activity;
    private int action = ACTION_ONLY_SHOW;
    private final ArrayList<String> photos = new ArrayList<String>();
    private final LinearLayout rows;

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(Activity activity, int action, ArrayList<String> photos) {
        this.activity = activity;
        this.action = action;
        this.photos.clear();
        if (photos != null) {
            this.photos.addAll(photos);
        }
        rebuild();
    }

    /** Takes the picker's answer (other request codes are left alone). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> picked) {
                for (String path : picked) {
                    // Android's picker, as launched here, takes the count from the add tile only
                    // as a switch for multiple selection. PhotoPicker's own grid stops the user at
                    // that count, but here extra picks past nine are silently dropped.
                    if (photos.size() < MAX_COUNT) {
                        photos.add(path);
                    }
                }
                rebuild();
            }

            @Override
            public void onPreviewBack(ArrayList<String> previewed) {
            }

            @Override
            public void onPickFail(String error) {
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPickCancle() {
            }
        });
    }

    /** The live selection: absolute local file paths, never null. */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    private void rebuild() {
        rows.removeAllViews();
        ArrayList<View> tiles = new ArrayList<View>();
        for (int i = 0; i < photos.size(); i++) {
            tiles.add(photoTile(i));
        }
        if (action == ACTION_SELECT && photos.size() < MAX_COUNT) {
            tiles.add(addTile());
        }
        int size = dp(72);
        int margin = dp(4);
        LinearLayout row = null;
        for (int i = 0; i < tiles.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                rows.addView(row);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, margin, margin, margin);
            row.addView(tiles.get(i), lp);
        }
    }

    private View photoTile(final int index) {
        FrameLayout tile = new FrameLayout(getContext());
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        image.setImageBitmap(thumbnail(photos.get(index)));
        tile.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (action == ACTION_SELECT) {
            TextView remove = new TextView(getContext());
            remove.setText("×");
            remove.setTextColor(Color.WHITE);
            remove.setBackgroundColor(0x99000000);
            remove.setGravity(Gravity.CENTER);
            tile.addView(remove, new LayoutParams(dp(20), dp(20), Gravity.TOP | Gravity.RIGHT));
            tile.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    photos.remove(index);
                    rebuild();
                }
            });
        }
        return tile;
    }

    private View addTile() {
        TextView add = new TextView(getContext());
        add.setId(getResources().getIdentifier("photo_add", "id", getContext().getPackageName()));
        add.setText("+");
        add.setTextSize(28);
        add.setGravity(Gravity.CENTER);
        add.setTextColor(Color.DKGRAY);
        add.setBackgroundColor(0xFFE0E0E0);
        add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PhotoPicker.builder()
                        .setPhotoCount(MAX_COUNT - photos.size())
                        .setPreviewEnabled(false)
                        .start(activity);
            }
        });
        return add;
    }

    private Bitmap thumbnail(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = 1;
        while (bounds.outWidth / (opts.inSampleSize * 2) >= dp(72)
                && bounds.outHeight / (opts.inSampleSize * 2) >= dp(72)) {
            opts.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, opts);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
