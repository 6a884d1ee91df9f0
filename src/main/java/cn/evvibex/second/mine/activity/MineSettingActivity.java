/*
 * Runs the settings screen: it sends each menu row to its own screen, clears the image memory
 * cache and logs the user out. InitView binds the views and InitListener then attaches the click
 * handlers, so InitView must have run first or every setOnClickListener call dereferences a null
 * field. Logout first signs out of the IM kit's login service and only then erases the local user
 * data and returns to the login screen.
 */
package cn.evvibex.second.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.utils.ImageCatchUtil;

import com.alibaba.mobileim.IYWLoginService;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.app.AppManager;
import com.app.BaseActivity;
import com.app.util.Utils;

public class MineSettingActivity extends BaseActivity {

    @Bind(R.id.m_setting_update_pwd)
    TextView mSettingUpdatePwd;
    @Bind(R.id.mine_setting_msg_set)
    TextView mineSettingMsgSet;
    @Bind(R.id.mine_setting_black_list)
    TextView mineSettingBlackList;
    @Bind(R.id.mine_setting_about)
    TextView mineSettingAbout;
    @Bind(R.id.mine_setting_clear_cache)
    TextView mineSettingClearCache;
    @Bind(R.id.btn_exit)
    Button btnExit;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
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

    @Override
    public Object InitLayout() {
        // A layout resource ID, boxed because the base method's return type is Object.
        return R.layout.activity_mine_setting;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);

    }

    @Override
    public void InitListener() {
        // The back handler passed here just finishes this activity, returning to whatever screen
        // started it.
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_setting_title), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
        // Each of the four navigation rows starts a fresh activity with no extras and leaves this
        // screen on the back stack, so pressing back lands here again.
        mSettingUpdatePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,MineUpPwdActivity.class);
                startActivity(intent);
            }
        });
        mineSettingMsgSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,MineNoticeSettingActivity.class);
                startActivity(intent);
            }
        });
        mineSettingBlackList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,MineBlackListActivity.class);
                startActivity(intent);
            }
        });
        mineSettingAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(activity,MineSettingAboutActivity.class);
                startActivity(intent);
            }
        });
        mineSettingClearCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the image memory cache is touched, through ImageCatchUtil's shared
                // instance; the confirmation toast is shown unconditionally once the call returns.
                ImageCatchUtil.getInstance().clearImageMemoryCache();
                Utils.showToastShort(activity,"已清理");

            }
        });
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog covers the asynchronous IM logout and is closed in both
                // onSuccess and onError, so neither outcome leaves it on screen.
                Utils.showLoadingDialog(activity, R.string.common_loading, false);
                YWIMKit mIMKit = AppGlobal.getIMKit(activity);
                IYWLoginService loginService = mIMKit.getLoginService();
                // Local user data is cleared only after the IM logout succeeds. On error the
                // stored login stays and the user remains on this screen, told why by a toast.
                loginService.logout(new IWxCallback() {
                    @Override
                    public void onSuccess(Object... objects) {
                        // Order matters here. Every activity tracked by AppManager is finished
                        // before the login screen starts, so the new login activity is not among
                        // those closed. The stored user and login result are deleted before that
                        // screen opens, so it cannot find them. The final finish() closes this
                        // activity in case it was not already closed.
                        Utils.dismissLoadingDialog();
                        AppManager.getAppManager().finishAllActivity();
                        UserServer.exit();
                        UserServer.deleteUserFromDisk(activity);
                        UserServer.deleteLoginResult(activity);
                        UIHelper.startLoginActivity(activity);
                        finish();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Utils.dismissLoadingDialog();
                        // The IM error code i is ignored; only the message s is appended to the
                        // toast text.
                        Utils.showToastShort(activity, "退出失败：" + s);
                    }

                    @Override
                    public void onProgress(int i) {

                    }
                });
            }
        });
    }

    @Override
    public void InitProcess() {

    }
}
