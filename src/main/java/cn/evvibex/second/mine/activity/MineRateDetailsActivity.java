/*
 * Shows the review a user left for an order. On view setup, the order id from the intent and the
 * session id are posted to the order comment endpoint. A reply with state 1 is parsed into
 * MineRateDetailsEntity. Its product list feeds the RateAdapter rows, and its single helper record
 * is shared by every row. Each row shows a product's name, comment and photos beside the helper's
 * name, avatar, time and comma-separated tags, with the tags drawn through HelperAdapter in a
 * grid.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.entity.MineRateDetailsEntity;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.view.GridViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MineRateDetailsActivity extends BaseActivity {
    @Bind(R.id.listview)
    PullToRefreshListView listview;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_comment_details;
    }

    @Override
    public void InitView() {
        // Binding has to come before the request, because fillView later writes to listview.
        ButterKnife.bind(this);
        get_order_comment_info();
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_rate_details), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitProcess() {

    }

    /**
     * The helper must be attached before setAdapter, since convert reads helperEntity for every
     * row and a null helper would make it throw.
     */
    private void fillView(MineRateDetailsEntity mineRateDetailsEntity) {
        RateAdapter mRateAdapter = new RateAdapter(activity, mineRateDetailsEntity.getList().getPrder_product(), R.layout.activity_mine_comment_details_item);
        mRateAdapter.setHelperEntity(mineRateDetailsEntity.getList().getHelper());
        listview.setAdapter(mRateAdapter);
    }


    /**
     * Row adapter over the ordered products; the helper fields are the same on every row, so they
     * come from helperEntity rather than from the item.
     */
    class RateAdapter extends CommonAdapter<MineRateDetailsEntity.ListEntity.PrderProductEntity> {

        public MineRateDetailsEntity.ListEntity.HelperEntity helperEntity;

        public RateAdapter(Context mContext, List<MineRateDetailsEntity.ListEntity.PrderProductEntity> data, int mItemLayoutId) {
            super(mContext, data, mItemLayoutId);
        }

        public MineRateDetailsEntity.ListEntity.HelperEntity getHelperEntity() {
            return helperEntity;
        }

        public void setHelperEntity(MineRateDetailsEntity.ListEntity.HelperEntity helperEntity) {
            this.helperEntity = helperEntity;
        }

        @Override
        public void convert(final ViewHolder holder, MineRateDetailsEntity.ListEntity.PrderProductEntity item) {
            holder.setText(R.id.m_rate_author, item.getProduct_name());
            // The time shown is the helper record's add_time, so every row shows the same time.
            holder.setText(R.id.m_rate_time, helperEntity.getAdd_time());
            holder.setText(R.id.m_rate_content, item.getComment_content());
            holder.setText(R.id.m_rate_private_author, "私助：" + helperEntity.getName());
            ImageView ivProductPhoto = holder.getView(R.id.m_rate_photo);
            // Image paths are relative and get ApiConfig.HOST prepended; default_userimg is the
            // placeholder passed for both the product photo and the helper avatar.
            AppGlobal.loadImage_glideCenterInside(activity, ivProductPhoto, ApiConfig.HOST + item.getProduct_img(),R.mipmap.default_userimg);
            ImageView ivHelperPhoto = holder.getView(R.id.m_rate_private_photo);
            AppGlobal.loadImage_glideCenterInside(activity, ivHelperPhoto, ApiConfig.HOST + helperEntity.getHead_img(),R.mipmap.default_userimg);

            GridView helperGridview = holder.getView(R.id.m_rate_private_photo_gridview);
            // Tags arrive as one comma-separated string, for example "a,b,c" becomes three grid
            // labels; an empty or null string hides the grid.
            if (!TextUtils.isEmpty(helperEntity.getHelper_comment())) {
                HelperAdapter helperAdapter = new HelperAdapter(activity, Arrays.asList(helperEntity.getHelper_comment().split(",")), R.layout.activity_mine_create_rate_helper_item);
                helperGridview.setAdapter(helperAdapter);
                helperGridview.setVisibility(View.VISIBLE);
            } else {
                helperGridview.setVisibility(View.GONE);
            }
            GridViewInScroll gv_pic = holder.getView(R.id.m_rate_photo_gridview);

            // Hidden first, so a row whose product has a null or empty image list ends with no
            // picture grid.
            gv_pic.setVisibility(View.GONE);
            if (item.getImgs() != null &&item.getImgs().size() > 0) {

                AdapterPic adapterPic = new AdapterPic(activity, item.getImgs(), R.layout.layout_comment_detail_pic);
                gv_pic.setAdapter(adapterPic);

                final ViewGroup.LayoutParams params = gv_pic.getLayoutParams();
                // Each picture cell is 100 dp wide, and the grid width is that times min(size, 3).
                // For example, 2 images give 200 dp in 2 columns, and 5 images give 300 dp in 3
                // columns that wrap into two rows.
                final int width_single = com.handmark.pulltorefresh.library.internal.Utils.dp2px(activity, 100);
                int size = item.getImgs().size();
                if (size > 0) {
                    gv_pic.setVisibility(View.VISIBLE);
                    if (size == 1) {//图片有一张的情况
                        params.width = width_single * size;
                        gv_pic.setNumColumns(1);
                    } else if (size == 2) {
                        params.width = width_single * size;
                        gv_pic.setNumColumns(2);
                    } else if (size >= 3) {
                        gv_pic.setNumColumns(3);
                        params.width = width_single * 3;
                    }
                }
            }

        }
    }

    /**
     * Read-only tag grid: each string is shown as a label, and the item layout's selection marker
     * is hidden.
     */
    class HelperAdapter extends CommonAdapter<String> {

        public HelperAdapter(Context mContext, List<String> data, int mItemLayoutId) {
            super(mContext, data, mItemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, String item) {
            holder.setText(R.id.m_helper_item_label, item);
            holder.getView(R.id.m_helper_item_select).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the loading dialog, then posts order_id and session_id; the dialog is closed on both
     * the reply path and the error path.
     */
    void get_order_comment_info() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> param) {
                // If the key_mine_rate_order_ID extra is missing, null goes into the parameter
                // map.
                param.put("order_id", getIntent().getStringExtra("key_mine_rate_order_ID"));
                param.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "User/order_comment_info";
            }

            @Override
            public void OnComplete(String data) throws JSONException {
                // Closed before parsing, so a reply without a numeric state, which makes getInt
                // throw JSONException, still removes the dialog.
                Utils.dismissLoadingDialog();
                JSONObject object = new JSONObject(data);
                int state = object.getInt("state");

                // Any state other than 1 leaves the list without an adapter, so the screen stays
                // empty.
                if (state == 1) {
                    // The whole reply text is parsed again into the entity, not just the object
                    // read above.
                    MineRateDetailsEntity mineRateDetailsEntity = AppGlobal.parse(data, MineRateDetailsEntity.class);
                    fillView(mineRateDetailsEntity);

                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();


    }
}
