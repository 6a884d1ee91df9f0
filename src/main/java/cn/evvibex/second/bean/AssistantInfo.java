/*
 * Data holder for an assistant's profile, filled by Gson straight into its private fields. It has
 * getters only, so an instance cannot be changed through this class once parsed.
 */
package cn.evvibex.second.bean;

/**
 * The "list" object of Shop/help_info (Gson): an assistant's profile.
 */
public class AssistantInfo {

    private String user_id;
    private String name;
    /**
     * sex is the only int: when the key is absent it stays 0, while the String fields stay null.
     */
    private int sex;
    /**
     * age and score are text, so any sorting or arithmetic needs a parse by the caller.
     */
    private String age;
    private String occupation;
    private String specialty;
    private String hobby;
    private String f_name;
    private String phone_num;
    private String head_img;
    private String shop_name;
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public String getAge() {
        return age;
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

    public String getF_name() {
        return f_name;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getScore() {
        return score;
    }
}
