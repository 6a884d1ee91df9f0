/*
 * Wraps the list of shops and, for each shop, its id, name, points, image and a helper's name. All
 * are strings behind getters; with no setters, the parser writes the private fields directly.
 */
package cn.evvibex.second.mine.entity;

import java.util.List;

/**
 * User/vip_shop reply: the shops the user is a member of.
 */
public class MineShopEntity {

    /**
     * Null if the reply lacks a list key.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String id;
        private String shop_name;
        /**
         * Points are kept as text, so parse them before summing or comparing.
         */
        private String integral;
        private String shop_img;
        private String help_user_name;

        public String getId() {
            return id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getIntegral() {
            return integral;
        }

        public String getShop_img() {
            return shop_img;
        }

        public String getHelp_user_name() {
            return help_user_name;
        }
    }
}
