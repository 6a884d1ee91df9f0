/*
 * Stand-in for the OpenIM SDK's chat screen (opened through YWIMKit.getChattingActivityIntent):
 * a placeholder that names the chat partner.
 */
package com.alibaba.mobileim.kit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChattingActivity extends Activity {

    public static final String EXTRA_TARGET = "target_user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tv = new TextView(this);
        tv.setGravity(Gravity.CENTER);
        tv.setText("与 " + getIntent().getStringExtra(EXTRA_TARGET) + " 的会话\n（聊天服务在此不可用）");
        setContentView(tv);
    }
}
