/*
 * Assigns the feedback screen's two text fields from their layout ids in bind and nulls them in
 * unbind. Both lookups are required, so a layout missing either id fails as soon as the screen is
 * bound.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

public class MineFeedbackActivity$$ViewBinder<T extends MineFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.m_feedback_content, "field 'mFeedbackContent'");
    target.mFeedbackContent = finder.castView(view, R.id.m_feedback_content, "field 'mFeedbackContent'");
    view = finder.findRequiredView(source, R.id.m_feedback_phone, "field 'mFeedbackPhone'");
    target.mFeedbackPhone = finder.castView(view, R.id.m_feedback_phone, "field 'mFeedbackPhone'");
  }

  @Override public void unbind(T target) {
    target.mFeedbackContent = null;
    target.mFeedbackPhone = null;
  }
}
