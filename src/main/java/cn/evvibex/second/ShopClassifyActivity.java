/*
 * Shows one shop's products grouped by category, with a cart bar at the bottom. InitProcess reads
 * shop_id and shop_name from the intent, attaches three adapters to lists the activity owns, and
 * requests the category list. That response fills the left list and loads the products of the
 * category at cur_pos_left; tapping another category loads that category's products instead. The
 * cart is kept in listdata_bar, which AdapterCartBar refreshes through its Listener on every
 * onResume. updateUI then rewrites the bar and redraws the product rows, which read their
 * quantities from that same list.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.adapter.AdapterCartBar;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.bean.ShopClassifyNew;
import cn.evvibex.second.bean.ShopClassifyProduct;
import cn.evvibex.second.comm_adapter.CommonAdapter;
import cn.evvibex.second.comm_adapter.ViewHolder;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private and must keep these names, because the ViewBinder assigns
 * them directly by name.
 */
public class ShopClassifyActivity extends BaseActivity {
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
    @Bind(R.id.rb_title_a)
    RadioButton rbTitleA;
    @Bind(R.id.rb_title_b)
    RadioButton rbTitleB;
    @Bind(R.id.rb_title_c)
    RadioButton rbTitleC;
    @Bind(R.id.rg_title)
    RadioGroup rgTitle;
    @Bind(R.id.listview_left)
    ListView listviewLeft;
    @Bind(R.id.listview_right)
    ListView listviewRight;
    @Bind(R.id.listview_bar)
    ListView listviewBar;
    @Bind(R.id.b_to_cart)
    TextView bToCart;
    @Bind(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @Bind(R.id.t_bar_message_bubble)
    TextView tBarMessageBubble;
    @Bind(R.id.tv_bar_money)
    TextView tvBarMoney;
    @Bind(R.id.t_bar_buy)
    TextView tBarBuy;
    @Bind(R.id.layout_buy_bar)
    LinearLayout layoutBuyBar;
    @Bind(R.id.layout_shop_cart_content)
    LinearLayout layoutShopCartContent;
    @Bind(R.id.tv_cart_bar_clear)
    TextView tvCartBarClear;
    @Bind(R.id.tv_bar_tips_shipping)
    TextView tvBarTipsShipping;
    /**
     * Both ids start as "" but are replaced in InitProcess by getStringExtra, which returns null
     * when the intent has no such extra.
     */
    String shop_id = "";
    String shop_name = "";
    Adapter_left adapter_left;
    Adapter_right adapter_right;
    /**
     * The adapters are built around these exact list objects, so every refresh clears and refills
     * a list in place instead of replacing it. Replacing it would leave the adapter showing the
     * old list.
     */
    List<ShopClassifyNew> listdata_left = new ArrayList<>();
    List<ShopClassifyProduct.ProductsEntity> listdata_right = new ArrayList<>();
    /**
     * This list is shared with AdapterCartBar, and Adapter_right also reads it to find how many of
     * each product are in the cart.
     */
    List<CartModel.ProductsEntity> listdata_bar = new ArrayList<>();
    AdapterCartBar adapter_bar;
    /**
     * Index into listdata_left of the selected category. Adapter_left highlights the row at this
     * index, and the first load uses it; it starts at 0, so the first category is shown first.
     */
    int cur_pos_left = 0;

    @Override
    public Object InitLayout() {
        return R.layout.activity_shop_classify;
    }

    @Override
    public void InitView() {
        // Fills the @Bind fields. It has to run before any of those fields is used, including by
        // the title bar set up on the next line.
        ButterKnife.bind(this);
        UIHelper.initTitleBar(activity, "", "分类", null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, null);
    }

    @Override
    public void InitListener() {
        // Both animations are loaded once and reused on every tap.
        final Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        final Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the cart panel. When hiding, the panel is set to GONE only once the
                // slide-down ends, so the animation stays visible. When showing, the panel is made
                // VISIBLE straight away so the slide-up can be seen.
                if (layoutShopCartContent.getVisibility() == View.VISIBLE) {
                    layoutShopCartContent.startAnimation(bottomDown);
                    // The listener is installed on the shared bottomDown object each time the
                    // panel closes, replacing the one set on the previous close.
                    bottomDown.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            layoutShopCartContent.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                } else {
                    layoutShopCartContent.startAnimation(bottomUp);
                    layoutShopCartContent.setVisibility(View.VISIBLE);
                }
            }
        });

        tvCartBarClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter_bar.requestNetData_clean_cart(new AdapterCartBar.OnCartClean() {
                    @Override
                    public void cartClean() {

                    }
                });
            }
        });
        tBarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checkout only opens when the cart has at least one entry. It passes
                // Shipping_price as last reported by updateUI.
                if (listdata_bar.size() > 0) {

                    UIHelper.startOrderGenratorActivity(activity, shop_name, shop_id, Shipping_price, listdata_bar);
                }
            }
        });
        listviewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                ShopClassifyNew item = (ShopClassifyNew) adapterView.getItemAtPosition(pos);
                // Tapping the category that is already selected does nothing. Otherwise the
                // selection moves, the left list is redrawn to move the highlight, and the new
                // category's products are requested.
                if (cur_pos_left != pos) {
                    cur_pos_left = pos;
                    adapter_left.notifyDataSetChanged();
                    requestNetData_shop_category_products(shop_id, item.getCategory_id());
                }
            }
        });
    }

    @Override
    public void InitProcess() {
        shop_id = getIntent().getStringExtra("shop_id");
        shop_name = getIntent().getStringExtra("shop_name");

        adapter_left = new Adapter_left(activity, listdata_left, R.layout.layout_shop_classify_left_item);
        adapter_right = new Adapter_right(activity, listdata_right, R.layout.layout_shop_classify_right_item);
        // The cart adapter receives the activity, the shared listdata_bar and shop_id. Its cart
        // requests feed back through the Listener set below.
        adapter_bar = new AdapterCartBar(ShopClassifyActivity.this, listdata_bar, R.layout.layout_cart_bar_item, shop_id);
        listviewLeft.setAdapter(adapter_left);
        listviewRight.setAdapter(adapter_right);
        listviewBar.setAdapter(adapter_bar);
        adapter_bar.setListener(new AdapterCartBar.Listener() {
            @Override
            public void updateUI(CartModel t) {
                super.updateUI(t);
                listdata_bar.clear();
                listdata_bar.addAll(t.getProducts());
                if (listdata_bar.size() > 0) {
                    tBarMessageBubble.setVisibility(View.VISIBLE);
                    // The badge counts cart entries, not units. For example, two products with
                    // quantities 3 and 1 show "2".
                    tBarMessageBubble.setText("" + listdata_bar.size());
                    tvBarMoney.setText(AppGlobal.money_flag + AppGlobal.caculteMoney(t.getProducts()));
                    bToCart.setBackgroundResource(R.mipmap.shopcart);
                    tBarBuy.setEnabled(true);
                    tvBarTipsShipping.setVisibility(View.VISIBLE);
                } else {
                    tBarMessageBubble.setText("0");
                    tvBarMoney.setText("");
                    bToCart.setBackgroundResource(R.mipmap.shopcart_disable);
                    tvBarTipsShipping.setVisibility(View.INVISIBLE);
                    tBarBuy.setEnabled(false);
                }
                // Stored so the buy button can pass it on, then formatted into the shipping tip by
                // update.
                Shipping_price = t.getShipping_price();
                update(t.getShipping_price());
                adapter_right.notifyDataSetChanged();
                adapter_bar.notifyDataSetChanged();
            }
        });

        requestNetData_get_this_shop_category_list(shop_id);
    }

    /**
     * Shipping fee text from the last cart update. It holds "0.00" until updateUI first runs.
     */
    String Shipping_price = "0.00";

    /**
     * The parameter shadows the field. Null or empty clears the tip. A value above 0.0001 is
     * printed through float, so "5.50" shows as 5.5. "0.00" or lower clears the tip too.
     * Non-numeric text throws NumberFormatException.
     */
    void update(String Shipping_price) {
        if (!Utils.isNullOrEmpty(Shipping_price)) {
            float cost = Float.valueOf(Shipping_price);
            if (cost > 0.0001F) {
                tvBarTipsShipping.setText("\t|\t另需配送费" + (cost) + "元");
            } else {
                tvBarTipsShipping.setText("");
            }
        } else {
            tvBarTipsShipping.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is reloaded each time the screen returns to the foreground. A user who is not
        // logged in is sent to LoginActivity, and this screen closes.
        if (UserServer.isLogin()) {
            adapter_bar.requestNetData_cart();
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    /**
     * Loads this shop's categories. On success it goes on to load the products of the selected
     * category.
     */
    void requestNetData_get_this_shop_category_list(final String shop_id) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("shop_id", shop_id);
                return ApiConfig.WEB_HOST + "Shop/get_this_shop_category_list";
            }

            @Override
            public void OnComplete(String json_str) throws JSONException {
                JSONObject obj_main = new JSONObject(json_str);
                int state = obj_main.getInt("state");
                // Only state 1 is handled. Any other state leaves the left list as it was, and the
                // dialog is still dismissed in OnFinal.
                if (state == 1) {
                    String list = obj_main.getString("list");
                    List<ShopClassifyNew> categories = AppGlobal.parse2List(list, ShopClassifyNew.class);
                    listdata_left.clear();
                    listdata_left.addAll(categories);
                    adapter_left.notifyDataSetChanged();
                    if (listdata_left.size() > 0) {
                        // Uses cur_pos_left, which is 0 on the first load, so the first category's
                        // products appear without a tap.
                        requestNetData_shop_category_products(shop_id, listdata_left.get(cur_pos_left).getCategory_id());
                    }
                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                // Dismisses the loading dialog opened at the start of this request.
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Loads one category's products. An empty "list" string leaves products empty, so the right
     * list is cleared. Only the first parsed entry's products are used. A state other than 1 keeps
     * the previous category's products on screen.
     */
    void requestNetData_shop_category_products(final String shop_id, final String category_id) {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("shop_id", shop_id);
                map.put("category_id", category_id);
                return ApiConfig.WEB_HOST + "Shop/shop_category_products";
            }

            @Override
            public void OnComplete(String json_str) throws JSONException {
                // Starts empty so that an empty "list" string produces zero products instead of a
                // parse attempt.
                List<ShopClassifyProduct> products = new ArrayList<>();
                JSONObject obj_main = new JSONObject(json_str);
                int state = obj_main.getInt("state");
                if (state == 1) {
                    String list = obj_main.getString("list");
                    if (!list.isEmpty()) {
                        products = AppGlobal.parse2List(obj_main.getString("list"), ShopClassifyProduct.class);
                    }
                    listdata_right.clear();
                    if (products.size() > 0) {
                        // only products not marked as deleted are listed
                        for (int i = 0; i < products.get(0).getProducts().size(); i++) {
                            ShopClassifyProduct.ProductsEntity item = products.get(0).getProducts().get(i);
                            // Only entries whose is_delete is "0" are kept. For example, flags
                            // "0", "1", "0" give two rows.
                            if (item.getIs_delete().equals("0"))
                                listdata_right.add(item);
                        }
                    }
                    adapter_right.notifyDataSetChanged();
                }

            }

            @Override
            public void OnFinal() {
                super.OnFinal();
                Utils.dismissLoadingDialog();
            }
        }.start_POST();
    }

    /**
     * Draws a category name in each left row, with the badge hidden. The row at cur_pos_left is
     * drawn with the red_line background, and the others with the half background.
     */
    class Adapter_left extends CommonAdapter<ShopClassifyNew> {
        public Adapter_left(Context context, List<ShopClassifyNew> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        @Override
        public void convert(ViewHolder holder, final ShopClassifyNew bean) {
            holder.setText(R.id.tv_name, bean.getCategory_name());
            holder.setVisible(R.id.t_message_bubble, false);
            RelativeLayout layout_bg = holder.getView(R.id.layout_bg);
            if (cur_pos_left == postion)
                layout_bg.setBackgroundResource(R.drawable.red_line);
            else
                layout_bg.setBackgroundResource(R.color.color_half_bg);
        }
    }

    /**
     * Draws one product row: image, name, price, sales or sold-out text, and the minus/count/plus
     * controls. The quantity shown is read from listdata_bar.
     */
    class Adapter_right extends CommonAdapter<ShopClassifyProduct.ProductsEntity> {

        Adapter_right(Context context, List<ShopClassifyProduct.ProductsEntity> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        /**
         * A single value shared by every row of this adapter. convert and both click handlers
         * recompute it before reading it.
         */
        int num;

        @Override
        public void convert(ViewHolder holder, final ShopClassifyProduct.ProductsEntity data) {
            ImageView iv_logo = holder.getView(R.id.iv_logo);
            // The image URL is ApiConfig.HOST followed by the product's image path.
            AppGlobal.loadImage_glide(activity, iv_logo, ApiConfig.HOST + data.getProduct_img());
            holder.setOnClickListener(R.id.layout_shop_right_root_view, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, ProductDetailActivity.class);
                    intent.putExtra("shop_id", data.getShop_id());
                    intent.putExtra("product_id", data.getProduct_id());
                    startActivity(intent);
                }
            });
            final ImageView iv_sub = holder.getView(R.id.iv_sub);
            ImageView iv_add = holder.getView(R.id.iv_add);
            final TextView tv_num = holder.getView(R.id.tv_num);
            num = 0;
            // Takes the quantity from the first cart entry with the same product_id. A product not
            // in the cart gets 0.
            for (int i = 0; i < listdata_bar.size(); i++) {
                CartModel.ProductsEntity model = listdata_bar.get(i);
                if (model.getProduct_id().equals(data.getProduct_id())) {
                    num = Integer.valueOf(model.getProduct_num());
                    break;
                }
            }
            iv_sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputed at click time, because the cart may have changed since this row
                    // was drawn.
                    num = 0;
                    for (int i = 0; i < listdata_bar.size(); i++) {
                        CartModel.ProductsEntity model = listdata_bar.get(i);
                        if (model.getProduct_id().equals(data.getProduct_id())) {
                            num = Integer.valueOf(model.getProduct_num());
                            break;
                        }
                    }
                    // Works out the new quantity. For example, num 3 sends "2"; num 1 sends "0",
                    // which asks the cart to drop the item; num 0 gives -1 and shows a toast
                    // instead.
                    int count = num - 1;
                    if (count > 0) {
                        iv_sub.setVisibility(View.VISIBLE);
                        tv_num.setVisibility(View.VISIBLE);
                    }
                    if (count < 0) {
                        Utils.showToastShort(activity, "已经没有了哦~");
                    } else if (count == 0) {
                        adapter_bar.requestNetData_change_cart(data.getProduct_id(), "0");
                    } else {
                        adapter_bar.requestNetData_change_cart(data.getProduct_id(), "" + count);
                    }
                }
            });
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    num = 0;
                    for (int i = 0; i < listdata_bar.size(); i++) {
                        CartModel.ProductsEntity model = listdata_bar.get(i);
                        if (model.getProduct_id().equals(data.getProduct_id())) {
                            num = Integer.valueOf(model.getProduct_num());
                            break;
                        }
                    }

                    // Allows adding only up to the stock count, and a null stock counts as 0. For
                    // example, with stock "3", num 2 sends "3", while num 3 gives 4 and shows the
                    // over-stock toast.
                    int count = num + 1;
                    int stock_num = Integer.valueOf(data.getStock() == null ? "0" : data.getStock());
                    if (count <= stock_num) {
                        adapter_bar.requestNetData_change_cart(data.getProduct_id(), "" + count);
                        if (count > 0) {
                            iv_sub.setVisibility(View.VISIBLE);
                            tv_num.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Utils.showToastShort(activity, "超出库存~");
                    }

                }
            });
            // The minus button and count appear only for products that are already in the cart.
            if (num > 0) {
                iv_sub.setVisibility(View.VISIBLE);
                tv_num.setVisibility(View.VISIBLE);
            } else {
                iv_sub.setVisibility(View.GONE);
                tv_num.setVisibility(View.GONE);
            }
            String stock = data.getStock() == null ? "0" : data.getStock();
            String price = data.getPrice();
            // VIP users, whose is_vip is "1", see vip_price in place of price.
            if (UserServer.getUser().getIs_vip().equals("1")) {
                price = data.getVip_price();
            }
            tv_num.setText("" + num);
            holder.setText(R.id.tv_item_name, data.getProduct_name());
            // Points products show the price behind a points label; all other products use
            // money_flag.
            if (data.is_integral_product())
                holder.setText(R.id.tv_price, "积分：" + price);
            else
                holder.setText(R.id.tv_price, AppGlobal.money_flag + price);
            TextView tv_sell_num = holder.getView(R.id.tv_sell_num);
            // Zero stock shows the sold-out text in red; any other stock shows sale_num in white.
            // A stock string that is not a number throws here.
            if (Integer.valueOf(stock) == 0) {
                tv_sell_num.setTextColor(getResources().getColor(R.color.red_price));
                tv_sell_num.setText("已售空");
            } else {
                tv_sell_num.setTextColor(getResources().getColor(R.color.white));
                holder.setText(R.id.tv_sell_num, data.getSale_num());
            }
        }
    }

}
