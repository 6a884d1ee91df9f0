/*
 * Groups the products of one shop category. ProductsEntity is a single product row with shop and
 * product ids, name, picture, two prices, stock, sales and two flags. Every value arrives as a
 * string, and only the points flag gets a typed reader.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * One entry of Shop/shop_category_products (fastjson): a category with its products.
 */
public class ShopClassifyProduct {

    /**
     * Null when the entry has no products key.
     */
    private List<ProductsEntity> products;

    public List<ProductsEntity> getProducts() {
        return products;
    }

    public void setProducts(List<ProductsEntity> products) {
        this.products = products;
    }

    public static class ProductsEntity {
        private String shop_id;
        private String product_id;
        private String product_name;
        private String product_img;
        /**
         * price and vip_price stay as text, so any conversion or comparison is left to the caller.
         */
        private String price;
        private String vip_price;
        private String stock;
        private String sale_num;
        /**
         * is_delete is stored raw, and nothing here interprets it, so callers compare the string
         * themselves.
         */
        private String is_delete;
        private String is_integral_product;

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getSale_num() {
            return sale_num;
        }

        public void setSale_num(String sale_num) {
            this.sale_num = sale_num;
        }

        public String getIs_delete() {
            return is_delete;
        }

        public void setIs_delete(String is_delete) {
            this.is_delete = is_delete;
        }

        /**
         * "1" marks a product bought with points.
         */
        public boolean is_integral_product() {
            // The constant is compared first, so a missing flag (null) gives false instead of
            // throwing. "0", "", " 1" or any other text besides exactly "1" also gives false.
            return "1".equals(is_integral_product);
        }

        /**
         * Stores the raw text unchanged; the boolean reader above is the only place it is
         * interpreted.
         */
        public void setIs_integral_product(String is_integral_product) {
            this.is_integral_product = is_integral_product;
        }
    }
}
