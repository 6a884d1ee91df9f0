/*
 * Shows a shop's assistants in a pull-to-refresh grid and, on a tap, either opens that assistant's
 * profile or returns the chosen one to the caller. InitProcess reads the shop_id and select
 * extras, builds the adapter over listdata, hands both to the GridRefresh helper, then runs the
 * first request. Later pulls call the same request through the helper's callback. Each reply is
 * parsed into a temporary list that is passed, with listdata, to refresh.OnComplete. gv is bound
 * in InitView, so that must come before InitListener and InitProcess use it.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.ShopAssistant;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.alibaba.mobileim.YWIMKit;
import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopAssistantActivity extends BaseActivity {
    /**
     * The same list object is given to the adapter and to every refresh.OnComplete call.
     */
    List<ShopAssistant.ListEntity> listdata = new ArrayList<>();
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
    @Bind(R.id.gv)
    PullToRefreshGridView gv;
    Adapter adapter;
    GridRefresh refresh = new GridRefresh();
    private String shop_id;
    /**
     * True when the caller opened this screen to pick an assistant. It comes from the select extra
     * and is false when that extra is absent.
     */
    private boolean bSelect;

    @Override
    public Object InitLayout() {
        return R.layout.activity_shop_assistant;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields through the generated ViewBinder. Until this runs, gv and the
        // title views are null.
        ButterKnife.bind(this);
        // The left button closes the screen without setting a result, so a picking caller gets no
        // assistant.
        UIHelper.initTitleBar(activity, "", "店铺私助", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the tapped entry from the grid's adapter by position.
                ShopAssistant.ListEntity entity = (ShopAssistant.ListEntity) parent.getItemAtPosition(position);
                if(!bSelect){
                    UIHelper.startAssistantInfoActivity(activity, entity.getAdmin_user_id(), null);
                }else{
                    // In select mode, hand the chosen assistant back to the caller
                    Intent data=new Intent();
                    // The extra holds whatever AppGlobal.parseObj builds from the entity, and the
                    // caller reads it under the key assistant after RESULT_OK.
                    data.putExtra("assistant", AppGlobal.parseObj(entity));
                    setResult(RESULT_OK,data);
                    finish();
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        shop_id = getIntent().getStringExtra("shop_id");
        bSelect=getIntent().getBooleanExtra("select",false);
        adapter = new Adapter(activity, listdata, R.layout.layout_shop_assistant_talk);
        // The Action callback lets the helper re-run the same request on a pull, so every load
        // goes through requestNetDate_shopHelper.
        refresh.init(activity, gv, adapter, new GridRefresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_shopHelper();
            }
        });
        // First load, made directly because no pull has happened yet.
        requestNetDate_shopHelper();
    }

    /**
     * Posts shop_id to Shop/shopHelper while a loading dialog shows. thread_init fills the
     * parameters and returns the URL, OnComplete parses the reply, and OnFinal closes the dialog.
     */
    void requestNetDate_shopHelper() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("shop_id", shop_id);
                return ApiConfig.WEB_HOST + "Shop/shopHelper";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Starts empty, so a reply whose state is not 1 still reaches refresh.OnComplete
                // as an empty result; for example, state 0 passes an empty list.
                List<ShopAssistant.ListEntity> listdata_temp = new ArrayList<>();
                // A reply that is not JSON or lacks state or list throws JSONException out of
                // OnComplete before the refresh call.
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    String list = obj.getString("list");
                    listdata_temp = AppGlobal.parse2List(list, ShopAssistant.ListEntity.class);
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
            }

            @Override
            public void OnFinal() {
                // Runs the parent's OnFinal first, then closes the dialog opened at the start of
                // the request.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    class Adapter extends CommonAdapter<ShopAssistant.ListEntity> {
        public Adapter(Context context, List<ShopAssistant.ListEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ShopAssistant.ListEntity bean) {
            ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            TextView tv_shop_item_name = holder.getView(R.id.tv_shop_item_name);
            RatingBar rb_shop_item_rating = holder.getView(R.id.rb_shop_item_rating);
            LinearLayout layout_assistant_talk = holder.getView(R.id.layout_assistant_talk);

            // head_img is a path joined onto ApiConfig.HOST, so "a/b.jpg" loads HOST followed by
            // "a/b.jpg".
            AppGlobal.loadImage_glide(activity, iv_item_logo, ApiConfig.HOST + bean.getHead_img());
            tv_shop_item_name.setText(bean.getUser_name());
            // A null or empty score shows as 0 stars. Otherwise the text is parsed as a float, so
            // "4.5" shows four and a half stars.
            float score = 0;
            if (!Utils.isNullOrEmpty(bean.getScore())) {
                score = Float.valueOf(bean.getScore());
            }
            rb_shop_item_rating.setRating(score);
            layout_assistant_talk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a chat whose target is the assistant's phone number, using the IM kit
                    // that AppGlobal supplies for this activity.
                    YWIMKit mIMKit = AppGlobal.getIMKit(activity);
                    String target = bean.getPhone_num();
                    Intent intent = mIMKit.getChattingActivityIntent(target);
                    startActivity(intent);
                }
            });
        }
    }
}
