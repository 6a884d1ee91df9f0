package cn.evvibex.second.wxapi.pay;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Sends a WeChat pay request through the WeChat SDK; the request carries its own appId.
 */
public class PayWX {

    private IWXAPI api;

    public void init(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, null);
    }

    public void pay(PayReq req) {
        api.registerApp(req.appId);
        api.sendReq(req);
    }
}
