/*
 * Models the shop home page: a state string, the shop header, and three sections, each a wrapper
 * object holding a products list. The section row types form a chain. ShopLikeEntity's row extends
 * NewListEntity's row and adds shop_id, and GoodProductEntity's row extends that one without
 * adding anything. Gson also fills inherited private fields, so a recommended or starred row
 * carries id, image, name, both prices and shop_id.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The whole Shop/getShopIndex answer (Gson): the shop header and its three product sections.
 */
public class ShopIndex {

    /**
     * Kept as the raw string and checked nowhere here, so callers decide what counts as success.
     */
    private String state;
    private ShopEntity shop;
    /**
     * Each section is null if its key is missing, and its products list is null if the section
     * lacks a products key.
     */
    private NewListEntity new_list;
    private ShopLikeEntity shop_like;
    private GoodProductEntity good_product;

    public String getState() {
        return state;
    }

    public ShopEntity getShop() {
        return shop;
    }

    public NewListEntity getNew_list() {
        return new_list;
    }

    public ShopLikeEntity getShop_like() {
        return shop_like;
    }

    public GoodProductEntity getGood_product() {
        return good_product;
    }

    public static class ShopEntity {
        private String shop_img;
        private String shop_name;
        private String shop_label;
        private String shop_notice;
        private String notice_url;

        public String getShop_img() {
            return shop_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_label() {
            return shop_label;
        }

        public String getShop_notice() {
            return shop_notice;
        }

        public String getNotice_url() {
            return notice_url;
        }
    }

    /**
     * New products.
     */
    public static class NewListEntity {
        private List<ProductsEntity> products;

        public List<ProductsEntity> getProducts() {
            return products;
        }

        public static class ProductsEntity {
            private String product_id;
            private String product_img;
            private String product_name;
            private String price;
            private String vip_price;

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getPrice() {
                return price;
            }

            public String getVip_price() {
                return vip_price;
            }
        }
    }

    /**
     * Recommended products.
     */
    public static class ShopLikeEntity {
        private List<ProductsEntity> products;

        public List<ProductsEntity> getProducts() {
            return products;
        }

        /**
         * Inherits the five getters of a new-product row, so code written for NewListEntity rows
         * also accepts these rows.
         */
        public static class ProductsEntity extends NewListEntity.ProductsEntity {
            private String shop_id;

            public String getShop_id() {
                return shop_id;
            }
        }
    }

    /**
     * Starred (best selling) products.
     */
    public static class GoodProductEntity {
        private List<ProductsEntity> products;

        public List<ProductsEntity> getProducts() {
            return products;
        }

        /**
         * Adds no fields. A starred row has exactly the keys of a recommended row, including
         * shop_id.
         */
        public static class ProductsEntity extends ShopLikeEntity.ProductsEntity {
        }
    }
}
