/*
 * Read-only bean for the login answer: an int state, a message, user id, phone number and
 * im_password. It is filled by a JSON library and also stored by UserServer as JSON; a missing
 * state stays 0.
 */
package cn.evvibex.second.bean;

/**
 * Answer of Login/login.
 */
public class LoginResult {

    private int state;
    private String msg;
    private String user_id;
    private String phone_num;
    private String im_password;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public String getIm_password() {
        return im_password;
    }
}
