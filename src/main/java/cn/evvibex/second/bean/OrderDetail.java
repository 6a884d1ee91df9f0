/*
 * Getter-only bean for one order's details: ids, shop name, order_state and state_name, a comment
 * flag, times, trade number, three prices, a nested shipping address and the product lines. All
 * values are strings and stay null when their key is missing. The nested types are static, so a
 * JSON library can build them on their own.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The "list" object of Order/order_info (Gson).
 */
public class OrderDetail {

    private String order_id;
    private String shop_id;
    private String shop_name;
    private String state_name;
    private String order_state;
    private String is_comment;
    private String add_time;
    private String trade_no;
    private String pay_time;
    /**
     * product_price, shipping_price and pay_price come as separate strings; the class does not
     * check that they add up, so showing pay_price means showing what the server sent.
     */
    private String product_price;
    private String shipping_price;
    private String pay_price;
    /**
     * Null when the answer has no address object, so reading consignee or address needs a null
     * check first.
     */
    private ShippingAddressEntity shipping_address;
    /**
     * Null when the key is missing; handle that as well as an empty list before iterating.
     */
    private List<ProductListEntity> product_list;

    public String getOrder_id() {
        return order_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getState_name() {
        return state_name;
    }

    public String getOrder_state() {
        return order_state;
    }

    public String getIs_comment() {
        return is_comment;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public ShippingAddressEntity getShipping_address() {
        return shipping_address;
    }

    public List<ProductListEntity> getProduct_list() {
        return product_list;
    }

    public static class ShippingAddressEntity {
        private String consignee;
        private String phone_number;
        private String address;

        public String getConsignee() {
            return consignee;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * Has the same fields as OrderListItem.ProductListEntity but is a separate type, so a list of
     * one cannot be assigned to a list of the other without copying.
     */
    public static class ProductListEntity {
        private String product_id;
        private String product_name;
        private String product_img;
        private String product_num;
        /**
         * Price held as text, like every other value here; parse before doing arithmetic.
         */
        private String product_bus_price;

        public String getProduct_id() {
            return product_id;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getProduct_img() {
            return product_img;
        }

        public String getProduct_num() {
            return product_num;
        }

        public String getProduct_bus_price() {
            return product_bus_price;
        }
    }
}
