/*
 * Holds a shop's detail. ShopEntity is the header with image, name, address, phone, score and two
 * code strings, and comment_num sits beside it. CommentEntity is one customer comment, with the
 * helper's name, avatar and comment entries, plus a state and a reply. Getters only; Gson writes
 * the private fields.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The "list" object of Shop/shop_info (Gson). CommentEntity is one row of Shop/shop_comment.
 */
public class ShopInfo {

    private ShopEntity shop;
    /**
     * The one int here. A missing key leaves it at 0 rather than null, so 0 cannot tell "no
     * comments" apart from "no data".
     */
    private int comment_num;

    public ShopEntity getShop() {
        return shop;
    }

    public int getComment_num() {
        return comment_num;
    }

    public static class ShopEntity {
        private String shop_img;
        private String shop_name;
        private String shop_address;
        private String shop_phone;
        /**
         * Score stays a string; parse it before comparing or computing with it.
         */
        private String score;
        private String x_code;
        private String y_code;

        public String getShop_img() {
            return shop_img;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getShop_address() {
            return shop_address;
        }

        public String getShop_phone() {
            return shop_phone;
        }

        public String getScore() {
            return score;
        }

        public String getX_code() {
            return x_code;
        }

        public String getY_code() {
            return y_code;
        }
    }

    public static class CommentEntity {
        private String user_head_img;
        private String user_name;
        /**
         * help_user_score and product_score are two separate score strings, each parsed by the
         * caller if needed.
         */
        private String help_user_score;
        private String product_score;
        private String add_time;
        private String content;
        /**
         * imgs is a list while helper_comment_arr is a plain array. Gson fills both from JSON
         * arrays, and either stays null if its key is missing.
         */
        private List<String> imgs;
        private String help_name;
        private String helper_head_img;
        private String[] helper_comment_arr;
        /**
         * state and replay are kept as raw strings, and nothing here reads them.
         */
        private String state;
        private String replay;

        public String getUser_head_img() {
            return user_head_img;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getHelp_user_score() {
            return help_user_score;
        }

        public String getProduct_score() {
            return product_score;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getHelp_name() {
            return help_name;
        }

        public String getHelper_head_img() {
            return helper_head_img;
        }

        public String[] getHelper_comment_arr() {
            return helper_comment_arr;
        }

        public String getState() {
            return state;
        }

        public String getReplay() {
            return replay;
        }
    }
}
