/*
 * Stand-in for com.taobao.openimui.contact.FindContactActivity (OpenIM demo UI): type a user id
 * and add it as a contact of the current IM kit.
 */
package com.taobao.openimui.contact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.taobao.openimui.sample.LoginSampleHelper;

public class FindContactActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText etUserId = new EditText(this);
        etUserId.setHint("输入对方账号");
        Button btnAdd = new Button(this);
        btnAdd.setText("添加好友");
        root.addView(etUserId);
        root.addView(btnAdd);
        setContentView(root);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userId = etUserId.getText().toString().trim();
                YWIMKit kit = LoginSampleHelper.getInstance().getIMKit();
                if (userId.isEmpty() || kit == null) {
                    return;
                }
                kit.getContactService().addContact(userId, "YOUR_APP_KEY", "", "", new IWxCallback() {
                    @Override
                    public void onSuccess(Object... result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(FindContactActivity.this, "已添加", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onError(int code, String info) {
                        Toast.makeText(FindContactActivity.this, info, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}
