/*
 * Lets a signed-in user change their password. The title bar's left action closes the screen and
 * its right action runs checkData, which stops at the first failed rule with a toast. If every
 * rule passes, it calls user_update_pwd, which shows a loading dialog and posts the three typed
 * values with the user and session ids. The screen closes only when both the outer and the inner
 * state in the reply equal 1.
 */
package cn.evvibex.second.mine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */

public class MineUpPwdActivity extends BaseActivity{
    @Bind(R.id.m_setting_old_pwd)
    EditText mSettingOldPwd;
    @Bind(R.id.mine_setting_new_pwd)
    EditText mineSettingNewPwd;
    @Bind(R.id.mine_setting_repeat_pwd)
    EditText mineSettingRepeatPwd;


    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_update_pwd;
    }

    @Override
    public void InitView() {
        // Fills the three EditText fields; they stay null until this runs, and both checkData and
        // the request read them.
        ButterKnife.bind(this);
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity
                , ""
                , getString(R.string.mine_setting_update_pwd)
                , ""
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
                , new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        checkData();
                    }
                });
    }

    @Override
    public void InitProcess() {

    }


    /**
     * 修改密码
     */
    void user_update_pwd() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {

                // The user id and the session id both come from UserServer, so a logged-in user
                // with a session is expected here.
                params.put("user_id", UserServer.getUser().getUser_id());
                params.put("old_pwd", mSettingOldPwd.getText().toString());
                params.put("new_pwd", mineSettingNewPwd.getText().toString());
                // The repeat value is sent as well, although checkData has already required it to
                // equal the new password.
                params.put("repeat_pwd", mineSettingRepeatPwd.getText().toString());
                params.put("session_id", UserServer.getSession().getSession_id());

                return ApiConfig.WEB_HOST + "User/edit_password";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject obj = new JSONObject(message);
                // When the outer state is anything but 1, the reply shows no message and the
                // screen stays open; the loading dialog has already been dismissed above.
                int code = obj.getInt("state");
                if (code == 1) {
                    JSONObject object = obj.getJSONObject("list");
                    Utils.showToastShort(activity, object.getString("msg"));
                    // The inner msg is toasted whenever the outer state is 1, but only an inner
                    // state of 1 closes the screen. For example, outer 1 with inner 0 shows the
                    // server's message and leaves the form for another try.
                    if (object.getInt("state")==1){
                        finish();
                    }

                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }


    private void checkData() {
        // Checks run in order: old, new, repeat, then equality. Only the first failure is
        // reported, so with the old field empty the user sees just that hint.
        if (TextUtils.isEmpty(mSettingOldPwd.getText().toString()) ){
            Utils.showToastShort(activity,getString(R.string.mine_setting_old_pwd_hint));
            return;
        }
        if (TextUtils.isEmpty(mineSettingNewPwd.getText().toString())){
            Utils.showToastShort(activity,getString(R.string.mine_setting_new_pwd_hint));
            return;
        }
        if (TextUtils.isEmpty(mineSettingRepeatPwd.getText().toString())){
            Utils.showToastShort(activity,getString(R.string.mine_setting_confirm_pwd));
            return;
        }

        // The comparison is exact and case-sensitive with no trimming, so "abc" and "abc " count
        // as different.
        if (!mineSettingNewPwd.getText().toString().equals(mineSettingRepeatPwd.getText().toString())){
            Utils.showToastShort(activity,getString(R.string.mine_setting_same_pwd));
            return;
        }

        user_update_pwd();

    }

}
