/*
 * Wraps a shop's assistants; each ListEntity carries an assistant's two ids, name, avatar, score
 * and phone number as strings. The outer class has only a getter, while ListEntity also has
 * setters so it can be built from JSON by itself.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The whole Shop/shopHelper answer: the assistants of a shop. ListEntity is also read on its own
 * with fastjson, and handed to the order screen as JSON.
 */
public class ShopAssistant {

    /**
     * Null when the answer has no list key, so check it before iterating.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Its getter and setter names are its JSON property names in both directions. Renaming one
     * changes the keys written for the order screen and the keys read back there.
     */
    public static class ListEntity {
        /**
         * admin_user_id and user_id are two separate ids of the same assistant; the caller decides
         * which one a request needs.
         */
        private String admin_user_id;
        private String user_id;
        private String user_name;
        private String head_img;
        private String score;
        private String phone_num;

        public String getAdmin_user_id() {
            return admin_user_id;
        }

        public void setAdmin_user_id(String admin_user_id) {
            this.admin_user_id = admin_user_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }
    }
}
