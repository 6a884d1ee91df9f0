/*
 * Shows the current user's shops in a list; each row gives a name, points, a logo and, when the
 * shop has a helper, an option to remove that helper. InitProcess attaches an adapter over an
 * empty list and calls user_shop_list. That method POSTs to the server and, on state 1, replaces
 * the adapter with one built from the parsed MineShopEntity list. Removing a helper goes through
 * user_relieve_helper, which POSTs the shop id and on success calls user_shop_list again, so the
 * whole list reloads. Both requests show a loading dialog and close it when the response arrives.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.entity.MineShopEntity;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineShopListActivity extends BaseActivity {

    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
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
    @Bind(R.id.listview)
    PullToRefreshListView listview;

    /**
     * Recreated on every successful load rather than updated in place; the first instance wraps
     * the empty mineShopEntities list.
     */
    ShopAdapter shopAdapter;
    List<MineShopEntity.ListEntity> mineShopEntities = new ArrayList<>();
    Refresh refresh = new Refresh();

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_black_list;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // Pull gestures are switched off, so the list reloads only through user_shop_list.
        listview.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_shop_title), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });


    }

    @Override
    public void InitProcess() {
        // An adapter over the still-empty list is set before the request goes out, so the list
        // view already has an adapter while the response is pending.
        shopAdapter = new ShopAdapter(activity, mineShopEntities, R.layout.activity_mine_shop_list_item);
        listview.setAdapter(shopAdapter);
        user_shop_list();
    }

    void user_shop_list() {
        // OnComplete closes the dialog before it parses anything, so a non-1 state or a JSON error
        // still leaves no dialog on screen; OnFinal closes it again.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // Both values are read when the request is built, so each reload uses whatever
                // user and session UserServer holds at that moment.
                params.put("user_id", UserServer.getUser().getUser_id());
                params.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/vip_shop";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                Utils.dismissLoadingDialog();

                //服务器返回结果
                JSONObject jo = new JSONObject(s);
                // getInt throws JSONException if state is missing or not numeric, and that
                // exception propagates out of OnComplete. Any state other than 1, for example 0,
                // leaves the previous rows on screen unchanged.
                if (jo.getInt("state") == 1) {

                    MineShopEntity mineShopEntity = AppGlobal.parse(s, MineShopEntity.class);
                    // A null entity or a null list keeps the current adapter in place. An empty
                    // but non-null list replaces the adapter and so clears the rows.
                    if (mineShopEntity != null && mineShopEntity.getList() != null) {
                        Log.d("", "mineShopList.size()===" + mineShopEntity.getList().size());
                        shopAdapter = new ShopAdapter(activity, mineShopEntity.getList(), R.layout.activity_mine_shop_list_item);
                        listview.setAdapter(shopAdapter);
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


    void user_relieve_helper(String shopId) {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // shopId comes from the tapped row's bean. The anonymous class captures it, so it
                // must not be reassigned anywhere in this method.
                params.put("id", shopId);
                params.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/relieve_helper";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                Utils.dismissLoadingDialog();

                //服务器返回结果
                JSONObject jo = new JSONObject(s);
                // On success the full list is fetched again instead of removing the row locally,
                // so the rows match what the server returns; a non-1 state leaves the list as it
                // was.
                if (jo.getInt("state") == 1) {
                    user_shop_list();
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
     * Binds each shop row: convert receives a row's ViewHolder together with that row's entity and
     * fills in the row's views.
     */
    class ShopAdapter extends CommonAdapter<MineShopEntity.ListEntity> {

        public ShopAdapter(Context context, List<MineShopEntity.ListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final MineShopEntity.ListEntity bean) {

            holder.setText(R.id.m_shop_address, bean.getShop_name());
            // The points value is formatted into the mine_shop_point string resource. The logo URL
            // is ApiConfig.HOST followed by the shop's image path, loaded through Glide.
            holder.setText(R.id.m_shop_point, getString(R.string.mine_shop_point, bean.getIntegral()));
            ImageView iv_item_logo = holder.getView(R.id.m_shop_logo_photo);
            AppGlobal.loadImage_glide(activity, iv_item_logo, ApiConfig.HOST+bean.getShop_img());
            // Visibility is set in both branches because row views can be reused. A row that
            // showed a helper and is then bound to a shop whose helper name is null or empty must
            // hide the block again. The remove listener is set only while the block is visible, so
            // a stale listener on a hidden row cannot be tapped.
            if (TextUtils.isEmpty(bean.getHelp_user_name())) {
                holder.getView(R.id.m_shop_keeper_layout).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.m_shop_keeper_layout).setVisibility(View.VISIBLE);
                holder.setText(R.id.m_shop_keeper, getString(R.string.mine_shop_help, bean.getHelp_user_name()));
                holder.getView(R.id.m_shop_keeper_option).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each bind installs a new listener that captures this row's bean, so a
                        // reused view always removes the helper of the shop it currently shows.
                        user_relieve_helper(bean.getId());
                    }
                });
            }

        }
    }
}
