/*
 * Result screen that writes the pay_type and pay intent extras into the payment-way and amount
 * views. Its completion button calls UIHelper.startMainActivity(activity, 3, true) and then
 * finishes this screen.
 */
package cn.evvibex.second;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

public class PaySuccessActivity extends BaseActivity {
    @Bind(R.id.tv_pay_date)
    TextView tvPayDate;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.tv_pay_way)
    TextView tvPayWay;
    @Bind(R.id.tv_trans_no)
    TextView tvTransNo;
    @Bind(R.id.btn_pay_complete)
    Button btnPayComplete;

    @Override
    public Object InitLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "支付", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        UIHelper.initTitleBar(activity, null, "支付成功", null, null, null);
        btnPayComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UIHelper.startMainActivity(activity, 3, true);
                finish();
            }
        });
    }




    @Override
    public void InitProcess() {
        // Both extras are shown exactly as given; a missing extra is null, which setText displays
        // as empty text.
        String pay_type = getIntent().getStringExtra("pay_type");
        String pay = getIntent().getStringExtra("pay");
        tvPayWay.setText(pay_type);
        tvPayMoney.setText(pay);

    }
}
