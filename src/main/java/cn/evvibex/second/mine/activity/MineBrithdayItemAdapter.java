/*
 * Backs a year-picker list in which row 0 shows the year one hundred years before the current one
 * and a mark shows on the selected row. The constructor turns the birthday string into a selected
 * index, setIndex moves that index and redraws the list, and getYear turns the index back into a
 * year string.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.evvibex.second.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MineBrithdayItemAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater layoutInflater;

    private List<String> objects = new ArrayList<String>();

    /**
     * Keeps 1970 when the birthday string does not parse.
     */
    int mBrithday = 1970;

    int cYear = 1970;

    /**
     * Year shown by row 0; each row shows minYear plus its position.
     */
    int minYear = 0;

    /**
     * Selected row; it stays 0 when parsing fails and is clamped to 0 for birthdays older than
     * minYear.
     */
    int index = 0;

    public MineBrithdayItemAdapter(Context context, String brithday) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(this.context);

        Calendar cal = Calendar.getInstance();
        cYear = cal.get(Calendar.YEAR);

        minYear = cYear - 100;

        try {
            mBrithday = Integer.parseInt(brithday);
            // If cYear is Y and the birthday is Y-34, minYear is Y-100 and index becomes 66.
            index = mBrithday - minYear;
            index = (index >= 0 ?index : 0);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    @Override
    public int getCount() {
        // Fixed row count, so the rows run from minYear to minYear+159, which is 59 years past the
        // current year.
        return 160;
    }

    @Override
    public String getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public String getYear(){
        return String.valueOf(minYear + index);
    }

    public void setIndex(int index){
        // There is no range check here; notifyDataSetChanged makes getView move the mark to the
        // new row.
        this.index = index;

        notifyDataSetChanged();
    }

    public int getIndex(){
        return this.index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.activity_mine_brithday_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.yearText.setText(String.valueOf(minYear + position));
        if( position == index){
            holder.selectedMark.setVisibility(View.VISIBLE);
        }else {
            holder.selectedMark.setVisibility(View.INVISIBLE);
        }


        return convertView;
    }

    /**
     * Caches the two TextViews found by id and is stored as the row's tag, so recycled rows skip
     * the lookup.
     */
    protected class ViewHolder {
        private TextView yearText;
        private TextView selectedMark;


        public ViewHolder(View view) {
            this.yearText = (TextView) view.findViewById(R.id.m_create_rate_item_img);
            this.selectedMark = (TextView) view.findViewById(R.id.m_create_rate_item_del);

        }
    }
}
