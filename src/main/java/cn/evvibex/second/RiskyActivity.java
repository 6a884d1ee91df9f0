/*
 * Shows a paged list of anonymous comments for the user whose id arrives in the "id" extra, and
 * opens RiskyEditActivity with that same id from the title bar. A Refresh object drives loading:
 * its Action callback calls requestNetData_anonymous_comment_list. That method posts the page
 * number and size, then hands the parsed rows to refresh.OnComplete together with listdata, the
 * list the Adapter displays. The static bRefresh flag makes onResume trigger a reload once per
 * time it is set. Rows mark the current user's own comments, and other rows get a link to
 * ReportBadActivity.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.Risky;
import cn.evvibex.second.bean.User;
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

public class RiskyActivity extends BaseActivity {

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

    Refresh refresh = new Refresh();
    List<Risky> listdata = new ArrayList<>();
    String id;
    /**
     * Static, so one flag is shared by every RiskyActivity instance and can be set from other code
     * to make the next onResume reload the list.
     */
    public static boolean bRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag right after the reload means that returning to this screen later
        // fetches nothing unless something sets bRefresh to true again.
        if (bRefresh) {
            refresh.refresh();
            bRefresh = false;
        }
    }

    @Override
    public Object InitLayout() {
        return R.layout.activity_risky;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        UIHelper.initTitleBar(activity, "", "真心话大冒险", R.mipmap.square_publish, new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      finish();
                                  }
                              },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, RiskyEditActivity.class);
                        intent.putExtra("id" , id);
                        startActivity(intent);

                    }
                });
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        // The first load comes from onResume, so only one request asks for the first page.
        bRefresh = true;

        adapter = new Adapter(activity, listdata, R.layout.layout_risky_item);
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetData_anonymous_comment_list();
            }
        });
    }

    Adapter adapter;

    // 获取特定用户匿名评论列表接口
    void requestNetData_anonymous_comment_list() {
        Utils.showLoadingDialog(activity , R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // help_user_id is the "id" extra read in InitView. limit_i and limit_n carry
                // Refresh's current pageNo and pageSize.
                map.put("help_user_id", id);
                map.put("limit_i", refresh.pageNo+"");
                map.put("limit_n", refresh.pageSize+"");

                return ApiConfig.WEB_HOST + "User/anonymous_comment_list";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Starts empty so that a state other than 1, or an empty "list" string, still
                // passes an empty page to refresh.OnComplete. Parse errors from JSONObject, getInt
                // or getString throw before that call instead.
                List<Risky> listdata_temp = new ArrayList<Risky>();
                JSONObject obj = new JSONObject(message);
                if(obj.getInt("state") ==1){
                    String list = obj.getString("list");
                    if(!list.isEmpty()){
                        listdata_temp = AppGlobal.parse2List(list, Risky.class);
                    }
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    class Adapter extends CommonAdapter<Risky> {
        public Adapter(Context context, List<Risky> datas, int layoutId) {
            super(context, datas, layoutId);
        }
        @Override
        public void convert(ViewHolder holder, final Risky data) {
            holder.setText(R.id.tv_time, data.getAdd_time());
            holder.setText(R.id.tv_content, data.getContent());
            ImageView iv_flag = holder.getView(R.id.iv_flag);
            TextView tv_report = holder.getView(R.id.tv_report);

            // Comparing the logged-in user's id with the comment's user_id decides the row. Own
            // comments show iv_flag and hide the report link, and other comments do the reverse.
            // INVISIBLE keeps each hidden view's space in the row.
            User user = UserServer.getUser();
            if(user.getUser_id().equals(data.getUser_id())){
                iv_flag.setVisibility(View.VISIBLE);
                tv_report.setVisibility(View.INVISIBLE);
            }else{
                iv_flag.setVisibility(View.INVISIBLE);
                tv_report.setVisibility(View.VISIBLE);
            }
            // The listener is set on each convert call, so a click reports the comment of the row
            // being shown.
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(RiskyActivity.this, ReportBadActivity.class);
                    // ReportBadActivity reads this id from "problem_id" and sends it as
                    // anonymous_comment_id.
                    intent.putExtra("problem_id", data.getAnonymous_comment_id());
                    // ReportBadActivity switches on "type"; "2" reports an anonymous comment
                    intent.putExtra("type", "2");
                    startActivity(intent);
                }
            });

        }
    }

}
