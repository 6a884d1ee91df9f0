/*
 * Shows one shop's details and a paged list of its comments. InitProcess takes shop_id from the
 * intent, puts an Adapter over listdata, hands both to a Refresh helper whose Action posts the
 * comment request, and then posts the shop info request. A state-1 shop info response stores info,
 * fills the header views, and, when the comment count is above zero, puts the list into its
 * refreshing state. Each state-1 comment page is passed to refresh.OnComplete along with listdata.
 * The address row opens a map from info, and the phone row dials the number shown in tvShopPhone.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.bean.Comment;
import cn.evvibex.second.bean.ShopInfo;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.view.GridViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity {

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
    @Bind(R.id.iv_logo)
    ImageView ivLogo;
    @Bind(R.id.layout_logo)
    RelativeLayout layoutLogo;
    @Bind(R.id.layout_flag)
    LinearLayout layoutFlag;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rb_rating)
    RatingBar rbRating;
    @Bind(R.id.tv_rating_num)
    TextView tvRatingNum;
    @Bind(R.id.rb_rating_comment)
    RatingBar rbRatingComment;
    @Bind(R.id.tv_rating_comment_num)
    TextView tvRatingCommentNum;
    @Bind(R.id.listviewp)
    PullToRefreshListView listview;
    @Bind(R.id.tv_shop_address)
    TextView tvShopAddress;
    @Bind(R.id.tv_shop_phone)
    TextView tvShopPhone;
    @Bind(R.id.tv_comment_num)
    TextView tvCommentNum;
    @Bind(R.id.layout_address)
    LinearLayout layoutAddress;
    @Bind(R.id.layout_phone)
    LinearLayout layoutPhone;

    /**
     * listdata is the list the adapter displays and the list refresh.OnComplete receives with
     * every page, so it holds the rows on screen; listdata_temp is replaced by each parsed page.
     */
    Adapter adapter;
    List<ShopInfo.CommentEntity> listdata = new ArrayList<>();
    List<ShopInfo.CommentEntity> listdata_temp = new ArrayList<>();
    Refresh refresh = new Refresh();
    /**
     * Starts as an empty string, but InitProcess overwrites it with the intent extra, which is
     * null when the caller did not supply "shop_id"; both requests send it as their shop_id
     * parameter.
     */
    String shop_id = "";
    /**
     * Stays null until a shop info response with state 1 arrives; the address click handler checks
     * for that.
     */
    private ShopInfo info;

    @Override
    public Object InitLayout() {
        // Returned as Object to BaseActivity, which takes this layout resource id as the screen's
        // content.
        return R.layout.activity_shop_detail;
    }

    @Override
    public void InitView() {
        // Must run before anything touches the @Bind fields; InitListener and InitProcess both
        // read bound views.
        ButterKnife.bind(this);

        // Title "店铺详情" with an empty left text; the left click handler finishes the activity, and
        // the two null arguments leave those title-bar slots without a value.
        UIHelper.initTitleBar(activity, "", "店铺详情", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    /**
     * Constructed with the activity, but mapHelper.init(activity) is only called at the end of
     * InitProcess.
     */
    private MapHelper mapHelper = new MapHelper();

    @Override
    public void InitListener() {
        // Reads info, which is assigned only after a shop_info response with state 1; until then a
        // tap does nothing. The map app is used when installed, otherwise the map web page opens
        // in WebViewCommonActivity.
        layoutAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) return;
                if (mapHelper.isAmapInstalled()) {
                    mapHelper.openAMap(info.getShop().getY_code(), info.getShop().getX_code());
                } else {
                    String url = mapHelper.getAmapH5(info.getShop().getY_code(), info.getShop().getX_code(), info.getShop().getShop_name());
                    Intent intent = new Intent(activity, WebViewCommonActivity.class);
                    intent.putExtra("title", "地图");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        });

        layoutPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number from the text shown on screen, which requestNetDate_shop_info
                // sets from the shop data, rather than from info.
                String phone = tvShopPhone.getText().toString();
                Utils.dialPhone(activity, phone);
            }
        });
    }

    @Override
    public void InitProcess() {
        // getStringExtra gives null when the extra is absent.
        shop_id = getIntent().getStringExtra("shop_id");
        // The adapter is built over listdata before refresh.init, so refresh is handed the same
        // adapter and the data the list shows.
        adapter = new Adapter(activity, listdata, R.layout.layout_shop_comment_item);
        listview.setAdapter(adapter);
        // The Action is refresh's only way to load data here; every request it makes goes through
        // requestNetDate_shop_comment and uses the refresh.pageNo and refresh.pageSize current at
        // that time.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_shop_comment();
            }
        });

        // Shop info is requested first; the setRefreshing(true) call in its response is the only
        // direct trigger for comment loading in this file.
        requestNetDate_shop_info();

        mapHelper.init(activity);

    }


    void requestNetDate_shop_info() {
        // Dismissed in OnFinal, so the dialog closes after this request finishes.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                // thread_init fills the POST parameters in place and returns the endpoint URL.
                map.put("shop_id", shop_id);
                return ApiConfig.WEB_HOST + "Shop/shop_info";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // Any state other than 1 leaves the header views unchanged and info as it was.
                if (obj.getInt("state") == 1) {
                    // "list" holds the shop object; getString returns its JSON text for AppGlobal.parse.
                    String list = obj.getString("list");
                    info = AppGlobal.parse(list, ShopInfo.class);
                    AppGlobal.loadImageCircle_glide_userlogo(activity, ivLogo, ApiConfig.HOST + info.getShop().getShop_img(), R.mipmap.default_userimg);
                    tvName.setText(info.getShop().getShop_name());
                    tvShopAddress.setText(info.getShop().getShop_address());
                    tvShopPhone.setText(info.getShop().getShop_phone());

                    if (!Utils.isNullOrEmpty(info.getShop().getScore())) {
                        // For a score of "4.5", the bar gets 4.5 and the text reads "4.5分". An
                        // empty or null score skips this block.
                        float score = Float.valueOf(info.getShop().getScore());
                        tvRatingNum.setText(info.getShop().getScore() + "分");
                        rbRating.setRating(score);
                    }
                    if (!Utils.isNullOrEmpty(info.getShop().getScore())) {
                        // Uses the same shop score as above, but the text is built from the float,
                        // so a score of "4" reads "4分" above and "4.0分" here.
                        float score_comment = Float.valueOf(info.getShop().getScore());
                        tvRatingCommentNum .setText(score_comment + "分");
                        rbRatingComment .setRating(score_comment);
                    }
                    // The comment count and the first comment load do not depend on the score.
                    tvCommentNum.setText(info.getComment_num() + "条评论");
                    // When the count is 0, the list is not put into refreshing from here, and no
                    // comment page is requested by this response.
                    if(info.getComment_num()>0) listview.setRefreshing(true);
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Runs after the parent OnFinal and closes the loading dialog opened at the start
                // of this request.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }

    void requestNetDate_shop_comment() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("shop_id", shop_id);
                // Paging values come from refresh, so the page fetched is whatever refresh holds
                // when its Action fires.
                map.put("pageNo", refresh.pageNo + "");
                map.put("pageSize", refresh.pageSize + "");
                return ApiConfig.WEB_HOST + "Shop/shop_comment";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {

                    // Logs the whole response body at error level under the tag "message".
                    Log.e("message", message);
                    // Unlike shop_info, which parses only the "list" field, this parses the entire
                    // response into Comment and then takes its list.
                    Comment comment = AppGlobal.parse(message, Comment.class);
                    listdata_temp = comment.getList();

                    // refresh gets the shown list and the new page together and decides how to
                    // merge them into listdata.
                    refresh.OnComplete(activity, listdata, listdata_temp);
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
     * Renders one comment row per ShopInfo.CommentEntity. convert may receive a holder that
     * earlier showed another comment, so every view whose visibility depends on the data is set on
     * each call.
     */
    class Adapter extends CommonAdapter<ShopInfo.CommentEntity> {
        public Adapter(Context context, List<ShopInfo.CommentEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }


        @Override
        public void convert(ViewHolder holder, ShopInfo.CommentEntity data) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            AppGlobal.loadImageCircle_glide_userlogo(activity, iv_logo, ApiConfig.HOST + data.getUser_head_img(), R.mipmap.default_userimg);

            // With an empty or null product score, this bar's rating is left untouched.
            if (!Utils.isNullOrEmpty(data.getProduct_score())) {
                RatingBar rbRatingComment = holder.getView(R.id.rb_rating_comment);
                float score = Float.valueOf(data.getProduct_score());
                rbRatingComment.setRating(score);
            }
            holder.setText(R.id.tv_name, data.getUser_name());
            holder.setText(R.id.tv_comment_time, data.getAdd_time());
            holder.setText(R.id.tv_comment_content, data.getContent());

            GridViewInScroll gv_pic = holder.getView(R.id.gv_comment_pic);
            // Hidden first, so a row without images does not keep a grid from an earlier comment.
            gv_pic.setVisibility(View.GONE);
            if (data.getImgs() != null && data.getImgs().size() > 0) {
                AdapterPic adapterPic = new AdapterPic(activity, data.getImgs(), R.layout.layout_comment_detail_pic);
                gv_pic.setAdapter(adapterPic);
                ViewGroup.LayoutParams params = gv_pic.getLayoutParams();
                // Each picture cell is 100dp, converted to pixels; the grid width is a whole
                // number of cells.
                int width_single = com.handmark.pulltorefresh.library.internal.Utils.dp2px(activity, 100);
                int size = data.getImgs().size();
                if (size > 0) {
                    gv_pic.setVisibility(View.VISIBLE);
                    // The grid shape depends on the image count: 1 image gives 1 column and 100dp;
                    // 2 give 2 columns and 200dp; 4 give a 2x2 grid, 200dp wide; 3 or 5 and more
                    // give 3 columns and 300dp.
                    if (size == 1) {
                        params.width = data.getImgs().size() * width_single;
                        gv_pic.setNumColumns(1);
                    } else if (size == 2) {
                        params.width = data.getImgs().size() * width_single;
                        gv_pic.setNumColumns(2);
                    } else if (size >= 3) {
                        if (size == 4) {
                            gv_pic.setNumColumns(2);
                            params.width = 2 * width_single;
                        } else {
                            gv_pic.setNumColumns(3);
                            params.width = 3 * width_single;
                        }
                    }
                }
            }

            LinearLayout ll_shopkeeper=holder.getView(R.id.ll_shopkeeper);
            LinearLayout layout_assistant = holder.getView(R.id.layout_assistant);
            LinearLayout layout_item_tag = holder.getView(R.id.layout_item_tag);
            // The assistant block and the item tag are shown only when help_name has a non-blank
            // value; whitespace-only counts as absent.
            if (data.getHelp_name() != null && !data.getHelp_name().trim().isEmpty()) {
                layout_assistant.setVisibility(View.VISIBLE);
                layout_item_tag.setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_assistant_name, data.getHelp_name());
            } else {
                layout_assistant.setVisibility(View.GONE);
                layout_item_tag.setVisibility(View.GONE);
            }
            //店铺回复
            TextView tvreply  = holder.getView(R.id.tv_shopkeeper_reply);
            // Hidden before the state check. A state of "1" shows the reply, prefixed by the
            // 【掌柜回复】 label, which Html.fromHtml colours with the font tag.
            ll_shopkeeper.setVisibility(View.GONE);
            if(data.getState().equals("1")){
                tvreply.setText(Html.fromHtml("<font color='#f3f73e'>"+"【掌柜回复】"+"</font>" + "  " + data.getReplay()));
                ll_shopkeeper.setVisibility(View.VISIBLE);
            }else{
                ll_shopkeeper.setVisibility(View.GONE);
                // Otherwise the block stays hidden, and the text is reset to the label alone, so
                // no earlier reply remains in a reused row.
                tvreply.setText(Html.fromHtml("<font color='#f3f73e'>"+"【掌柜回复】"+"</font>" + "  "  ));
            }




            //小标签区
            //按钮去除
            holder.getView(R.id.tv1).setVisibility(View.GONE);
            holder.getView(R.id.tv2).setVisibility(View.GONE);
            holder.getView(R.id.tv3).setVisibility(View.GONE);
            holder.getView(R.id.tv4).setVisibility(View.GONE);
            // All four tag views are hidden just above. Only arrays of length 1 to 4 show tags,
            // filled in order; for example, length 3 fills tv1 to tv3 and keeps tv4 hidden. A null
            // array, or any other length, leaves all four hidden.
            if (data.getHelper_comment_arr() != null) {
                List<String> tags = Arrays.asList(data.getHelper_comment_arr());
                if (data.getHelper_comment_arr().length == 1) {
                    holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv2).setVisibility(View.GONE);
                    holder.getView(R.id.tv3).setVisibility(View.GONE);
                    holder.getView(R.id.tv4).setVisibility(View.GONE);
                    holder.setText(R.id.tv1, tags.get(0));
                }
                if (data.getHelper_comment_arr().length == 2) {
                    holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv3).setVisibility(View.GONE);
                    holder.getView(R.id.tv4).setVisibility(View.GONE);
                    holder.setText(R.id.tv1, tags.get(0));
                    holder.setText(R.id.tv2, tags.get(1));
                }
                if (data.getHelper_comment_arr().length == 3) {
                    holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv4).setVisibility(View.GONE);
                    holder.setText(R.id.tv1, tags.get(0));
                    holder.setText(R.id.tv2, tags.get(1));
                    holder.setText(R.id.tv3, tags.get(2));
                }
                if (data.getHelper_comment_arr().length == 4) {
                    holder.getView(R.id.tv1).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv2).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv3).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv4).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv1, tags.get(0));
                    holder.setText(R.id.tv2, tags.get(1));
                    holder.setText(R.id.tv3, tags.get(2));
                    holder.setText(R.id.tv4, tags.get(3));

                }
            }
            ImageView iv_assistant = holder.getView(R.id.iv_assistant);
            // Loaded on every row, even when the assistant block is hidden; default_userimg is the
            // placeholder.
            AppGlobal.loadImageCircle_glide_userlogo(activity, iv_assistant, ApiConfig.HOST + data.getHelper_head_img(), R.mipmap.default_userimg);

        }
    }


}
