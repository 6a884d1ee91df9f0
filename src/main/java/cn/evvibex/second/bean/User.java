/*
 * Holds a user's profile as strings: identity, personal details, contact, avatar, vip and type
 * flags, and three order counters. The default address is a typed object. Its type reuses the
 * profile's address row by extending MineInfoEntity.ListEntity.Address, so address code can take
 * either.
 */
package cn.evvibex.second.bean;

import cn.evvibex.second.mine.entity.MineInfoEntity;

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
    /**
     * is_vip and user_type are raw strings. Nothing here maps them to booleans or enums.
     */
    private String is_vip;
    private String user_type;
    /**
     * wait_pay_num, wait_ship_num and wait_sure_num are counters sent as text, so parse them
     * before any arithmetic.
     */
    private String wait_pay_num;
    private String wait_ship_num;
    private String wait_sure_num;
    /**
     * The starting object has all its fields unset. A non-null address does not mean an address
     * was sent, so check its inner values.
     */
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

    /** The default shipping address: the same row as the profile's address. */
    public static class AddressEntity extends MineInfoEntity.ListEntity.Address {
    }
}
