/*
 * Stand-in for com.bigkoo.pickerview.lib.WheelView (pickerview library): a plain single-choice
 * list used as a wheel. Tapping an entry selects it and reports its index to the
 * OnItemSelectedListener; setCurrentItem selects without reporting.
 */
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bigkoo.pickerview.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's WheelView, which is a custom-drawn View, this stub is a ListView of
 * single-choice rows, so ListView's own methods and scrolling also apply to it.
 */
public class WheelView extends ListView {

    private com.bigkoo.pickerview.listener.OnItemSelectedListener mOnItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(position);
                }
            }
        });
    }

    /** Wrapped in content height, a wheel shows about five rows and scrolls the rest. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = (int) (220 * getResources().getDisplayMetrics().density);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            int size = mode == MeasureSpec.AT_MOST ? Math.min(MeasureSpec.getSize(heightMeasureSpec), max) : max;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAdapter(WheelAdapter adapter) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            labels.add(String.valueOf(adapter.getItem(i)));
        }
        super.setAdapter(new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_list_item_single_choice, labels));
        if (!labels.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    public void setCurrentItem(int currentItem) {
        if (currentItem >= 0 && currentItem < getCount()) {
            setItemChecked(currentItem, true);
            setSelection(currentItem);
        }
    }

    public int getCurrentItem() {
        int checked = getCheckedItemPosition();
        return checked == INVALID_POSITION ? 0 : checked;
    }

    public void setOnItemSelectedListener(com.bigkoo.pickerview.listener.OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }
}
