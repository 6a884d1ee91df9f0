/*
 * Shows the signed-in user's profile page: avatar, name, VIP badge, three order counts, and
 * entries to other screens. InitView binds the views and caches the host activity; InitListener
 * then uses both to attach click handlers, most of which start an activity. Each onResume either
 * shows a login prompt or posts a friend_info request. That response updates and saves the cached
 * user, fills the views, and decides what the open-shop entry shows and does. Two other POST
 * helpers fetch a page url from the server and open it in WebViewCommonActivity. Because the views
 * are unbound in onDestroyView, a late response has to check for that before updating them.
 */
package cn.evvibex.second.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.MyOrderActivity;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.OrderPayWayBuyVipPreActivity;
import cn.evvibex.second.R;
import cn.evvibex.second.ShopApplyActivity;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.WebViewCommonActivity;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.mine.activity.MineHelpActivity;
import cn.evvibex.second.mine.activity.MineInfoDetailActivity;
import cn.evvibex.second.mine.activity.MineRateListActivity;
import cn.evvibex.second.mine.activity.MineSettingActivity;
import cn.evvibex.second.mine.activity.MineShopListActivity;
import cn.evvibex.second.mine.activity.MyArtiActivity;
import cn.evvibex.second.mine.activity.MyRiskyActivity;

import com.app.BaseActivity;
import com.app.BaseFragment;
import com.app.util.Utils;
import com.app.util.Utils_Dialog;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {


    /**
     * Host activity, cast once in InitView and used as the context for every Intent and as the
     * owner of the request queue passed to NetHelper.
     */
    BaseActivity activity;
    @Bind(R.id.layout_setting)
    RelativeLayout layoutSetting;
    @Bind(R.id.layout_my_arti)
    LinearLayout layoutMyArti;
    @Bind(R.id.item_message)
    LinearLayout itemMessage;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.tv_pre_card)
    TextView tvPreCard;
    @Bind(R.id.layout_order)
    LinearLayout layoutOrder;
    @Bind(R.id.layout_comment)
    LinearLayout layoutComment;
    @Bind(R.id.layout_member_shop)
    LinearLayout layoutMemberShop;
    @Bind(R.id.layout_helper)
    LinearLayout layoutHelper;
    /**
     * InitListener gives this row no click listener. It gets one only when a friend_info response
     * succeeds, so until then tapping it does nothing.
     */
    @Bind(R.id.layout_open_shop)
    LinearLayout layoutOpenShop;
    /**
     * Both branches of the VIP check in requestNetDate_info make this row visible; only the icon
     * on tvVip differs.
     */
    @Bind(R.id.layout_vip)
    RelativeLayout layoutVip;
    @Bind(R.id.tv_pre_send)
    TextView tvPreSend;
    @Bind(R.id.tv_pre_receive)
    TextView tvPreReceive;
    @Bind(R.id.layout_buy_vip)
    LinearLayout layoutBuyVip;
    @Bind(R.id.item_msgbox)
    LinearLayout itemMsgbox;
    @Bind(R.id.layout_msgbox)
    RelativeLayout layoutMsgbox;
    @Bind(R.id.tv_vip)
    TextView tvVip;
    @Bind(R.id.layout_pre_card)
    LinearLayout layoutPreCard;
    @Bind(R.id.layout_pre_send)
    LinearLayout layoutPreSend;
    @Bind(R.id.layout_pre_receive)
    LinearLayout layoutPreReceive;
    @Bind(R.id.layout_my_risky)
    LinearLayout layoutMyRisky;
    /**
     * The text is set per user type in requestNetDate_info, to either the remark label or the
     * open-shop label.
     */
    @Bind(R.id.tv_url)
    TextView TvUrl;


    /**
     * The ids in this layout must include every id that MineFragment$$ViewBinder requires, or
     * binding throws.
     */
    @Override
    public Integer InitLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    public void InitView(View view) {
        // Binding comes first because the listeners and the network callbacks all dereference
        // these fields.
        ButterKnife.bind(this, view);
        // The cast assumes the host is a BaseActivity. Its mRequestQueue is passed to every
        // NetHelper, and it is the context for every Intent here.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void InitListener() {
        // The message box does not navigate directly: its page url is fetched from the server
        // first, and the page opens only if that call succeeds.
        itemMsgbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNetDate_url();
            }
        });
        layoutOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                startActivity(intent);
            }
        });
        layoutSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineSettingActivity.class);
                startActivity(intent);
            }
        });
        layoutMyArti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyArtiActivity.class);
                startActivity(intent);
            }
        });
        layoutHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineHelpActivity.class);
                startActivity(intent);
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineInfoDetailActivity.class);
                startActivity(intent);
            }
        });
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineRateListActivity.class);
                startActivity(intent);
            }
        });
        layoutMemberShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineShopListActivity.class);
                startActivity(intent);
            }
        });
        // All three count rows open MyOrderActivity with a 'pos' extra (1 here, 2 and 4 below),
        // while layoutOrder opens it with no extra. FLAG_ACTIVITY_CLEAR_TOP removes any activities
        // above an existing MyOrderActivity in the task instead of stacking a new one on top of
        // them.
        layoutPreCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("pos", 1);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        layoutPreSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("pos", 2);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        layoutPreReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyOrderActivity.class);
                intent.putExtra("pos", 4);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        layoutVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, OrderPayWayBuyVipPreActivity.class);
                // The title extra is a fixed label, not a value taken from the user data.
                intent.putExtra("title", "购买VIP");
                startActivity(intent);
            }
        });
        layoutMyRisky.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getActivity() instead of the cached field; while the fragment is attached
                // both refer to the same activity.
                startActivity(new Intent(getActivity(), MyRiskyActivity.class));
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    /**
     * The user data is fetched here rather than in InitProcess, so it is refreshed on every resume
     * and changes made in other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        User user = UserServer.getUser();
        if (user == null) {
            // With no cached user, confirming the tip opens the login screen and finishes the host
            // activity, so this page does not stay under the login screen.
            Utils_Dialog.ShowTips(activity, "请登录", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    UIHelper.startLoginActivity(activity);
                    activity.finish();
                }
            }, null, false);
        } else {
            // The request uses the cached user's own id, so the response refreshes the same
            // account's data.
            requestNetDate_info(user.getUser_id());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, all bound fields are null, which the ivAvatar check in requestNetDate_info
        // depends on.
        ButterKnife.unbind(this);
    }

    /**
     * 系统消息
     */
    void requestNetDate_url() {
        // POST with no parameters. Only state 1 opens the page, using the server-supplied url, if
        // the fragment is still attached; any other state does nothing visible. A JSONException
        // thrown here is left to NetHelper.
        new NetHelper(activity, activity.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> mParams) {
                // No parameters are added, so the request is an empty POST to this path.
                return ApiConfig.WEB_HOST + "/Work/get_user_messgin_page";
            }

            @Override
            public void OnComplete(String obj) throws JSONException {
                JSONObject object = new JSONObject(obj);
                // isAdded is checked because starting an activity from a fragment that is no
                // longer attached throws IllegalStateException. Any state other than 1 produces no
                // visible result.
                if (object.getInt("state") == 1 && isAdded()) {
                    String url = object.getString("url");
                    Intent intent = new Intent(MineFragment.this.activity, WebViewCommonActivity.class);
                    intent.putExtra("title", "系统消息");
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }
        }.start_POST();
    }

    /**
     * 获取用户信息
     */
    void requestNetDate_info(final String id) {
        // The request sends the user id as f_user_id. On state 1 it caches the returned user and
        // then fills the views; any other state leaves both the cache and the views unchanged.
        new NetHelper(activity, activity.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> mParams) {
                mParams.put("f_user_id", id);
                return ApiConfig.WEB_HOST + "User/friend_info";
            }

            @Override
            public void OnComplete(String obj) throws JSONException {
                JSONObject object = new JSONObject(obj);
                if (object.getInt("state") == 1) {
                    String json = object.getString("list");
                    // The user is stored and saved to disk before the view check, so the cache is
                    // refreshed even if the fragment's view is already gone.
                    User user = AppGlobal.parse(json, User.class);
                    UserServer.setUser(user);
                    UserServer.saveToDisk(MineFragment.this.activity);
                    // Once onDestroyView has unbound the views there is nothing left to show.
                    if (ivAvatar == null) return;

                    // The image url is HOST + head_img + "@150"; for example, a head_img of
                    // "a.png" gives HOST + "a.png@150". The default_userimg mipmap is passed with
                    // it.
                    AppGlobal.loadImageCircle_glide_userlogo(MineFragment.this.activity, ivAvatar, ApiConfig.HOST + user.getHead_img() + "@150", R.mipmap.default_userimg);
                    tvUsername.setText(user.getName());

                    // Only the exact string "1" selects the my_vip icon; any other value gets
                    // my_vip_disable.
                    if (user.getIs_vip().equals("1")) {
                        layoutVip.setVisibility(View.VISIBLE);
                        Drawable drawable = MineFragment.this.activity.getResources().getDrawable(R.mipmap.my_vip);
                        // Bounds are required because setCompoundDrawables draws a drawable at its
                        // set bounds, and a drawable with no bounds set shows nothing.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvVip.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        layoutVip.setVisibility(View.VISIBLE);
                        Drawable drawable = MineFragment.this.activity.getResources().getDrawable(R.mipmap.my_vip_disable);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        tvVip.setCompoundDrawables(drawable, null, null, null);
                    }

                    String waitPayNum = user.getWait_pay_num();
                    String waitShipNum = user.getWait_ship_num();
                    String waitSureNum = user.getWait_sure_num();
                    // An empty or null count is shown as "0"; any other string is shown unchanged.
                    // For example, "" shows "0" and "3" shows "3".
                    tvPreCard.setText(Utils.isNullOrEmpty(waitPayNum) ? "0" : waitPayNum);
                    tvPreSend.setText(Utils.isNullOrEmpty(waitShipNum) ? "0" : waitShipNum);
                    tvPreReceive.setText(Utils.isNullOrEmpty(waitSureNum) ? "0" : waitSureNum);

                    // user_type must be a decimal integer; otherwise parseInt throws
                    // NumberFormatException at this point, after the counts are already set. Types
                    // 2 and 4 get the remark entry. Every other value, listed or not, falls
                    // through to the open-shop entry. Each successful response replaces the
                    // listener on layoutOpenShop.
                    switch (Integer.parseInt(user.getUser_type())) {
                        case 2:
                        case 4:
                            TvUrl.setText("我的备注");
                            layoutOpenShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    requestNetDate_remarkUrl();
                                }
                            });
                            break;
                        case 0:
                        case 1:
                        case 3:
                        case 5:
                        default:
                            TvUrl.setText("我要开店");
                            layoutOpenShop.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MineFragment.this.activity, ShopApplyActivity.class);
                                    startActivity(intent);
                                }
                            });
                            break;
                    }

                }
            }
        }.start_POST();

    }

    /**
     * 我的备注
     */
    void requestNetDate_remarkUrl() {
        // Same flow as requestNetDate_url but for the remark page: a POST with no parameters,
        // where only state 1 opens the returned url while the fragment is attached.
        new NetHelper(activity, activity.mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> mParams) {
                // Follows the same flow as requestNetDate_url, but requests the comment page and
                // titles it with the remark label.
                return ApiConfig.WEB_HOST + "/Work/get_user_comment_page";
            }

            @Override
            public void OnComplete(String obj) throws JSONException {
                JSONObject object = new JSONObject(obj);
                // Only state 1 while the fragment is attached opens the returned url; any other
                // result does nothing visible.
                if (object.getInt("state") == 1 && isAdded()) {
                    String url = object.getString("url");
                    Intent intent = new Intent(MineFragment.this.activity, WebViewCommonActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", "我的备注");
                    startActivity(intent);

                }
            }
        }.start_POST();
    }
}
