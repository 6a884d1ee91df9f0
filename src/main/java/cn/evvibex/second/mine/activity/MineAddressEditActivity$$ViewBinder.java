/*
 * Copies views from an inflated layout into the sixteen widget fields of MineAddressEditActivity
 * and clears them again. bind runs one lookup-then-cast pair per field, each keyed by the same
 * resource id, and unbind nulls every field that bind filled, so both methods must change together
 * when a field is added or removed. The fields are package-private on the activity, which lets
 * this class in the same package assign them directly.
 */
package cn.evvibex.second.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import cn.evvibex.second.R;

/**
 * Typed on T so any subclass of the activity can be bound with the same field assignments.
 */
public class MineAddressEditActivity$$ViewBinder<T extends MineAddressEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView fails with the quoted field description when the id
   * is missing from source, and castView fails if the found view is not of the declared field
   * type. A layout lacking one of these ids therefore stops binding partway, with the earlier
   * fields already set. The local view variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For example, R.id.m_address_contact must resolve to an EditText because mAddressContact is
    // declared as one; a plain TextView under that id would fail the cast.
    view = finder.findRequiredView(source, R.id.m_address_contact, "field 'mAddressContact'");
    target.mAddressContact = finder.castView(view, R.id.m_address_contact, "field 'mAddressContact'");
    view = finder.findRequiredView(source, R.id.m_address_sex_man, "field 'mAddressSexMan'");
    target.mAddressSexMan = finder.castView(view, R.id.m_address_sex_man, "field 'mAddressSexMan'");
    view = finder.findRequiredView(source, R.id.m_address_sex_female, "field 'mAddressSexFemale'");
    target.mAddressSexFemale = finder.castView(view, R.id.m_address_sex_female, "field 'mAddressSexFemale'");
    view = finder.findRequiredView(source, R.id.m_address_phone, "field 'mAddressPhone'");
    target.mAddressPhone = finder.castView(view, R.id.m_address_phone, "field 'mAddressPhone'");
    view = finder.findRequiredView(source, R.id.m_address_phone_layout, "field 'mAddressPhoneLayout'");
    target.mAddressPhoneLayout = finder.castView(view, R.id.m_address_phone_layout, "field 'mAddressPhoneLayout'");
    view = finder.findRequiredView(source, R.id.m_address_area_label, "field 'mAddressAreaLabel'");
    target.mAddressAreaLabel = finder.castView(view, R.id.m_address_area_label, "field 'mAddressAreaLabel'");
    view = finder.findRequiredView(source, R.id.m_address_area, "field 'mAddressArea'");
    target.mAddressArea = finder.castView(view, R.id.m_address_area, "field 'mAddressArea'");
    view = finder.findRequiredView(source, R.id.m_address_area_layout, "field 'mAddressAreaLayout'");
    target.mAddressAreaLayout = finder.castView(view, R.id.m_address_area_layout, "field 'mAddressAreaLayout'");
    view = finder.findRequiredView(source, R.id.m_address_detail_label, "field 'mAddressDetailLabel'");
    target.mAddressDetailLabel = finder.castView(view, R.id.m_address_detail_label, "field 'mAddressDetailLabel'");
    view = finder.findRequiredView(source, R.id.m_address_detail, "field 'mAddressDetail'");
    target.mAddressDetail = finder.castView(view, R.id.m_address_detail, "field 'mAddressDetail'");
    view = finder.findRequiredView(source, R.id.m_address_detail_layout, "field 'mAddressDetailLayout'");
    target.mAddressDetailLayout = finder.castView(view, R.id.m_address_detail_layout, "field 'mAddressDetailLayout'");
    view = finder.findRequiredView(source, R.id.m_address_default_label, "field 'mAddressDefaultLabel'");
    target.mAddressDefaultLabel = finder.castView(view, R.id.m_address_default_label, "field 'mAddressDefaultLabel'");
    view = finder.findRequiredView(source, R.id.m_address_default, "field 'mAddressDefault'");
    target.mAddressDefault = finder.castView(view, R.id.m_address_default, "field 'mAddressDefault'");
    view = finder.findRequiredView(source, R.id.m_address_default_layout, "field 'mAddressDefaultLayout'");
    target.mAddressDefaultLayout = finder.castView(view, R.id.m_address_default_layout, "field 'mAddressDefaultLayout'");
    view = finder.findRequiredView(source, R.id.m_address_del_label, "field 'mAddressDelLabel'");
    target.mAddressDelLabel = finder.castView(view, R.id.m_address_del_label, "field 'mAddressDelLabel'");
    // The delete row is bound only as a label and a layout; unlike the area, detail and default
    // sections it has no separate value view.
    view = finder.findRequiredView(source, R.id.m_address_del_layout, "field 'mAddressDelLayout'");
    target.mAddressDelLayout = finder.castView(view, R.id.m_address_del_layout, "field 'mAddressDelLayout'");
  }

  /**
   * Nulls the same sixteen fields in the order bind set them, dropping the activity's references
   * to the view tree; the fields must not be used afterwards until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mAddressContact = null;
    target.mAddressSexMan = null;
    target.mAddressSexFemale = null;
    target.mAddressPhone = null;
    target.mAddressPhoneLayout = null;
    target.mAddressAreaLabel = null;
    target.mAddressArea = null;
    target.mAddressAreaLayout = null;
    target.mAddressDetailLabel = null;
    target.mAddressDetail = null;
    target.mAddressDetailLayout = null;
    target.mAddressDefaultLabel = null;
    target.mAddressDefault = null;
    target.mAddressDefaultLayout = null;
    target.mAddressDelLabel = null;
    target.mAddressDelLayout = null;
  }
}
