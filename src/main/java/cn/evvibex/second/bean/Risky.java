/*
 * Holds one anonymous comment as four strings: its own id, a user id, the text and the time.
 * Getters and setters let the JSON parser fill it.
 */
package cn.evvibex.second.bean;

/**
 * One anonymous comment in User/anonymous_comment_list (fastjson).
 */
public class Risky {

    /**
     * This id tells comments apart. The user_id below is still carried in every row, despite the
     * anonymity.
     */
    private String anonymous_comment_id;
    private String user_id;
    private String content;
    private String add_time;

    public String getAnonymous_comment_id() {
        return anonymous_comment_id;
    }

    public void setAnonymous_comment_id(String anonymous_comment_id) {
        this.anonymous_comment_id = anonymous_comment_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
