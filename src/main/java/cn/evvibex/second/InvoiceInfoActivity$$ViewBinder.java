/*
 * Connects each view field of InvoiceInfoActivity to the view with the matching resource id, and
 * clears those fields again later. bind looks up every id in source through the ButterKnife
 * finder, casts the view to the field's declared type and stores it on target. unbind sets the
 * same twenty-two fields back to null. bind must run before the activity reads any of these
 * fields, and after unbind they read as null again.
 */
package cn.evvibex.second;

import android.view.View;

import butterknife.ButterKnife;

public class InvoiceInfoActivity$$ViewBinder<T extends InvoiceInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the views are searched, and finder decides how they are looked up there. Each
   * pair of calls does the same two steps. findRequiredView fails with an exception carrying the
   * quoted description if the id is absent, so a layout missing any of these views stops binding
   * at that field. castView then turns the found View into the field's type, failing the same way
   * if the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for every lookup; it holds the untyped result only until castView assigns it to its
    // field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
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
    // From here on come the invoice form views: the two radio groups with their buttons, the
    // company EditText, the submit button and the invoice-title layout that the activity shows or
    // hides.
    view = finder.findRequiredView(source, R.id.rb_invoice_paper, "field 'rbInvoicePaper'");
    target.rbInvoicePaper = finder.castView(view, R.id.rb_invoice_paper, "field 'rbInvoicePaper'");
    view = finder.findRequiredView(source, R.id.rb_invoice_type_a, "field 'rbInvoiceTypeA'");
    target.rbInvoiceTypeA = finder.castView(view, R.id.rb_invoice_type_a, "field 'rbInvoiceTypeA'");
    view = finder.findRequiredView(source, R.id.rb_invoice_type_b, "field 'rbInvoiceTypeB'");
    target.rbInvoiceTypeB = finder.castView(view, R.id.rb_invoice_type_b, "field 'rbInvoiceTypeB'");
    view = finder.findRequiredView(source, R.id.rg_invoice_type, "field 'rgInvoiceType'");
    target.rgInvoiceType = finder.castView(view, R.id.rg_invoice_type, "field 'rgInvoiceType'");
    view = finder.findRequiredView(source, R.id.et_invoice_company, "field 'etInvoiceCompany'");
    target.etInvoiceCompany = finder.castView(view, R.id.et_invoice_company, "field 'etInvoiceCompany'");
    view = finder.findRequiredView(source, R.id.rb_invoice_info_a, "field 'rbInvoiceInfoA'");
    target.rbInvoiceInfoA = finder.castView(view, R.id.rb_invoice_info_a, "field 'rbInvoiceInfoA'");
    view = finder.findRequiredView(source, R.id.rb_invoice_info_b, "field 'rbInvoiceInfoB'");
    target.rbInvoiceInfoB = finder.castView(view, R.id.rb_invoice_info_b, "field 'rbInvoiceInfoB'");
    view = finder.findRequiredView(source, R.id.rb_invoice_info_c, "field 'rbInvoiceInfoC'");
    target.rbInvoiceInfoC = finder.castView(view, R.id.rb_invoice_info_c, "field 'rbInvoiceInfoC'");
    view = finder.findRequiredView(source, R.id.rb_invoice_info_d, "field 'rbInvoiceInfoD'");
    target.rbInvoiceInfoD = finder.castView(view, R.id.rb_invoice_info_d, "field 'rbInvoiceInfoD'");
    view = finder.findRequiredView(source, R.id.rg_invoice_info, "field 'rgInvoiceInfo'");
    target.rgInvoiceInfo = finder.castView(view, R.id.rg_invoice_info, "field 'rgInvoiceInfo'");
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
    view = finder.findRequiredView(source, R.id.layout_invoice_title, "field 'layoutInvoiceTitle'");
    target.layoutInvoiceTitle = finder.castView(view, R.id.layout_invoice_title, "field 'layoutInvoiceTitle'");
  }

  /**
   * Nulling every field drops the activity's references to its views so they can be collected. Any
   * code that touches these fields after unbind sees null. The set of fields cleared here must
   * stay the same as the set assigned in bind.
   */
  @Override public void unbind(T target) {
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
    target.rbInvoicePaper = null;
    target.rbInvoiceTypeA = null;
    target.rbInvoiceTypeB = null;
    target.rgInvoiceType = null;
    target.etInvoiceCompany = null;
    target.rbInvoiceInfoA = null;
    target.rbInvoiceInfoB = null;
    target.rbInvoiceInfoC = null;
    target.rbInvoiceInfoD = null;
    target.rgInvoiceInfo = null;
    target.btnSubmit = null;
    target.layoutInvoiceTitle = null;
  }
}
