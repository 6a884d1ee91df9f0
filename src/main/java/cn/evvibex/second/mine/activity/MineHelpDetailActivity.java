/*
 * Shows a help article in a WebView. The caller passes a relative path and a title as intent
 * extras. The path is appended to ApiConfig.HOST and loaded, and the title goes into the title
 * bar, whose back action finishes the screen. Links followed in the page load in the same WebView.
 * A separate helper shows a loading dialog and POSTs the session id to that same URL, closing the
 * dialog when the request ends.
 */
package cn.evvibex.second.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帮助中心的详情
 */
public class MineHelpDetailActivity extends BaseActivity {

    @Bind(R.id.m_setting_help_details)
    WebView mSettingHelpDetails;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_help_detail;
    }

    @Override
    public void InitView() {
        // Binding must come first, since every later line here dereferences mSettingHelpDetails.
        ButterKnife.bind(this);
        mSettingHelpDetails.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mSettingHelpDetails.getSettings().setJavaScriptEnabled(true);
        // Transparent so the activity layout's own background shows behind the page.
        mSettingHelpDetails.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        // If the extra is missing, getStringExtra returns null, and string concatenation turns
        // that into the text null after the host.
        mSettingHelpDetails.loadUrl(ApiConfig.HOST+getIntent().getStringExtra("key_mine_help_detail_url"));
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, "", getIntent().getStringExtra("key_mine_help_detail_title"), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },null);
    }

    @Override
    public void InitProcess() {

    }

    /**
     * Shows the loading dialog, then posts session_id to the same URL the WebView loads; the
     * dialog is dismissed both in OnComplete and in OnFinal.
     */
    void user_help_details() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> param) {
                param.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.HOST+getIntent().getStringExtra("key_mine_help_detail_url");
            }

            @Override
            public void OnComplete(String data) throws JSONException {
                // Dismissed before parsing, so a JSONException from malformed data still leaves no
                // dialog on screen.
                Utils.dismissLoadingDialog();
                JSONObject object = new JSONObject(data);
                int state=object.getInt("state");
                if(state==1){
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();


    }


}
