/*
 * Walks a user through resetting a forgotten password in two steps on one screen. On start it
 * binds the views and asks Index/index for a session, which UserServer keeps and each later
 * request sends as session_id. The title bar's right button posts the phone number to
 * Login/forget_password. On success the handler swaps the phone panel for the code-and-password
 * panel and runs a 59-second countdown, ticked by a java.util.Timer whose task only posts messages
 * back to the handler. When the count ends the countdown text becomes a resend link calling
 * Login/get_new_vode_for_forget_password, and the submit button checks the passwords before
 * Login/forget_password2 changes the password and closes the screen.
 */
package cn.evvibex.second.mine.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.ApiConfig;
import cn.evvibex.second.NetHelper;
import cn.evvibex.second.R;
import cn.evvibex.second.UserServer;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.AppGlobal;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.utils.RegexUtils;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面
 */
public class MineForgetPwdActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView       ivLeft;
    @Bind(R.id.tv_left)
    TextView        tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout    layoutLeft;
    @Bind(R.id.tv_title)
    TextView        tvTitle;
    @Bind(R.id.tv_right)
    TextView        tvRight;
    @Bind(R.id.iv_right)
    ImageView       ivRight;
    @Bind(R.id.layout_right)
    LinearLayout    layoutRight;
    @Bind(R.id.layout_root_view)
    LinearLayout    layoutRootView;
    @Bind(R.id.m_forget_phone)
    EditText        mForgetPhone;
    @Bind(R.id.m_forget_phone_layout)
    LinearLayout mForgetPhoneLayout;
    @Bind(R.id.m_forget_send_phone)
    TextView mForgetSendPhone;
    @Bind(R.id.m_forget_verification_code)
    EditText mForgetVerificationCode;
    @Bind(R.id.m_forget_send_timer)
    TextView mForgetSendTimer;
    @Bind(R.id.m_setting_old_pwd)
    EditText mForgetNewPwd;
    @Bind(R.id.mine_setting_new_pwd)
    EditText mForgetConfirmPwd;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.m_forget_pwd_layout)
    LinearLayout mForgetPwdLayout;
    /**
     * Seconds left on the resend countdown. The countdown text takes a resend tap only while this
     * equals 1. It is set to 0 after a failed code request or on back press, which stops taps from
     * working until a successful request restarts the count at 59.
     */
    int             timerTime = 59;
    /**
     * Milliseconds used both as the first delay and as the repeat period of the countdown task, so
     * the first tick arrives one second after the count is shown.
     */
    int             delayTime = 1000;
    /**
     * Created with no looper argument on the main thread, where the activity is constructed, so
     * its messages run there and may update views. Message 1 starts a countdown and message 2 is
     * one tick.
     */
    Handler         handler   = new Handler()
                              {
                                  @Override
                                  public void handleMessage(Message msg) {
                                      super.handleMessage(msg);
                                      switch (msg.what) {
                                          case 1:
                                              // A cancelled java.util.Timer cannot be scheduled
                                              // again, so each countdown stops the running one
                                              // and gets a fresh one.
                                              timer.cancel();
                                              timer = new Timer();
                                              // Switches to the code step: shows the number the
                                              // code went to, reveals the code and password panel
                                              // and hides the phone panel.
                                              mForgetSendPhone.setText(getString(R.string.mine_forget_code_to_phone, mForgetPhone.getText().toString()));
                                              mForgetPwdLayout.setVisibility(View.VISIBLE);
                                              mForgetPhoneLayout.setVisibility(View.GONE);
                                              tvRight.setVisibility(View.VISIBLE);
                                              // Resetting here lets a resend restart the full
                                              // count. Trace: the shown 59 becomes 58, 57 and so
                                              // on, down to 1 on the 58th tick; the 59th tick,
                                              // seeing 1, cancels the timer and shows the resend
                                              // text.
                                              timerTime=59;
                                              mForgetSendTimer.setText(getString(R.string.mine_forget_timer_time, String.valueOf(timerTime)));
                                              timer.schedule(new TimerTask()
                                              {
                                                  @Override
                                                  public void run() {
                                                      // Runs on the timer's own thread, so it only posts a
                                                      // message and leaves the views to the handler.
                                                      handler.sendEmptyMessage(2);
                                                  }
                                              }, delayTime, delayTime);
                                              break;
                                          case 2:
                                              // Tested before decrementing so the count stops at
                                              // 1, the value the resend listener checks for.
                                              if (timerTime == 1) {
                                                  timer.cancel();
                                                  mForgetSendTimer.setText(getString(R.string.mine_forget_repeat_code));
                                              } else {
                                                  timerTime--;
                                                  mForgetSendTimer.setText(getString(R.string.mine_forget_timer_time, String.valueOf(timerTime)));
                                              }
                                              break;
                                          default:
                                              break;
                                      }
                                  }
                              };
    /**
     * Starts as an unscheduled Timer so the cancel calls in the countdown's start, user_update_pwd,
     * onBackPressed and onDestroy have an instance before any countdown has run.
     */
    Timer timer     = new Timer();

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_forget_pwd;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields from the layout given by InitLayout; every view field is null
        // until this runs.
        ButterKnife.bind(this);
        //设置session_id
        requestNetDate_index();
    }

    @Override
    public void InitListener() {
        // Both title-bar actions go through isNext: the left one steps back or closes the screen,
        // the right one sends the phone number.
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_forget_title), R.mipmap.icon_ok, new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {//返回
                isNext(false);
            }
        }, new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {//下一步
                isNext(true);
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {  //提交修改的密码
                checkData();
            }
        });

        mForgetSendTimer.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {   //重复发送验证码
                // Taps are ignored while the count runs. Only at 1, when the last tick has already
                // cancelled the timer, does a tap ask for a new code.
                if (timerTime == 1) {
                    login_get_new_code();
                    // The resend text stays until the request succeeds and message 1 restarts the
                    // count.
                    mForgetSendTimer.setText(getString(R.string.mine_forget_repeat_code));
                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    private void isNext(boolean next) {
        if (next) {     //确认要忘记的电话号码
            // Proceeds only when the trimmed number is exactly 11 characters; 10 digits, for
            // example, show the phone hint toast and send nothing.
            if (mForgetPhone.getText().toString().trim().length() == 11) {
                login_forget_password();
            } else {
                Utils.showToastShort(activity, getString(R.string.mine_forget_phone_hint));
            }
        } else {
            // On the phone step back closes the screen. finish does not return, so the visibility
            // calls below still run. On the code step it returns to the phone panel instead.
            if (mForgetPhoneLayout.getVisibility() == View.VISIBLE) {
                finish();
            }
            mForgetPhoneLayout.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.VISIBLE);
            mForgetPwdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 验证修改的密码
     */
    void user_update_pwd() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue)
        {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("vode", mForgetVerificationCode.getText().toString());
                // The confirmation field's trimmed text is sent as the new password; checkData has
                // already made it equal to the trimmed first entry.
                map.put("password", mForgetConfirmPwd.getText().toString().trim());
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Login/forget_password2";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("state");
                // Only state 1 is handled, and stops the countdown. Any other state leaves the
                // screen open, with the loading dialog dismissed and the countdown running.
                if (state == 1) {
                    timer.cancel();
                    Utils.showToastShort(getApplicationContext(), "修改成功");
                    finish();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * 忘记密码电话号码
     */
    void login_forget_password() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue)
        {
            @Override
            public String thread_init(Map<String, String> map) {
                // The text is sent as typed, while isNext checked only the trimmed length.
                map.put("phone_num", mForgetPhone.getText().toString());
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Login/forget_password";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("state");
                // Success hands over to the handler, which switches panels and starts the
                // countdown. Failure only zeroes timerTime, so the phone step stays shown with no
                // message.
                if (state == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    timerTime=0;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * 再次发送验证码
     */
    void login_get_new_code() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue)
        {
            @Override
            public String thread_init(Map<String, String> map) {
                // Only the session id is sent; no phone number goes with this request.
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Login/get_new_vode_for_forget_password";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("state");
                // On success, message 1 makes a new timer and restarts the count at 59, replacing
                // the timer that the tick reaching 1 had cancelled.
                if (state == 1) {
                    handler.sendEmptyMessage(1);
                } else {
                    timerTime=0;
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    //判断输入的密码错误的原因
    private void checkData() {
        // Checks run in this order and stop at the first failure: code present, first password
        // present, passes checkpass, has no Chinese, confirmation present, both equal after
        // trimming. mForgetNewPwd holds the first entry and mForgetConfirmPwd the confirmation.
        if (TextUtils.isEmpty(mForgetVerificationCode.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_forget_input_code_hint));
        } else if (TextUtils.isEmpty(mForgetNewPwd.getText().toString().trim())) {
            Utils.showToastShort(activity, getString(R.string.mine_setting_new_pwd_hint));
        }else if(!RegexUtils.checkpass(mForgetNewPwd.getText().toString().trim())){
            Utils.showToastShort(this,"密码过于简单,请重新设置~");
        }else if(RegexUtils.checkChinese(mForgetNewPwd.getText().toString().trim())){
            Utils.showToastShort(this,"请勿使用中文密码~");
        }else if (TextUtils.isEmpty(mForgetConfirmPwd.getText().toString().trim())) {
            Utils.showToastShort(activity, getString(R.string.mine_setting_confirm_pwd));
        } else if (!mForgetConfirmPwd.getText().toString().trim().equals(mForgetNewPwd.getText().toString().trim())) {
            Utils.showToastShort(activity, getString(R.string.mine_setting_same_pwd));
        } else {
            // Reached only when every check above passes.
            user_update_pwd();
        }
    }

    /**
     * 返回事件
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back either closes the screen through isNext or
        // steps back to the phone panel.
        isNext(false);
        // Zeroing the count and cancelling the timer stop the countdown when leaving the code
        // step; a later successful phone request gets a fresh timer in message 1.
        timerTime=0;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from being scheduled once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    void requestNetDate_index() {
        new NetHelper(activity, mRequestQueue)
        {
            @Override
            public String thread_init(Map<String, String> map) {
                // Sends a fixed machine_id and no session; the session comes back in the response.
                map.put("machine_id", "123456");
                return ApiConfig.WEB_HOST + "Index/index";
            }

            @Override
            public void OnComplete(String response) throws JSONException {
                JSONObject jsonObject = new JSONObject(response);
                int state = jsonObject.getInt("state");
                // Only a state of 1 replaces the session in UserServer; any other state leaves the
                // stored session as it was.
                if (state == 1) {
                    Session result = AppGlobal.parse(response, Session.class);
                    UserServer.setSession(result);
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
