/*
 * Lets the user rate an order with a goods score, a second score sent as help_user_score, a text
 * comment, selectable tags and optional photos. InitView reads the order from the intent and
 * requests the tag list that fills the grid; tapping a tag flips its selected flag. The title
 * bar's right button runs checkData, which validates input and then calls order_comment. It either
 * uploads the picked photos first and passes the returned image names on, or calls order_comment
 * directly with no images. order_comment builds the products array and helper object from the
 * current views and tag flags, posts them, and closes the screen on state 1.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.JsonNetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.entity.MineRateHelpEntity;
import cn.evvibex.second.mine.entity.MineRateListEntity;
import cn.evvibex.second.mine.entity.MineRateProEntity;
import cn.evvibex.second.mine.entity.OrderHelperLabEntity;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.widget.MultiPickResultView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * activity, mRequestQueue and TAG are not declared here; they come from BaseActivity.
 */
public class MineCreateRateActivity extends BaseActivity {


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
    @Bind(R.id.m_create_goods_rate_label)
    TextView mCreateGoodsRateLabel;
    @Bind(R.id.m_create_goods_rate)
    RatingBar mCreateGoodsRate;
    @Bind(R.id.m_create_goods_rate_layout)
    LinearLayout mCreateGoodsRateLayout;
    @Bind(R.id.m_create_rate_content)
    EditText mCreateRateContent;
    @Bind(R.id.m_create_serve_label)
    TextView mCreateServeLabel;
    @Bind(R.id.m_create_serve)
    RatingBar mCreateServe;
    @Bind(R.id.m_create_serve_layout)
    LinearLayout mCreateServeLayout;
    @Bind(R.id.m_create_rate_tag_label)
    TextView mCreateRateTagLabel;
    @Bind(R.id.m_create_rate_tag)
    GridView mCreateRateTag;
    @Bind(R.id.multiPickResultView)
    MultiPickResultView multiPickResultView;

    /**
     * Stays null until fillHelperLab runs after a tag response with state 1 and a list. Until then
     * the grid has no adapter and shows nothing to tap, and getRateHelperEntity skips the tag
     * loop.
     */
    HelperAdapter helperAdapter;
    /**
     * The order being rated, read from the key_mine_rate_order_entity extra. It supplies order_id,
     * shop_id and the product list. When it is null, both request builders return empty strings.
     */
    MineRateListEntity.ListEntity rateEntity;

    @Override
    public Object InitLayout() {
        // This layout must contain every id the view binder looks up, because each of those
        // lookups is required.
        return R.layout.activity_mine_create_rate;
    }

    @Override
    public void InitView() {
        // Binding has to come first, because the next line is the first use of a bound field.
        ButterKnife.bind(this);
        // The picker's selection is read back in onActivityResult, after the picker has handled
        // the result.
        multiPickResultView.init(this, 1, null);
        rateEntity = (MineRateListEntity.ListEntity) getIntent().getSerializableExtra("key_mine_rate_order_entity");

        // The tag request starts as soon as the views are ready. The grid stays empty until the
        // request answers with state 1.
        get_order_helper_lab_list();
    }

    @Override
    public void InitListener() {

        // The first click listener closes the screen. The second, on the button given the icon_ok
        // image, starts validation and submission.
        UIHelper.initTitleBar(activity,
                "",
                getString(R.string.mine_rate_title),
                R.mipmap.icon_ok,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineCreateRateActivity.this.finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkData();
                    }
                });

        mCreateRateTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag is changed on the entity the adapter holds, so the selection lives in
                // the data list rather than in the item view. getRateHelperEntity later reads
                // these flags.
                helperAdapter.getItem(position).setIsSelected(!helperAdapter.getItem(position).isSelected());
                // Reruns convert so that each item's selection mark matches its new flag.
                helperAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * Each call builds a fresh adapter over the response's list and attaches it to the grid.
     */
    private void fillHelperLab(OrderHelperLabEntity orderHelperLabEntity) {
        helperAdapter = new HelperAdapter(activity, orderHelperLabEntity.getList(),
                R.layout.activity_mine_create_rate_helper_item);
        mCreateRateTag.setAdapter(helperAdapter);
    }

    void get_order_helper_lab_list() {

        // The dialog is dismissed in OnComplete or OnError, whichever the request reaches.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);

        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                // The session id is the only form field sent.
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Order/helper_lab_list";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                Utils.dismissLoadingDialog();

                JSONObject object = new JSONObject(s);
                // Only state 1 is handled. Any other state leaves the grid empty and shows no
                // message.
                switch (object.getInt("state")) {
                    case 1:
                        OrderHelperLabEntity orderHelperLabEntity = AppGlobal.parse(s, OrderHelperLabEntity.class);
                        // A response that parses to null, or one without a list, is ignored, so
                        // helperAdapter stays null.
                        if (orderHelperLabEntity == null || orderHelperLabEntity.getList() == null) {
                            return;
                        }
                        fillHelperLab(orderHelperLabEntity);
                        break;
                }

            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }


    /**
     * Produces one entry per product in the order. Every entry carries the same comment text,
     * goods score and image list. Example: with two products, a rating of 4.5 and imgList
     * "a.jpg,b.jpg", the result is two entries, each with score "4.5" and imgs [a.jpg, b.jpg].
     */
    private String getProductsCommentList(String imgList) {

        String commentLists = "";

        if (rateEntity == null || rateEntity.getProduct_list() == null)
            return commentLists;

        List<MineRateProEntity> rateProEntities = new ArrayList<>();
        for (int i = 0; i < rateEntity.getProduct_list().size(); i++) {
            MineRateProEntity rateProEntity = new MineRateProEntity();
            rateProEntity.setProduct_id(rateEntity.getProduct_list().get(i).getProduct_id());
            rateProEntity.setComment(mCreateRateContent.getText().toString());
            rateProEntity.setScore(String.valueOf(mCreateGoodsRate.getRating()));
            // imgList is null when no photos were uploaded, and then imgs is left unset. Otherwise
            // the string is split on the comma that uploadIndex joins the names with.
            if (!TextUtils.isEmpty(imgList)) {
                rateProEntity.setImgs(Arrays.asList(imgList.split(",")));
            }
            rateProEntities.add(rateProEntity);
        }

        // order_comment parses this string back with new JSONArray, so it must come out in JSON
        // array form.
        commentLists = AppGlobal.parseObj(rateProEntities);

        return commentLists;
    }

    /**
     * Builds the single helper object: the second rating as help_user_score, and the names of the
     * selected tags joined by commas. Example: with tags A, B and C where A and C are selected,
     * helper_comment is "A,C"; with none selected it is empty.
     */
    private String getRateHelperEntity() {

        String rateHelpEntity = "";

        if (rateEntity == null || rateEntity.getProduct_list() == null)
            return rateHelpEntity;

        MineRateHelpEntity mineRateHelpEntity = new MineRateHelpEntity();
        mineRateHelpEntity.setHelp_user_score(String.valueOf(mCreateServe.getRating()));

        StringBuffer helper_commentStr = new StringBuffer();
        // Without the tag list (not loaded or failed) no tag is selected.
        for (int j = 0; helperAdapter != null && j < helperAdapter.getCount(); j++) {
            if (helperAdapter.getItem(j).isSelected()) {
                // A comma is added before every name except the first, so the result has no
                // leading or trailing separator.
                if (helper_commentStr.toString().length() > 0) {
                    helper_commentStr.append(",");
                }
                helper_commentStr.append(helperAdapter.getItem(j).getHelper_lab_name());
            }
        }
        mineRateHelpEntity.setHelper_comment(helper_commentStr.toString());

        rateHelpEntity = AppGlobal.parseObj(mineRateHelpEntity);

        return rateHelpEntity;
    }

    /**
     * imgList is null when no photos were picked; otherwise it holds the comma-joined names that
     * the upload returned.
     */
    void order_comment(String imgList) {

        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);

        new JsonNetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(JSONObject map) throws JSONException {
                // Both strings are built at request time from the current ratings, text and tag
                // flags. They are parsed back into JSON so that the request carries a real array
                // and a real object, not quoted strings.
                String products = getProductsCommentList(imgList);
                String helper = getRateHelperEntity();

                map.put("order_id", rateEntity.getOrder_id());
                map.put("shop_id", rateEntity.getShop_id());
                map.put("products", new JSONArray(products));
                map.put("helper", new JSONObject(helper));
                return ApiConfig.WEB_HOST + "Order/order_comment";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                Utils.dismissLoadingDialog();

                JSONObject object = new JSONObject(s);
                // State 1 shows a short toast and closes the screen. Any other state shows a
                // different toast and leaves the screen open with its input intact.
                switch (object.getInt("state")) {
                    case 1:
                        Utils.showToastShort(activity, "评价成功");
                        finish();
                        break;
                    default:
                        Utils.showToastShort(activity, "评价失败");
                        break;
                }
            }

            @Override
            public void OnError(String StatusCode) {
                // Besides the base handling, only the dialog is cleared and the screen stays open.
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * The checks run in a fixed order and stop at the first failure, each with its own hint: empty
     * comment, goods rating 0, then the second rating 0. Only after all three pass does the method
     * branch on whether photos were picked.
     */
    private void checkData() {

        if (TextUtils.isEmpty(mCreateRateContent.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_rate_content_hint));
            return;
        }

        if (mCreateGoodsRate.getRating() == 0) {
            Utils.showToastShort(activity, getString(R.string.mine_rate_goods_hint));
            return;
        }

        if (mCreateServe.getRating() == 0) {
            Utils.showToastShort(activity, getString(R.string.mine_rate_helper_hint));
            return;
        }

        // imagePathList holds the photos from the most recent onActivityResult. With none, the
        // comment is posted without images.
        if (imagePathList.size() > 0) {
            uploadIndex(imagePathList);
        } else {
            order_comment(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must handle the result first so that getPhotos returns the updated selection.
        multiPickResultView.onActivityResult(requestCode, resultCode, data);
        // The list is replaced on every result, not merged with earlier picks.
        imagePathList = multiPickResultView.getPhotos();
    }

    /**
     * Starts empty so checkData can call size() before any photo has been picked.
     */
    List<String> imagePathList = new ArrayList<>();

    /**
     * Sends every photo in one multipart POST to Upload/index. On state 1 it joins the returned
     * imgs array with commas and passes the result to order_comment; for example, imgs ["x","y"]
     * becomes "x,y". The parameter shadows the field of the same name.
     */
    public void uploadIndex(List<String> imagePathList) {

        Utils.showLoadingDialog(activity, R.string.common_loading, false);

        RequestParams params = new RequestParams(ApiConfig.WEB_HOST + "Upload/index");
        params.addBodyParameter("path", "app_img");
        params.addBodyParameter("water", "0");
        params.setMultipart(true);
        if (imagePathList != null && imagePathList.size() > 0) {
            for (int i = 0; i < imagePathList.size(); i++) {
                File file = new File(imagePathList.get(i));
                // Part names are numbered from 1, so the first path is sent as file1 and the
                // second as file2.
                params.addBodyParameter("file" + (i + 1), file, null);
                Log.e(TAG, "imagePath=" + imagePathList.get(i));
            }
        }
        Log.e("params", params.toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.e(TAG, "----------new Callback.CommonCallback<String>()-----onSuccess-----");
                Log.e(TAG, result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    switch (jsonObj.getInt("state")) {
                        case 1:
                            Toast.makeText(x.app(), "上传成功", Toast.LENGTH_LONG).show();
                            JSONArray imageArr = jsonObj.getJSONArray("imgs");
                            StringBuffer imgList = new StringBuffer();
                            for (int i = 0; i < imageArr.length(); i++) {
                                if (imgList.toString().length() > 0) {
                                    imgList.append(",");
                                }
                                imgList.append(imageArr.getString(i));
                            }
                            order_comment(imgList.toString());

                            break;
                        // On any other state, the server's msg is shown, the dialog is dismissed
                        // and no comment is posted.
                        default:
                            Utils.dismissLoadingDialog();
                            Utils.showToastShort(activity, jsonObj.getString("msg"));
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e(TAG, "----------onError----------");
                ex.printStackTrace();
                Log.e(TAG, "----------onError----------");
                Toast.makeText(x.app(), "上传失败", Toast.LENGTH_LONG).show();

                Utils.dismissLoadingDialog();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e(TAG, "-----------onCancelled---------");
                cex.printStackTrace();
                Log.e(TAG, "-----------onCancelled---------");
                Toast.makeText(x.app(), "上传取消", Toast.LENGTH_LONG).show();
                Utils.dismissLoadingDialog();
            }

            @Override
            public void onFinished() {
                Log.e(TAG, "-------onFinished-------------");
            }
        });
    }


    /**
     * Shows each tag's name, and shows the selection mark only when that entity's selected flag is
     * set. GONE removes the mark from the layout entirely instead of leaving an empty space.
     */
    class HelperAdapter extends CommonAdapter<OrderHelperLabEntity.ListEntity> {

        public HelperAdapter(Context context, List<OrderHelperLabEntity.ListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderHelperLabEntity.ListEntity bean) {
            holder.setText(R.id.m_helper_item_label, bean.getHelper_lab_name());
            // Both branches set the visibility, because convert may be given a reused item view
            // that still shows another tag's state.
            if (bean.isSelected()) {
                holder.getView(R.id.m_helper_item_select).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.m_helper_item_select).setVisibility(View.GONE);
            }
        }

    }


}
