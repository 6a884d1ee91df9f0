/*
 * Shows the paged list of questions. InitView builds the row adapter over listdata, gives the
 * Refresh helper an action that calls requestNetDate_problem_list, and then puts the list into its
 * refreshing state. Each request posts refresh.pageNo and refresh.pageSize, drops rows marked
 * deleted from the reply, and hands the rest to refresh.OnComplete together with listdata. Tapping
 * a row opens its comment screen by problem id. Tapping an avatar opens the poster's profile, but
 * only for logged-in users. onResume reloads the list when AppGlobal.RefreshDynamic is set.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.bean.Problem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.view.GridViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityC1Fragment extends BaseFragment {

    private Refresh refresh = new Refresh();
    private PullToRefreshListView listview;
    private Adapter adapter;
    /**
     * The same list instance is handed to the adapter in InitView and to refresh.OnComplete, so
     * reassigning this field would separate what the adapter shows from what a request fills.
     */
    private List<Problem> listdata = new ArrayList<>();

    public MainActivityC1Fragment() {
    }



    @Override
    public Integer InitLayout() {
        return R.layout.fragment_main_activity_c1;
    }

    @Override
    public void InitView(View view) {
        listview = (PullToRefreshListView) view.findViewById(R.id.listview);
        adapter = new Adapter(activity, listdata, R.layout.layout_main_activity_c1);
        listview.setAdapter(adapter);
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_problem_list();
            }
        });
        // This is called after refresh.init, so the refresh action is already registered before
        // the list enters its refreshing state.
        listview.setRefreshing();
    }

    class Adapter extends CommonAdapter<Problem> {

        public Adapter(Context context, List<Problem> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final Problem data) {
            ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            // The avatar URL is ApiConfig.HOST followed by the head_img path, and
            // R.mipmap.default_userimg is passed as the default image.
            AppGlobal.loadImageCircle_glide_userlogo(activity, iv_item_logo, ApiConfig.HOST + data.getHead_img(), R.mipmap.default_userimg);
            iv_item_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 查看协助者信息
                    // 登录后 查看，未登录则提示·请登录
                    if (UserServer.isLogin()) {
                        Intent intent = new Intent(activity, AssistantInfoActivity.class);
                        intent.putExtra("user_id", data.getUser_id());
                        startActivity(intent);
                    } else {
                        Utils.showToastShort(activity, "请登录~");
                        UIHelper.startLoginActivity(activity);
                    }

                }
            });
            holder.setText(R.id.tv_item_name, data.getName());
            holder.setText(R.id.tv_item_time, data.getAdd_time());
            holder.setText(R.id.tv_item_content, data.getContent());
            holder.setText(R.id.tv_tag, data.getTitle());
            // 图片
            GridViewInScroll gv_pic = holder.getView(R.id.gv_pic);
            // The grid is hidden first because the row may be recycled from one that showed
            // pictures. It becomes visible again only when this Problem has at least one image.
            gv_pic.setVisibility(View.GONE);
            if (data.getImgs() != null && data.getImgs().size() > 0) {
                AdapterPic adapterPic = new AdapterPic(activity, data.getImgs(), R.layout.layout_comment_detail_pic);
                gv_pic.setAdapter(adapterPic);
                ViewGroup.LayoutParams params = gv_pic.getLayoutParams();
                // Each cell is 100dp and the grid width is columns times that. One image gives 1
                // column at 100dp and two give 2 columns at 200dp. Four give a 2x2 grid at 200dp,
                // while three, or five and more, give 3 columns at 300dp.
                int width_single = com.handmark.pulltorefresh.library.internal.Utils.dp2px(activity, 100);
                int size = data.getImgs().size();
                if (size > 0) {
                    gv_pic.setVisibility(View.VISIBLE);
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
            holder.setText(R.id.tv_item_report, data.getReport_num());
            // reply_num is turned into a String by concatenation before it is passed to setText.
            holder.setText(R.id.tv_item_comment, data.getReply_num() + "");
        }
    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent, so any header rows the list adds are
                // counted when the position is mapped to a Problem.
                Problem item = (Problem) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity, C1CommentActivity.class);
                intent.putExtra("problem_id", item.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // NewDynamicActivity sets the flag after a post, so the new question is loaded on return.
        if (AppGlobal.RefreshDynamic) {
            // The flag is cleared before the reload, so a post triggers only one refresh and later
            // resumes do not.
            AppGlobal.RefreshDynamic = false;
            refresh.refresh();
        }
    }

    void requestNetDate_problem_list() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // begin carries refresh.pageNo and num carries refresh.pageSize, both as strings.
                // start_POST sends this map to the returned URL.
                map.put("begin", "" + refresh.pageNo);
                map.put("num", "" + refresh.pageSize);
                return ApiConfig.WEB_HOST + "Problem/problem_list";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // listdata_temp stays empty when state is not 1 or list is empty, and
                // refresh.OnComplete is still called with it in those cases.
                List<Problem> listdata_temp = new ArrayList<Problem>();
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    // getString throws JSONException when the list key is missing. OnComplete
                    // passes that exception on, so refresh.OnComplete is not reached.
                    String list = obj.getString("list");
                    if (!list.isEmpty()) {
                        listdata_temp = AppGlobal.parse2List(list, Problem.class);
                        //去除被删除的
                        for (Iterator<Problem> iter = listdata_temp.iterator(); iter.hasNext(); ) {
                            Problem problem = iter.next();
                            if (problem.getIs_del().equals("1")) {
                                iter.remove();
                            }
                        }
                    }
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
            }
        }.start_POST();
    }

}
