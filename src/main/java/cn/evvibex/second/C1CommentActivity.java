/*
 * Shows one problem post with its replies and lets the signed-in user add a reply. On each resume
 * it fetches the post's detail into a list header, and only after that succeeds does it fetch the
 * page of replies into listdata through the shared Refresh helper, which also drives loading more
 * from the bottom of the list. Sending a reply posts it, bumps the shown reply count by one and
 * reloads the replies from the first page. All three requests key on problem_id from the launching
 * intent, and refresh.pageNo decides whether a reply load replaces or extends the list.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.adapter.AdapterPic;
import cn.evvibex.second.bean.ProblemComment;
import cn.evvibex.second.bean.ProblemDetail;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.app.view.GridViewInScroll;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class C1CommentActivity extends BaseActivity {
    /**
     * Read from the launching intent in InitProcess; every request sends it, and it is also passed
     * on to the report screen.
     */
    private String problem_id;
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
    @Bind(R.id.title_bar)
    LinearLayout titleBar;
    /**
     * Found by findViewById in InitView rather than bound, and handed to Refresh for paging.
     */
    PullToRefreshListView listview;
    /**
     * Backing list shared with the adapter; the reply request clears it on a first-page load and
     * passes it to Refresh.OnComplete with each received page.
     */
    List<ProblemComment> listdata = new ArrayList<>();
    Adapter adapter;
    private Refresh refresh = new Refresh();
    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.tv_comment_bar_send)
    TextView tvCommentBarSend;
    @Bind(R.id.comment_bar)
    RelativeLayout commentBar;
    /**
     * Header views: these live in the inflated header, not the activity layout, so ButterKnife
     * does not bind them and InitView looks them up by hand.
     */
    private TextView tvCommentCounter;
    GridViewInScroll gvPic;
    ImageView ivItemLogo;
    TextView tvItemName;
    TextView tvItemTime;
    private TextView tvTag;
    private TextView tvItemContent;
    private TextView tvItemComment;
    private TextView tvItemReport;


    @Override
    public Object InitLayout() {
        return R.layout.activity_c1_comment;
    }

    @Override
    public void InitView() {
        listview = (PullToRefreshListView) findViewById(R.id.listview);

        // The header is inflated without a parent and added to the inner ListView, so the post
        // scrolls together with its replies.
        View headerView = View.inflate(this, R.layout.c1_comment_header, null);
        ivItemLogo = (ImageView) headerView.findViewById(R.id.iv_item_logo);
        tvItemName = (TextView) headerView.findViewById(R.id.tv_item_name);
        tvItemTime = (TextView) headerView.findViewById(R.id.tv_item_time);
        tvTag = (TextView) headerView.findViewById(R.id.tv_tag);
        tvItemContent = (TextView) headerView.findViewById(R.id.tv_item_content);
        tvCommentCounter = (TextView) headerView.findViewById(R.id.tv_comment_counter);
        gvPic = (GridViewInScroll) headerView.findViewById(R.id.gv_pic);
        tvItemReport = (TextView) headerView.findViewById(R.id.tv_item_report);
        tvItemComment = (TextView) headerView.findViewById(R.id.tv_item_comment);

        ButterKnife.bind(this);
        ListView lv = listview.getRefreshableView();
        lv.addHeaderView(headerView);
    }

    @Override
    public void InitListener() {
        tvCommentBarSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so a reply of only spaces counts as empty and is refused
                // with a toast instead of being sent.
                String s = etComment.getText().toString().trim();
                if (s.isEmpty()) {
                    Utils.showToastShort(activity, "请输入有效内容");
                } else {
                    requestNetData_replies(s);
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        problem_id = this.getIntent().getStringExtra("problem_id");

        // Title bar: the left action finishes the screen and the right one opens the report screen
        // for this problem with type "1".
        UIHelper.initTitleBar(activity, "", "评价", "举报", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
        }
        }, new View.OnClickListener() {
            /**
             * 举报
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(C1CommentActivity.this, ReportBadActivity.class);
                intent.putExtra("problem_id", problem_id);
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });

        // The adapter is built over listdata, the same list the reply request clears and passes to
        // Refresh.
        adapter = new Adapter(activity, listdata, R.layout.layout_comment_item);
        listview.setAdapter(adapter);
        // Refresh calls requestNetDate when it wants a page; here that is the reply request alone,
        // not the header request.
        refresh.init(activity, listview, adapter, new Refresh.Action() {
            @Override
            public void requestNetDate() {
                requestNetData_post_info();
            }
        });
        // Only pulling up from the end of the list triggers a load, so paging goes forward; a full
        // reload happens through onResume or after sending a reply.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the report screen reloads both the header and
        // the replies (see the end of OnComplete), from the first page.
        refresh.pageNo = 0;
        requestNetDate_problem_info();
    }

    /**
     * Kept in a field so the header avatar's click listener reads the detail from the latest
     * successful load.
     */
    private ProblemDetail problemDetail;

    /**
     * Loads the post detail into the header; the reply list is requested only from inside a
     * successful response, so a failed detail load leaves the old replies untouched.
     */
    void requestNetDate_problem_info() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("problem_id", problem_id);
                return ApiConfig.WEB_HOST + "Problem/problem_info";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int state = obj.getInt("state");
                if (state == 1) {
                    String list = obj.getString("list");
                    problemDetail = AppGlobal.parse(list, ProblemDetail.class);
                    // set value
                    AppGlobal.loadImageCircle_glide_userlogo(activity, ivItemLogo, ApiConfig.HOST + problemDetail.getHead_img(), R.mipmap.default_userimg);
                    ivItemLogo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UIHelper.startAssistantInfoActivity(activity, "", problemDetail.getUser_id());
                        }
                    });
                    tvItemName.setText(problemDetail.getUser_name());
                    tvItemContent.setText(problemDetail.getContent());
                    tvItemTime.setText(problemDetail.getAdd_time());

                    tvTag.setBackgroundColor(ContextCompat.getColor(C1CommentActivity.this, R.color.tag_green));
                    tvTag.setText(problemDetail.getTitle());

                    // The grid starts hidden and is shown only when the post has at least one
                    // image, so a post without images leaves no empty gap.
                    gvPic.setVisibility(View.GONE);
                    if (problemDetail.getImgs() != null && problemDetail.getImgs().size() > 0) {
                        /** 收集图片路径 */
                        List<String> imgs = new ArrayList<String>();
                        for (int i = 0; i < problemDetail.getImgs().size(); i++) {
                            imgs.add(problemDetail.getImgs().get(i).getImg_uri());
                        }
                        AdapterPic adapterPic = new AdapterPic(activity, imgs, R.layout.layout_comment_detail_pic);
                        gvPic.setAdapter(adapterPic);


                        /** 动态设置网格view的宽度，适应图片个数 */
                        ViewGroup.LayoutParams params = gvPic.getLayoutParams();
                        // Grid width is a multiple of one 100dp cell: 1 image gives 1 column and
                        // 100dp, 2 give 2 columns and 200dp, 4 give a 2x2 grid of 200dp, and 3 or
                        // 5 or more give 3 columns of 300dp, wrapping into extra rows.
                        int width_single = com.handmark.pulltorefresh.library.internal.Utils.dp2px(activity, 100);
                        int size = problemDetail.getImgs().size();
                        if (size > 0) {
                            gvPic.setVisibility(View.VISIBLE);
                            if (size == 1) {
                                params.width = width_single * (problemDetail.getImgs().size()) * 1;
                                gvPic.setNumColumns(1);
                            } else if (size == 2) {
                                params.width = width_single * (problemDetail.getImgs().size()) * 1;
                                gvPic.setNumColumns(2);
                            } else if (size >= 3) {
                                if (size == 4) {
                                    gvPic.setNumColumns(2);
                                    params.width = width_single * 2;
                                } else {
                                    gvPic.setNumColumns(3);
                                    params.width = width_single * 3;
                                }
                            }
                        }
                    }
                    tvItemReport.setText(problemDetail.getReport_num());
                    tvItemComment.setText(problemDetail.getReply_num());

                    // Chained here so replies load after the header, with the pageNo that onResume
                    // has just reset to 0.
                    requestNetData_post_info();
                }
            }
        }.start_POST();
    }


    /**
     * 回复列表
     */
    void requestNetData_post_info() {
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("problem_id", problem_id);
                // begin is pageNo once it has reached LIST_VIEW_PAGE_SIZE and 0 below that; with a
                // size of 10, say, pageNo 0 or 5 sends 0 and pageNo 20 sends 20, while num is the
                // Refresh page size.
                map.put("begin", "" + ((refresh.pageNo - AppGlobal.LIST_VIEW_PAGE_SIZE >= 0) ? refresh.pageNo : 0));
                map.put("num", "" + refresh.pageSize);

                return ApiConfig.WEB_HOST + "Problem/post_info";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                // Starts empty, so a failed state or an empty list string still reaches Refresh as
                // an empty page rather than being skipped.
                List<ProblemComment> listdata_temp = new ArrayList<>();

                JSONObject obj = new JSONObject(message);
                int state = obj.getInt("state");
                if (state == 1) {
                    String list = obj.getString("list");
                    if (!list.isEmpty()) {
                        listdata_temp = AppGlobal.parse2List(list, ProblemComment.class);
                    }
                }
                // Uses the same test as begin: a first-page load replaces the shown replies
                // instead of appending to them.
                if (refresh.pageNo - AppGlobal.LIST_VIEW_PAGE_SIZE < 0) {
                    listdata.clear();
                }
                refresh.OnComplete(activity, listdata, listdata_temp);
                // Counts the replies loaded so far, not a server total; the server's reply count
                // goes to tvItemComment instead.
                tvCommentCounter.setText("（" + listdata.size() + "）");
            }
        }.start_POST();
    }

    /**
     * 发表回复
     *
     * @param content 回复内容
     */
    void requestNetData_replies(final String content) {
        // The dialog opened here is closed in OnFinal, not in either branch of OnComplete.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // Sends the signed-in user's id from UserServer along with the problem and the
                // trimmed text.
                map.put("user_id", UserServer.getUser().getUser_id());
                map.put("problem_id", problem_id);
                map.put("content", content);

                return ApiConfig.WEB_HOST + "Problem/replies";
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                int state = obj.getInt("state");
                if (state == 1) {
                    // The shown reply count is raised by one locally rather than re-fetched, so it
                    // relies on tvItemComment holding a plain integer such as "4", which becomes
                    // "5".
                    int i = Integer.valueOf(tvItemComment.getText().toString());
                    ++i;
                    tvItemComment.setText("" + i);//评论+1
                    etComment.setText("");
                    // Reloads from the first page, where the new reply is: the request begins at 0
                    // and the list is cleared, so no reply already shown is appended again.
                    refresh.pageNo = 0;
                    listview.setRefreshing();
                    Utils.showToastShort(activity, "回复成功");
                } else {
                    // On any non-success state the server's msg is shown and the typed text stays
                    // in the box for another try.
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                }
            }
        }.start_POST();
    }


    /**
     * Binds one reply row from a recycled ViewHolder; the click listener is set again on each
     * call, so a reused row opens the profile of the reply it now shows, captured through the
     * final parameter.
     */
    class Adapter extends CommonAdapter<ProblemComment> {

        public Adapter(Context context, List<ProblemComment> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ProblemComment comment) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            AppGlobal.loadImageCircle_glide_userlogo(activity, iv_logo, ApiConfig.HOST + comment.getHead_img(), R.mipmap.default_userimg);
            iv_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.startAssistantInfoActivity(activity, "", comment.getUser_id());
                }
            });
            holder.setText(R.id.tv_name, comment.getName());
            holder.setText(R.id.tv_time, comment.getAdd_time());
            holder.setText(R.id.tv_content, comment.getContent());
        }
    }
}
