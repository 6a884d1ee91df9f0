/*
 * Shows a screen where the user picks how an order is paid and delivered, and hands that choice
 * back to the screen that opened it. The title bar's left action closes the screen without setting
 * a result. The submit button packs the checked state of three radio buttons into an Intent, sets
 * it with RESULT_OK and closes. Nothing is loaded, so InitProcess does nothing.
 */
package cn.evvibex.second;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

public class OrderGenratorPayShippingActivity extends BaseActivity {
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
    @Bind(R.id.rb_pay_online)
    RadioButton rbPayOnline;
    @Bind(R.id.rb_send_way_a)
    RadioButton rbSendWayA;
    @Bind(R.id.rb_send_way_b)
    RadioButton rbSendWayB;
    @Bind(R.id.rg_send_way)
    RadioGroup rgSendWay;
    @Bind(R.id.btn_submit)
    Button btnSubmit;

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_genrator_pay_shipping;
    }

    @Override
    public void InitView() {
        ButterKnife.bind(this);
        // Only the left handler is given. null is passed for the right-side text and handler.
        UIHelper.initTitleBar(activity, "", "支付配送", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller reads three booleans: online_pay from the online-pay button, and
                // fast_send and pick_up from the two delivery buttons, each read separately from
                // its own button.
                Intent intent = new Intent();
                intent.putExtra("online_pay", rbPayOnline.isChecked());
                intent.putExtra("fast_send", rbSendWayA.isChecked());
                intent.putExtra("pick_up", rbSendWayB.isChecked());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void InitProcess() {

    }
}
