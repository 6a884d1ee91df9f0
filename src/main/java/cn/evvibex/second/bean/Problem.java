/*
 * Bean for one question: ids, author name and avatar path, time, title and content, a list of
 * image paths, report and reply counts, and an is_del flag. All are strings or a list of strings,
 * each with a getter and setter, and missing keys leave their fields null.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * One question in Problem/problem_list (fastjson). head_img and imgs are paths under ApiConfig.HOST.
 */
public class Problem {

    private String id;
    private String user_id;
    private String head_img;
    private String name;
    private String add_time;
    private String content;
    private String title;
    /**
     * Null when the key is absent; treat null like an empty list before iterating.
     */
    private List<String> imgs;
    /**
     * report_num and reply_num are counts as text: adding them as strings gives "9" + "1" = "91",
     * not 10, so parse first.
     */
    private String report_num;
    private String reply_num;
    /**
     * A flag kept as text that the bean itself never acts on; hiding a removed entry is left to
     * the caller.
     */
    private String is_del;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getReport_num() {
        return report_num;
    }

    public void setReport_num(String report_num) {
        this.report_num = report_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    public String getIs_del() {
        return is_del;
    }

    public void setIs_del(String is_del) {
        this.is_del = is_del;
    }
}
