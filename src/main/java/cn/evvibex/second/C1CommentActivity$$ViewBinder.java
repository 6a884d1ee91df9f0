/*
 * Binds the comment screen's title-bar, root and comment-bar views to the activity's fields and
 * releases them again. bind looks each id up in source, requires it to be there, casts it to the
 * field's type and assigns it straight to the target's field, which is why those fields in
 * C1CommentActivity are not private. unbind sets the same fourteen fields back to null, so the
 * activity keeps no views after it. The pull-to-refresh list and the header views are not handled
 * here; the activity finds those itself.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class C1CommentActivity$$ViewBinder<T extends C1CommentActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each pair first finds the view by id, then casts
		// it, and the quoted string names the field in any error the finder reports.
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
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = (LinearLayout) finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = (View) finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
		target.etComment = (EditText) finder.castView(view, R.id.et_comment, "field 'etComment'");
		view = (View) finder.findRequiredView(source, R.id.tv_comment_bar_send, "field 'tvCommentBarSend'");
		target.tvCommentBarSend = (TextView) finder.castView(view, R.id.tv_comment_bar_send, "field 'tvCommentBarSend'");
		// InitListener reads tvCommentBarSend and etComment, so it relies on this binding having
		// already filled those fields.
		view = (View) finder.findRequiredView(source, R.id.comment_bar, "field 'commentBar'");
		target.commentBar = (RelativeLayout) finder.castView(view, R.id.comment_bar, "field 'commentBar'");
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
		target.titleBar = null;
		target.etComment = null;
		target.tvCommentBarSend = null;
		target.commentBar = null;
	}
}
