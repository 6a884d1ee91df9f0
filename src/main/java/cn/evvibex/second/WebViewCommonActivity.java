/*
 * Screen that shows a web page. InitView builds the title bar from the intent's "title" extra,
 * with a back action that closes the screen, and prepares a WebView with JavaScript on;
 * InitProcess then loads the "url" extra into that WebView, so it relies on InitView having
 * created it.
 */
package cn.evvibex.second;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

/**
 * Shows the page at extra "url" under the title in extra "title".
 */
public class WebViewCommonActivity extends BaseActivity {
    WebView webview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_web_view_common;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", getIntent().getStringExtra("title"), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        webview = (WebView) findViewById(R.id.webview);
        webview.getSettings().setJavaScriptEnabled(true);
        // Setting a plain WebViewClient makes link clicks load inside this WebView instead of
        // being handed to another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }
}
