/*
 * At process start, stores the application context in a static field and initializes the xUtils
 * library, the image loader, the login sample helper, the speech utility and one Volley request
 * queue; other code reads context and getRequestQueue statically, so both stay null until onCreate
 * has run.
 */
package cn.evvibex.second;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.taobao.openimui.sample.LoginSampleHelper;

import org.xutils.x;

/**
 * Sets up the libraries the screens use and the one request queue they share.
 */
public class ApplicationCustom extends Application {
    public static Context context;
    private static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        x.Ext.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        LoginSampleHelper.getInstance().initSDK_Sample(this);
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        requestQueue = Volley.newRequestQueue(this);
    }

    /**
     * Returns the single queue built in onCreate, so every caller shares one set of network
     * threads.
     */
    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
