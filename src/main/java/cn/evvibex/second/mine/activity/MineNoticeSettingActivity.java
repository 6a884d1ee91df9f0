/*
 * Settings screen for three notification switches: message notification, sound and vibration. On
 * setup each toggle is set from the value ParamsUtils returns for the activity. A listener then
 * writes every change straight back through the matching ParamsUtils setter, so there is no save
 * step and the stored value changes as soon as the user flips a switch. The title bar shows a
 * fixed string, and its back action finishes the activity.
 */
package cn.evvibex.second.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.R;
import cn.evvibex.second.helper.UIHelper;
import cn.evvibex.second.utils.ParamsUtils;

import com.app.BaseActivity;

public class MineNoticeSettingActivity extends BaseActivity {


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
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.m_setting_notice_msg)
    TextView mSettingNoticeMsg;
    @Bind(R.id.m_setting_notice_msg_tog)
    ToggleButton mSettingNoticeMsgTog;
    @Bind(R.id.m_setting_notice_sound)
    TextView mSettingNoticeSound;
    @Bind(R.id.m_setting_notice_sound_tog)
    ToggleButton mSettingNoticeSoundTog;
    @Bind(R.id.m_setting_notice_vibrate)
    TextView mSettingNoticeVibrate;
    @Bind(R.id.m_setting_notice_vibrate_tog)
    ToggleButton mSettingNoticeVibrateTog;

    @Override
    public Object InitLayout() {
        return R.layout.activity_mine_notice_set;
    }

    @Override
    public void InitView() {
        // InitListener dereferences the toggles, so they have to be bound before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, "", getString(R.string.mine_setting_msg_set), null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        boolean bVoice=ParamsUtils.getNoticeSound(activity);
        boolean bVibrator=ParamsUtils.getVibrator(activity);
        boolean bNotification=ParamsUtils.getNotification(activity);

        // The toggles are checked before any listener is attached, so restoring the saved state
        // does not fire onCheckedChanged and write the same values back.
        mSettingNoticeSoundTog.setChecked(bVoice);
        mSettingNoticeVibrateTog.setChecked(bVibrator);
        mSettingNoticeMsgTog.setChecked(bNotification);

        // Each listener passes the new checked state through unchanged, so unchecking the message
        // toggle stores false for notifications immediately.
        mSettingNoticeMsgTog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParamsUtils.setNotification(activity,isChecked);
            }
        });

        mSettingNoticeSoundTog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParamsUtils.setNoticeSound(activity,isChecked);
            }
        });

        mSettingNoticeVibrateTog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ParamsUtils.setVibrator(activity,isChecked);
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds a second time after the base onCreate has returned.
        ButterKnife.bind(this);
    }





}
