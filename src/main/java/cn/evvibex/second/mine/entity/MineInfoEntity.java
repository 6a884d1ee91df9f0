/*
 * Describes a user-info reply: a state string plus one user record, which nests one address. All
 * three classes are Serializable and hold only Strings, an int and each other, so the whole tree
 * can go through Java serialization, for example as an Intent extra. Apart from one method, the
 * members are plain accessors with no checks. getDetailsAddress is the one method that computes
 * something: it joins the address parts into a single line.
 */
package cn.evvibex.second.mine.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MineInfoEntity implements Serializable {

    /**
     * The state stays text here, so a caller testing for success compares strings or parses it
     * first.
     */
    private String state;

    /**
     * Holds a single ListEntity rather than a collection, and is null until setList runs.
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

    /**
     * One user's record. Every value except sex is a String, ids, times and flags included, so no
     * format is enforced when the record is filled.
     */
    public static class ListEntity implements Serializable {
        private String user_id;
        private String user_type;
        private String phone_num;
        private String password;
        private String head_img;
        private String name;
        /**
         * An int, so an unset sex reads as 0 and cannot be told apart from an explicit 0.
         */
        private int sex;
        private String birthday;
        private String occupation;
        private String specialty;
        private String hobby;
        private String city_id;
        /**
         * city_id, city_name and address_def are independent strings, and nothing ties city_id to
         * the nested Address's city_id.
         */
        private String address_def;

        /**
         * age is declared below its accessors, which Java allows. It is a String kept apart from
         * birthday, and nothing here keeps the two consistent.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        private String age;
        /**
         * is_del, and is_vip further down, are flags stored as text, and no allowed values are
         * checked here.
         */
        private String is_del;
        private String add_time;
        private String last_page;
        private String register_mid;
        private String last_login_mid;
        private String last_login_time;
        private String last_login_mk;
        private String im_password;
        private String is_vip;
        private String city_name;

        /**
         * The nested address object. getAddress returns null until setAddress runs, so callers
         * must check it before calling getDetailsAddress on it.
         */
        private Address address;

        /**
         * The setters below assign without copying or checks, so a null argument simply clears the
         * field.
         */
        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public void setPhone_num(String phone_num) {
            this.phone_num = phone_num;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public void setHobby(String hobby) {
            this.hobby = hobby;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public void setAddress_def(String address_def) {
            this.address_def = address_def;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setLast_page(String last_page) {
            this.last_page = last_page;
        }

        public void setRegister_mid(String register_mid) {
            this.register_mid = register_mid;
        }

        public void setLast_login_mid(String last_login_mid) {
            this.last_login_mid = last_login_mid;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setLast_login_mk(String last_login_mk) {
            this.last_login_mk = last_login_mk;
        }

        public void setIm_password(String im_password) {
            this.im_password = im_password;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setAddress(Address address) {
            this.address = address;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getPhone_num() {
            return phone_num;
        }

        public String getPassword() {
            return password;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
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

        public String getCity_id() {
            return city_id;
        }

        public String getAddress_def() {
            return address_def;
        }

        public String getIs_del() {
            return is_del;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getLast_page() {
            return last_page;
        }

        public String getRegister_mid() {
            return register_mid;
        }

        public String getLast_login_mid() {
            return last_login_mid;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public String getLast_login_mk() {
            return last_login_mk;
        }

        public String getIm_password() {
            return im_password;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getCity_name() {
            return city_name;
        }

        public Address getAddress() {
            return address;
        }

        /**
         * Province, city and county each get an id and a name here, plus contact, timing and
         * default fields, all as Strings.
         */
        public static class Address implements Serializable {
            private String address_id;
            private String user_id;
            private String consignee;
            /**
             * This String is the street part, unlike ListEntity.address, which holds the whole
             * Address object. The two share a name but not a type.
             */
            private String address;
            private String mobile_number;
            private String phone_number;
            private String zip_code;
            private String email;
            private String add_time;
            private String update_time;
            private String province_id;
            private String city_id;
            /**
             * is_default is a text flag like the others, and no values are checked here.
             */
            private String is_default;
            private String county_id;
            private String province_name;
            private String city_name;
            private String county_name;
            /**
             * name is separate from consignee. Each has its own accessor, and getDetailsAddress
             * uses neither.
             */
            private String name;

            /**
             * As in the outer class, the setters store values as given. A blank value is kept, and
             * only the four address parts are skipped later by getDetailsAddress when blank.
             */
            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setMobile_number(String mobile_number) {
                this.mobile_number = mobile_number;
            }

            public void setPhone_number(String phone_number) {
                this.phone_number = phone_number;
            }

            public void setZip_code(String zip_code) {
                this.zip_code = zip_code;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public void setUpdate_time(String update_time) {
                this.update_time = update_time;
            }

            public void setProvince_id(String province_id) {
                this.province_id = province_id;
            }

            public void setCity_id(String city_id) {
                this.city_id = city_id;
            }

            public void setIs_default(String is_default) {
                this.is_default = is_default;
            }

            public void setCounty_id(String county_id) {
                this.county_id = county_id;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setCounty_name(String county_name) {
                this.county_name = county_name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress_id() {
                return address_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getAddress() {
                return address;
            }

            public String getMobile_number() {
                return mobile_number;
            }

            public String getPhone_number() {
                return phone_number;
            }

            public String getZip_code() {
                return zip_code;
            }

            public String getEmail() {
                return email;
            }

            public String getAdd_time() {
                return add_time;
            }

            public String getUpdate_time() {
                return update_time;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getIs_default() {
                return is_default;
            }

            public String getCounty_id() {
                return county_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getCounty_name() {
                return county_name;
            }

            public String getName() {
                return name;
            }

            /**
             * Joins province, city, county and street in that fixed order with no separator.
             * TextUtils.isEmpty treats null and "" alike, so missing parts are skipped. Example:
             * province "P", city null, county "C" and street "S" give "PCS". With all four empty
             * the result is "", never null.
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
}
