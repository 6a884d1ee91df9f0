/*
 * Butter Knife binder for PaySuccessActivity. bind finds the four TextViews and the completion
 * Button by id in the source, casts them and assigns them to the activity's package-visible
 * fields; unbind sets those five fields back to null.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

public class PaySuccessActivity$$ViewBinder<T extends PaySuccessActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_pay_date, "field 'tvPayDate'");
        target.tvPayDate = (TextView) finder.castView(view, R.id.tv_pay_date, "field 'tvPayDate'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_money, "field 'tvPayMoney'");
        target.tvPayMoney = (TextView) finder.castView(view, R.id.tv_pay_money, "field 'tvPayMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
        target.tvPayWay = (TextView) finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
        view = (View) finder.findRequiredView(source, R.id.tv_trans_no, "field 'tvTransNo'");
        target.tvTransNo = (TextView) finder.castView(view, R.id.tv_trans_no, "field 'tvTransNo'");
        view = (View) finder.findRequiredView(source, R.id.btn_pay_complete, "field 'btnPayComplete'");
        target.btnPayComplete = (Button) finder.castView(view, R.id.btn_pay_complete, "field 'btnPayComplete'");
    }

    @Override
    public void unbind(T target) {
        target.tvPayDate = null;
        target.tvPayMoney = null;
        target.tvPayWay = null;
        target.tvTransNo = null;
        target.btnPayComplete = null;
    }
}
