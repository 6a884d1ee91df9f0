/*
 * Stand-in for com.taobao.openimui.sample.LoginSampleHelper (OpenIM demo UI): holds the current
 * IM kit.
 */
package com.taobao.openimui.sample;

import android.app.Application;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.YWIMKit;

public class LoginSampleHelper {

    private static final LoginSampleHelper instance = new LoginSampleHelper();

    private YWIMKit mIMKit;

    public static LoginSampleHelper getInstance() {
        return instance;
    }

    public YWIMKit getIMKit() {
        return mIMKit;
    }

    public void setIMKit(YWIMKit imkit) {
        mIMKit = imkit;
    }

    /** Makes a kit not yet bound to a user; the login binds it. */
    public void initSDK_Sample(Application application) {
        YWAPI.init(application, "YOUR_APP_KEY");
        mIMKit = YWAPI.getIMKitInstance("", "YOUR_APP_KEY");
    }

    public void loginOut_Sample() {
        if (mIMKit != null) {
            mIMKit.getLoginService().logout(null);
        }
    }
}
