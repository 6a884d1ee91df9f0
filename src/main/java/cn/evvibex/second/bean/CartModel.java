/*
 * Bean for a cart: its id, shipping price, user_now_integral, integral_price and the list of
 * products as nested ProductsEntity entries. Every value, prices and counts included, is a String,
 * so callers parse numbers themselves. Any key the answer lacks leaves its field null, including
 * the product list.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * A shop cart as Cart/get_cart and Cart/add_cart return it.
 */
public class CartModel {

    private String cart_id;
    private String shipping_price;
    private String user_now_integral;
    private String integral_price;
    /**
     * Can be null when the key is missing, so code that iterates must handle null as well as an
     * empty list.
     */
    private List<ProductsEntity> products;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getShipping_price() {
        return shipping_price;
    }

    public void setShipping_price(String shipping_price) {
        this.shipping_price = shipping_price;
    }

    public String getUser_now_integral() {
        return user_now_integral;
    }

    public void setUser_now_integral(String user_now_integral) {
        this.user_now_integral = user_now_integral;
    }

    public String getIntegral_price() {
        return integral_price;
    }

    public void setIntegral_price(String integral_price) {
        this.integral_price = integral_price;
    }

    public List<ProductsEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsEntity> products) {
        this.products = products;
    }

    /**
     * One product line of the cart; static, so it can be created without an enclosing CartModel
     * instance.
     */
    public static class ProductsEntity {

        private String product_id;
        private String product_title;
        private String product_price;
        /**
         * Like the prices, product_num and stock are text: compared as strings "10" sorts before
         * "9", so parse before comparing.
         */
        private String product_num;
        private String stock;
        /**
         * A flag held as text; checks must match the exact string the server sends rather than
         * treat it as a boolean.
         */
        private String is_integral_product;
        private String product_img;

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public String getProduct_title() {
            return product_title;
        }

        public void setProduct_title(String product_title) {
            this.product_title = product_title;
        }

        public String getProduct_price() {
            return product_price;
        }

        public void setProduct_price(String product_price) {
            this.product_price = product_price;
        }

        public String getProduct_num() {
            return product_num;
        }

        public void setProduct_num(String product_num) {
            this.product_num = product_num;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getIs_integral_product() {
            return is_integral_product;
        }

        public void setIs_integral_product(String is_integral_product) {
            this.is_integral_product = is_integral_product;
        }

        public String getProduct_img() {
            return product_img;
        }

        public void setProduct_img(String product_img) {
            this.product_img = product_img;
        }
    }
}
