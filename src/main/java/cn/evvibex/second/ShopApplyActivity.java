/*
 * Shows the shop-opening screen, with a title bar that has only a back action and one button that
 * opens a web page. InitView binds the button and sets the title. InitListener makes the button
 * start WebViewCommonActivity with a fixed title and a URL built on ApiConfig.WEB_HOST.
 */
package cn.evvibex.second;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

public class ShopApplyActivity extends BaseActivity {
    @Bind(R.id.btn_apply)
    Button btnApply;
    @Override
    public Object InitLayout() {
        return R.layout.activity_shop_apply;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

        final String titleStr = "我要开店";
        final String tvLeftStr = "";
        final String tvRightStr = "";
        // No listener is given for the right side, whose text is empty; the left side defers to
        // the normal back handling.
        UIHelper.initTitleBar(activity, tvLeftStr, titleStr, tvRightStr, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);


    }

    @Override
    public void InitListener() {

        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, WebViewCommonActivity.class);
                intent.putExtra("title", "我要开店");
                // The page address is fixed, and the web screen receives both the title and the
                // url as intent extras.
                String url = ApiConfig.WEB_HOST + "index/detail_info/id/14";
                intent.putExtra("url", url);
                startActivity(intent);

            }
        });

    }

    @Override
    public void InitProcess() {

    }
}
