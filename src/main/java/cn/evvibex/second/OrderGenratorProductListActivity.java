/*
 * Shows a read-only list of products handed over by the launching screen as a JSON string extra.
 * InitProcess parses the "data" extra into product entities and gives them to the inner Adapter,
 * which is attached to the ListView. The adapter's convert fills each row with image, title, price
 * and stock, reusing a shop classify row layout. The title bar's back action only closes the
 * screen.
 */
package cn.evvibex.second;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;

import java.util.List;

public class OrderGenratorProductListActivity extends BaseActivity {


    /**
     * Created in InitProcess over listdata, so it is null until that runs.
     */
    Adapter adapter;
    private List<CartModel.ProductsEntity> listdata;

    @Override
    public Object InitLayout() {
        return R.layout.activity_order_genrator_product_list;
    }

    @Override
    public void InitView() {
        UIHelper.initTitleBar(activity, "", "商品列表", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {

    }

    @Override
    public void InitProcess() {
        String data = getIntent().getStringExtra("data");
        String shop_id = getIntent().getStringExtra("shop_id");
        // The whole JSON array becomes the adapter's backing list.
        listdata = AppGlobal.parse2List(data, CartModel.ProductsEntity.class);
        adapter = new Adapter(activity, listdata, R.layout.layout_shop_classify_right_item);
        ListView listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);

    }


    class Adapter extends CommonAdapter<CartModel.ProductsEntity> {

        public Adapter(Context context, List<CartModel.ProductsEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, CartModel.ProductsEntity data) {
            // INVISIBLE rather than GONE hides the right control bar but keeps its space, so the
            // row layout does not shift.
            holder.getView(R.id.layout_right_control_bar).setVisibility(View.INVISIBLE);
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            // Product images are stored as relative paths, so the host is prefixed to form the
            // URL.
            AppGlobal.loadImage_glide(activity, iv_logo, ApiConfig.HOST + data.getProduct_img());

            // A missing stock counts as "0", so such rows show the sold-out label.
            String stock = data.getStock() == null ? "0" : data.getStock();

            String price = data.getProduct_price();

            if (UserServer.getUser().getIs_vip().equals("1"))
                price = data.getProduct_price();

            holder.setText(R.id.tv_item_name, data.getProduct_title());

            // Integral products show the price with a points suffix; others get the money_flag
            // prefix, e.g. price "20" becomes money_flag + "20".
            if (data.getIs_integral_product().equals("1")) {
                holder.setText(R.id.tv_price, price + "积分");
            } else {
                holder.setText(R.id.tv_price, AppGlobal.money_flag + price);
            }


            TextView tv_sell_num = holder.getView(R.id.tv_sell_num);

            // Zero stock shows a red sold-out label; any other value shows the stock number in
            // white.
            if (Integer.valueOf(stock) == 0) {
                tv_sell_num.setTextColor(getResources().getColor(R.color.red_price));
                tv_sell_num.setText("已售空");
            } else {
                tv_sell_num.setTextColor(getResources().getColor(R.color.white));
                holder.setText(R.id.tv_sell_num, stock);
            }
        }
    }
}
