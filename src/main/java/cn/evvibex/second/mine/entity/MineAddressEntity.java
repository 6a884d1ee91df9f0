package cn.evvibex.second.mine.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * User/user_address reply: the user's shipping addresses.
 */
public class MineAddressEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private String address_id;
        private String consignee;
        private String address;
        private String phone_number;
        private String sex;
        private String province_id;
        private String city_id;
        private String county_id;
        private String province_name;
        private String city_name;
        private String county_name;
        private String is_default;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getSex() {
            return sex;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCounty_id() {
            return county_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getCounty_name() {
            return county_name;
        }

        public String getIs_default() {
            return is_default;
        }

        /**
         * Province, city, county and street joined with no separator, skipping empty parts.
         */
        public String getDetailsAddress() {
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(getProvince_name())) {
                sb.append(getProvince_name());
            }
            if (!TextUtils.isEmpty(getCity_name())) {
                sb.append(getCity_name());
            }
            if (!TextUtils.isEmpty(getCounty_name())) {
                sb.append(getCounty_name());
            }
            if (!TextUtils.isEmpty(getAddress())) {
                sb.append(getAddress());
            }
            return sb.toString();
        }
    }
}
