/*
 * Models a rating-details reply: a state string and one ListEntity, which pairs a single
 * HelperEntity with a list of PrderProductEntity rows. Each product row carries its own comment
 * text, score, reply fields and a list of image strings. Every class here is a plain accessor
 * holder with no checks.
 */
package cn.evvibex.second.mine.entity;

import java.util.List;

public class MineRateDetailsEntity {

    /**
     * state is text, so compare or parse it before treating it as a success code.
     */
    private String state;

    /**
     * A single ListEntity rather than a collection, null until setList runs.
     */
    private ListEntity list;

    public void setState(String state) {
        this.state = state;
    }

    public void setList(ListEntity list) {
        this.list = list;
    }

    public String getState() {
        return state;
    }

    public ListEntity getList() {
        return list;
    }

    public static class ListEntity {

        private HelperEntity helper;

        /**
         * May be null when never set, so code iterating it must check first.
         */
        private List<PrderProductEntity> prder_product;

        public void setHelper(HelperEntity helper) {
            this.helper = helper;
        }

        /**
         * Stores the caller's list itself, not a copy, so later changes to that list show through
         * getPrder_product.
         */
        public void setPrder_product(List<PrderProductEntity> prder_product) {
            this.prder_product = prder_product;
        }

        public HelperEntity getHelper() {
            return helper;
        }

        public List<PrderProductEntity> getPrder_product() {
            return prder_product;
        }

        /**
         * Helper-side data: name, id, head image, comment, score and time, all strings. The score
         * needs parsing before any arithmetic.
         */
        public static class HelperEntity {
            private String name;
            private String help_user_id;
            private String head_img;
            private String helper_comment;
            private String help_user_score;
            private String add_time;

            public void setName(String name) {
                this.name = name;
            }

            public void setHelp_user_id(String help_user_id) {
                this.help_user_id = help_user_id;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public void setHelper_comment(String helper_comment) {
                this.helper_comment = helper_comment;
            }

            public void setHelp_user_score(String help_user_score) {
                this.help_user_score = help_user_score;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getName() {
                return name;
            }

            public String getHelp_user_id() {
                return help_user_id;
            }

            public String getHead_img() {
                return head_img;
            }

            public String getHelper_comment() {
                return helper_comment;
            }

            public String getHelp_user_score() {
                return help_user_score;
            }

            public String getAdd_time() {
                return add_time;
            }
        }

        /**
         * One product with its own comment. product_score is text, and is_replay and replay are
         * kept separately, so nothing here ties the flag to whether replay holds text.
         */
        public static class PrderProductEntity {
            private String order_id;
            private String product_id;
            private String product_name;
            private String product_img;
            private String comment_content;
            private String product_score;
            private String is_replay;
            private String replay;
            private String product_comment_id;
            /**
             * setImgs keeps the given list by reference and getImgs returns that same list, so
             * changes made on either side are shared.
             */
            private List<String> imgs;

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public void setProduct_img(String product_img) {
                this.product_img = product_img;
            }

            public void setComment_content(String comment_content) {
                this.comment_content = comment_content;
            }

            public void setProduct_score(String product_score) {
                this.product_score = product_score;
            }

            public void setIs_replay(String is_replay) {
                this.is_replay = is_replay;
            }

            public void setReplay(String replay) {
                this.replay = replay;
            }

            public void setProduct_comment_id(String product_comment_id) {
                this.product_comment_id = product_comment_id;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public String getOrder_id() {
                return order_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getProduct_img() {
                return product_img;
            }

            public String getComment_content() {
                return comment_content;
            }

            public String getProduct_score() {
                return product_score;
            }

            public String getIs_replay() {
                return is_replay;
            }

            public String getReplay() {
                return replay;
            }

            public String getProduct_comment_id() {
                return product_comment_id;
            }

            public List<String> getImgs() {
                return imgs;
            }
        }
    }
}
