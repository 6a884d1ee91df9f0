/*
 * Connects each view field of MineInfoDetailActivity to its view in a layout and later detaches
 * them again. bind looks up all 28 ids through the ButterKnife finder in a fixed order, casts each
 * view to the field's declared type and stores it on the target. unbind sets the same 28 fields
 * back to null. The activity's view fields are usable only between a bind and the next unbind, and
 * this class keeps no state of its own.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

import me.iwf.photopicker.widget.MultiPickResultView;

/**
 * The type bound lets bind write the package-private fields of MineInfoDetailActivity directly,
 * since both classes share a package. It also accepts any subclass, whose inherited fields are
 * filled the same way.
 */
public class MineInfoDetailActivity$$ViewBinder<T extends MineInfoDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the ids are searched in, and finder decides how that search is done. The
   * layout must contain all 28 ids, because findRequiredView fails on the first missing one. When
   * that happens, the fields bound before it stay set and the ones after it stay untouched.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; its value matters only from a findRequiredView call to
    // the castView that follows it.
    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is absent, so it
    // should be kept in step with the field name.
    view = finder.findRequiredView(source, R.id.m_info_photo_label, "field 'mInfoPhotoLabel'");
    // castView takes its target type from the field being assigned, here a TextView. A layout that
    // uses another widget class for this id therefore fails at bind time rather than on first use.
    target.mInfoPhotoLabel = finder.castView(view, R.id.m_info_photo_label, "field 'mInfoPhotoLabel'");
    view = finder.findRequiredView(source, R.id.m_info_photo_img, "field 'mInfoPhotoImg'");
    target.mInfoPhotoImg = finder.castView(view, R.id.m_info_photo_img, "field 'mInfoPhotoImg'");
    view = finder.findRequiredView(source, R.id.m_info_photo_layout, "field 'mInfoPhotoLayout'");
    target.mInfoPhotoLayout = finder.castView(view, R.id.m_info_photo_layout, "field 'mInfoPhotoLayout'");
    view = finder.findRequiredView(source, R.id.m_info_nick_label, "field 'mInfoNickLabel'");
    target.mInfoNickLabel = finder.castView(view, R.id.m_info_nick_label, "field 'mInfoNickLabel'");
    view = finder.findRequiredView(source, R.id.m_info_nick, "field 'mInfoNick'");
    target.mInfoNick = finder.castView(view, R.id.m_info_nick, "field 'mInfoNick'");
    view = finder.findRequiredView(source, R.id.m_info_nick_layout, "field 'mInfoNickLayout'");
    target.mInfoNickLayout = finder.castView(view, R.id.m_info_nick_layout, "field 'mInfoNickLayout'");
    view = finder.findRequiredView(source, R.id.m_info_sex_label, "field 'mInfoSexLabel'");
    target.mInfoSexLabel = finder.castView(view, R.id.m_info_sex_label, "field 'mInfoSexLabel'");
    view = finder.findRequiredView(source, R.id.m_info_sex, "field 'mInfoSex'");
    target.mInfoSex = finder.castView(view, R.id.m_info_sex, "field 'mInfoSex'");
    view = finder.findRequiredView(source, R.id.m_info_sex_layout, "field 'mInfoSexLayout'");
    target.mInfoSexLayout = finder.castView(view, R.id.m_info_sex_layout, "field 'mInfoSexLayout'");
    view = finder.findRequiredView(source, R.id.m_info_age_label, "field 'mInfoAgeLabel'");
    target.mInfoAgeLabel = finder.castView(view, R.id.m_info_age_label, "field 'mInfoAgeLabel'");
    view = finder.findRequiredView(source, R.id.m_info_age, "field 'mInfoAge'");
    target.mInfoAge = finder.castView(view, R.id.m_info_age, "field 'mInfoAge'");
    view = finder.findRequiredView(source, R.id.m_info_age_layout, "field 'mInfoAgeLayout'");
    target.mInfoAgeLayout = finder.castView(view, R.id.m_info_age_layout, "field 'mInfoAgeLayout'");
    view = finder.findRequiredView(source, R.id.m_info_job_label, "field 'mInfoJobLabel'");
    target.mInfoJobLabel = finder.castView(view, R.id.m_info_job_label, "field 'mInfoJobLabel'");
    view = finder.findRequiredView(source, R.id.m_info_job, "field 'mInfoJob'");
    target.mInfoJob = finder.castView(view, R.id.m_info_job, "field 'mInfoJob'");
    view = finder.findRequiredView(source, R.id.m_info_job_layout, "field 'mInfoJobLayout'");
    target.mInfoJobLayout = finder.castView(view, R.id.m_info_job_layout, "field 'mInfoJobLayout'");
    view = finder.findRequiredView(source, R.id.m_info_speciality_label, "field 'mInfoSpecialityLabel'");
    target.mInfoSpecialityLabel = finder.castView(view, R.id.m_info_speciality_label, "field 'mInfoSpecialityLabel'");
    view = finder.findRequiredView(source, R.id.m_info_speciality, "field 'mInfoSpeciality'");
    target.mInfoSpeciality = finder.castView(view, R.id.m_info_speciality, "field 'mInfoSpeciality'");
    view = finder.findRequiredView(source, R.id.m_info_speciality_layout, "field 'mInfoSpecialityLayout'");
    target.mInfoSpecialityLayout = finder.castView(view, R.id.m_info_speciality_layout, "field 'mInfoSpecialityLayout'");
    view = finder.findRequiredView(source, R.id.m_info_dream_label, "field 'mInfoDreamLabel'");
    target.mInfoDreamLabel = finder.castView(view, R.id.m_info_dream_label, "field 'mInfoDreamLabel'");
    view = finder.findRequiredView(source, R.id.m_info_dream, "field 'mInfoDream'");
    target.mInfoDream = finder.castView(view, R.id.m_info_dream, "field 'mInfoDream'");
    view = finder.findRequiredView(source, R.id.m_info_dream_layout, "field 'mInfoDreamLayout'");
    target.mInfoDreamLayout = finder.castView(view, R.id.m_info_dream_layout, "field 'mInfoDreamLayout'");
    view = finder.findRequiredView(source, R.id.m_info_address_label, "field 'mInfoAddressLabel'");
    target.mInfoAddressLabel = finder.castView(view, R.id.m_info_address_label, "field 'mInfoAddressLabel'");
    view = finder.findRequiredView(source, R.id.m_info_address, "field 'mInfoAddress'");
    target.mInfoAddress = finder.castView(view, R.id.m_info_address, "field 'mInfoAddress'");
    view = finder.findRequiredView(source, R.id.m_info_address_layout, "field 'mInfoAddressLayout'");
    target.mInfoAddressLayout = finder.castView(view, R.id.m_info_address_layout, "field 'mInfoAddressLayout'");
    view = finder.findRequiredView(source, R.id.m_info_shipping_address_label, "field 'mInfoShippingAddressLabel'");
    target.mInfoShippingAddressLabel = finder.castView(view, R.id.m_info_shipping_address_label, "field 'mInfoShippingAddressLabel'");
    view = finder.findRequiredView(source, R.id.m_info_shipping_address, "field 'mInfoShippingAddress'");
    target.mInfoShippingAddress = finder.castView(view, R.id.m_info_shipping_address, "field 'mInfoShippingAddress'");
    view = finder.findRequiredView(source, R.id.m_info_shipping_address_layout, "field 'mInfoShippingAddressLayout'");
    target.mInfoShippingAddressLayout = finder.castView(view, R.id.m_info_shipping_address_layout, "field 'mInfoShippingAddressLayout'");
    // This is the one field that is not a plain Android widget type. The activity calls its init
    // method right after binding, so this assignment must have succeeded by then.
    view = finder.findRequiredView(source, R.id.multiPickResultView, "field 'multiPickResultView'");
    target.multiPickResultView = finder.castView(view, R.id.multiPickResultView, "field 'multiPickResultView'");
  }

  /**
   * Clears the same fields in the same order as bind, dropping the activity's references to the
   * views. Code that reads these fields after unbind sees null, and the views themselves stay in
   * the hierarchy.
   */
  @Override public void unbind(T target) {
    target.mInfoPhotoLabel = null;
    target.mInfoPhotoImg = null;
    target.mInfoPhotoLayout = null;
    target.mInfoNickLabel = null;
    target.mInfoNick = null;
    target.mInfoNickLayout = null;
    target.mInfoSexLabel = null;
    target.mInfoSex = null;
    target.mInfoSexLayout = null;
    target.mInfoAgeLabel = null;
    target.mInfoAge = null;
    target.mInfoAgeLayout = null;
    target.mInfoJobLabel = null;
    target.mInfoJob = null;
    target.mInfoJobLayout = null;
    target.mInfoSpecialityLabel = null;
    target.mInfoSpeciality = null;
    target.mInfoSpecialityLayout = null;
    target.mInfoDreamLabel = null;
    target.mInfoDream = null;
    target.mInfoDreamLayout = null;
    target.mInfoAddressLabel = null;
    target.mInfoAddress = null;
    target.mInfoAddressLayout = null;
    target.mInfoShippingAddressLabel = null;
    target.mInfoShippingAddress = null;
    target.mInfoShippingAddressLayout = null;
    target.multiPickResultView = null;
  }
}
