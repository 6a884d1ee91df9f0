/*
 * Feeds a grid of chosen image paths for a rating, followed by one trailing "add" cell. Tapping
 * the add cell asks the IMineImg callback to take a photo while fewer than 9 images are held. Each
 * image cell shows a delete control that removes it. Both addImg and dellImg notify the callback
 * through upUI and then refresh the grid.
 */
package cn.evvibex.second.mine.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvibex.second.R;
import cn.evvibex.second.AppGlobal;

import java.util.ArrayList;
import java.util.List;

public class MineRateImgAdapter extends BaseAdapter {
    /**
     * doCamera is requested from the add cell. upUI is called after every add or remove.
     */
    public interface IMineImg {
        void doCamera();

        void upUI();
    }

    public List<String> objects = new ArrayList<String>();
    private Context context;
    private LayoutInflater layoutInflater;

    IMineImg IMineImg;

    @Override
    public int getCount() {
        // Adds the trailing add cell: with 3 images there are 4 cells, positions 0–2 show images
        // and position 3 is the add button.
        return objects.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // Returns null for the add cell's position.
        return position < objects.size() ? objects.get(position) : null;
    }

    public MineRateImgAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no listener set on an
        // earlier row carries over.
        View view = layoutInflater.inflate(R.layout.activity_mine_create_rate_item, null);
        ViewHolder holder = new ViewHolder(view);
        if (position < objects.size()) { // 有图片
            AppGlobal.loadImage_glide(context, holder.mCreateRateItemImg, getItem(position));
            holder.mCreateRateItemDel.setVisibility(View.VISIBLE);
            holder.mCreateRateItemDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dellImg(position);
                }
            });
            // Clears any click on the image itself, so only the delete control acts on image
            // cells.
            holder.mCreateRateItemImg.setOnClickListener(null);
        } else { // 无图片
            holder.mCreateRateItemImg.setImageResource(R.mipmap.icon_add_media);
            holder.mCreateRateItemImg.setBackgroundResource(R.mipmap.icon_add_media);
            holder.mCreateRateItemDel.setVisibility(View.GONE);
            holder.mCreateRateItemImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (IMineImg != null) {
                        // The limit of 9 is checked only here; addImg itself accepts any number of
                        // images.
                        if (objects.size() < 9) {
                            IMineImg.doCamera();
                        }
                    }
                }
            });
        }
        return view;
    }

    public void addImg(String url) {
        objects.add(url);
        if (IMineImg != null) {
            IMineImg.upUI();
        }
        notifyDataSetChanged();
    }

    public void dellImg(int postion) {
        // Removes by index. A position outside 0..size-1 throws IndexOutOfBoundsException.
        objects.remove(postion);
        if (IMineImg != null) {
            IMineImg.upUI();
        }
        notifyDataSetChanged();
    }

    public void setIMineImg(IMineImg IMineImg) {
        this.IMineImg = IMineImg;
    }

    protected class ViewHolder {

        private ImageView mCreateRateItemImg;
        private TextView mCreateRateItemDel;

        public ViewHolder(View view) {
            mCreateRateItemImg = (ImageView) view.findViewById(R.id.m_create_rate_item_img);
            mCreateRateItemDel = (TextView) view.findViewById(R.id.m_create_rate_item_del);
        }
    }
}
