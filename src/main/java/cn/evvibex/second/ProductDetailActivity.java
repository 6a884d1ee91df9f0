/*
 * Shows one product of a shop and keeps this product's quantity in the shop's cart in step with
 * the server, with a slide-up cart panel and a checkout button. InitView binds the widgets.
 * InitListener wires the taps, which read the bound views and adapter_bar, so InitProcess must
 * have created the adapter before any tap or before onResume asks for the cart. A product_info
 * POST fills detail, url, the price texts and the banner images. Cart requests go through
 * AdapterCartBar, and every response comes back through its updateUI. updateUI refills the shared
 * listdata_bar, the quantity views, the totals and Shipping_price.
 */
package cn.evvibex.second;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.evvibex.second.adapter.AdapterCartBar;
import cn.evvibex.second.bean.CartModel;
import cn.evvibex.second.bean.ProductDetail;
import cn.evvibex.second.helper.UIHelper;

import com.app.BaseActivity;
import com.app.util.Utils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity {


    @Bind(R.id.viewpager_product)
    ViewPager viewpagerProduct;
    @Bind(R.id.tv_left)
    TextView tvLeft;
    @Bind(R.id.layout_left)
    LinearLayout layoutLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.cb_like)
    CheckBox cbLike;
    @Bind(R.id.layout_right_checkbox)
    LinearLayout layoutRightCheckbox;
    @Bind(R.id.cb_share)
    CheckBox cbShare;
    @Bind(R.id.layout_right_checkbox2)
    LinearLayout layoutRightCheckbox2;
    @Bind(R.id.layout_root_view)
    LinearLayout layoutRootView;
    @Bind(R.id.tv_product_name)
    TextView tvProductName;
    @Bind(R.id.tv_share_to_friend)
    TextView tvShareToFriend;
    @Bind(R.id.tv_product_sale_num)
    TextView tvProductSaleNum;
    @Bind(R.id.tv_vip_price)
    TextView tvVipPrice;
    @Bind(R.id.tv_price_tag)
    TextView tvPriceTag;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.iv_sub)
    ImageView ivSub;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.iv_add)
    ImageView ivAdd;
    @Bind(R.id.tv_product_content)
    TextView tvProductContent;
    @Bind(R.id.layout_content)
    LinearLayout layoutContent;
    @Bind(R.id.tv_cart_bar_clear)
    TextView tvCartBarClear;
    @Bind(R.id.listview_bar)
    ListView listviewBar;
    @Bind(R.id.layout_shop_cart_content)
    LinearLayout layoutShopCartContent;
    @Bind(R.id.b_to_cart)
    TextView bToCart;
    @Bind(R.id.rl_to_cart)
    RelativeLayout rlToCart;
    @Bind(R.id.t_bar_message_bubble)
    TextView tBarMessageBubble;
    @Bind(R.id.tv_bar_money)
    TextView tvBarMoney;
    @Bind(R.id.tv_bar_tips_shipping)
    TextView tvBarTipsShipping;
    @Bind(R.id.t_bar_buy)
    TextView tBarBuy;
    @Bind(R.id.layout_buy_bar)
    LinearLayout layoutBuyBar;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.ll_content_with_pic)
    LinearLayout llcontent;

    /**
     * Created in InitProcess. It sends every cart request (load, change and clear) and reports
     * each cart response through its Listener.
     */
    AdapterCartBar adapter_bar;
    /**
     * The same list instance is handed to the adapter. updateUI refills it in place rather than
     * reassigning it, so the adapter and the click handlers keep seeing one list.
     */
    List<CartModel.ProductsEntity> listdata_bar = new ArrayList<>();


    /**
     * Both ids come from the launching intent in InitProcess. shop_id scopes the cart and
     * checkout, and product_id selects this product's cart line.
     */
    private String shop_id;
    private String product_id;
    /**
     * Stays null until product_info returns with state 1. Until then the plus button does nothing,
     * the minus button matches the cart by product_id and checkout passes no shop name.
     */
    private ProductDetail detail;

    @Override
    public Object InitLayout() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void InitView() {
        // Must come before InitListener, because every listener there is set on a field that this
        // call fills.
        ButterKnife.bind(this);
    }

    @Override
    public void InitListener() {

        // url stays empty until product_info succeeds, so until then a tap only shows a toast.
        // substring(1) drops the first character of content_url: for "/p/1.html" the text appended
        // to ApiConfig.HOST is "p/1.html".
        llcontent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url.isEmpty()) {
                    Utils.showToastShort(activity, "请稍后~");
                } else {
                    Intent intent = new Intent(activity, WebViewCommonActivity.class);
                    intent.putExtra("title", "图文详情");
                    intent.putExtra("url", ApiConfig.HOST + url.substring(1));
                    startActivity(intent);
                }
            }
        });


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Finds this product's quantity in the current cart, and uses 0 when it has no line. It
        // asks for one less: 3 sends "2" and 1 sends "0". The views are updated at once, and
        // updateUI sets them again from the server's reply.
        ivSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int cur_product_num = 0;
                for (int i = 0; i < listdata_bar.size(); i++) {
                    CartModel.ProductsEntity model = listdata_bar.get(i);
                    if (model.getProduct_id().equals(product_id)) {
                        cur_product_num = Integer.valueOf(model.getProduct_num());
                        break;
                    }
                }
                int new_product_num = cur_product_num - 1;
                if (new_product_num > 0) {
                    ivSub.setVisibility(View.VISIBLE);
                    tvCount.setVisibility(View.VISIBLE);
                } else {
                    ivSub.setVisibility(View.GONE);
                    tvCount.setVisibility(View.GONE);
                }
                // With no cart line the new count is -1. This branch turns any count at or below
                // zero into "0" instead of sending a negative number.
                if (new_product_num <= 0) {
                    adapter_bar.requestNetData_change_cart(product_id, "0");
                } else {
                    adapter_bar.requestNetData_change_cart(product_id, "" + new_product_num);
                }
            }
        });
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same lookup as the minus button. A product with no cart line starts from 0, so
                // the first tap asks for 1. The stock is known only once the product has loaded.
                if (detail == null) return;
                int cur_product_num = 0;
                for (int i = 0; i < listdata_bar.size(); i++) {
                    CartModel.ProductsEntity model = listdata_bar.get(i);
                    if (model.getProduct_id().equals(detail.getProduct_id())) {
                        cur_product_num = Integer.valueOf(model.getProduct_num());
                        break;
                    }
                }
                // The cap is the product's stock. With stock 5 and 5 already in the cart, the new
                // count 6 shows the toast and sends no request.
                int new_product_num = cur_product_num + 1;
                int stock = Integer.valueOf(detail.getStock());

                if (new_product_num > stock) {
                    Utils.showToastShort(activity, "超出库存~");
                } else {
                    adapter_bar.requestNetData_change_cart(detail.getProduct_id(), "" + new_product_num);

                    if (new_product_num > 0) {
                        ivSub.setVisibility(View.VISIBLE);
                        tvCount.setVisibility(View.VISIBLE);
                    } else {
                        ivSub.setVisibility(View.GONE);
                        tvCount.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Both animations are loaded once here and reused on every tap of the cart button.
        final Animation bottomUp = AnimationUtils.loadAnimation(activity, R.anim.bottom_up);
        final Animation bottomDown = AnimationUtils.loadAnimation(activity, R.anim.bottom_down);
        rlToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the cart panel. When it is open, it slides down and becomes GONE only
                // when bottomDown ends, so it stays visible while it moves. When it is closed, it
                // is made VISIBLE before bottomUp starts, so the slide-up can be seen.
                if (layoutShopCartContent.getVisibility() == View.VISIBLE) {
                    layoutShopCartContent.startAnimation(bottomDown);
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
                    layoutShopCartContent.setVisibility(View.VISIBLE);
                    layoutShopCartContent.startAnimation(bottomUp);
                }
            }
        });


        // Opens the shop assistant screen for the same shop_id as the cart.
        layoutRightCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopAssistantActivity.class);
                intent.putExtra("shop_id", shop_id);
                startActivity(intent);
            }
        });
        layoutRightCheckbox2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.showToastShort(activity, "分享");
            }
        });

        tBarBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout starts only with at least one cart line. It passes the shipping price
                // from the last cart response, and the shop name once the product has loaded.
                if (listdata_bar.size() > 0) {
                    String shop_name = detail == null ? "" : detail.getShop_name();

                    //去结算
                    UIHelper.startOrderGenratorActivity(activity, shop_name, shop_id, Shipping_price, listdata_bar);

                }
            }
        });
        // The adapter sends the clear request. Its callback hides the quantity views, because this
        // product no longer has a cart line.
        tvCartBarClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter_bar.requestNetData_clean_cart(new AdapterCartBar.OnCartClean() {
                    @Override
                    public void cartClean() {
                        ivSub.setVisibility(View.GONE);
                        tvCount.setVisibility(View.GONE);
                    }
                });
            }
        });

    }

    @Override
    public void InitProcess() {

        // updateUI calls equals on product_id, so this extra must be present whenever a cart
        // response arrives.
        shop_id = getIntent().getStringExtra("shop_id");
        product_id = getIntent().getStringExtra("product_id");

        // The adapter gets the shared list and shop_id, which it uses for the cart requests it
        // sends.
        adapter_bar = new AdapterCartBar(this, listdata_bar, R.layout.layout_cart_bar_item, shop_id);
        listviewBar.setAdapter(adapter_bar);
        // Each cart response replaces the whole local cart. The quantity views are hidden first
        // and shown again only if this product has a line whose count is above 0. The bubble
        // counts lines, not units: two products with 3 each show "2".
        adapter_bar.setListener(new AdapterCartBar.Listener() {
            @Override
            public void updateUI(CartModel t) {
                super.updateUI(t);
                listdata_bar.clear();
                listdata_bar.addAll(t.getProducts());
                ivSub.setVisibility(View.GONE);
                tvCount.setVisibility(View.GONE);
                for (int i = 0; i < t.getProducts().size(); i++) {
                    CartModel.ProductsEntity model = t.getProducts().get(i);
                    // The + "" turns the cart id into a string whatever its type. If this product
                    // has no line, the count views stay hidden.
                    if (product_id.equals(model.getProduct_id() + "")) {
                        tvCount.setText(model.getProduct_num() + "");

                        int product_num = Integer.valueOf(model.getProduct_num());
                        if (product_num > 0) {
                            ivSub.setVisibility(View.VISIBLE);
                            tvCount.setVisibility(View.VISIBLE);
                        } else {
                            ivSub.setVisibility(View.GONE);
                            tvCount.setVisibility(View.GONE);
                        }
                        break;
                    }
                }
                // An empty cart greys the cart icon, disables checkout and shows zero money. A
                // non-empty one enables checkout and shows the total that AppGlobal.caculteMoney
                // computes over the products.
                if (listdata_bar.size() > 0) {
                    tBarMessageBubble.setVisibility(View.VISIBLE);
                    tBarMessageBubble.setText(listdata_bar.size() + "");
                    tvBarMoney.setText(AppGlobal.money_flag + AppGlobal.caculteMoney(t.getProducts()));
                    bToCart.setBackgroundResource(R.mipmap.shopcart);
                    tBarBuy.setEnabled(true);
                    tvBarTipsShipping.setVisibility(View.VISIBLE);
                } else {
                    tBarMessageBubble.setText("0");
                    tvBarMoney.setText("￥0.00");
                    bToCart.setBackgroundResource(R.mipmap.shopcart_disable);
                    tBarBuy.setEnabled(false);

                }
                // The shipping price is kept for update() and for checkout. notifyDataSetChanged
                // comes last, after the list has been refilled.
                Shipping_price = t.getShipping_price();
                update();
                adapter_bar.notifyDataSetChanged();
            }
        });
        // Sent only after the adapter and its listener exist. The product and cart responses can
        // arrive in either order.
        requestNetDate_product_info();
    }

    /**
     * Reloads the cart each time the screen returns, so changes made on other screens show here.
     * Without a login it opens the login screen and closes this one instead.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (UserServer.isLogin()) {
            adapter_bar.requestNetData_cart();
        } else {
            startActivity(new Intent(activity, LoginActivity.class));
            finish();
        }
    }

    /**
     * Empty until the first cart response. It is read by update() and passed to checkout.
     */
    private String Shipping_price = "";

    /**
     * For example, "8.5" shows "另需配送费8.5元". The 0.0001 threshold treats "0" or "0.00" as no fee,
     * which clears the text, as an empty value does.
     */
    void update() {
        if (!Utils.isNullOrEmpty(Shipping_price)) {
            float shipping = Float.valueOf(Shipping_price);
            if (shipping > 0.0001f) {
                tvBarTipsShipping.setText("\t|\t另需配送费" + shipping + "元");
            } else {
                tvBarTipsShipping.setText("");
            }
        } else {
            tvBarTipsShipping.setText("");
        }

    }


    /**
     * The product's content_url. It is empty until product_info succeeds, and the picture-detail
     * tap checks for that.
     */
    private String url = "";


    /**
     * Shows the loading dialog, then POSTs product_id to Product/product_info. OnFinal dismisses
     * the dialog that was opened here.
     */
    void requestNetDate_product_info() {
        Utils.showLoadingDialog(activity, R.string.common_loading, false);
        new NetHelper(activity, mRequestQueue) {
            @Override
            public String thread_init(Map<String, String> map) {
                map.put("product_id", product_id);
                return ApiConfig.WEB_HOST + "Product/product_info";
            }

            @Override
            public void OnComplete(String content) throws JSONException {
                JSONObject obj = new JSONObject(content);
                // Any state other than 1 changes nothing, so detail stays null and url stays
                // empty.
                int state = obj.getInt("state");
                if (state == 1) {
                    String list = obj.getString("list");
                    detail = AppGlobal.parse(list, ProductDetail.class);
                    url = detail.getContent_url();
                    tvProductName.setText(detail.getProduct_name());
                    tvProductSaleNum.setText(detail.getSale_num());
                    // A product whose is_integral_product is "1" shows its integral value with the
                    // points suffix in both price views. Any other product shows vip_price and
                    // price after money_flag.
                    if (detail.getIs_integral_product().equals("1")) {
                        tvVipPrice.setText(detail.getIntegral() + "积分");
                        tvPrice.setText(detail.getIntegral() + "积分");
                    } else {
                        tvVipPrice.setText(AppGlobal.money_flag + detail.getVip_price());
                        tvPrice.setText(AppGlobal.money_flag + detail.getPrice());
                    }

                    tvProductContent.setText(detail.getProduct_des());
                    Log.e("Product_img", detail.getProduct_img());
                    // When img_list is null, networkImages keeps its current list, which is empty
                    // on the first load, so the banner gets no pages.
                    if (detail.getImg_list() != null) {

                        networkImages = detail.getImg_list();
                    }
                    // The banner does not loop. It builds one NetworkImageHolderView page for each
                    // path in networkImages.
                    convenientBanner.setCanLoop(false);
                    convenientBanner.setPages(
                            new CBViewHolderCreator<NetworkImageHolderView>() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, networkImages)
                            //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                            .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                                    //设置指示器的方向
                            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

                    // Runs again here because the shipping price may already have come from a cart
                    // response that arrived before this one.
                    update();

                    tvShareToFriend.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.showToastShort(activity, "功能即将上线!");
                        }
                    });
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
     * Shared by the banner pages and the image tap, which copies it into the viewer intent.
     */
    private List<String> networkImages = new ArrayList<>();

    //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
    public class NetworkImageHolderView implements Holder<String> {
        /**
         * Set in createView and used by UpdateUI, so a holder must create its view before it is
         * updated.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Each page loads ApiConfig.HOST plus its path. A tap opens the picture viewer with
            // every image path and the tapped position, so the viewer starts on that picture.
            AppGlobal.loadImage_glide(activity, imageView, ApiConfig.HOST + data);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // putStringArrayListExtra needs an ArrayList, and networkImages is declared
                    // only as a List, so its paths are copied into one.
                    ArrayList<String> urls = new ArrayList<String>();
                    urls.addAll(networkImages);
                    Intent intent = new Intent(activity, PicShowMoreActivity.class);
                    intent.putStringArrayListExtra("urls", urls);
                    intent.putExtra("cur_item", position);
                    activity.startActivity(intent);

                }
            });
        }
    }
}
