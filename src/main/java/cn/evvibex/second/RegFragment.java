/*
 * Drives a two-step phone sign-up screen. Tapping the get-code text starts a chain of POSTs:
 * Index/index opens a session, then Register/had_phone runs, then Register/register. Each request
 * is started from the previous one's success callback, and the last one's success starts a
 * one-second countdown. The next button posts the typed code to Register/vode and, on success,
 * swaps the first step's layout for the second. Submit checks the password and posts it to
 * Register/user_add. The chain then logs in and fetches the user's record, storing results in
 * UserServer before the IM login.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.utils.RegexUtils;

import com.app.BaseFragment;
import com.app.util.Utils;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegFragment extends BaseFragment {
    @Bind(R.id.et_input_username)
    EditText etInputUsername;
    @Bind(R.id.et_input_verify_code)
    EditText etInputVerifyCode;
    @Bind(R.id.tv_get_verify_code)
    TextView tvGetVerifyCode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.layout_content1)
    LinearLayout layoutContent1;
    @Bind(R.id.et_input_password)
    EditText etInputPassword;
    @Bind(R.id.cb_see_password)
    CheckBox cbSeePassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.layout_content2)
    LinearLayout layoutContent2;
    @Bind(R.id.tv_second)
    TextView tvSecond;
    @Bind(R.id.tv_miaozhu)
    TextView tvMiaozhu;
    /**
     * These step containers are found by id in InitView, not through ButterKnife.
     * requestNetData_vode hides the first and shows the second.
     */
    View layout_reg_1;
    View layout_reg_2;
    Activity activity;

    /** The number the last code was sent to; the server keeps the code and checks the typed one. */
    String codeSentTo = "";
    /**
     * Set by the get-code click and posted with the code by requestNetData_vode. A successful
     * user_add rereads it from the field before login.
     */
    String username = "";
    /**
     * Set only after the submit checks pass. user_add posts it, and it is reread from the field
     * before login.
     */
    String password = "";

    @Override
    public void
    onDestroyView() {
        super.onDestroyView();
        // timer stays null until a code has been sent, so this check is needed. Cancelling before
        // unbinding stops further ticks from reaching views that unbind is about to null.
        if (timer != null) {
            timer.cancel();
        }
        ButterKnife.unbind(this);
    }

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_reg;
    }

    @Override
    public void InitView(View view) {
        // The click listeners dereference these fields, so they must be bound first. activity is
        // cached for the request helpers and most toasts.
        ButterKnife.bind(this, view);
        activity = getActivity();
        layout_reg_1 = view.findViewById(R.id.layout_reg_1);
        layout_reg_2 = view.findViewById(R.id.layout_reg_2);
    }


    @Override
    public void InitListener() {
        tvMiaozhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewCommonActivity.class);
                intent.putExtra("url", ApiConfig.WEB_HOST + "index/detail_info/id/2");
                intent.putExtra("title", "协议条款");
                startActivity(intent);
            }
        });
        tvGetVerifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = etInputUsername.getText().toString().trim();
                // Only the trimmed length is checked. Any 11 characters pass, digits or not,
                // before the request chain starts.
                if (username.length() == 11) {
                    requestNetDate_index(username);
                } else {
                    Utils.showToastShort(activity, "请输入有效手机号");
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input_code = etInputVerifyCode.getText().toString().trim();
                // codeSentTo is set only when Register/register reports success, so verification
                // is blocked until a code has been sent.
                if (codeSentTo.isEmpty()) {
                    Utils.showToastShort(activity, "请先获取验证码");
                } else if (!input_code.isEmpty()) {

                    // The server checks the code. The number posted with it is the username value
                    // captured at the last get-code tap.
                    requestNetData_vode(input_code);


                } else {
                    Utils.showToastShort(activity, "请输入有效验证码");
                }

            }
        });
        cbSeePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etInputPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {

                    etInputPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // Changing the transformation method moves the cursor to the start, so it is put
                // back at the end of the text.
                etInputPassword.setSelection(etInputPassword.length());
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String input_password = etInputPassword.getText().toString().trim();
                // The rules live in RegexUtils: checkpass must accept the password and
                // checkChinese must reject it. Only then is the password stored and posted.
                if (!RegexUtils.checkpass(input_password)) {
                    Utils.showToastShort(getActivity(), "密码过于简单,请重新设置~");
                } else if (RegexUtils.checkChinese(input_password)) {
                    Utils.showToastShort(getActivity(), "请勿使用中文密码~");

                } else {
                    password = input_password;

                    requestNetData_user_add();
                }


            }
        });

    }


    @Override
    public void InitProcess() {
    }

    void requestNetDate_index(final String phone_num) {

        // Opens the loading dialog that the whole get-code chain shares. The failure branches
        // below dismiss it, and register's OnFinal dismisses it when the chain ends.
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {

                // Posts the device's machine id. A state of 1 means the reply parses as a Session,
                // which is stored before the phone check runs.
                params.put("machine_id", AppGlobal.getMachine_id(activity));

                return ApiConfig.WEB_HOST + "Index/index";

            }


            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject un_login_result = new JSONObject(message);
                int state = un_login_result.getInt("state");
                if (state == 1) {
                    Session session = AppGlobal.parse(message, Session.class);
                    UserServer.setSession(session);
                    // The chain continues with the same number, and the dialog stays up.
                    requestNetData_had_phone(phone_num);
                } else {
                    Utils.dismissLoadingDialog();
                }


            }

            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }

        };
        mHelper.start_POST();
    }


    void requestNetData_vode(final String input_code) {
        // Unlike the get-code chain, this request dismisses its dialog in OnFinal.
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("phone_num", username);
                params.put("vode", input_code);

                return ApiConfig.WEB_HOST + "Register/vode";

            }


            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    // Success moves on to the password step. Any other state leaves the user on
                    // the code step to retry.
                    layout_reg_1.setVisibility(View.GONE);
                    layout_reg_2.setVisibility(View.VISIBLE);
                } else {
                    Utils.showToastShort(activity, "请输入有效验证码");
                }
            }

            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }


        };
        mHelper.start_POST();
    }


    void requestNetData_user_add() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {

                // Only the password goes in this request.
                params.put("password", password);

                return ApiConfig.WEB_HOST + "Register/user_add";

            }

            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    // Reopens the loading dialog with a sign-in message. Both fields are then
                    // reread so that login uses what is on screen.
                    Utils.showLoadingDialog(activity, "注册成功，正在登陆~", true);
                    Utils.showToastShort(activity, jsonObject.getString("msg"));
                    username = etInputUsername.getText().toString().trim();
                    password = etInputPassword.getText().toString().trim();
                    requestNetDate_login();
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();

            }

        };
        mHelper.start_POST();
    }

    void requestNetData_had_phone(final String phone_num) {


        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("phone_num", phone_num);

                return ApiConfig.WEB_HOST + "Register/had_phone";

            }


            @Override
            public void OnComplete(String message) throws JSONException {

                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                // A state of 1 lets the chain go on to sending the code. Any other state ends it
                // and shows the server's msg.
                if (state == 1) {

                    requestNetData_register(phone_num);
                } else {
                    Utils.dismissLoadingDialog();
                    String msg = jsonObject.getString("msg");
                    Utils.showToastShort(activity, msg);
                }
            }

            @Override
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }

        };
        mHelper.start_POST();
    }


    /**
     * Runs after a successful user_add. On state 1 the reply is parsed as a LoginResult and stored
     * in UserServer, and its user id drives the info request.
     */
    void requestNetDate_login() {
        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {

                params.put("phone_num", username);
                params.put("password", password);

                return ApiConfig.WEB_HOST + "Login/login";

            }


            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    LoginResult result = AppGlobal.parse(message, LoginResult.class);
                    UserServer.setLoginResult(result);
                    requestNetDate_info(result.getUser_id());
                }else {
                    Utils.dismissLoadingDialog();
                }
            }


            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();

            }


        };
        mHelper.start_POST();
    }

    /**
     * Last link of the get-code chain. Success records the number, resets the countdown and starts
     * it.
     */
    void requestNetData_register(final String phone_num) {


        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                params.put("phone_num", phone_num);

                return ApiConfig.WEB_HOST + "Register/register";

            }


            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    codeSentTo = phone_num;
                    // The reset is needed because a finished countdown leaves timeLimit at 1,
                    // which would end the next run on its first tick.
                    timeLimit = 61;
                    starttimer();
                    Utils.showToastShort(activity, "发送成功");

                } else {
                    Utils.showToastShort(activity, "发送失败");
                }
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

        };
        mHelper.start_POST();
    }

    void requestNetDate_info(final String fid) {
        NetHelper mHelper = new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // Fetches the new user's own record through friend_info by passing their id as
                // f_user_id.
                params.put("f_user_id", fid);
                return ApiConfig.WEB_HOST + "User/friend_info";

            }


            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject jsonObject = new JSONObject(message);
                int state = jsonObject.getInt("state");
                if (state == 1) {
                    // The user record arrives as the list string. After storing it, the phone
                    // number is saved and UserServer is written to disk. The IM login then uses
                    // the phone number and IM password from the stored LoginResult.
                    String userString = jsonObject.getString("list");
                    User user = AppGlobal.parse(userString, User.class);
                    UserServer.setUser(user);
                    UserServer.saveUserName(activity, user.getPhone_num());
                    UserServer.saveToDisk(activity);
                    LoginResult loginResult = UserServer.getLoginResult();
                    AppGlobal.requestNetData_im_login(activity, loginResult.getPhone_num(), loginResult.getIm_password());
                } else {
                    Utils.dismissLoadingDialog();
                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

        };
        mHelper.start_POST();


    }

    /**
     * Shared by starttimer and its Handler, which cancels both on the last tick. timeLimit is
     * decremented on the timer's thread and read in handleMessage.
     */
    private Timer timer;
    private TimerTask task;
    int timeLimit = 61;

    private void starttimer() {
        // The TimerTask runs on the Timer's thread, so it only posts codes here. A code of 0 shows
        // the current count; a code of 1 ends the countdown and restores the get-code text.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (tvSecond == null) {   // the view is gone; onDestroyView stopped the timer
                    return;
                }
                switch (msg.what) {
                    case 0:
                        tvSecond.setVisibility(View.VISIBLE);
                        tvGetVerifyCode.setVisibility(View.GONE);
                        tvSecond.setText(timeLimit + "s");
                        break;
                    case 1:
                        task.cancel();        //一定要加这句否则倒计时任务会继续执行
                        timer.cancel();
                        tvGetVerifyCode.setVisibility(View.VISIBLE);
                        tvSecond.setVisibility(View.GONE);


                        break;
                }
            }
        };

        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                // Tracing from 61: the tick at time 0 decrements to 60 and shows 60s, and the tick
                // at 59s shows 1s. The tick at 60s sees 1 and sends the end message, so sixty
                // numbers are shown.
                if (timeLimit == 1) {
                    message.what = 1;
                } else {
                    message.what = 0;
                    timeLimit--;
                }
                handler.sendMessage(message);
            }
        };
        timer = new Timer();
        // A delay of 0 and a period of 1000 ms give a first tick at once, then one a second until
        // cancelled.
        timer.schedule(task, 0, 1000);
    }


}
