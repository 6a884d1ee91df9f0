/*
 * Shows one type of the user's orders inside MyOrderActivity as a pull-to-refresh list with
 * per-order action buttons. When the page turns visible, update reads the type from the host
 * activity and calls refresh.Change. It requests the first page only while the list is empty. Each
 * reply goes to Refresh and then to the empty view. Every row shows shop, status, price and
 * products, and order_state decides which buttons appear. Cancel and confirm post a request; on
 * success they change the item's state in place and redraw the list. A MessageEvent removes the
 * matching order from the list. The EventBus registration in InitView is paired with the
 * unregister in onDestroyView.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.MessageEvent;
import cn.evvibex.second.bean.OrderListItem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.activity.MineCreateRateActivity;
import cn.evvibex.second.mine.activity.MineRateDetailsActivity;
import cn.evvibex.second.mine.entity.MineRateListEntity;
import cn.evvibex.second.utils.CommonEmptyView;

import com.app.BaseActivity;
import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.app.view.ListViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderFragment extends BaseFragment {

    @Bind(R.id.listview)
    PullToRefreshListView listview;

    /**
     * Defaults to "0" and is overwritten with the host's getType() on each update. It is sent as
     * the "type" parameter of the order-list request.
     */
    public String type = "0";
    /**
     * One list is shared by the adapter, refresh.OnComplete, emptyView.OnComplete and onMessage.
     * Changes made here reach the screen after notifyDataSetChanged.
     */
    List<OrderListItem> listdata = new ArrayList<>();
    Refresh refresh = new Refresh();


    /**
     * Builds the view shown when the order list is empty. InitProcess customises it and
     * requestNetDate_my_order_list updates it after each reply.
     */
    CommonEmptyView emptyView = new CommonEmptyView();

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_my_order;
    }

    @Override
    public void InitView(View v) {
        // Binding comes first so that listview exists before InitProcess uses it. Registration
        // lets onMessage receive events from here on.
        ButterKnife.bind(this, v);
        EventBus.getDefault().register(this);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

        // The adapter wraps listdata itself rather than a copy, so removals in onMessage and state
        // changes in the close or confirm callbacks show after a redraw.
        adapter = new Adapter(activity, listdata, R.layout.layout_order_item);
        listview.setAdapter(adapter);

        // Gives Refresh a callback that reissues the order-list request with refresh's current
        // pageNo and pageSize.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_my_order_list();
            }
        });

        // The empty view gets a person picture, the tip "你没有订单，去逛逛吧！" ("You have no orders, go
        // browse!") and a button that opens the main activity with 1.
        View v=emptyView.init(activity);

        ImageView iv_empty_pic = (ImageView) v.findViewById(R.id.iv_empty_pic);
        TextView  tv_empty_tips = (TextView)v.findViewById(R.id.tv_empty_tips);
        Button    btn_empty_action  =(Button)v.findViewById(R.id.btn_empty_action);
        iv_empty_pic.setImageResource(R.mipmap.empty_person);
        tv_empty_tips.setText("你没有订单，去逛逛吧！");

        btn_empty_action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //去逛逛
                UIHelper.startMainActivity(activity, 1);
            }
        });
        // A page marked visible before its views existed loads now.
        if (isVisible) update();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound listview and stops event delivery, matching the bind and register done
        // in InitView.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Runs on the main thread, so listdata and the adapter are only changed from the UI thread.
     * Example: order ids [a, b, c] and an event for b removes index 1, leaving [a, c]. The break
     * stops at the first match, and the list is redrawn even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent event) {
        Log.e(TAG, "onMessage: " + event);

        String order_id = event.getOrder_id();
        for (int i = 0; i < listdata.size(); i++) {
            OrderListItem orderListItem = listdata.get(i);
            if (orderListItem.getOrder_id().equals(order_id)) {
                listdata.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Written by setUserVisibleHint and read at the end of InitProcess to run an update that
     * arrived before the views existed.
     */
    protected boolean isVisible;


    /**
     * Every switch to visible calls update(), which fetches only when the list is empty. A switch
     * that comes before the views exist is left to InitProcess.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            if (getView() != null) onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 可见时数据的加载
     */
    protected void onVisible() {
        update();
    }

    /**
     * 不可见时，数据的处理
     */
    protected void onInvisible() {


    }

    /**
     * getActivity() is cast to MyOrderActivity, so this fragment must be hosted by that activity.
     * type is re-read on every call. A page that already holds orders is shown as is, without a
     * new request.
     */
    public void update() {


        MyOrderActivity ac = (MyOrderActivity) getActivity();

        type=ac.getType();

        refresh.Change();
        if (listdata.size()==0)
            requestNetDate_my_order_list();
    }


    /**
     * Takes the request queue from the host cast to BaseActivity. The request sends the current
     * type with refresh's page number and size.
     */
    void requestNetDate_my_order_list() {
        BaseActivity ac = (BaseActivity) getActivity();
        new NetHelper(ac, ac.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("type", type);
                params.put("limit_i", "" + refresh.pageNo);
                params.put("limit_n", "" + refresh.pageSize);
                return ApiConfig.WEB_HOST + "Order/my_order_list";
            }

            @Override
            public void OnComplete(String message) throws JSONException {


                // Stays empty when the state is not 1, so Refresh and the empty view still run for
                // a failed reply.
                List<OrderListItem> listdata_temp = new ArrayList();

                JSONObject obj = new JSONObject(message);

                if (obj.getInt("state") == 1) {
                    // Unlike the state check, this parses "list" without testing it for empty
                    // first. A missing key makes getString throw JSONException.
                    listdata_temp = AppGlobal.parse2List(obj.getString("list"), OrderListItem.class);
                }

                refresh.OnComplete(MyOrderFragment.this.activity, listdata, listdata_temp);
                // Runs after refresh.OnComplete, so the empty view is given listdata as Refresh
                // left it.
                emptyView.OnComplete(listview,listdata);
            }

        }.start_POST();
    }

    /**
     * Closes one order. On state 1 the item's order_state becomes "7" locally and the row is
     * redrawn without a refetch. Since convert shows buttons only for states 1, 5, 13 and 6, a
     * closed row shows none. The server's msg is shown in a toast in every case.
     */
    void requestNetData_order_close(final OrderListItem item) {

        final String order_id = item.getOrder_id();

        // The dialog opened here is dismissed in OnFinal.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("order_id", order_id);
                return ApiConfig.WEB_HOST + "Order/order_close";
            }

            @Override
            public void OnComplete(String message) throws JSONException {


                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {

                    item.setOrder_state("7");
                    adapter.notifyDataSetChanged();
                }
                Utils.showToastShort(MyOrderFragment.this.activity, obj.getString("msg"));
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Confirms receipt. On state 1 the item is set to "6", so the redrawn row hides its confirm
     * button and shows the review button instead. The server's msg is shown either way.
     */
    void requestNetData_order_confirm(final OrderListItem orderListItem) {

        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        final String order_id = orderListItem.getOrder_id();

        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {


                params.put("order_id", order_id);

                return ApiConfig.WEB_HOST + "Order/order_confirm";
            }

            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {

                    orderListItem.setOrder_state("6");
                    adapter.notifyDataSetChanged();
                }

                String msg = obj.getString("msg");
                Utils.showToastShort(MyOrderFragment.this.activity, msg);

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    Adapter adapter;

    /**
     * Builds one order row, setting its texts, click actions and which action buttons show, from
     * the OrderListItem at that position.
     */
    class Adapter extends CommonAdapter<OrderListItem> {

        public Adapter(Context context, List<OrderListItem> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final OrderListItem bean) {
            // Captured for the product click listener, which needs the order's shop id as well as
            // the product id.
            final String shopid = bean.getShop_id();

            List<OrderListItem.ProductListEntity> products = bean.getProduct_list();

            ListViewInScroll lv = holder.getView(R.id.listview_product);
            // Every convert call gives the row's inner product list a new AdapterProduct for this
            // order's products.
            lv.setAdapter(new AdapterProduct(activity, products, R.layout.layout_order_product_item));
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The product is read back from the inner list by position. This local bean
                    // shadows the order bean.
                    OrderListItem.ProductListEntity bean = (OrderListItem.ProductListEntity) parent.getItemAtPosition(position);
                    UIHelper.startProductInfoActivity(activity, shopid, bean.getProduct_id());
                }
            });


            // A tap anywhere on the row opens OrderDetailActivity for this order_id.
            holder.setOnClickListener(R.id.layout_order_root, new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(activity, OrderDetailActivity.class);
                    intent.putExtra("order_id", bean.getOrder_id());
                    startActivity(intent);
                }
            });


            holder.setOnClickListener(R.id.tv_order_item_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks "是否取消订单？" ("Cancel the order?"). Only the first listener sends the
                    // close request; the second does nothing.
                    Utils_Dialog.ShowTips(activity, "是否取消订单？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestNetData_order_close(bean);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                }
            });
            // Opens the payment screen, passing pay_price as total_money together with order_id.
            holder.setOnClickListener(R.id.tv_order_item_pay, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(activity, OrderPayWayActivity.class);
                    intent.putExtra("total_money", bean.getPay_price());
                    intent.putExtra("order_id", bean.getOrder_id());

                    startActivity(intent);


                }
            });
            holder.setOnClickListener(R.id.tv_order_item_return_goods, new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // Sends the confirm request at once, without a confirmation dialog.
            holder.setOnClickListener(R.id.tv_order_item_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    requestNetData_order_confirm(bean);
                }
            });
            holder.setOnClickListener(R.id.tv_order_item_comment, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only an is_comment of exactly "0" leads to creating a review. Null, empty or
                    // any other value opens the review details. The same test at the comment
                    // button's label keeps its text and its action in step.
                    if (!Utils.isNullOrEmpty(bean.getIs_comment()) && bean.getIs_comment().equals("0")) {

                        //创建评论
                        MineRateListEntity.ListEntity rateOrder = new MineRateListEntity.ListEntity();
                        // Copies the order's id, state, price and shop into a new rate entity,
                        // because MineCreateRateActivity takes that type and not OrderListItem.
                        rateOrder.setOrder_id(bean.getOrder_id());
                        rateOrder.setOrder_state(bean.getOrder_state());
                        rateOrder.setPay_price(bean.getPay_price());
                        rateOrder.setShop_name(bean.getShop_name());
                        rateOrder.setShop_id(bean.getShop_id());
                        List<MineRateListEntity.ListEntity.ProductListEntity> rateProducts = new ArrayList<>();
                        // Copies each ordered product's id, price, image, name and count into the
                        // rate entity's product list, one entry per product in the same order.
                        for (int i = 0; i < bean.getProduct_list().size(); i++) {
                            MineRateListEntity.ListEntity.ProductListEntity rateProduct = new MineRateListEntity.ListEntity.ProductListEntity();
                            OrderListItem.ProductListEntity orderProduct = bean.getProduct_list().get(i);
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
                    } else {
                        //查看评论
                        Intent intent = new Intent(activity, MineRateDetailsActivity.class);
                        // Passes only the order id to MineRateDetailsActivity.
                        intent.putExtra("key_mine_rate_order_ID", bean.getOrder_id());
                        startActivity(intent);

                    }
                }
            });

            holder.setText(R.id.tv_group_title, bean.getShop_name());
            // The status text comes from AppGlobal.getOrderStatus for the raw order_state code.
            // The price is shown with AppGlobal.money_flag put in front.
            holder.setText(R.id.tv_group_status, AppGlobal.getOrderStatus(bean.getOrder_state()));
            holder.setText(R.id.tv_group_money, AppGlobal.money_flag + bean.getPay_price());


            TextView tv_order_item_return_goods = holder.getView(R.id.tv_order_item_return_goods);
            TextView tv_order_item_cancel = holder.getView(R.id.tv_order_item_cancel);
            TextView tv_order_item_delete = holder.getView(R.id.tv_order_item_delete);
            TextView tv_order_item_pay = holder.getView(R.id.tv_order_item_pay);
            TextView tv_order_item_confirm = holder.getView(R.id.tv_order_item_confirm);
            TextView tv_order_item_comment = holder.getView(R.id.tv_order_item_comment);

            // Hides all six buttons before the state check, so only those that this order's state
            // turns on stay visible, whatever the row view showed before.
            tv_order_item_return_goods.setVisibility(View.GONE);
            tv_order_item_cancel.setVisibility(View.GONE);
            tv_order_item_pay.setVisibility(View.GONE);
            tv_order_item_confirm.setVisibility(View.GONE);
            tv_order_item_delete.setVisibility(View.GONE);
            tv_order_item_comment.setVisibility(View.GONE);



            // "1" shows cancel and pay, "5" or "13" shows confirm, and "6" shows the review
            // button. Any other state, such as "7" after a close, leaves every button hidden.
            if (bean.getOrder_state().equals("1")) {

                //关闭订单
                tv_order_item_cancel.setVisibility(View.VISIBLE);
                //去付款
                tv_order_item_pay.setVisibility(View.VISIBLE);



            } else if (bean.getOrder_state().equals("5") || bean.getOrder_state().equals("13")) {

                //确认收货
                tv_order_item_confirm.setVisibility(View.VISIBLE);

            } else if (bean.getOrder_state().equals("6")) {
                // The label reads "评价" ("Review") only when is_comment is "0", and "查看评价" ("View
                // review") otherwise.
                tv_order_item_comment.setVisibility(View.VISIBLE);
                if (!Utils.isNullOrEmpty(bean.getIs_comment()) && bean.getIs_comment().equals("0"))
                    tv_order_item_comment.setText("评价");
                else
                    tv_order_item_comment.setText("查看评价");

            }

        }
    }

    /**
     * Fills one product line of an order with its image, name, price and count.
     */
    class AdapterProduct extends CommonAdapter<OrderListItem.ProductListEntity> {
        AdapterProduct(Context context, List<OrderListItem.ProductListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderListItem.ProductListEntity bean) {


            ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            // The image address is ApiConfig.HOST with the product's product_img path appended,
            // loaded through AppGlobal.loadImage_glide.
            AppGlobal.loadImage_glide(activity, iv_item_logo, ApiConfig.HOST + bean.getProduct_img());

            holder.setText(R.id.tv_item_name, bean.getProduct_name());
            // Price gets the money_flag prefix and the count gets the count_flag prefix, both
            // taken from AppGlobal.
            holder.setText(R.id.tv_item_price, AppGlobal.money_flag + bean.getProduct_bus_price());

            holder.setText(R.id.tv_item_count, AppGlobal.count_flag + bean.getProduct_num());


        }
    }
}
