/*
 * Holds a question's author, text, title, two counters and attached images. Fields are private and
 * there are no setters, so after parsing, app code can only read a question.
 */
package cn.evvibex.second.bean;

import java.util.List;

/**
 * The question of Problem/problem_info (Gson: field names are the JSON keys).
 */
public class ProblemDetail {

    private String head_img;
    private String user_id;
    private String user_name;
    private String content;
    private String add_time;
    private String title;
    /**
     * report_num and reply_num are counts sent as text. Parse them before doing arithmetic, and
     * expect null when the key is absent.
     */
    private String report_num;
    private String reply_num;
    /**
     * Null when the reply has no imgs key. Each entry wraps a single image address in img_uri.
     */
    private List<ImgsEntity> imgs;

    public String getHead_img() {
        return head_img;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getTitle() {
        return title;
    }

    public String getReport_num() {
        return report_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public static class ImgsEntity {
        private String img_uri;

        public String getImg_uri() {
            return img_uri;
        }
    }
}
