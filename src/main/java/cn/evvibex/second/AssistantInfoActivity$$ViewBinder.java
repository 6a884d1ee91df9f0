/*
 * Binds each annotated view field of AssistantInfoActivity to its view in the inflated layout, and
 * clears those fields again on unbind. bind works through the fields one at a time. For each one
 * it looks up the required view by resource id inside source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same fields back to null. Both methods cover
 * exactly the same set of fields, so a field added to one must also be added to the other.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.library.PhotoView;

/**
 * The type parameter lets this binder fill fields on AssistantInfoActivity or any subclass of it.
 * The fields it writes are package-visible on the activity, which is why this binder sits in the
 * same package.
 */
public class AssistantInfoActivity$$ViewBinder<T extends AssistantInfoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Reached through ButterKnife.bind(this), so the activity is both target and source and ids
	 * resolve against its content view. Every lookup is required: if an id is missing from the
	 * layout, findRequiredView throws with the description string, such as field 'ivLeft', in the
	 * message. Fields assigned before that point stay set.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// Reused for each lookup; it only carries the found view from findRequiredView to the
		// matching castView call.
		View view;
		view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
		// castView turns the plain View into the field's declared type, here ImageView. If iv_left
		// in the layout is some other widget, this cast fails and the error names the same field
		// description.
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
		view = finder.findRequiredView(source, R.id.cb_right, "field 'cbRight'");
		target.cbRight = finder.castView(view, R.id.cb_right, "field 'cbRight'");
		view = finder.findRequiredView(source, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
		target.layoutRightCheckbox = finder.castView(view, R.id.layout_right_checkbox, "field 'layoutRightCheckbox'");
		view = finder.findRequiredView(source, R.id.layout_root_view, "field 'layoutRootView'");
		target.layoutRootView = finder.castView(view, R.id.layout_root_view, "field 'layoutRootView'");
		view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
		target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
		view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
		target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
		view = finder.findRequiredView(source, R.id.tv_helper, "field 'tvHelper'");
		target.tvHelper = finder.castView(view, R.id.tv_helper, "field 'tvHelper'");
		view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
		target.tvShop = finder.castView(view, R.id.tv_shop, "field 'tvShop'");
		view = finder.findRequiredView(source, R.id.ib_phone, "field 'ibPhone'");
		target.ibPhone = finder.castView(view, R.id.ib_phone, "field 'ibPhone'");
		view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
		target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
		view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
		target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
		view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
		target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
		view = finder.findRequiredView(source, R.id.tv_profession, "field 'tvProfession'");
		target.tvProfession = finder.castView(view, R.id.tv_profession, "field 'tvProfession'");
		view = finder.findRequiredView(source, R.id.tv_speciality, "field 'tvSpeciality'");
		target.tvSpeciality = finder.castView(view, R.id.tv_speciality, "field 'tvSpeciality'");
		view = finder.findRequiredView(source, R.id.tv_dream, "field 'tvDream'");
		target.tvDream = finder.castView(view, R.id.tv_dream, "field 'tvDream'");
		view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
		target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
		view = finder.findRequiredView(source, R.id.rb_grade, "field 'rbGrade'");
		target.rbGrade = finder.castView(view, R.id.rb_grade, "field 'rbGrade'");
		view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
		target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
		view = finder.findRequiredView(source, R.id.Linearlayout_risk, "field 'LinearlayoutRisk'");
		target.LinearlayoutRisk = finder.castView(view, R.id.Linearlayout_risk, "field 'LinearlayoutRisk'");
		view = finder.findRequiredView(source, R.id.layout_add_friend, "field 'layoutAddFriend'");
		target.layoutAddFriend = finder.castView(view, R.id.layout_add_friend, "field 'layoutAddFriend'");
		view = finder.findRequiredView(source, R.id.layout_send_message, "field 'layoutSendMessage'");
		target.layoutSendMessage = finder.castView(view, R.id.layout_send_message, "field 'layoutSendMessage'");
		view = finder.findRequiredView(source, R.id.layout_lahei, "field 'layoutLahei'");
		target.layoutLahei = finder.castView(view, R.id.layout_lahei, "field 'layoutLahei'");
		view = finder.findRequiredView(source, R.id.layout_shop_name, "field 'layoutShopName'");
		target.layoutShopName = finder.castView(view, R.id.layout_shop_name, "field 'layoutShopName'");
		view = finder.findRequiredView(source, R.id.layout_helper_rating, "field 'layoutHelperRating'");
		target.layoutHelperRating = finder.castView(view, R.id.layout_helper_rating, "field 'layoutHelperRating'");
		// The last three ids feed the full-screen photo viewer: parent is the FrameLayout overlay,
		// bg the ImageView backdrop and ph the PhotoView. Their field names differ from the id
		// names, so the description strings use mParent, mBg and mPhotoView.
		view = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
		target.mParent = finder.castView(view, R.id.parent, "field 'mParent'");
		view = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
		target.mBg = finder.castView(view, R.id.bg, "field 'mBg'");
		view = finder.findRequiredView(source, R.id.ph, "field 'mPhotoView'");
		target.mPhotoView = finder.castView(view, R.id.ph, "field 'mPhotoView'");
	}

	/**
	 * Nulling every field drops the activity's references to the views held in these fields. Any
	 * later use of these fields on the target will see null, so nothing may touch them after
	 * unbind.
	 */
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
		target.ivHead = null;
		target.tvUsername = null;
		target.tvHelper = null;
		target.tvShop = null;
		target.ibPhone = null;
		target.tvNickname = null;
		target.tvSex = null;
		target.tvAge = null;
		target.tvProfession = null;
		target.tvSpeciality = null;
		target.tvDream = null;
		target.tvLocation = null;
		target.rbGrade = null;
		target.tvGrade = null;
		target.LinearlayoutRisk = null;
		target.layoutAddFriend = null;
		target.layoutSendMessage = null;
		target.layoutLahei = null;
		target.layoutShopName = null;
		target.layoutHelperRating = null;
		target.mParent = null;
		target.mBg = null;
		target.mPhotoView = null;
	}
}
