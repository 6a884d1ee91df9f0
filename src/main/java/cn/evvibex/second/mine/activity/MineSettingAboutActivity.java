/*
 * Shows the about page of the settings: the app's version name and code, a link to the feedback
 * screen and a manual update check. InitView binds the views and fills the version label from the
 * package info. InitListener wires the back button, the feedback entry and the update entry. A tap
 * on the update entry runs a forced check through iFlytek's update library. That check either
 * shows a toast when the app is already current, hands the result to the library's update dialog,
 * or reports the error code.
 */
package cn.evvibex.second.mine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.R;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.G;
import com.app.util.Utils;
import com.iflytek.autoupdate.IFlytekUpdate;
import com.iflytek.autoupdate.IFlytekUpdateListener;
import com.iflytek.autoupdate.UpdateInfo;
import com.iflytek.autoupdate.UpdateType;

/**
 * 我的设置-关于
 */
public class MineSettingAboutActivity extends BaseActivity {


    @Bind(R.id.mine_setting_feedback)
    TextView mineSettingFeedback;
    @Bind(R.id.mine_setting_version_update)
    TextView mineSettingVersionUpdate;
    @Bind(R.id.mine_setting_version_no)
    TextView mineSetting_version_no;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_setting_about;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        String s = getString(R.string.version_name);
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // 读取当前应用的包信息
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // A versionName of "1.2" with a versionCode of 5 gives "V 1.2(5)". This text is then
            // used as the format pattern, and s is the only argument.
            String version = "V " + packInfo.versionName + "(" + packInfo.versionCode + ")";
            // The pattern has no format specifiers, so s is ignored and the label shows the
            // version text alone.
            mineSetting_version_no.setText(String.format(version, s));
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the label is set to empty text.
            mineSetting_version_no.setText(String.format("", s));
            e.printStackTrace();
        }

    }

    @Override
    public void InitListener() {
        // Sets the title bar to the about title, and its back click finishes the activity.
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_setting_about), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        mineSettingFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, MineFeedbackActivity.class);
                startActivity(intent);
            }
        });

        mineSettingVersionUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap runs a new forced update check, with debug mode following G.DEBUG.
                final IFlytekUpdate updManager = IFlytekUpdate.getInstance(activity);
                // 开启调试模式
                updManager.setDebugMode(G.DEBUG);
                // 设置自动检测wifi状态的配置项
                updManager.setParameter("update_wifi", "true");
                // 设置对话框的样式的配置项
                updManager.setParameter("update_style", "dialog");
                // 运行检测
                updManager.forceUpdate(getApplicationContext(), new IFlytekUpdateListener() {
                    @Override
                    public void onResult(final int errorcode, UpdateInfo result) {
                        final IFlytekUpdate updManager = IFlytekUpdate.getInstance(activity);
                        // Only an error code of 0 with a non-null result counts as success. Any
                        // other case shows the error code in a toast.
                        if (errorcode == 0 && result != null) {
                            if (result.getUpdateType() == UpdateType.NoNeed) {
                                // The toasts are posted through runOnUiThread, so they reach the
                                // UI thread whichever thread runs the listener.
                                runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        Utils.showToastShort(activity, "已经是最新版本！");
                                    }
                                });
                            } else {
                                updManager.showUpdateInfo(activity, result);
                            }
                        } else {
                            runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    Utils.showToastShort(activity, "请求更新失败！\n更新错误码：" + errorcode);
                                }
                            });
                        }

                    }
                });
            }
        });

    }

    /**
     * Left empty; all setup happens in InitView and InitListener.
     */
    @Override
    public void InitProcess() {

    }

}
