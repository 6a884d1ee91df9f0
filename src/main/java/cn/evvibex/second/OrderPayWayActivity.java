/*
 * Lets the user pick a payment method for an existing order and start payment. InitProcess reads
 * the order id and total from the intent, shows the total and initializes both payment helpers.
 * InitListener makes the three method rows act as a single choice and wires submit to
 * requestNetDate_pay_order. That call posts the order id and a pay type code to pay_order. When
 * the server accepts type "1", the returned Parameter is cached and payAli runs Alipay. Success
 * opens the success screen; any other result is reported to order_pay_falie. The title bar back
 * and the system back both ask before abandoning to the main screen.
 */
package cn.evvibex.second;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.alipay.sdk.pay.PayAli;
import cn.evvibex.second.bean.Parameter;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.wxapi.pay.PayWX;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayWayActivity extends BaseActivity {

    /**
     * These fields stay null until ButterKnife.bind in InitView fills them through the matching
     * view binder.
     */
    @Bind(R.id.layout_wechat)
    RelativeLayout layoutWechat;
    @Bind(R.id.layout_zhifubao)
    RelativeLayout layoutZhifubao;
    @Bind(R.id.layout_yinlian)
    RelativeLayout layoutYinlian;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.cb_zhifubao)
    CheckBox cbZhifubao;
    @Bind(R.id.cb_yinlian)
    CheckBox cbYinlian;
    @Bind(R.id.cb_wechat)
    CheckBox cbWechat;
    @Bind(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Both helpers need init with the activity, done in InitProcess, before any payment call.
     */
    PayWX paywx = new PayWX();
    PayAli payali = new PayAli();
    private String total_money;
    private String order_id;
    /**
     * Set from the first successful pay_order response; once set, later submits skip the request
     * and call payAli directly.
     */
    private Parameter parameter;

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_pay_way;
    }

    @Override
    public void InitView() {
        // Binding must happen before any bound field is used, including by the listeners set in
        // InitListener.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "支付", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBack();
            }
        }, null);
    }

    @Override
    public void onBackPressed() {
        // System back goes to the same confirmation instead of closing the screen directly.
        onBack();
    }

    void onBack() {
        // Confirming opens the main activity with arguments 3 and true, then finishes this screen.
        // The negative listener does nothing, so declining only closes the dialog and keeps the
        // user here.
        Utils_Dialog.ShowTips(activity, "是否放弃支付？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UIHelper.startMainActivity(activity, 3, true);
                finish();
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
    }

    @Override
    public void InitListener() {
        // Each row checks its own box and unchecks the other two, which keeps the three checkboxes
        // acting as one choice.
        layoutZhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZhifubao.setChecked(true);
                cbYinlian.setChecked(false);
                cbWechat.setChecked(false);
            }
        });
        layoutYinlian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZhifubao.setChecked(false);
                cbYinlian.setChecked(true);
                cbWechat.setChecked(false);
            }
        });
        layoutWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbZhifubao.setChecked(false);
                cbYinlian.setChecked(false);
                cbWechat.setChecked(true);
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay type codes: "1" for the zhifubao box, "2" for yinlian, else "3". That
                // includes the case where no box is checked.
                if (cbZhifubao.isChecked()) {
                    requestNetDate_pay_order("1");
                } else if (cbYinlian.isChecked()) {
                    requestNetDate_pay_order("2");
                } else {
                    requestNetDate_pay_order("3");
                }
            }
        });
    }

    @Override
    public void InitProcess() {

        // total_money is shown exactly as passed, after money_flag, with no formatting.
        total_money = getIntent().getStringExtra("total_money");
        order_id = getIntent().getStringExtra("order_id");

        tvTotalMoney.setText(AppGlobal.money_flag + total_money);

        payali.init(activity);
        paywx.init(activity);

    }

    void payAli() {
        // Relies on parameter having been set by a successful pay_order response.
        String aaa = parameter.getAaa();
        payali.payDirect(aaa, new PayAli.Action() {
            @Override
            public void onPayResult(String resultStatus) {
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getApplicationContext(),
                            "支付成功", Toast.LENGTH_SHORT).show();

                    String pay_type = "支付宝付款";
                    // The success screen gets the method label and the total with a yuan suffix;
                    // finishing removes the payment screen from the back stack.
                    UIHelper.startPaySuccessActivity(activity,pay_type,total_money+"元");
                    finish();
                } else {
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                    // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.getApplicationContext(),
                                "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        Toast.makeText(activity.getApplicationContext(),
                                "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    // Every non-"9000" status reaches this call, including the pending "8000"
                    // case.
                    requestNetData_order_pay_falie(order_id);
                }
            }
        });
    }

    void payWX() {

    }


    void requestNetDate_pay_order(final String pay_type) {
        // Reuses the cached Parameter instead of asking the server for it again.
        if (parameter != null) {
            payAli();
            return;
        }
        // Not cancelable; OnFinal dismisses it.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                map.put("pay_type", pay_type);
                return ApiConfig.WEB_HOST + "Order/pay_order";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // Only state 1 counts as success; otherwise the server's msg is shown as a toast.
                if (obj.getInt("state") == 1) {
                    if (pay_type.equals("1")) {
                        parameter = (Parameter) AppGlobal.parse(obj.getString("parameter"), Parameter.class);
                        payAli();
                    } else if (pay_type.equals("3")) {
                        PayReq req = new PayReq();
                        paywx.pay(req);
                    }
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                }
            }

            @Override
            public void OnFinal() {
                // super.OnFinal runs first, then the loading dialog opened before the request is
                // closed.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    void requestNetData_order_pay_falie(final String order_id) {
        // The response body is ignored, so the user sees nothing beyond the earlier toast.
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_pay_falie";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
            }
        }.start_POST();
    }
}
