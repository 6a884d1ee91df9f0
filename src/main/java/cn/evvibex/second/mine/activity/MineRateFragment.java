/*
 * Shows the signed-in user's orders for rating in a pull-to-refresh list, loaded page by page from
 * the User/my_comment endpoint. The list is filtered by the "type" fragment argument. InitView
 * binds the list view, InitListener attaches the item click, and InitProcess builds the adapter
 * over listdata, hands it to the Refresh helper and requests the first page. Refresh reads pageNo
 * and pageSize for each request and merges every parsed page into listdata. Each row shows a
 * nested product list, and its root opens either rating creation or rating details, depending on
 * the order's is_comment flag.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.Refresh;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.mine.entity.MineRateListEntity;

import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.view.ListViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评价
 */
public class MineRateFragment extends BaseFragment {


    @Bind(R.id.listview)
    PullToRefreshListView listview;
    /**
     * Created in fillView; it stays null until InitProcess runs.
     */
    Adapter adapter;
    /**
     * This is the list given to the adapter in InitProcess; every response is merged into it.
     */
    List<MineRateListEntity.ListEntity> listdata = new ArrayList<>();
    /**
     * Holds the paging state; get_mine_reate_list reads its pageNo and pageSize.
     */
    Refresh refresh = new Refresh();


    @Override
    public Integer InitLayout() {
        return R.layout.fragment_mine_rate;
    }

    @Override
    public void InitView(View v) {
        // Must run before InitListener and InitProcess, because both use listview, which is set
        // here.
        ButterKnife.bind(this, v);
    }

    @Override
    public void InitListener() {
        // A tap on a list item opens MineCreateRateActivity with no extras, unlike the row-root
        // click in Adapter, which passes the order entity.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), MineCreateRateActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        // Creates the adapter before refresh.init. Called the other way round, init would receive
        // a null adapter.
        fillView(listdata);
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                get_mine_reate_list();
            }
        });
        // Pull gestures reach get_mine_reate_list through the Refresh action. This call loads the
        // first page without any gesture.
        get_mine_reate_list();
    }

    private void fillView(List<MineRateListEntity.ListEntity> datas) {
        adapter = new Adapter(activity, datas, R.layout.mine_rate_item);
        listview.setAdapter(adapter);
        // Ends any running pull-to-refresh indicator after the adapter is swapped in.
        listview.onRefreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the ViewBinder's unbind, which sets listview to null. The list view must not be
        // used after the view is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 获取我的评价列表
     */
    void get_mine_reate_list() {
        // The loading dialog is dismissed both in OnComplete and in OnFinal.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("user_id", UserServer.getUser().getUser_id());
                // The paging values come from refresh. A page of 10 at page 1 sends limit_i=1 and
                // limit_n=10.
                params.put("limit_i", refresh.pageNo + "");
                params.put("limit_n", refresh.pageSize + "");
                // getArguments() must not be null here. If "type" was never put, Bundle.getInt
                // returns 0, which is then sent as is_comment.
                params.put("is_comment", getArguments().getInt("type") + "");
                params.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/my_comment";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                Utils.dismissLoadingDialog();

                JSONObject jsonObject = new JSONObject(result);
                // Only state 1 is handled. Any other state leaves the list unchanged.
                if (jsonObject.getInt("state") == 1) {
                    MineRateListEntity mineRateListEntity = null;
                    try {
                        mineRateListEntity = AppGlobal.parse(result, MineRateListEntity.class);
                        // Data goes through refresh into the list the shown adapter holds.
                        if (adapter != null) {
                            refresh.OnComplete(activity, listdata, mineRateListEntity.getList());
                        } else {
                            // Builds a new adapter directly over the response list rather than
                            // over listdata.
                            fillView(mineRateListEntity.getList());
                        }
                    } catch (Exception e) {
                        // A parse failure, or a null list passed on, ends the refresh state and
                        // leaves the shown data as it was.
                        listview.onRefreshComplete();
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
     * Renders one order per row: shop name, state name, pay price and a nested product list.
     */
    class Adapter extends CommonAdapter<MineRateListEntity.ListEntity> {

        public Adapter(Context context, List<MineRateListEntity.ListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, final MineRateListEntity.ListEntity bean) {

            ListViewInScroll lv = helper.getView(R.id.listview_product);
            // Each bind creates a new product adapter over this order's product_list.
            lv.setAdapter(new AdapterProduct(activity, bean.getProduct_list(), R.layout.mine_rate_product_item));


            helper.setText(R.id.tv_group_title, bean.getShop_name());
            helper.setText(R.id.tv_group_status, bean.getState_name());
            helper.setText(R.id.tv_group_money, AppGlobal.money_flag + bean.getPay_price());

            View.OnClickListener viewClick;
            // An is_comment of "0" means the order still needs a rating. The whole entity is
            // passed to the create screen; otherwise only the order id goes to the details screen.
            if (bean.getIs_comment().equals("0")) {// 需要评价
                viewClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MineCreateRateActivity.class);
                        intent.putExtra("key_mine_rate_order_entity", bean);
                        startActivity(intent);
                    }
                };
                helper.setText(R.id.tv_order_item_pay, getResources().getString(R.string.mine_rate_btn));
            } else {//  已评价
                viewClick = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, MineRateDetailsActivity.class);
                        intent.putExtra("key_mine_rate_order_ID", bean.getOrder_id());
                        startActivity(intent);
                    }
                };
                helper.setText(R.id.tv_order_item_pay, getResources().getString(R.string.mine_rate_show));
            }
            // The listener goes on the whole row root, so a tap anywhere in the row triggers it,
            // not only on the button text.
            helper.setOnClickListener(R.id.layout_order_root, viewClick);
        }
    }

    /**
     * Renders one product line inside an order row: image, name, business price and quantity.
     */
    class AdapterProduct extends CommonAdapter<MineRateListEntity.ListEntity.ProductListEntity> {

        public AdapterProduct(Context context, List<MineRateListEntity.ListEntity.ProductListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder helper, MineRateListEntity.ListEntity.ProductListEntity bean) {
            ImageView iv_item_logo = helper.getView(R.id.iv_item_logo);
            // The product image path is relative, so ApiConfig.HOST is prefixed to form the URL
            // Glide loads.
            AppGlobal.loadImage_glide(activity, iv_item_logo, ApiConfig.HOST + bean.getProduct_img());
            helper.setText(R.id.tv_item_name, bean.getProduct_name());
            helper.setText(R.id.tv_item_price, AppGlobal.money_flag + bean.getProduct_bus_price());
            helper.setText(R.id.tv_item_count, AppGlobal.count_flag + bean.getProduct_num());
        }
    }

}
