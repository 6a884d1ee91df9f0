/*
 * Butter Knife binder for OrderPayWayBuyVIPActivity. bind looks up each of the activity's eighteen
 * annotated views by resource id in the given source, casts each to its field's declared type and
 * stores it on the target. unbind sets the same eighteen fields back to null.
 * ButterKnife.bind(this) in the activity's InitView is what runs bind, so until that call the
 * fields hold their default null.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * The bound T extends the activity, so subclasses of it can use this binder too. The fields are
 * assigned directly, which compiles only because they are package-visible and this class is in the
 * same package.
 */
public class OrderPayWayBuyVIPActivity$$ViewBinder<T extends OrderPayWayBuyVIPActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch local is reused for every lookup; each value matters only until the
        // cast on the line after it.
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
        target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) finder.castView(view, R.id.tv_left, "field 'tvLeft'");
        view = (View) finder.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
        target.layoutLeft = (LinearLayout) finder.castView(view, R.id.layout_left, "field 'layoutLeft'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) finder.castView(view, R.id.tv_right, "field 'tvRight'");
        view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
        view = (View) finder.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
        target.layoutRight = (LinearLayout) finder.castView(view, R.id.layout_right, "field 'layoutRight'");
        view = (View) finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
        target.cbRight = (CheckBox) finder.castView(view, R.id.cb_right, "field 'cbRight'");
        view = (View) finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
        target.layoutRightCheckbox = (LinearLayout) finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
        view = (View) finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
        target.layoutRootView = (LinearLayout) finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_money, "field 'tvTotalMoney'");
        target.tvTotalMoney = (TextView) finder.castView(view, R.id.tv_total_money, "field 'tvTotalMoney'");
        // The three payment checkboxes and, further down, their row layouts are the views that the
        // activity's click listeners toggle and that submit reads.
        view = (View) finder.findRequiredView(source, R.id.cb_zhifubao, "field 'cbZhifubao'");
        target.cbZhifubao = (CheckBox) finder.castView(view, R.id.cb_zhifubao, "field 'cbZhifubao'");
        view = (View) finder.findRequiredView(source, R.id.cb_yinlian, "field 'cbYinlian'");
        target.cbYinlian = (CheckBox) finder.castView(view, R.id.cb_yinlian, "field 'cbYinlian'");
        view = (View) finder.findRequiredView(source, R.id.cb_wechat, "field 'cbWechat'");
        target.cbWechat = (CheckBox) finder.castView(view, R.id.cb_wechat, "field 'cbWechat'");
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
        target.tvSubmit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view = (View) finder.findRequiredView(source, R.id.layout_zhifubao, "field 'layoutZhifubao'");
        target.layoutZhifubao = (RelativeLayout) finder.castView(view, R.id.layout_zhifubao, "field 'layoutZhifubao'");
        view = (View) finder.findRequiredView(source, R.id.layout_yinlian, "field 'layoutYinlian'");
        target.layoutYinlian = (RelativeLayout) finder.castView(view, R.id.layout_yinlian, "field 'layoutYinlian'");
        view = (View) finder.findRequiredView(source, R.id.layout_wechat, "field 'layoutWechat'");
        target.layoutWechat = (RelativeLayout) finder.castView(view, R.id.layout_wechat, "field 'layoutWechat'");
    }

    @Override
    public void unbind(T target) {
        target.ivLeft = null;
        target.tvLeft = null;
        target.layoutLeft = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.ivRight = null;
        target.layoutRight = null;
        target.cbRight = null;
        target.layoutRightCheckbox = null;
        target.layoutRootView = null;
        target.tvTotalMoney = null;
        target.cbZhifubao = null;
        target.cbYinlian = null;
        target.cbWechat = null;
        target.tvSubmit = null;
        target.layoutZhifubao = null;
        target.layoutYinlian = null;
        target.layoutWechat = null;
    }
}
