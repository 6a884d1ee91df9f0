/*
 * Fills the view fields of a RegFragment from a layout and clears them again. bind looks up each
 * id in the source through the ButterKnife finder and casts the view to the field's type; unbind
 * sets the same eleven fields back to null. RegFragment calls ButterKnife.bind in InitView and
 * ButterKnife.unbind in onDestroyView, and these calls reach this binder.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class RegFragment$$ViewBinder<T extends RegFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup. The quoted field name is only used in
        // the error the finder raises if an id is missing from the layout or its view has the
        // wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.et_input_username, "field 'etInputUsername'");
        target.etInputUsername = finder.castView(view, R.id.et_input_username, "field 'etInputUsername'");
        view = finder.findRequiredView(source, R.id.et_input_verify_code, "field 'etInputVerifyCode'");
        target.etInputVerifyCode = finder.castView(view, R.id.et_input_verify_code, "field 'etInputVerifyCode'");
        view = finder.findRequiredView(source, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
        target.tvGetVerifyCode = finder.castView(view, R.id.tv_get_verify_code, "field 'tvGetVerifyCode'");
        view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
        target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
        view = finder.findRequiredView(source, R.id.layout_content1, "field 'layoutContent1'");
        target.layoutContent1 = finder.castView(view, R.id.layout_content1, "field 'layoutContent1'");
        view = finder.findRequiredView(source, R.id.et_input_password, "field 'etInputPassword'");
        target.etInputPassword = finder.castView(view, R.id.et_input_password, "field 'etInputPassword'");
        view = finder.findRequiredView(source, R.id.cb_see_password, "field 'cbSeePassword'");
        target.cbSeePassword = finder.castView(view, R.id.cb_see_password, "field 'cbSeePassword'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.layout_content2, "field 'layoutContent2'");
        target.layoutContent2 = finder.castView(view, R.id.layout_content2, "field 'layoutContent2'");
        view = finder.findRequiredView(source, R.id.tv_second, "field 'tvSecond'");
        target.tvSecond = finder.castView(view, R.id.tv_second, "field 'tvSecond'");
        view = finder.findRequiredView(source, R.id.tv_miaozhu, "field 'tvMiaozhu'");
        target.tvMiaozhu = finder.castView(view, R.id.tv_miaozhu, "field 'tvMiaozhu'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the fragment's references to the destroyed view tree. After
        // this, any code that still runs, such as the countdown Handler, sees null fields.
        target.etInputUsername = null;
        target.etInputVerifyCode = null;
        target.tvGetVerifyCode = null;
        target.btnNext = null;
        target.layoutContent1 = null;
        target.etInputPassword = null;
        target.cbSeePassword = null;
        target.btnSubmit = null;
        target.layoutContent2 = null;
        target.tvSecond = null;
        target.tvMiaozhu = null;
    }
}
