/*
 * Binds ShopApplyActivity's single btnApply field to the btn_apply view of source, failing if that
 * view is missing or is not a Button, and sets it back to null on unbind.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

public class ShopApplyActivity$$ViewBinder<T extends cn.evvibex.second.ShopApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
  }

  @Override public void unbind(T target) {
    target.btnApply = null;
  }
}
