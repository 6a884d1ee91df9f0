/*
 * Holds a state string and a list of entries, each made of string fields plus a boolean selection
 * flag that exists only on the client object. Neither the outer class nor the entry class
 * implements Serializable.
 */
package cn.evvibex.second.mine.entity;

import java.util.List;

public class OrderHelperLabEntity {

    private String state;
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
     * Static nested entry, so lists of entries can be built without an outer instance.
     */
    public static class ListEntity {

        private String id;
        private String helper_lab_name;
        private String orderno;
        private String is_show;
        private String admin_id;
        /**
         * Stored as text, so ordering entries by time needs parsing by the caller.
         */
        private String add_time;
        /**
         * The only non-string field; it starts false on every new entry and changes only through
         * setIsSelected, so selection is lost whenever the list is replaced with fresh objects.
         */
        private boolean isSelected;

        public boolean isSelected() {
            return isSelected;
        }

        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setHelper_lab_name(String helper_lab_name) {
            this.helper_lab_name = helper_lab_name;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public void setAdmin_id(String admin_id) {
            this.admin_id = admin_id;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getId() {
            return id;
        }

        public String getHelper_lab_name() {
            return helper_lab_name;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getAdmin_id() {
            return admin_id;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
