/*
 * Shows the user's own reviews screen ("我的评价", "My reviews") with a title bar whose left action
 * closes the activity. InitLayout supplies the layout and InitView binds the view fields before
 * setting up the title bar. requestNetData_my_comment posts paging values taken from refresh
 * together with an is_comment filter. It parses the "list" field of the reply into OrderComment
 * items. It then passes both the shared listdata and that page to refresh.
 */
package cn.evvibex.second;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.OrderComment;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCommentActivity extends BaseActivity {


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
    @Bind(R.id.listview)
    PullToRefreshListView listview;


    @Override
    public Object InitLayout() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void InitView() {

        // Fills every @Bind field through the generated MyCommentActivity$$ViewBinder, so no field
        // may be used before this line.
        ButterKnife.bind(this);
        // The left listener only calls finish(). The right side gets null, and the empty first
        // text leaves the left label blank.
        UIHelper.initTitleBar(activity, "", "我的评价", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    Adapter adapter;
    /**
     * Supplies pageNo and pageSize for each request and receives each parsed page together with
     * listdata.
     */
    Refresh refresh = new Refresh();

    /**
     * The list that refresh.OnComplete is given along with every new page.
     */
    List<OrderComment> listdata = new ArrayList<>();

    class Adapter extends CommonAdapter<OrderComment> {
        public Adapter(Context context, List<OrderComment> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, OrderComment bean) {
            
        }
    }

    void requestNetData_my_comment() {

        // Opens a loading dialog before the request starts. OnFinal closes it again.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("is_comment", "1");
                // limit_i and limit_n come from refresh's current page number and size, turned
                // into strings by concatenation with "".
                params.put("limit_i", "" + refresh.pageNo);
                params.put("limit_n", "" + refresh.pageSize);
                return ApiConfig.WEB_HOST + "User/my_comment";
            }

            @Override
            public void OnComplete(String message) throws JSONException {

                // Starts empty, so a reply whose state is not 1, or whose list is null or empty,
                // still reaches refresh as an empty page.
                List<OrderComment> listdata_temp = new ArrayList();

                JSONObject obj = new JSONObject(message);
                // getInt throws JSONException if the reply has no "state" key, so
                // refresh.OnComplete is then not reached from this method.
                if (obj.getInt("state") == 1) {

                    String list = obj.getString("list");
                    if (!Utils.isNullOrEmpty(list)) {
                        // Parses the "list" JSON text into OrderComment objects. This runs only
                        // after the isNullOrEmpty check has passed.
                        listdata_temp = AppGlobal.parse2List(list, OrderComment.class);
                    }
                }

                refresh.OnComplete(MyCommentActivity.this.activity, listdata, listdata_temp);
            }

            @Override
            public void OnFinal() {
                // Calls the base OnFinal first, then dismisses the loading dialog opened in
                // requestNetData_my_comment.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
