/*
 * Connects the forgot-password screen's fields to views in its layout and clears them again. bind
 * does one lookup per field in a fixed order, reusing a single View local: findRequiredView
 * fetches the view by id from the source, and castView casts it to the field's declared type, so
 * each target field ends up holding the matching widget. unbind sets every one of those same
 * fields to null, so the screen no longer references the views once it is unbound.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

/**
 * 忘记密码界面
 */
public class MineForgetPwdActivity$$ViewBinder<T extends cn.evvibex.second.mine.activity.MineForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Scratch holder for each lookup; only the cast result is kept, in the target field.
        View view;
        // findRequiredView fails on a missing id rather than handing back null, and the quoted
        // description names the field in that failure's message; the same string goes to castView,
        // so a type mismatch reports the same field.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        target.layoutLeft = finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.layoutRight = finder.castView(view, R.id.layout_right, "field 'layoutRight'");
        view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
        target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
        view = finder.findRequiredView(source, R.id.m_forget_phone, "field 'mForgetPhone'");
        target.mForgetPhone = finder.castView(view, R.id.m_forget_phone, "field 'mForgetPhone'");
        view = finder.findRequiredView(source, R.id.m_forget_phone_layout, "field 'mForgetPhoneLayout'");
        target.mForgetPhoneLayout = finder.castView(view, R.id.m_forget_phone_layout, "field 'mForgetPhoneLayout'");
        view = finder.findRequiredView(source, R.id.m_forget_send_phone, "field 'mForgetSendPhone'");
        target.mForgetSendPhone = finder.castView(view, R.id.m_forget_send_phone, "field 'mForgetSendPhone'");
        view = finder.findRequiredView(source, R.id.m_forget_verification_code, "field 'mForgetVerificationCode'");
        target.mForgetVerificationCode = finder.castView(view, R.id.m_forget_verification_code, "field 'mForgetVerificationCode'");
        view = finder.findRequiredView(source, R.id.m_forget_send_timer, "field 'mForgetSendTimer'");
        target.mForgetSendTimer = finder.castView(view, R.id.m_forget_send_timer, "field 'mForgetSendTimer'");
        // mForgetNewPwd is filled from the m_setting_old_pwd view and mForgetConfirmPwd, below,
        // from mine_setting_new_pwd; the activity reads the first as the password entry and the
        // second as its confirmation.
        view = finder.findRequiredView(source, R.id.m_setting_old_pwd, "field 'mForgetNewPwd'");
        target.mForgetNewPwd = finder.castView(view, R.id.m_setting_old_pwd, "field 'mForgetNewPwd'");
        view = finder.findRequiredView(source, R.id.mine_setting_new_pwd, "field 'mForgetConfirmPwd'");
        target.mForgetConfirmPwd = finder.castView(view, R.id.mine_setting_new_pwd, "field 'mForgetConfirmPwd'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.m_forget_pwd_layout, "field 'mForgetPwdLayout'");
        target.mForgetPwdLayout = finder.castView(view, R.id.m_forget_pwd_layout, "field 'mForgetPwdLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this, any activity code that reads these fields gets null, so nothing may touch
        // them once the binder has been unbound.
        target.ivLeft = null;
        target.tvLeft = null;
        target.layoutLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.layoutRight = null;
        target.layoutRootView = null;
        target.mForgetPhone = null;
        target.mForgetPhoneLayout = null;
        target.mForgetSendPhone = null;
        target.mForgetVerificationCode = null;
        target.mForgetSendTimer = null;
        target.mForgetNewPwd = null;
        target.mForgetConfirmPwd = null;
        target.btnSubmit = null;
        target.mForgetPwdLayout = null;
    }
}
