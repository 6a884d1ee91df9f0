/*
 * Hosts a JavaScript-enabled ProgressWebView whose page address is fetched by a POST to
 * Work/get_user_vip_page from InitProcess. Every in-page navigation goes through the
 * WebViewClient, which either opens the payment screen or loads the link itself. The title and url
 * intent extras feed only the title bar and the log.
 */
package cn.evvibex.second;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import view.ProgressWebView;

/**
 * Loads the VIP page from Work/get_user_vip_page; links containing "pay_vip/" open the payment screen
 * with the amount that follows.
 */

public class OrderPayWayBuyVipPreActivity extends BaseActivity {

    private ProgressWebView webview;
    private String title = "", url = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_pay_way_buy_vip_pre;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void InitView() {
        title = getIntent().getStringExtra("title");
        // This field is only logged; the WebView's address comes from the server response, and the
        // url names inside the client and response handler shadow this field.
        url = getIntent().getStringExtra("url");

        Log.e(TAG, "title: " + title);
        Log.e(TAG, "url: " + url);

        ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
        UIHelper.initTitleBar(activity, "", title, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);

        webview = (ProgressWebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e(TAG, "shouldOverrideUrlLoading: " + url);
                int pos;
                // Example: for a link ending in pay_vip/99.00, indexOf returns the start of the
                // marker, adding its 8 characters moves past the slash, and substring yields
                // 99.00. Everything after the marker, including any further path or query, becomes
                // the amount.
                pos = url.indexOf("pay_vip/");
                if (pos != -1) {
                    pos = pos + "pay_vip/".length();
                    String money = url.substring(pos);
                    Log.e(TAG, "money: " + money);

                    Intent intent = new Intent(activity, OrderPayWayBuyVIPActivity.class);
                    intent.putExtra("total_money", money);
                    startActivity(intent);

                } else {
                    // Returning true tells WebView the app has handled the navigation, so other
                    // links must be loaded explicitly here. Payment links are not loaded, and the
                    // page stays where it was.
                    webview.loadUrl(url);
                }
                return true;
            }
        });
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        requestNetData_get_user_vip_page();
    }

    void requestNetData_get_user_vip_page() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                return ApiConfig.WEB_HOST + "Work/get_user_vip_page";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // For any other state nothing is loaded and no message is shown.
                if (obj.getInt("state") == 1) {
                    String url;
                    url = obj.getString("url");
                    webview.loadUrl(url);
                }
            }
        }.start_POST();
    }

}
