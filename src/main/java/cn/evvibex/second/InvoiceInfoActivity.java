/*
 * Lets the user choose invoice options and hands them back to the calling screen as an activity
 * result. The view fields are filled by ButterKnife binding. One radio group sets the invoice type
 * stored in the shared InvoiceInfo and shows or hides the title section; the other shows or hides
 * the company field. The submit button then builds the result from info and the form. InitView
 * starts info at type "0", the same value the first invoice-info option sets.
 */
package cn.evvibex.second;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.bean.InvoiceInfo;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

public class InvoiceInfoActivity extends BaseActivity {
    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_right)
    TextView tvRight;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.layout_right)
    LinearLayout layoutRight;
    @Bind(R.id.cb_right)
    CheckBox cbRight;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.rb_invoice_paper)
    RadioButton rbInvoicePaper;
    @Bind(R.id.rb_invoice_type_a)
    RadioButton rbInvoiceTypeA;
    @Bind(R.id.rb_invoice_type_b)
    RadioButton rbInvoiceTypeB;
    @Bind(R.id.rg_invoice_type)
    RadioGroup rgInvoiceType;
    @Bind(R.id.et_invoice_company)
    EditText etInvoiceCompany;
    @Bind(R.id.rb_invoice_info_a)
    RadioButton rbInvoiceInfoA;
    @Bind(R.id.rb_invoice_info_b)
    RadioButton rbInvoiceInfoB;
    @Bind(R.id.rb_invoice_info_c)
    RadioButton rbInvoiceInfoC;
    @Bind(R.id.rb_invoice_info_d)
    RadioButton rbInvoiceInfoD;
    @Bind(R.id.rg_invoice_info)
    RadioGroup rgInvoiceInfo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.layout_invoice_title)
    LinearLayout layoutInvoiceTitle;
    /**
     * Holds the choice across the listeners: the invoice-info listener writes its type, and the
     * submit handler reads that type and fills in the content.
     */
    InvoiceInfo info = new InvoiceInfo();
    @Override
    public Object InitLayout() {
        // Returns the layout resource id whose views the @Bind fields refer to.
        return R.layout.activity_invoice_info;
    }
    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // The click listener passed here only finishes the activity, so leaving this way sets no
        // result for the caller.
        UIHelper.initTitleBar(activity, "","发票信息", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);

        // Starts at the value that option a stands for, so the submit check sees "0" until the
        // user picks another option.
        info.setInvoiceType("0");
    }

    @Override
    public void InitListener() {
        rgInvoiceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Option a hides the company field and option b shows it. The field's text is
                // still read on submit whatever its visibility.
                if (checkedId == R.id.rb_invoice_type_a) {
                    etInvoiceCompany.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_invoice_type_b) {
                    etInvoiceCompany.setVisibility(View.VISIBLE);
                }
            }
        });

        rgInvoiceInfo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each option maps to a type string, from a as "0" through d as "3". Only "0"
                // hides the invoice-title layout. Any other checked id leaves both the type and
                // the layout unchanged.
                if (checkedId == R.id.rb_invoice_info_a) {
                    info.setInvoiceType("0");
                    layoutInvoiceTitle.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_invoice_info_b) {
                    info.setInvoiceType("1");
                    layoutInvoiceTitle.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_invoice_info_c) {
                    info.setInvoiceType("2");
                    layoutInvoiceTitle.setVisibility(View.VISIBLE);
                } else if (checkedId == R.id.rb_invoice_info_d) {
                    info.setInvoiceType("3");
                    layoutInvoiceTitle.setVisibility(View.VISIBLE);
                }
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Content is first set from the trimmed company text. The two branches below that
                // don't need the company overwrite it with a fixed string.
                String company = etInvoiceCompany.getText().toString().trim();
                info.setInvoiceContent(company);
                if(info.getInvoiceType().equals("0")){//不开发票
                    Intent intent = new Intent();
                    info.setInvoiceContent("不开发票");
                    intent.putExtra("invoice", AppGlobal.parseObj(info));
                    // setResult is called before finish so the caller receives RESULT_OK with the
                    // "invoice" extra that AppGlobal.parseObj makes from info.
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else{
                    // Once an invoice is requested, option a of the type group needs no company:
                    // content becomes the fixed "个人" text and the result is returned at once.
                    if(rbInvoiceTypeA.isChecked()){
                        Intent intent = new Intent();
                        info.setInvoiceContent("个人");
                        intent.putExtra("invoice", AppGlobal.parseObj(info));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }else{
                        // Otherwise a company is required. Because the text is trimmed, input of
                        // only spaces counts as empty; it shows the toast and keeps the screen
                        // open. For example, type "1" with "  ABC  " returns content "ABC".
                        if(company.isEmpty()){
                            Utils.showToastShort(activity, "请填写发票抬头");
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("invoice",AppGlobal.parseObj(info));
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }

                }
            }
        });
    }

    @Override
    public void InitProcess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the view fields once super.onCreate has returned; InitView also calls
        // ButterKnife.bind.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
