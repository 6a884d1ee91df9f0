/*
 * Holds one product's detail as read-only strings: ids, names, description, pictures, a content
 * page address, sales, prices, stock and points data. Gson writes the private fields, and the
 * class offers only getters.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The "list" object of Product/product_info (Gson).
 */
public class ProductDetail {

    private String product_id;
    private String shop_name;
    private String product_name;
    private String product_des;
    private String product_img;
    /**
     * Extra picture addresses beside the single product_img cover. Null if the key is missing.
     */
    private List<String> img_list;
    private String content_url;
    private String sale_num;
    /**
     * price and vip_price are kept as text, so formatting, rounding and comparison are left to the
     * caller.
     */
    private String price;
    private String vip_price;
    /**
     * No boolean reader exists here, unlike ShopClassifyProduct.ProductsEntity, so callers compare
     * the raw string themselves.
     */
    private String is_integral_product;
    private String integral;
    private String stock;

    public String getProduct_id() {
        return product_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_des() {
        return product_des;
    }

    public String getProduct_img() {
        return product_img;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public String getContent_url() {
        return content_url;
    }

    public String getSale_num() {
        return sale_num;
    }

    public String getPrice() {
        return price;
    }

    public String getVip_price() {
        return vip_price;
    }

    public String getIs_integral_product() {
        return is_integral_product;
    }

    public String getIntegral() {
        return integral;
    }

    public String getStock() {
        return stock;
    }
}
