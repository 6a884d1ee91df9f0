/*
 * Stand-in for com.bigkoo.pickerview.OptionsPickerView (pickerview library): a dialog with a
 * title, one wheel of options and OK/cancel. OK reports the chosen index as options1.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final Dialog dialog;
    private final TextView tvTitle;
    private final WheelView wheel;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        Button ok = new Button(context);
        ok.setText("确定");
        bar.addView(cancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(ok);
        root.addView(bar);

        wheel = new WheelView(context);
        int height = (int) (220 * context.getResources().getDisplayMetrics().density);
        root.addView(wheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        dialog.setContentView(root);
        // The app's own ids (the library's names), so the start command's steps can reach them.
        ok.setId(context.getResources().getIdentifier("btnSubmit", "id", context.getPackageName()));
        cancel.setId(context.getResources().getIdentifier("btnCancel", "id", context.getPackageName()));
        wheel.setId(context.getResources().getIdentifier("options1", "id", context.getPackageName()));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null && wheel.getCount() > 0) {
                    listener.onOptionsSelect(wheel.getCurrentItem(), 0, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<T> options) {
        wheel.setAdapter(new ArrayWheelAdapter<T>(options));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /** Out-of-range indexes are clamped into the list. */
    public void setSelectOptions(int option1) {
        int max = wheel.getCount() - 1;
        wheel.setCurrentItem(Math.max(0, Math.min(option1, max)));
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}
