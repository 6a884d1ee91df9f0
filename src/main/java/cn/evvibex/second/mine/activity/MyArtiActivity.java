/*
 * Lists the signed-in user's own posts in a pull-to-refresh list and lets the user open or delete
 * each one. Refresh drives paging by calling requestNetDate_problem_list, which posts the page
 * start and size and drops entries flagged deleted. It then hands the page and listdata to
 * refresh.OnComplete. Tapping a row opens C1CommentActivity for that post, and tapping its avatar
 * opens AssistantInfoActivity for its author. The delete label asks for confirmation before
 * requestNetDate_problem_del removes the post on the server and from listdata.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.AssistantInfoActivity;
import cn.evvibex.second.C1CommentActivity;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.Refresh;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.bean.Problem;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;
import com.app.view.GridViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的文章
 */

public class MyArtiActivity extends BaseActivity {

    /**
     * The same list object is given to the adapter and to refresh.OnComplete, and the delete call
     * removes from it directly, so it must not be replaced with a new list.
     */
    private List<Problem> listdata = new ArrayList<>();
    private PullToRefreshListView listview;
    private Adapter adapter;
    /**
     * Holds pageNo and pageSize, which the list request sends as begin and num, and which the
     * delete call adjusts.
     */
    private Refresh refresh = new Refresh();

    @Override
    public Object InitLayout() {
        return R.layout.activity_my_arti;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", getString(R.string.title_my_arti), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        listview = (PullToRefreshListView) findViewById(R.id.listview);

        adapter = new Adapter(activity, listdata, R.layout.layout_main_activity_c2);
        listview.setAdapter(adapter);

        // Registers requestNetDate_problem_list as the refresh action; it must be in place before
        // setRefreshing below starts the first load.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetDate_problem_list();
            }
        });
        listview.setRefreshing();
    }

    @Override
    public void InitListener() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the parent rather than from listdata[position], so header
                // rows the list adds cannot shift the lookup.
                Problem problem = (Problem) parent.getItemAtPosition(position);
                Intent intent = new Intent(activity, C1CommentActivity.class);
                intent.putExtra("problem_id", problem.getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * 我的文章列表
     */
    void requestNetDate_problem_list() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("user_id", UserServer.getUser().getUser_id());
                params.put("begin", refresh.pageNo + "");
                params.put("num", refresh.pageSize + "");
                return ApiConfig.WEB_HOST + "Problem/problem_list";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Starts empty, so a failed state or an empty list string still reaches
                // refresh.OnComplete with zero items.
                List<Problem> listdata_temp = new ArrayList<>();
                JSONObject obj = new JSONObject(message);
                if (obj.getInt("state") == 1) {
                    String list = obj.getString("list");
                    if (!list.isEmpty()) {
                        listdata_temp = AppGlobal.parse2List(list, Problem.class);
                        Iterator<Problem> iterator = listdata_temp.iterator();
                        // 去掉已删除的文章
                        while (iterator.hasNext()) {
                            Problem problem = iterator.next();
                            // Filtering happens after the page arrives, so a page can hold fewer
                            // than num items; for example, 10 requested with 2 flagged "1" leaves
                            // 8.
                            if (problem.getIs_del().equals("1")) {
                                iterator.remove();
                            }
                        }
                    }
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
            }
        }.start_POST();
    }

    /**
     * 我的文章 删除
     */
    void requestNetDate_problem_del(final Problem problem) {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("problem_id", problem.getId());
                params.put("user_id", UserServer.getUser().getUser_id());
                params.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Problem/problem_del";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                if (new JSONObject(message).getInt("state") == 1) {
                    Utils.showToastShort(activity, "删除成功");
                    // List.remove finds the row because the Problem passed in is the one bound to
                    // the tapped row from this same list.
                    listdata.remove(problem);
                    // The server's later rows move up by one, so the next page starts one earlier.
                    refresh.pageNo--;
                    adapter.notifyDataSetChanged();
                } else {
                    Utils.showToastShort(activity, "删除失败");
                }
            }
        }.start_POST();
    }


    /**
     * 适配器
     */
    class Adapter extends CommonAdapter<Problem> {

        public Adapter(Context context, List<Problem> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final Problem data) {
            // Listeners are set again on every convert call because holders are reused across rows
            // and must point at the current data.
            final ImageView iv_item_logo = holder.getView(R.id.iv_item_logo);
            AppGlobal.loadImageCircle_glide_userlogo(activity, iv_item_logo, ApiConfig.HOST + data.getHead_img(), R.mipmap.default_userimg);
            iv_item_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, AssistantInfoActivity.class);
                    intent.putExtra("user_id", data.getUser_id());
                    startActivity(intent);
                }
            });

            holder.setText(R.id.tv_item_name, data.getName());// 用户昵称
            holder.setText(R.id.tv_item_time, data.getAdd_time());// 发布时间
            holder.setText(R.id.tv_item_content, data.getContent()); // 用户问题
            holder.setText(R.id.tv_tag, data.getTitle());

            GridViewInScroll gv_pic = holder.getView(R.id.gv_pic);
            // Hidden first because a reused holder may come from a row with pictures; it is shown
            // again only when this post has images.
            gv_pic.setVisibility(View.GONE);

            if (data.getImgs() != null && data.getImgs().size() > 0) {
                AdapterPic adapterPic = new AdapterPic(activity, data.getImgs(), R.layout.layout_comment_detail_pic);
                gv_pic.setAdapter(adapterPic);

                ViewGroup.LayoutParams params = gv_pic.getLayoutParams();

                // One picture column is 100dp, converted to pixels for the screen density.
                int width_single = com.handmark.pulltorefresh.library.internal.Utils.dp2px(activity, 100);

                int size = data.getImgs().size();

                if (size > 0) {
                    gv_pic.setVisibility(View.VISIBLE);

                    // 1 image gives 1 column 100dp wide, 2 give 2 columns 200dp wide, and 4 give a
                    // 2x2 grid 200dp wide. 3 or 5 and more give 3 columns 300dp wide, with rows
                    // wrapping.
                    if (size == 1) {
                        params.width = data.getImgs().size() * width_single;
                        gv_pic.setNumColumns(1);
                    } else if (size == 2) {
                        params.width = data.getImgs().size() * width_single;
                        gv_pic.setNumColumns(2);
                    } else if (size >= 3) {
                        if (size == 4) {
                            gv_pic.setNumColumns(2);
                            params.width = width_single * 2;
                        } else {
                            gv_pic.setNumColumns(3);
                            params.width = width_single * 3;
                        }
                    }
                }
            }
            holder.setText(R.id.tv_item_report, data.getReport_num());// 举报
            holder.setText(R.id.tv_item_comment, data.getReply_num() + ""); // 评论数量

            TextView tvDel = holder.getView(R.id.tv_item_del);
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first listener sends the delete for this row's data. The second does
                    // nothing, so cancelling leaves the post untouched.
                    Utils_Dialog.ShowTips(activity, "确认删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            requestNetDate_problem_del(data);
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });

                }
            });

        }
    }

}
