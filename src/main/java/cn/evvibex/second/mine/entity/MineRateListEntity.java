/*
 * Holds a rate-screen list as plain beans: a top-level state string plus a list of orders, each
 * with shop, price and comment fields and its own list of products. Every value is kept as a
 * String, including prices, counts and flags, so callers must parse before doing arithmetic or
 * comparisons. The outer class and both nested classes implement Serializable. That is what lets
 * the whole tree, lists included, go through Java serialization; a non-serializable element type
 * anywhere in it would make the write fail.
 */
package cn.evvibex.second.mine.entity;

import java.io.Serializable;
import java.util.List;

public class MineRateListEntity implements Serializable {

    /**
     * Kept as raw text with no parsing or checking here, so which values mean success is decided
     * by the callers that read it.
     */
    private String state;

    /**
     * Null until setList is called; getList hands back the same reference that was set, so changes
     * made through it change this object.
     */
    private List<ListEntity> list;

    public void setState(String state) {
        this.state = state;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public String getState() {
        return state;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * One order entry; it is static so it can be built and serialized without an enclosing
     * MineRateListEntity instance.
     */
    public static class ListEntity implements Serializable  {
        private String order_id;
        private String shop_id;
        private String shop_name;
        private String is_comment;
        private String order_state;
        /**
         * pay_price and real_pay_price are independent strings; nothing here relates them to each
         * other or computes them from the product prices.
         */
        private String pay_price;
        private String real_pay_price;
        private String state_name;

        /**
         * Products belonging to this order; null unless setProduct_list has been called.
         */
        private List<ProductListEntity> product_list;

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public void setPay_price(String pay_price) {
            this.pay_price = pay_price;
        }

        public void setReal_pay_price(String real_pay_price) {
            this.real_pay_price = real_pay_price;
        }

        public void setState_name(String state_name) {
            this.state_name = state_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setProduct_list(List<ProductListEntity> product_list) {
            this.product_list = product_list;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public String getOrder_state() {
            return order_state;
        }

        public String getPay_price() {
            return pay_price;
        }

        public String getReal_pay_price() {
            return real_pay_price;
        }

        public String getState_name() {
            return state_name;
        }

        public String getShop_name() {
            return shop_name;
        }

        public List<ProductListEntity> getProduct_list() {
            return product_list;
        }

        /**
         * One product line inside an order; static for the same reason as ListEntity, and
         * Serializable so the enclosing order stays serializable.
         */
        public static class ProductListEntity implements Serializable  {
            private String product_id;
            private String product_name;
            private String product_img;
            /**
             * Quantity and price are both strings, so a line total needs both parsed first, e.g.
             * "2" and "9.90" give 2 × 9.90 = 19.80.
             */
            private String product_num;
            private String product_bus_price;

            public void setProduct_num(String product_num) {
                this.product_num = product_num;
            }

            public void setProduct_bus_price(String product_bus_price) {
                this.product_bus_price = product_bus_price;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_num() {
                return product_num;
            }

            public String getProduct_bus_price() {
                return product_bus_price;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }
        }
    }
}
