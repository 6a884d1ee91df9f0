/*
 * Payment screen that shows the amount passed in as total_money and offers three payment rows
 * whose checkboxes behave as a single choice. On submit it posts Cart/submit_vip_order with the
 * amount and a type id. For type 1, the response's order_id and parsed Parameter are kept in
 * fields and handed to PayAli; while parameter is set, later submits skip the request and call
 * PayAli again with the stored data. A PayAli status other than 9000 posts Order/order_pay_falie
 * for the stored order_id. Back, from either the key or the title bar, asks for confirmation
 * before finishing.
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

/**
 * Cart/submit_vip_order
 * <p>
 * 参数
 * <p>
 * want_pay_price String 充值
 * pay_type_id String 1 支付宝	2 银联	3 微信
 */

public class OrderPayWayBuyVIPActivity extends BaseActivity {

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
    @Bind(R.id.layout_zhifubao)
    RelativeLayout layoutZhifubao;
    @Bind(R.id.layout_yinlian)
    RelativeLayout layoutYinlian;
    @Bind(R.id.layout_wechat)
    RelativeLayout layoutWechat;

    /**
     * Set from a successful submit response before any payment call and read by the failure
     * report; it stays null until then.
     */
    private String order_id;

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_pay_way_buy_vip;
    }

    @Override
    public void InitView() {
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
        onBack();
    }

    void onBack() {
        // The first listener finishes the activity; the second is empty, so choosing it does
        // nothing further and the screen stays open.
        Utils_Dialog.ShowTips(activity, "是否放弃支付？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
        // Each row's listener checks its own box and unchecks the other two, so these taps leave
        // exactly one box checked.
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
                // Falls through to type 3 whenever neither of the first two boxes is checked,
                // including when no box is checked at all.
                if (cbZhifubao.isChecked()) {
                    requestNetDate_submit_vip_order("1");
                } else if (cbYinlian.isChecked()) {
                    requestNetDate_submit_vip_order("2");
                } else {
                    requestNetDate_submit_vip_order("3");
                }
            }
        });
    }

    private String total_money;

    @Override
    public void InitProcess() {
        // total_money stays the raw intent string. It is shown after AppGlobal.money_flag and
        // later sent unchanged as want_pay_price, so a missing extra displays the flag followed by
        // "null" and puts null in the request map.
        total_money = getIntent().getStringExtra("total_money");
        tvTotalMoney.setText(AppGlobal.money_flag + total_money);

        // Both helpers are created at field initialisation below but are given the activity only
        // here.
        payali.init(activity);
        paywx.init(activity);
    }

    PayWX paywx = new PayWX();
    PayAli payali = new PayAli();

    /**
     * Payment data parsed from a type 1 submit response. Once it is non-null, every later submit
     * skips the server request and pays again with this same data, whichever box is checked.
     */
    private Parameter parameter;

    void payAli() {
        // Reached only with parameter non-null: either right after the submit response parses it,
        // or on a repeat submit.
        String aaa = parameter.getAaa();
        payali.payDirect(aaa, new PayAli.Action() {
            @Override
            public void onPayResult(String resultStatus) {
                // Only 9000 closes the screen; 8000 and every other status keep it open and also
                // report the failure for order_id.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity.getApplicationContext(), "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // 判断resultStatus 为非“9000”则代表可能支付失败
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity.getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败
                        Toast.makeText(activity.getApplicationContext(), "支付失败", Toast.LENGTH_SHORT).show();

                    }
                    requestNetData_order_pay_falie(order_id);
                }
            }
        });
    }

    void payWX() {

    }

    void requestNetDate_submit_vip_order(final String pay_type) {
        if (parameter != null) {
            payAli();
        } else {
            // The dialog opened here is dismissed by the OnFinal override below.
            Utils.showLoadingDialog(activity, R.string.common_loading, false);
            new NetHelper(activity, mRequestQueue) {
                @Override
                public String thread_init(Map<String, String> map) {

                    //want_pay_price    String  充值
                    //pay_type_id   String  1 支付宝	2 银联	3 微信
                    map.put("want_pay_price", total_money);
                    // pay_type is captured from the enclosing call, so the response branch below
                    // matches the type that was sent.
                    map.put("pay_type_id", pay_type);

                    return ApiConfig.WEB_HOST + "Cart/submit_vip_order";
                }

                @Override
                public void OnComplete(String message) throws JSONException {
                    JSONObject obj = new JSONObject(message);
                    // For any state other than 1, the server's msg is toasted and nothing is
                    // stored, so the next submit sends a fresh request.
                    if (obj.getInt("state") == 1) {
                        // Stored before branching on the type, so the failure report in payAli has
                        // it.
                        order_id = obj.getString("order_id");
                        if (pay_type.equals("1")) {
                            //ali
                            parameter = (Parameter) AppGlobal.parse(obj.getString("parameter"), Parameter.class);
                            payAli();

                        } else if (pay_type.equals("2")) {
                            //yinlian
                        } else if (pay_type.equals("3")) {
                            //wechat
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
                    // The base OnFinal runs first, then the loading dialog is dismissed.
                    super.OnFinal();
                    Utils.dismissLoadingDialog();
                }
            }.start_POST();
        }
    }

    /**
     * Posts the order id and ignores the response. The parameter shadows the field; payAli passes
     * the field, so both hold the same value.
     */
    void requestNetData_order_pay_falie(final String order_id) {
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
