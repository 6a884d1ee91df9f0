/*
 * Lets the user write a text and send it, together with the user id from the starting intent, to
 * the anonymous_comment endpoint. InitView binds the views, reads the id and wires the title bar:
 * the left action closes the screen, and the right one checks the typed text and starts the
 * request. requestNetData_anonymous_comment shows a loading dialog and posts help_user_id and
 * content. It then shows the server's msg, and on state 1 it flags RiskyActivity for a refresh
 * before closing. The dialog is dismissed in OnFinal.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑 真心话
 */
public class RiskyEditActivity extends BaseActivity {
    String id; //用户id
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
    @Bind(R.id.et_content)
    EditText etContent;
    @Override
    public Object InitLayout() {
        return R.layout.activity_risky_edit;
    }

    @Override
    public void InitView() {
        // Binding has to come first, because etContent is used by the click handler below and
        // stays null until this runs.
        ButterKnife.bind(this);

        // May be null when the intent carries no "id" extra; it goes into the request as
        // help_user_id.
        id = getIntent().getStringExtra("id");

        UIHelper.initTitleBar(activity, "", "发布真心话", "发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes input of only spaces count as empty, so "  " shows the prompt and
                // sends nothing.
                String content = etContent.getText().toString().trim();
                if (content.isEmpty()) {
                    Utils.showToastShort(activity, "请输入有效内容");
                } else {
                    requestNetData_anonymous_comment(content);
                }
            }
        });
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {

    }

    void requestNetData_anonymous_comment(final String content) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        NetHelper netHelper = new NetHelper(activity, mRequestQueue) {
            // Fills the POST parameters and returns the endpoint URL; content is the trimmed text
            // captured when the request was started.
            public String thread_init(Map<String, String> params) {
                params.put("help_user_id", id);
                params.put("content", content);

                return ApiConfig.WEB_HOST + "User/anonymous_comment";
            }

            public void OnComplete(String results) throws JSONException {
                JSONObject jobj = new JSONObject(results);
                int state = jobj.getInt("state");
                String msg = jobj.getString("msg");
                Utils.showToastShort(activity, msg);
                // The msg toast appears for every parsed response. Only state 1 marks the list
                // screen for reload and closes this screen, so on any other state the typed text
                // stays and the user can retry.
                if (state == 1) {
                    RiskyActivity.bRefresh = true;
                    finish();
                }

            }

            public void OnFinal() {
                // super.OnFinal runs before the dialog is dismissed, so the base class's final
                // handling is kept.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }

        };
        netHelper.start_POST();

    }

}
