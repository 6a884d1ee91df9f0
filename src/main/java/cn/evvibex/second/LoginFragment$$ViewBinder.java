/*
 * Connects LoginFragment's four view fields to the views in its inflated layout and later clears
 * them; ButterKnife.bind in the fragment runs bind, and ButterKnife.unbind runs unbind.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required lookup fails with the quoted field description when the id is absent from
    // source, so every listed view must exist in the layout before castView assigns it.
    View view;
    view = finder.findRequiredView(source, R.id.et_input_username, "field 'etInputUsername'");
    target.etInputUsername = finder.castView(view, R.id.et_input_username, "field 'etInputUsername'");
    view = finder.findRequiredView(source, R.id.et_input_password, "field 'etInputPassword'");
    target.etInputPassword = finder.castView(view, R.id.et_input_password, "field 'etInputPassword'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.tv_forgetpass, "field 'tvForgetpass'");
    target.tvForgetpass = finder.castView(view, R.id.tv_forgetpass, "field 'tvForgetpass'");
  }

  @Override
  public void unbind(T target) {
    target.etInputUsername = null;
    target.etInputPassword = null;
    target.btnSubmit = null;
    target.tvForgetpass = null;
  }
}
