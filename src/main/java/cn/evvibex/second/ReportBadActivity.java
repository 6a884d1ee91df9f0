/*
 * Lets the user pick one of six reasons with radio buttons and sends a report about a problem or
 * an anonymous comment to the server. Checking a button stores its number, 1 to 6, in checkedItem
 * and enables the commit button, which starts disabled. On commit, the "type" extra picks the
 * request: "1" posts to Problem/problem_report and "2" posts to User/anonymous_comment_report.
 * Both send the "problem_id" extra as the item id and checkedItem as the reason, and both show a
 * loading dialog that their OnFinal dismisses.
 */
package cn.evvibex.second;

import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBadActivity extends BaseActivity {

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
    @Bind(R.id.rb_1)
    RadioButton rb1;
    @Bind(R.id.rb_2)
    RadioButton rb2;
    @Bind(R.id.rb_3)
    RadioButton rb3;
    @Bind(R.id.rb_4)
    RadioButton rb4;
    @Bind(R.id.rb_5)
    RadioButton rb5;
    @Bind(R.id.rb_6)
    RadioButton rb6;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.activity_report_bad)
    LinearLayout activityReportBad;


    /**
     * Number of the last checked reason, 1 for rb1 through 6 for rb6. It stays 0 until a button is
     * checked, which is also when the commit button becomes usable.
     */
    int checkedItem = 0;
    @Override
    public Object InitLayout() {
        return R.layout.activity_report_bad;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The first click listener closes the screen; null is passed for the second.
        UIHelper.initTitleBar(activity, "", "举报", "", new View.OnClickListener() {
                                  @Override
                                  public void onClick(View view) {
                                      finish();
                                  }
                              },
                null);
    }

    @Override
    public void InitListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "type" extra must be set, because getStringExtra returns null when it is
                // absent and a switch on a null String throws NullPointerException. Any value
                // other than "1" or "2" makes the click do nothing. The reason is sent as text, so
                // checkedItem 4 becomes "4".
                switch (getIntent().getStringExtra("type")) {
                    case "1":
                        requestNetData_problem_report(getIntent().getStringExtra("problem_id"), checkedItem + "");
                        break;
                    case "2":
                        requestNetData_anonymous_comment_report(getIntent().getStringExtra("problem_id"), checkedItem + "");
                        break;
                }
            }
        });
        // Disabled here so a report cannot go out with checkedItem still 0. Only a checked radio
        // button enables it again.
        btnCommit.setEnabled(false);
    }

    @Override
    public void InitProcess() {

        checkListener(rb1, rb2, rb3, rb4, rb5, rb6);
    }

    /**
     * Gives each radio button its own listener that captures that button, so the listener can
     * compare it against rb1 to rb6 to find the reason number. Only a check counts: unchecking
     * leaves checkedItem and the enabled button as they are, so the latest checked button wins.
     */
    void checkListener(RadioButton... radios) {
        for (final RadioButton radioButton : radios) {
            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if(isChecked){
                        btnCommit.setEnabled(true);
                        if(radioButton == rb1)
                            checkedItem = 1;
                        if(radioButton == rb2)
                            checkedItem = 2;
                        if(radioButton == rb3)
                            checkedItem = 3;
                        if(radioButton == rb4)
                            checkedItem = 4;
                        if(radioButton == rb5)
                            checkedItem = 5;
                        if(radioButton == rb6)
                            checkedItem = 6;
                    }
                }
            });
        }
    }


    // 当问题有问题的时候服务器接口
    void requestNetData_problem_report(final String problem_id, final String reportreason) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("problem_id", problem_id);
                map.put("reportreason", reportreason);

                return ApiConfig.WEB_HOST + "Problem/problem_report";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // Only state 1 counts as success: a toast confirms it and the screen closes 1000
                // ms later. Any other state shows the server's msg and keeps the screen open for
                // another try.
                if (obj.getInt("state") == 1) {
                    Utils.showToastShort(activity, "举报成功");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);
                } else {
                    String msg = obj.getString("msg");
                    Utils.showToastShort(activity, msg);
                }

            }

            @Override
            public void OnFinal() {
                // Runs the base class's handling, then hides the loading dialog opened at the
                // start of this method.
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    // 当匿名评论有问题的时候服务器接口
    void requestNetData_anonymous_comment_report(final String id, final String reportreason) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                // The id arrives through the "problem_id" extra, where RiskyActivity puts the
                // anonymous comment id, but the server receives it as anonymous_comment_id.
                map.put("anonymous_comment_id", id);
                map.put("reportreason", reportreason);

                return ApiConfig.WEB_HOST + "User/anonymous_comment_report";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                JSONObject obj = new JSONObject(message);
                // The state value is not used, yet getInt still throws JSONException when "state"
                // is missing or not a number. Otherwise the server's msg is shown whatever the
                // state, and the screen stays open.
                obj.getInt("state");
                String msg = obj.getString("msg");
                Utils.showToastShort(activity, msg);
            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }
}
