/*
 * Binds image path strings to ImageViews, loading each one from ApiConfig.HOST plus the path. A
 * tap opens PicShowMoreActivity with every path and the inherited position value captured at bind
 * time.
 */
package cn.evvibex.second.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.PicShowMoreActivity;
import cn.evvibex.second.R;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;

import java.util.ArrayList;
import java.util.List;

public class AdapterPic extends CommonAdapter<String> {

    private final String TAG = AdapterPic.class.getSimpleName();
    Activity activity;

    public AdapterPic(Activity context, List<String> datas, int layoutId) {
        super(context, datas, layoutId);
        activity = context;
    }

    @Override
    public void convert(ViewHolder holder, final String s) {

        Log.e(TAG, "AdapterPic: " + ApiConfig.HOST + s);
        final ImageView iv_comment_pic = holder.getView(R.id.iv_comment_pic);
        // Copies the inherited postion into a final local, so the click handler keeps the value
        // from this bind.
        final int position = postion;

        AppGlobal.loadImage_glide(activity, iv_comment_pic, ApiConfig.HOST + s);

        iv_comment_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> urls = new ArrayList<String>();
                // The extra holds the stored strings as they are, without the ApiConfig.HOST
                // prefix that is used for loading.
                urls.addAll(mDatas);
                Intent intent = new Intent(activity, PicShowMoreActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                intent.putExtra("cur_item",position);
                activity.startActivity(intent);
            }
        });

    }


}
