/*
 * Bean for one order in a list: ids, shop name, state code, paid price, a comment flag and the
 * order's product lines. Each value is a String with a getter and setter. The nested
 * ProductListEntity is static with its own accessors, so a library binding through accessors can
 * build the whole tree. Missing keys leave their fields null.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * One order of Order/my_order_list (fastjson, so every field has a setter).
 */
public class OrderListItem {

    private String order_id;
    private String shop_id;
    private String shop_name;
    private String order_state;
    private String pay_price;
    /**
     * Kept as text, so checks must compare the exact string the server sends, not a boolean.
     */
    private String is_comment;
    private List<ProductListEntity> product_list;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public void setIs_comment(String is_comment) {
        this.is_comment = is_comment;
    }

    public List<ProductListEntity> getProduct_list() {
        return product_list;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getProduct_list.
     */
    public void setProduct_list(List<ProductListEntity> product_list) {
        this.product_list = product_list;
    }

    /**
     * Same fields as OrderDetail.ProductListEntity but its own class; code that handles both must
     * convert between them.
     */
    public static class ProductListEntity {
        private String product_id;
        private String product_name;
        private String product_img;
        private String product_num;
        /**
         * Price as text; parse before summing lines, since string concatenation would join the
         * digits.
         */
        private String product_bus_price;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }

        public String getProduct_num() {
            return product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public String getProduct_bus_price() {
            return product_bus_price;
        }

        public void setProduct_bus_price(String product_bus_price) {
            this.product_bus_price = product_bus_price;
        }
    }
}
