/*
 * Adapts a list for a list widget. getView reuses or inflates a row through ViewHolder, records
 * the position, then calls convert with the item at that position. The list passed in is kept by
 * reference, so changes to it appear after notifyDataSetChanged.
 */
package cn.evvibex.second.comm_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over mDatas with one item layout; subclasses fill each row in convert. postion
 * holds the row being bound while convert runs.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mLayoutId;
    protected int postion;

    public CommonAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mDatas = datas;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        // Throws if datas was null, so pass an empty list for no rows.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId, position);
        // Set before convert so subclasses can read it there. Afterwards it still holds the last
        // bound row, which is not necessarily a visible one.
        postion = position;
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item);
}
