/*
 * Plain bean for one blocked contact: phone number, name, time added and avatar path, all strings
 * with getters and setters so a JSON library can fill it or code can build one by hand.
 */
package cn.evvibex.second.bean;

/**
 * One black-listed contact (Im/get_black_list).
 */
public class Black {
    private String phone_num;
    private String name;
    private String add_time;
    private String head_img;

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }
}
