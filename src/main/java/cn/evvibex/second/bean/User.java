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

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getHobby() {
        return hobby;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public String getDefault_address() {
        return default_address;
    }

    public void setDefault_address(String default_address) {
        this.default_address = default_address;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getWait_pay_num() {
        return wait_pay_num;
    }

    public void setWait_pay_num(String wait_pay_num) {
        this.wait_pay_num = wait_pay_num;
    }

    public String getWait_ship_num() {
        return wait_ship_num;
    }

    public void setWait_ship_num(String wait_ship_num) {
        this.wait_ship_num = wait_ship_num;
    }

    public String getWait_sure_num() {
        return wait_sure_num;
    }

    public void setWait_sure_num(String wait_sure_num) {
        this.wait_sure_num = wait_sure_num;
    }

    public AddressEntity getAddress() {
        return address;
    }

    public void setAddress(AddressEntity address) {
        this.address = address;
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
