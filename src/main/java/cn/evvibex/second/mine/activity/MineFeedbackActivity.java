/*
 * Collects a feedback text and a phone number and posts them to Index/feedback. The title bar's
 * right button runs checkData, which only requires the text to be non-empty. addFeedback then
 * sends both fields together with the user id and session id. A state of 1 shows the server's msg
 * and closes the screen.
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

public class MineFeedbackActivity extends BaseActivity {


    @Bind(R.id.m_feedback_content)
    EditText mFeedbackContent;
    @Bind(R.id.m_feedback_phone)
    EditText mFeedbackPhone;


    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
    }

    @Override
    public void InitListener() {

        UIHelper.initTitleBar(activity,
                "",
                getString(R.string.mine_setting_feedback),
                "",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MineFeedbackActivity.this.finish();
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkData();
                    }
                });
    }

    @Override
    public void InitProcess() {

    }


    void addFeedback() {

        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);

        new NetHelper(activity, requestQueue) {

            @Override
            public String thread_init(Map<String, String> map) {
                map.put("user_id", UserServer.getUser().getUser_id());
                map.put("text", mFeedbackContent.getText().toString());
                // The phone may be empty, because checkData does not test it.
                map.put("phone", mFeedbackPhone.getText().toString());
                map.put("session_id", UserServer.getSession().getSession_id());
                return ApiConfig.WEB_HOST + "Index/feedback";
            }

            @Override
            public void OnComplete(String s) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject obj = new JSONObject(s);
                // Any other state shows no message and leaves the screen open.
                switch (obj.getInt("state")) {
                    case 1:
                        Utils.showToastShort(activity, obj.getString("msg"));
                        MineFeedbackActivity.this.finish();
                        break;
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

        // Text made only of spaces still passes, because TextUtils.isEmpty checks only for null or
        // zero length.
        if (TextUtils.isEmpty(mFeedbackContent.getText().toString())) {
            Utils.showToastShort(activity, getString(R.string.mine_feedback_content_hint));
            return;
        }

        addFeedback();
    }
}
