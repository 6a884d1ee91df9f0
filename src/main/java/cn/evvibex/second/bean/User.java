package cn.evvibex.second.bean;

/**
 * A user as User/friend_info lists it. address is never null unless the server sends null.
 */
public class User {

    private String user_id;
    private String name;
    private String sex;
    private String birthday;
    private String occupation;
    private String specialty;
    private String hobby;
    private String default_address;
    private String phone_num;
    private String head_img;
    private String is_vip;
    private String user_type;
    private String wait_pay_num;
    private String wait_ship_num;
    private String wait_sure_num;
    private AddressEntity address = new AddressEntity();

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getHobby() {
        return hobby;
    }

    public String getDefault_address() {
        return default_address;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getWait_pay_num() {
        return wait_pay_num;
    }

    public String getWait_ship_num() {
        return wait_ship_num;
    }

    public String getWait_sure_num() {
        return wait_sure_num;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public static class AddressEntity {

        private String address_id;
        private String address;
        private String province_name;
        private String city_name;
        private String county_name;
        private String phone_number;
        private String consignee;

        public String getAddress_id() {
            return address_id;
        }

        public void setAddress_id(String address_id) {
            this.address_id = address_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public void setCounty_name(String county_name) {
            this.county_name = county_name;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getConsignee() {
            return consignee;
        }

        public void setConsignee(String consignee) {
            this.consignee = consignee;
        }
    }
}
