/*
 * Lists the anonymous comments the current user has received in a pull-to-refresh list, loaded
 * page by page from the server. InitView binds the views and sets the title, with a listener that
 * finishes the activity. InitProcess builds the row adapter over listdata and hands both to a
 * Refresh helper whose action runs the request method. onResume calls refresh() only while the
 * static bRefresh flag is set, then clears it. Each reply is parsed and handed with listdata to
 * refresh.OnComplete. Rows mark the user's own comments and offer a report link on the others.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import cn.evvibex.second.ReportBadActivity;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.bean.Risky;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收到的真心话
 */
public class MyRiskyActivity extends BaseActivity {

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
        return R.layout.activity_my_risky;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields from the inflated layout. listview has to be set before
        // InitProcess passes it to refresh.init.
        ButterKnife.bind(this);

        UIHelper.initTitleBar(activity, "", "收到的真心话", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    /**
     * Holds the paging state. Its pageNo and pageSize are read on every request, and each reply's
     * items go through its OnComplete together with listdata.
     */
    Refresh refresh = new Refresh();
    /**
     * The list the adapter displays, handed to refresh.OnComplete after each reply.
     */
    List<Risky> listdata = new ArrayList<>();
    Adapter adapter;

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

    /**
     * Static, so every instance shares it and it outlives this one. Being public, other code can
     * set it true to make the next onResume reload.
     */
    static public boolean bRefresh = true;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at most once per raised flag. The flag is cleared right after refresh(), so a
        // later onResume, for example on returning from ReportBadActivity, does not fetch again.
        if (bRefresh) {
            refresh.refresh();
            bRefresh = false;
        }
    }

    /* 获取收到的真心话列表
     * 接口地址:User/anonymous_comment_list
     */
    void requestNetData_anonymous_comment_list() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // UserServer.getUser() must return a user here, or building the request fails
                // before it is sent.
                params.put("help_user_id", UserServer.getUser().getUser_id());//	用户id
                // Paging values come from refresh, e.g. pageNo 2 and pageSize 10 send limit_i=2
                // and limit_n=10.
                params.put("limit_i", "" + refresh.pageNo);
                params.put("limit_n", "" + refresh.pageSize);
                return ApiConfig.WEB_HOST + "User/anonymous_comment_list";
            }

            @Override
            public void OnComplete(String json) throws JSONException {

                // Starts empty, so a state other than 1 or an empty list string still reaches
                // refresh.OnComplete, with zero items.
                List<Risky> listdata_temp = new ArrayList<>();

                JSONObject obj = new JSONObject(json);
                // getInt and getString throw JSONException when the key is missing, so such a
                // reply leaves OnComplete without calling refresh.OnComplete.
                int state = obj.getInt("state");
                if (state == 1) {

                    String list = obj.getString("list");
                    if (!list.isEmpty())
                        listdata_temp = AppGlobal.parse2List(list, Risky.class);
                }

                refresh.OnComplete(activity, listdata, listdata_temp);
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Dismisses the loading dialog shown at the start of the request method, after the
                // parent's OnFinal has run.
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
            //具体的设值

            holder.setText(R.id.tv_time, data.getAdd_time());
            holder.setText(R.id.tv_content, data.getContent());

            ImageView iv_flag = holder.getView(R.id.iv_flag);
            TextView tv_report = holder.getView(R.id.tv_report);
            User user = UserServer.getUser();
            // Both visibilities are set in each branch, so a recycled row never keeps the previous
            // item's state, and INVISIBLE keeps their space. equals is called on the current
            // user's id, so that id must not be null. A null id on the item simply counts as
            // another user.
            if (user.getUser_id().equals(data.getUser_id())) {
                iv_flag.setVisibility(View.VISIBLE);
                tv_report.setVisibility(View.INVISIBLE);
            } else {
                iv_flag.setVisibility(View.INVISIBLE);
                tv_report.setVisibility(View.VISIBLE);
            }
            // A new listener on each bind captures this row's item, so a reused view reports the
            // comment it currently shows.
            tv_report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(MyRiskyActivity.this, ReportBadActivity.class);
                    // Passes the comment id as problem_id and the type as the string "2" to the
                    // report screen.
                    intent.putExtra("problem_id", data.getAnonymous_comment_id());
                    intent.putExtra("type", "2");
                    startActivity(intent);

                }
            });
        }
    }

}
