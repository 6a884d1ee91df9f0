/*
 * Edits one profile value whose server key, title and old value arrive as Intent extras. When the
 * key is "birthday", a list backed by MineBrithdayItemAdapter is shown and its picked row supplies
 * the value. For any other key, the text layout is shown with the old value prefilled. The title
 * bar's confirm action runs checkData, which posts the value under that key with the session and
 * user ids. On state 1 it sends a broadcast and closes the screen.
 */
package cn.evvibex.second.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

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
 * 修改个人信息
 */

public class MineUpdateInfoActivity extends BaseActivity {

    @Bind(R.id.m_user_info_edit)
    EditText mUserInfoEdit;
    @Bind(R.id.m_user_info_list)
    ListView mUserInfoList;
    /**
     * Stays null unless the key is "birthday"; checkData and user_update_info test it for null to
     * tell the two modes apart.
     */
    MineBrithdayItemAdapter mineBrithdayItemAdapter;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_update_info;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // Runs in both modes; the same old value is also handed to the birthday adapter below.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("key_mine_update_user_info_old"))) {
            mUserInfoEdit.setText(getIntent().getStringExtra("key_mine_update_user_info_old"));
            // Setting the selection to the text's length puts the cursor after the last character,
            // so an old value "Tom" gives position 3.
            mUserInfoEdit.setSelection(getIntent().getStringExtra("key_mine_update_user_info_old").length());
            //设置光标位置

        }
        // The key extra is read with no null check, so callers must always supply it.
        if (getIntent().getStringExtra("key_mine_update_user_info_key").equals("birthday")) {
            findViewById(R.id.m_user_info_list).setVisibility(View.VISIBLE);
            mineBrithdayItemAdapter =new MineBrithdayItemAdapter(this,getIntent().getStringExtra("key_mine_update_user_info_old"));
            mUserInfoList.setAdapter(mineBrithdayItemAdapter);
            // Scrolls to the row the adapter reports through getIndex, the same index that item
            // clicks update.
            mUserInfoList.setSelection(mineBrithdayItemAdapter.getIndex());
        }
        else {
            findViewById(R.id.m_user_info_edit_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void InitListener() {

        UIHelper.initTitleBar(activity
                , ""
                , getIntent().getStringExtra("key_mine_update_user_info_title")
                , R.mipmap.icon_ok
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
        // A click only moves the adapter's index; nothing is sent until the confirm action.
        mUserInfoList.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                mineBrithdayItemAdapter.setIndex(index);
            }
        });

    }

    @Override
    public void InitProcess() {

    }

    /**
     * 修改个人信息
     */
    void user_update_info() {
        Utils.showLoadingDialog(activity, getResources().getString(R.string.common_loading), false);
        new NetHelper(activity, requestQueue) {
            @Override
            public String thread_init(Map<String, String> params) {
                // The parameter name is the key extra itself. Key "birthday" sends
                // birthday=getYear(), and any other key K sends K=<text box content>.
                if (mineBrithdayItemAdapter==null){
                    params.put(getIntent().getStringExtra("key_mine_update_user_info_key"),mUserInfoEdit.getText().toString());
                }
                else {
                    params.put(getIntent().getStringExtra("key_mine_update_user_info_key"),mineBrithdayItemAdapter.getYear());
                }

                params.put("session_id", UserServer.getSession().getSession_id());
                params.put("user_id", UserServer.getUser().getUser_id());
                return ApiConfig.WEB_HOST + "User/edit_user_info";
            }

            @Override
            public void OnComplete(String message) throws JSONException {
                Utils.dismissLoadingDialog();
                JSONObject object = new JSONObject(message);
                // Any other state keeps the screen open with no message. On success, the broadcast
                // lets receivers registered for that action react before this screen finishes.
                if (object.getInt("state") == 1) {
                    sendBroadcast(new Intent("action_mine_refresh_user_info"));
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

    private void checkData() {

        // Birthday mode always has a year picked, so only the text field is checked.
        if (mineBrithdayItemAdapter == null && TextUtils.isEmpty(mUserInfoEdit.getText().toString())) {
            // Nothing is sent, and the screen stays open for input.
            Utils.showToastShort(activity, getString(R.string.mine_edit_user_info_msg));

        } else {
            user_update_info();
        }

    }

}
