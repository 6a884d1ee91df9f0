/*
 * Shows one order's details, loaded by the id passed in the launching intent, and offers only the
 * actions that fit the order's state. InitProcess reads the id, attaches the product adapter and
 * makes the first order_info request; each successful response fills the views, refills the shared
 * product list and recomputes which action buttons are visible. Successful cancel and confirm
 * requests reload the order, while a successful hide posts a MessageEvent carrying the order id
 * and closes the screen. The pay and comment buttons read the orderDetail field, so they depend on
 * an info response having arrived first.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.MessageEvent;
import cn.evvibex.second.bean.OrderDetail;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.activity.MineCreateRateActivity;
import cn.evvibex.second.mine.activity.MineRateDetailsActivity;
import cn.evvibex.second.mine.entity.MineRateListEntity;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.app.view.ListViewInScroll;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {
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

    /**
     * Null until the first successful order_info response and replaced wholesale by each later
     * one; the pay and comment click handlers read it directly.
     */
    private OrderDetail orderDetail;
    @Bind(R.id.tv_order_status)
    TextView tvOrderStatus;
    @Bind(R.id.tv_wait_time)
    TextView tvWaitTime;
    @Bind(R.id.tv_order_receiver_name)
    TextView tvOrderReceiverName;
    @Bind(R.id.tv_order_receiver_phone)
    TextView tvOrderReceiverPhone;
    @Bind(R.id.tv_order_address)
    TextView tvOrderAddress;
    @Bind(R.id.tv_send_name)
    TextView tvSendName;
    @Bind(R.id.tv_send_number)
    TextView tvSendNumber;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_order_time)
    TextView tvOrderTime;
    @Bind(R.id.tv_order_sn)
    TextView tvOrderSn;
    @Bind(R.id.tv_order_pay_time)
    TextView tvOrderPayTime;
    @Bind(R.id.tv_shop_name)
    TextView tvShopName;
    @Bind(R.id.listview_product)
    ListViewInScroll listviewProduct;
    @Bind(R.id.tv_product_money)
    TextView tvProductMoney;
    @Bind(R.id.tv_freight_money)
    TextView tvFreightMoney;
    @Bind(R.id.tv_total_money)
    TextView tvTotalMoney;
    @Bind(R.id.tv_user_integral)
    TextView tvUserIntegral;
    @Bind(R.id.tv_need_integral)
    TextView tvNeedIntegral;
    @Bind(R.id.tv_bar_delete)
    TextView tvBarDelete;
    @Bind(R.id.layout_bar_left)
    LinearLayout layoutBarLeft;
    @Bind(R.id.tv_order_item_return_goods)
    TextView tvOrderItemReturnGoods;
    @Bind(R.id.tv_order_item_cancel)
    TextView tvOrderItemCancel;
    @Bind(R.id.tv_order_item_pay)
    TextView tvOrderItemPay;
    @Bind(R.id.tv_order_item_confirm)
    TextView tvOrderItemConfirm;
    @Bind(R.id.layout_bar_right)
    LinearLayout layoutBarRight;
    @Bind(R.id.layout_order_bar_action)
    LinearLayout layoutOrderBarAction;

    /**
     * Overwritten in InitProcess from the "order_id" intent extra and sent as the only parameter
     * of every request below; getStringExtra yields null when the extra is absent.
     */
    String order_id="";
    @Bind(R.id.tv_order_item_delete)
    TextView tvOrderItemDelete;
    @Bind(R.id.tv_order_item_comment)
    TextView tvOrderItemComment;
    @Bind(R.id.layout_shipping_info)
    LinearLayout layoutShippingInfo;
    @Bind(R.id.layout_dis_info)
    LinearLayout layoutDisInfo;
    /**
     * The adapter is built around this exact list object, so order_info refreshes it in place with
     * clear and addAll; assigning a new list here would leave the adapter showing the old items.
     */
    List<OrderDetail.ProductListEntity> listdata_product = new ArrayList<>();
    AdapterProduct adapter;
    /**
     * Copied from each order_info response and passed along when a product row is tapped; empty
     * before the first response.
     */
    private String shop_id = "";

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void InitView() {
        // Must run before any @Bind field is touched, which includes the listeners set in
        // InitListener and the list setup in InitProcess.
        ButterKnife.bind(this);
        // The only listener passed here closes the screen.
        UIHelper.initTitleBar(activity, "", "订单详情", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {
        tvOrderItemCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The positive button sends the close request; the negative listener does nothing,
                // so declining leaves the order untouched.
                Utils_Dialog.ShowTips(activity, "是否取消订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestNetData_order_close();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });


            }
        });
        tvOrderItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting hides the order on the server; on success the screen closes instead of
                // reloading.
                Utils_Dialog.ShowTips(activity, "是否删除订单？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestNetData_order_hide();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });



            }
        });
        tvOrderItemPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the payment screen the pay_price and order id from the most recently
                // loaded orderDetail.
                Intent intent = new Intent(activity, OrderPayWayActivity.class);

                intent.putExtra("total_money", orderDetail.getPay_price());
                intent.putExtra("order_id", orderDetail.getOrder_id());
                startActivity(intent);
            }
        });
        tvOrderItemConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike cancel and delete, confirm shows no dialog and sends the request straight
                // away.
                requestNetData_order_confirm();

            }
        });
        tvOrderItemReturnGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tvOrderItemComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An is_comment of "0" means the order has no review yet, so a rating entity is
                // built for the create screen; any other value, including null or empty, opens the
                // existing review by order id.
                if(!Utils.isNullOrEmpty(orderDetail.getIs_comment())&&orderDetail.getIs_comment().equals("0")) {
                    MineRateListEntity.ListEntity rateOrder = new MineRateListEntity.ListEntity();
                    rateOrder.setOrder_id(orderDetail.getOrder_id());
                    rateOrder.setOrder_state(orderDetail.getOrder_state());
                    rateOrder.setPay_price(orderDetail.getPay_price());
                    rateOrder.setShop_name(orderDetail.getShop_name());
                    rateOrder.setShop_id(orderDetail.getShop_id());
                    // Copies five fields of each ordered product into the rating entity, keeping
                    // the order of the product list.
                    List<MineRateListEntity.ListEntity.ProductListEntity> rateProducts = new ArrayList<>();
                    for (int i = 0; i < orderDetail.getProduct_list().size(); i++) {
                        MineRateListEntity.ListEntity.ProductListEntity rateProduct = new MineRateListEntity.ListEntity.ProductListEntity();
                        OrderDetail.ProductListEntity orderProduct = orderDetail.getProduct_list().get(i);
                        rateProduct.setProduct_id(orderProduct.getProduct_id());
                        rateProduct.setProduct_bus_price(orderProduct.getProduct_bus_price());
                        rateProduct.setProduct_img(orderProduct.getProduct_img());
                        rateProduct.setProduct_name(orderProduct.getProduct_name());
                        rateProduct.setProduct_num(orderProduct.getProduct_num());
                        rateProducts.add(rateProduct);
                    }
                    rateOrder.setProduct_list(rateProducts);
                    Intent intent = new Intent(activity, MineCreateRateActivity.class);
                    intent.putExtra("key_mine_rate_order_entity", rateOrder);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(activity, MineRateDetailsActivity.class);
                    // Uses the order_id field from the intent rather than the id inside
                    // orderDetail.
                    intent.putExtra("key_mine_rate_order_ID", order_id);
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void InitProcess() {
        order_id=getIntent().getStringExtra("order_id");
        // Bound to listdata_product, which order_info later fills; until then the list is empty
        // and shows no rows.
        adapter = new AdapterProduct(activity, listdata_product, R.layout.layout_order_product_item);
        listviewProduct.setAdapter(adapter);
        listviewProduct.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding OrderDetail.ProductListEntity items;
                // shop_id comes from the last order_info response.
                OrderDetail.ProductListEntity bean = (OrderDetail.ProductListEntity) parent.getItemAtPosition(position);

                UIHelper.startProductInfoActivity(activity, shop_id, bean.getProduct_id());

            }
        });

        // First load of the order; every later refresh goes through the same method.
        requestNetDate_order_info();
    }

    /**
     * Posts the order id to Order/order_close; a state of 1 triggers a full reload so the buttons
     * follow the new state, and the server's msg is toasted whether or not it succeeded.
     */
    void requestNetData_order_close() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_close";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // A reply without "state" or "msg" throws JSONException out of OnComplete, which
                // skips both the reload and the toast.
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    requestNetDate_order_info();
                }
                Utils.showToastShort(activity, obj.getString("msg"));
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // OnFinal dismisses the loading dialog shown at the start of this request.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Posts the order id to Order/order_confirm; on state 1 the order is reloaded, and the
     * server's msg is toasted in every case.
     */
    void requestNetData_order_confirm() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_confirm";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    requestNetDate_order_info();

                }
                String msg = obj.getString("msg");
                Utils.showToastShort(activity, msg);

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Posts the order id to Order/order_hide; unlike close and confirm, success does not reload,
     * because the order is gone from the list and this screen is finished.
     */
    void requestNetData_order_hide() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_hide";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    // The event carries only the order id, so any subscriber on the default
                    // EventBus learns which order was hidden.
                    MessageEvent event = new MessageEvent();
                    event.setOrder_id(order_id);
                    EventBus.getDefault().post(event);
                    OrderDetailActivity.this.finish();
                }
                String msg = obj.getString("msg");
                // Shown after finish is requested; the toast still uses activity, which the finish
                // call does not null out.
                Utils.showToastShort(activity, msg);

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Fetches the order from Order/order_info; only a state of 1 updates the screen, and any other
     * state leaves the previous contents in place without a message, unlike the other requests.
     */
    void requestNetDate_order_info() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_info";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    JSONObject list = obj.getJSONObject("list");
                    // The "list" object is turned back into a string and parsed into an
                    // OrderDetail, replacing the previous one.
                    orderDetail = AppGlobal.parse(list.toString(), OrderDetail.class);

                    shop_id = orderDetail.getShop_id();

                    tvOrderStatus.setText(orderDetail.getState_name());
                    tvOrderReceiverName.setText(orderDetail.getShipping_address().getConsignee());
                    tvOrderReceiverPhone.setText(orderDetail.getShipping_address().getPhone_number());
                    tvOrderAddress.setText(orderDetail.getShipping_address().getAddress());

                    tvOrderNo.setText(orderDetail.getOrder_id());
                    tvOrderTime.setText(orderDetail.getAdd_time());
                    tvOrderSn.setText(orderDetail.getTrade_no());
                    tvOrderPayTime.setText(orderDetail.getPay_time());
                    tvShopName.setText(orderDetail.getShop_name());

                    // Clears before adding so a reload replaces rows instead of appending
                    // duplicates, then tells the adapter to redraw.
                    listdata_product.clear();
                    listdata_product.addAll(orderDetail.getProduct_list());
                    adapter.notifyDataSetChanged();

                    // Amounts are shown as money_flag followed directly by the server's string,
                    // with no space, whereas the product rows add a space.
                    tvProductMoney.setText(AppGlobal.money_flag + orderDetail.getProduct_price());
                    tvFreightMoney.setText(AppGlobal.money_flag + orderDetail.getShipping_price());
                    tvTotalMoney.setText(AppGlobal.money_flag + orderDetail.getPay_price());

                    // Everything is hidden first so that a reload after a state change does not
                    // leave buttons from the earlier state visible.
                    tvOrderItemCancel.setVisibility(View.GONE);
                    tvOrderItemDelete.setVisibility(View.GONE);
                    tvOrderItemPay.setVisibility(View.GONE);
                    tvOrderItemConfirm.setVisibility(View.GONE);
                    tvOrderItemReturnGoods.setVisibility(View.GONE);
                    tvOrderItemComment.setVisibility(View.GONE);
                    layoutOrderBarAction.setVisibility(View.GONE);
                    layoutDisInfo.setVisibility(View.GONE);

                    // Show only the actions that fit the current order state
                    String order_state = orderDetail.getOrder_state();
                    // "1" shows cancel and pay, "5" or "13" show confirm plus the distribution
                    // info, "6" shows the comment button, "7" shows delete, and any other state
                    // leaves the whole bar hidden; for example, a reload that moves the order from
                    // "5" to "6" hides confirm through the reset above and shows only the comment
                    // button.
                    if (order_state.equals("1")) {
                        tvOrderItemCancel.setVisibility(View.VISIBLE);
                        tvOrderItemPay.setVisibility(View.VISIBLE);
                        layoutOrderBarAction.setVisibility(View.VISIBLE);
                    } else if (order_state.equals("5")||order_state.equals("13")) {
                        tvOrderItemConfirm.setVisibility(View.VISIBLE);
                        layoutOrderBarAction.setVisibility(View.VISIBLE);
                        layoutDisInfo.setVisibility(View.VISIBLE);
                    } else if (order_state.equals("6")) {
                        tvOrderItemComment.setVisibility(View.VISIBLE);
                        // Same is_comment test as the comment click handler, so the label matches
                        // where the tap leads: "评价" opens the create screen and "查看评价" opens the
                        // existing review.
                        if(!Utils.isNullOrEmpty(orderDetail.getIs_comment())&&orderDetail.getIs_comment().equals("0"))
                        {
                            tvOrderItemComment.setText("评价");

                        }else{
                            tvOrderItemComment.setText("查看评价");

                        }
                        layoutOrderBarAction.setVisibility(View.VISIBLE);
                    } else if (order_state.equals("7")) {
                        tvOrderItemDelete.setVisibility(View.VISIBLE);
                        layoutOrderBarAction.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();

            }
        }.start_POST();

    }

    /**
     * Inner, not static, so convert can use the activity field for image loading.
     */
    class AdapterProduct extends CommonAdapter<OrderDetail.ProductListEntity> {

        AdapterProduct(Context context, List<OrderDetail.ProductListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderDetail.ProductListEntity bean) {
            ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            // Image paths are joined to ApiConfig.HOST, a different constant from the WEB_HOST
            // used for the order requests.
            AppGlobal.loadImage_glide(activity, iv_item_logo, ApiConfig.HOST + bean.getProduct_img());
            holder.setText(R.id.tv_item_name, bean.getProduct_name());
            // Price is money_flag, a space, then the business price; the count line is count_flag
            // followed directly by the quantity.
            holder.setText(R.id.tv_item_price, AppGlobal.money_flag + " " + bean.getProduct_bus_price());
            holder.setText(R.id.tv_item_count, AppGlobal.count_flag + bean.getProduct_num());
        }
    }

}
