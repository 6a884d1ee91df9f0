/*
 * Runs the login screen: after validating the typed phone number and password it chains three POST
 * requests, each later one started from the previous one's success callback: a session request,
 * the credential check, then the profile fetch, after which the user is saved to disk and an IM
 * login starts through AppGlobal. A loading dialog stays up across the chain and is dismissed on
 * request errors or on a rejected login or profile response.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.LoginResult;
import cn.evvibex.second.bean.Session;
import cn.evvibex.second.bean.User;
import cn.evvibex.second.mine.activity.MineForgetPwdActivity;
import cn.evvibex.second.utils.RegexUtils;

import com.app.BaseFragment;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    @Bind(R.id.et_input_username)
    EditText etInputUsername;
    @Bind(R.id.et_input_password)
    EditText etInputPassword;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.tv_forgetpass)
    TextView tvForgetpass;

    /**
     * Clears the fields bound in InitView so the fragment drops its references to the destroyed
     * views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public Integer InitLayout() {
        return R.layout.fragment_login;
    }

    Activity activity;

    /**
     * Binding must happen before InitListener and InitProcess run, since both use the bound views
     * and the captured activity.
     */
    @Override
    public void InitView(View view) {
        ButterKnife.bind(this, view);
        activity = getActivity();
    }

    /**
     * Shared with requestNetDate_login, which sends these trimmed values as phone_num and
     * password.
     */
    private String username, password;

    @Override
    public void InitListener() {

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inputs are trimmed, so input of only spaces counts as empty in CheckInfo.
                username = etInputUsername.getText().toString().trim();
                password = etInputPassword.getText().toString().trim();
                if (CheckInfo()) {
                    if (Utils.isNetworkConnected(activity)) {
                        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
                        requestNetDate_index();
                    } else {
                        Utils.showToastShort(activity, R.string.common_network_expection);
                    }
                }
            }
        });
//忘记密码
        tvForgetpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineForgetPwdActivity.class);
                intent.putExtra("phone",etInputUsername.getText().toString().trim());//获取输入的用户名
                startActivity(intent);
            }
        });
    }

    @Override
    public void InitProcess() {
        // Prefills the last saved username and puts the cursor after its last character, so an
        // 11-character name gets selection 11.
        String userName = UserServer.getUserName(activity);
        etInputUsername.setText(userName);
        etInputUsername.setSelection(userName.length());
    }

    /**
     * Returns false, and the submit click then sends nothing, when the username or password is
     * empty or when RegexUtils.checkChinese reports true for the password; checks stop at the
     * first failure.
     */
    boolean CheckInfo() {
        boolean bRet = true;
        if (username.isEmpty()) {
            bRet = false;
        } else if (password.isEmpty()) {
            bRet = false;
        } else if (RegexUtils.checkChinese(password)) {
            bRet = false;
        }
        return bRet;
    }


    /**
     * Obtains a session from Index/index with the device machine id before any credentials are
     * sent; only a response whose state is 1 leads on to requestNetDate_login.
     */
    void requestNetDate_index() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("machine_id", AppGlobal.getMachine_id(activity));
                params.put("from", "android");
                return ApiConfig.WEB_HOST + "Index/index";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("state") == 1) {
                    Session session = AppGlobal.parse(result, Session.class);
                    UserServer.setSession(session);
                    requestNetDate_login();
                }
            }

            // Each error callback runs the NetHelper default handling first, then closes the
            // loading dialog opened for the chain.
            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }


    /**
     * Sends the credentials read by the submit click; the server message is toasted in both
     * outcomes, and state 1 stores the LoginResult and fetches the profile for its user id.
     */
    void requestNetDate_login() {

        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("phone_num", username);
                params.put("password", password);
                return ApiConfig.WEB_HOST + "Login/login";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                LoginResult loginResult = AppGlobal.parse(result, LoginResult.class);
                Utils.showToastShort(activity, loginResult.getMsg());
                if (loginResult.getState() == 1) {
                    UserServer.setLoginResult(loginResult);
                    requestNetDate_info(loginResult.getUser_id());
                } else {
                    Utils.dismissLoadingDialog();
                }
            }

            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();

    }


    /**
     * Fetches the profile for fid; the User is parsed from the response's list string rather than
     * from the whole body.
     */
    void requestNetDate_info(final String fid) {
        new NetHelper(activity, mRequestQueue) {

            @Override
            public String thread_init(Map<String, String> params) {
                params.put("f_user_id", fid);
                return ApiConfig.WEB_HOST + "User/friend_info";
            }

            @Override
            public void OnComplete(String result) throws JSONException {
                JSONObject obj = new JSONObject(result);
                if (obj.getInt("state") == 1) {
                    String strList = obj.getString("list");
                    User user = AppGlobal.parse(strList, User.class);
                    UserServer.setUser(user);
                    UserServer.saveUserName(activity,user.getPhone_num());//仅保存用户名
                    UserServer.saveToDisk(activity);
                    // The IM login uses the phone number and IM password kept from the login step,
                    // so setLoginResult must have run first, as requestNetDate_login ensures.
                    LoginResult loginResult = UserServer.getLoginResult();
                    AppGlobal.requestNetData_im_login(activity, loginResult.getPhone_num(), loginResult.getIm_password());
                } else {
                    Utils.dismissLoadingDialog();
                }
            }

            public void OnError(String StatusCode) {
                super.OnError(StatusCode);
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
