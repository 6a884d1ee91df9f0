/*
 * Holds one reply to a question as plain string fields, each with a getter and a setter so the
 * JSON parser can fill it by name. add_time stays as the server's text and is never turned into a
 * date here.
 */
package cn.evvibex.second.bean;

/**
 * One reply in Problem/post_info (fastjson).
 */
public class ProblemComment {

    private String head_img;
    private String user_id;
    private String name;
    private String add_time;
    /**
     * The reply text is kept exactly as sent, with no trimming or escaping.
     */
    private String content;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
