/*
 * Builds the order-confirmation screen for one shop's cart items, lets the user pick an address, a
 * shop assistant, a shipping way and an invoice in child screens, and submits the order. The
 * intent extras "shop_id", "shop_name", "data" (a serialized product list) and "shipping_price"
 * are read in InitProcess. Each picker starts for a result under its own request code, and
 * onActivityResult writes the chosen values into fields and views. The shipping way exists only as
 * the text of tvSendWay, and both the shown totals and the submitted price are derived from that
 * text. Submitting posts the order; a zero total then pays at once, any other total opens the
 * pay-way screen.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.Bean;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.bean.InvoiceInfo;
import cn.evvibex.second.bean.ShopAssistant;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.activity.MineAddressListActivity;
import cn.evvibex.second.mine.entity.MineAddressEntity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderGenratorActivity extends BaseActivity {
    /**
     * The generated binder fills these fields, so each id, name and type must match the lines
     * there.
     */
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
    @Bind(R.id.tv_tips)
    TextView tvTips;
    @Bind(R.id.tv_receiver_name)
    TextView tvReceiverName;
    @Bind(R.id.tv_receiver_phone)
    TextView tvReceiverPhone;
    @Bind(R.id.tv_receiver_addr)
    TextView tvReceiverAddr;
    @Bind(R.id.layout_pay_way)
    LinearLayout layoutPayWay;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.layout_product_list)
    LinearLayout layoutProductList;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_send_way)
    TextView tvSendWay;
    @Bind(R.id.layout_send_way)
    LinearLayout layoutSendWay;
    @Bind(R.id.tv_invoice_info)
    TextView tvInvoiceInfo;
    @Bind(R.id.layout_invoice_info)
    LinearLayout layoutInvoiceInfo;
    @Bind(R.id.t_order_comment)
    EditText tOrderComment;
    @Bind(R.id.layout_score)
    LinearLayout layoutScore;
    @Bind(R.id.iv_assistant_logo)
    ImageView ivAssistantLogo;
    @Bind(R.id.iv_assistant)
    ImageView ivAssistant;
    @Bind(R.id.layout_assistant)
    LinearLayout layoutAssistant;
    @Bind(R.id.tv_product_money)
    TextView tvProductMoney;
    @Bind(R.id.tv_freight_money)
    TextView tvFreightMoney;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.layout_product_price)
    LinearLayout layoutProductPrice;
    @Bind(R.id.tv_buy_bar_price)
    TextView tvBuyBarPrice;
    @Bind(R.id.tv_buy_bar_buy)
    TextView tvBuyBarBuy;
    @Bind(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @Bind(R.id.tv_need_integral)
    TextView tvNeedIntegral;
    @Bind(R.id.layout_product_list_top)
    LinearLayout layoutProductListTop;


    /**
     * Read from the intent and sent with the assistant picker, the order submission and the cart
     * request.
     */
    private String shop_id;
    private String shop_name;
    /**
     * Every product count, thumbnail and money value on the screen is derived from this list.
     */
    private List<CartModel.ProductsEntity> listdata;
    /**
     * An empty string means no address is set yet, and submission sends "0" in that case.
     */
    private String address_id="";
    /**
     * Stays "0" until the assistant picker returns a user id.
     */
    private String help_user_id="0";
    /**
     * Kept as text from the intent and added to the total only while the shipping text reads
     * "快递配送".
     */
    private String shipping_price;

    /**
     * Stays "0", with an empty note, until the invoice screen returns a choice.
     */
    private String invoice="0";
    private String invoice_note="";

    /**
     * The four codes must differ, because onActivityResult tells the pickers' results apart only
     * by them.
     */
    private int requestCode_assistant = 100;
    private int requestCode_address = 101;
    private int requestCode_payway_shipping = 102;
    private int requestCode_Invoice = 103;


    @Override
    public Object InitLayout() {
        return R.layout.activity_order_genrator;
    }

    @Override
    public void InitView() {
        // The fields have to be bound before the title bar and listeners use them.
        ButterKnife.bind(this);

        // Only the back handler is supplied, and it closes the screen without creating an order.
        UIHelper.initTitleBar(activity, "", "确认订单", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {

        /*选择地址界面*/
        layoutPayWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineAddressListActivity.class);
                // The chosen address comes back as a Serializable extra, handled under
                // requestCode_address.
                intent.putExtra("type","1");
                startActivityForResult(intent, requestCode_address);
            }
        });
        layoutAssistant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopAssistantActivity.class);
                // The assistant picker gets the shop and a select flag, and returns the choice as
                // JSON under "assistant".
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("select",true);
                startActivityForResult(intent, requestCode_assistant);
            }
        });

        layoutSendWay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderGenratorPayShippingActivity.class);
                startActivityForResult(intent, requestCode_payway_shipping);
            }
        });

        layoutInvoiceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InvoiceInfoActivity.class);
                startActivityForResult(intent, requestCode_Invoice);
            }
        });

        tvBuyBarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With express delivery, an empty receiver name stands in for "no address", so the
                // address picker opens instead of submitting. Any other shipping text submits
                // without an address check.
                if (tvSendWay.getText().toString().equals("快递配送")) {
                     if (tvReceiverName.getText().toString().isEmpty()) {
                        Utils.showToastShort(activity, "请设置收货地址~");
                        Intent intent = new Intent(activity, MineAddressListActivity.class);
                        intent.putExtra("type","1");
                        startActivityForResult(intent, requestCode_address);
                    }else
                         requestNetDate_submit_order();
                }else
                     requestNetDate_submit_order();
            }
        });
        layoutProductListTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Serializes the whole list, not just the three rows shown, for the full
                // product-list screen.
                String data = AppGlobal.parseObj(listdata);
                Intent intent = new Intent(activity, OrderGenratorProductListActivity.class);
                intent.putExtra("shop_id",shop_id);
                intent.putExtra("data",data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        /*1展示默认地址*/
        User.AddressEntity address = UserServer.getUser().getAddress();
        if (address != null && address.getAddress_id()!=null) {
            tvReceiverName.setText(address.getConsignee());
            tvReceiverPhone.setText(address.getPhone_number());
            // The parts are joined with no separator, while an address picked later is shown
            // through getDetailsAddress.
            tvReceiverAddr.setText(address.getProvince_name()
                    +address.getCity_name()
                    +address.getCounty_name()
                    +address.getAddress());
            address_id = address.getAddress_id();
        }

        /*shop_id*/
        shop_id = getIntent().getStringExtra("shop_id");
        shop_name = getIntent().getStringExtra("shop_name");
        /*product data*/
        String data = getIntent().getStringExtra("data");
        listdata = AppGlobal.parse2List(data, CartModel.ProductsEntity.class);
        shipping_price = getIntent().getStringExtra("shipping_price");
        // Shows at most three thumbnail rows. For five products it inflates three rows, yet
        // tvCount below still reads "共5件".
        for (int i = 0; i < listdata.size() && i<3; i++) {
            CartModel.ProductsEntity entity = listdata.get(i);
            View view = getLayoutInflater().inflate(R.layout.layout_order_genrator_product_item, null);
            layoutProductList.addView(view);

            ImageView iv_product_logo = (ImageView) view.findViewById(R.id.iv_product_logo);
            TextView tv_product_counter = (TextView) view.findViewById(R.id.tv_product_counter);

            AppGlobal.loadImage_glide(activity,iv_product_logo,ApiConfig.HOST+entity.getProduct_img());
            tv_product_counter.setText( AppGlobal.count_flag+entity.getProduct_num());
        }
        tvShopName.setText(shop_name);
        tvCount.setText("共"+listdata.size()+"件");
        // Computes the shown totals once the product list and shipping price are loaded.
        updateMoney();


    }

    /**
     * The product sum comes from caculteMoney. Freight shows shipping_price only for the express
     * text and "0.00" otherwise, and both totals come from getTotalMoney, so what is shown matches
     * what submission sends.
     */
    void updateMoney() {
        String total_money = AppGlobal.caculteMoney(listdata);
        String total_money_all = getTotalMoney();
        tvProductMoney.setText(AppGlobal.money_flag + total_money);
        if (tvSendWay.getText().toString().equals("快递配送")) {
            tvFreightMoney.setText(AppGlobal.money_flag+shipping_price);
        }else {
            tvFreightMoney.setText(AppGlobal.money_flag+"0.00");
        }
        tvTotalMoney.setText(AppGlobal.money_flag+total_money_all);
        tvBuyBarPrice.setText(AppGlobal.money_flag+total_money_all);
    }

    /**
     * Passes the product sum and the chosen freight to AppGlobal.addStr. With products at "10.00"
     * and shipping_price "5.00", express delivery gives addStr("10.00","5.00"), while store pickup
     * gives addStr("10.00","0.00").
     */
    String getTotalMoney() {
        String total_money = AppGlobal.caculteMoney(listdata);
        String shippingPrice;
        if (tvSendWay.getText().toString().equals("快递配送")) {
            shippingPrice = shipping_price;
        }else {
            shippingPrice = "0.00";
        }
        return AppGlobal.addStr(total_money,shippingPrice);
    }



    void requestNetDate_submit_order() {
        // The loading dialog opened here is dismissed in OnFinal, whatever the response.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        // The note is read from the EditText before the request object is built.
        final String note = tOrderComment.getText().toString();
        new JsonNetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(JSONObject map) throws JSONException {
               // The total is recomputed from the shipping text as it stands at submit time.
               String total_money = getTotalMoney();

                JSONArray product = new JSONArray();
                for (int i = 0; i < listdata.size(); i++) {
                    // If any put for an entity throws, that entity is left out of the array and
                    // the others are still sent.
                    try {
                        CartModel.ProductsEntity entity = listdata.get(i);
                        JSONObject obj = new JSONObject();
                        obj.put("pid", entity.getProduct_id());
                        obj.put("num", entity.getProduct_num());
                        obj.put("price", entity.getProduct_price());
                        product.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                String shipping_type = tvSendWay.getText().toString();

                map.put("shop_id",shop_id);
                // An address_id that was never set is sent as "0".
                map.put("address_id", (address_id.isEmpty())?"0":address_id);
                map.put("product",product);
                map.put("invoice", invoice);
                map.put("invoice_note", invoice_note);
                // The server field comes from the shown shipping text through get_shipping_type.
                map.put("shipping_type",AppGlobal.get_shipping_type(shipping_type));
                map.put("note",note);
                map.put("help_user_id",help_user_id);
                // The expected price is the same value that tvTotalMoney shows.
                map.put("want_pay_price",total_money);
                return ApiConfig.WEB_HOST + "Cart/submit_order";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // On submission, a state of 1 means success, and the reply carries the new
                // order_id.
                if (obj.getInt("state") == 1) {
                    String order_id = obj.getString("order_id");
                    // A total below 0.001 counts as free. For a "0.00" total, Double.valueOf gives
                    // 0.0, so the order is paid at once through pay_order instead of opening the
                    // pay-way screen.
                    if (Double.valueOf(getTotalMoney()) < 0.001f) {/*需要在线支付的金额为0, 不需要选择支付方式*/
                           requestNetDate_pay_order(order_id);
                    }else {
                        /*3支付方式*/
                        Intent intent = new Intent(activity, OrderPayWayActivity.class);
                        intent.putExtra("total_money",getTotalMoney());
                        intent.putExtra("order_id",order_id);
                        startActivity(intent);
                        // Closing here means this screen cannot resubmit the same order.
                        finish();//关闭此订单界面

                    }
                } else {
                    // On failure the server's message is shown and the screen stays, so the user
                    // can retry.
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Runs after success or failure and closes the dialog opened when submission
                // began.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult: "+requestCode );
        if (resultCode == RESULT_OK) {
            if (requestCode == requestCode_assistant) {
                // Only the assistant's user id, sent as help_user_id, and the head image shown in
                // ivAssistantLogo are used.
                String assistantJson = data.getStringExtra("assistant");
                ShopAssistant.ListEntity assistant = AppGlobal.parse(assistantJson, ShopAssistant.ListEntity.class);
                help_user_id = assistant.getUser_id();

                AppGlobal.loadImage_glide(activity,ivAssistantLogo,ApiConfig.HOST+assistant.getHead_img());

            }else if (requestCode == requestCode_address) {
                // The address entity arrives under key_mine_address_detail_entity, and its id
                // replaces address_id for submission.
                MineAddressEntity.ListEntity entity = (MineAddressEntity.ListEntity) data.getSerializableExtra("key_mine_address_detail_entity");
                tvReceiverName.setText(entity.getConsignee());
                tvReceiverPhone.setText(entity.getPhone_number());
                tvReceiverAddr.setText(entity.getDetailsAddress());
                address_id = entity.getAddress_id();

            }else if (requestCode == requestCode_payway_shipping) {
                boolean online_pay = data.getBooleanExtra("online_pay", false);
                boolean fast_send = data.getBooleanExtra("fast_send", false);
                boolean pick_up = data.getBooleanExtra("pick_up", false);
                // If both flags are true, pick_up wins because it is applied last. If neither is
                // true, the text stays the same. Totals are not recomputed here but in onResume,
                // which Android calls after this method.
                if (fast_send)
                    tvSendWay.setText("快递配送");
                if (pick_up)
                    tvSendWay.setText("到店自提");
            }else if (requestCode == requestCode_Invoice) {
                String invoiceJson = data.getStringExtra("invoice");
                // The invoice type and content are kept for submission, and the content is also
                // shown.
                InvoiceInfo info = AppGlobal.parse(invoiceJson, InvoiceInfo.class);
                Log.e(TAG, "invoice: "+invoiceJson );
                invoice = info.getInvoiceType();
                invoice_note = info.getInvoiceContent();
                tvInvoiceInfo.setText(invoice_note);

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes the money values so a shipping change made in onActivityResult shows up, then
        // reloads the points values for this shop.
        updateMoney();
        requestNetData_cart();
    }

    class AdapterProduct extends CommonAdapter<Bean> {
        public AdapterProduct(final Context context, final List<Bean> datas, final int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(final ViewHolder holder, final Bean bean) {
        }
    }


    /**
     * Pays an order whose total is zero with pay_type "1", and is called only from the submit
     * handler.
     */
    void requestNetDate_pay_order(final String order_id) {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id",order_id);
                map.put("pay_type", "1");
                return ApiConfig.WEB_HOST + "Order/pay_order";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // For payment, success is state 2, not the state 1 used at submission. The points
                // label passed on is tvNeedIntegral's text followed by "积分".
                if (obj.getInt("state") == 2) {
                    Utils.showToastShort(activity, "支付成功");
                    String integral = tvNeedIntegral.getText().toString()+"积分";
                    UIHelper.startPaySuccessActivity(activity, obj.getString("msg"), integral);
                    finish();//关闭此页面
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                    // The order is already submitted: it waits in the order list, as when payment
                    // is given up, and this screen closes so it cannot be submitted again.
                    UIHelper.startMainActivity(activity, 3, true);
                    finish();
                }
            }

            @Override
            public void OnError(String StatusCode) {
                // The dialog is closed here only on a network error.
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /*获取购物车积分信息*/
    public void requestNetData_cart() {
        // Asks for the cart of shop_id. On state 1 it fills the user's current points and the
        // points needed; any other state leaves both texts as they were.
        new NetHelper(activity, activity.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("shop_id", shop_id);
                return ApiConfig.WEB_HOST + "Cart/get_cart";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    JSONObject data = obj.getJSONObject("cart");
                    CartModel model = AppGlobal.parse(data.toString(), CartModel.class);
                    tvUserIntegral.setText(""+model.getUser_now_integral());
                    tvNeedIntegral.setText(""+model.getIntegral_price());
                }
            }
        }.start_POST();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the fields after super.onCreate returns. InitView binds as well, and binding again
        // assigns the same views.
        ButterKnife.bind(this);
    }
}
