package cn.evvibex.second.alipay.sdk.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays a server-signed Alipay order string through the Alipay SDK and hands its resultStatus
 * ("9000" paid, "8000" pending, others failed or cancelled) to the Action on the main thread.
 */
public class PayAli {

    public interface Action {
        void onPayResult(String resultStatus);
    }

    private Activity activity;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void payDirect(final String orderInfo, final Action action) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final String resultStatus = result.get("resultStatus");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        action.onPayResult(resultStatus);
                    }
                });
            }
        }).start();
    }
}
