/*
 * Drop-down sort-order picker with three fixed local options and no network call; each option
 * pairs the code distance, score or order_num with a display label. The constructor builds the
 * list and shows the popup right away under the title checkbox. A tap stores the index and writes
 * the label into the checkbox. The dismiss listener unchecks the title and reports the Bean at the
 * stored index to Action, so every dismiss reports the current choice, whether or not the user
 * tapped.
 */
package view;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvibex.second.R;

import com.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MySortPopup {
    PopupWindow popupwindow;
    CheckBox cb_title;
    BaseActivity activity;
    Action action;
    Adapter adapter = new Adapter();
    List<Bean> listdata = new ArrayList<>();

    ListView listview;
    /**
     * Because it is static, every MySortPopup instance shares this index. Its default of 0 selects
     * the distance option.
     */
    private static int index_check = 0;

    public MySortPopup(final BaseActivity activity, CheckBox cb_title, final Action action) {

        this.cb_title = cb_title;
        this.activity = activity;
        this.action = action;
        final View view = activity.getLayoutInflater().inflate(
                R.layout.layout_order_popupwindow, null);
        listview = (ListView) view.findViewById(R.id.listview);

        // Insertion order fixes the indexes: 0 is distance, 1 is score and 2 is order_num.
        // index_check refers to these positions.
        Bean beanDistance = new Bean();
        beanDistance.setCode("distance");
        beanDistance.setTxt("智能排序");
        listdata.add(beanDistance);

        Bean beanScore = new Bean();
        beanScore.setCode("score");
        beanScore.setTxt("评分排序");
        listdata.add(beanScore);

        Bean beanOrderNum = new Bean();
        beanOrderNum.setCode("order_num");
        beanOrderNum.setTxt("销量排序");
        listdata.add(beanOrderNum);
        listview.setAdapter(adapter);

        popupwindow = new PopupWindow(activity);
        popupwindow.setContentView(view);
        popupwindow.setBackgroundDrawable(new ColorDrawable(0));
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        popupwindow.setWidth(width);
        popupwindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                MySortPopup.this.cb_title.setChecked(false);
                // index_check is only set from a tapped position in this three-item list, so it
                // stays within 0 to 2.
                if (index_check >= 0) {
                    Bean bean = listdata.get(index_check);
                    if (null != action)
                        action.update(bean);
                }
            }
        });
        // Opens at once, because nothing has to load first.
        Show(cb_title);
    }

    public void Show(View view) {
        if (popupwindow.isShowing()) {
            popupwindow.dismiss();
        } else {
            cb_title.setChecked(true);
            popupwindow.showAsDropDown(view);

        }

    }

    class Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return listdata.size();
        }

        @Override
        public Object getItem(int position) {
            return listdata.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = activity.getLayoutInflater().inflate(
                        R.layout.layout_order_popupwindow_item, null);
            }
            final Bean bean = listdata.get(position);
            TextView tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            ImageView iv_check = (ImageView) convertView.findViewById(R.id.iv_check);
            RelativeLayout layout_content = (RelativeLayout) convertView
                    .findViewById(R.id.layout_content);
            layout_content.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Records the choice only; Action receives it from the dismiss listener when
                    // the dismiss below runs.
                    index_check = position;
                    cb_title.setText(bean.getTxt());
                    adapter.notifyDataSetChanged();
                    popupwindow.dismiss();
                }
            });
            tv_title.setText(bean.getTxt());
            iv_check.setVisibility(View.INVISIBLE);
            tv_title.setTextColor(activity.getResources().getColor(R.color.font_color_dark_gray));
            if (position == index_check) {
                iv_check.setVisibility(View.VISIBLE);
                tv_title.setTextColor(activity.getResources().getColor(R.color.order_orange_hint_new));
            }

            return convertView;
        }

    }

    /**
     * Plain holder pairing a sort code with its label. As a non-static inner class, it needs a
     * MySortPopup instance to be created.
     */
    public class Bean {
        String code;
        String txt;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }
    }

    /**
     * Receives the chosen sort option each time the popup is dismissed.
     */
    public interface Action {
        public void update(Bean bean);
    }
}
