/*
 * Carries one rating as three strings with no validation. The score is text, so numeric use needs
 * parsing, and each field stays null until its setter runs.
 */
package cn.evvibex.second.mine.entity;

public class MineRateHelpEntity {
    /**
     * help_user_score :
     * helper_comment :
     * helper_user_id :
     */

    private String help_user_score;
    private String helper_comment;
    private String helper_user_id;

    public void setHelp_user_score(String help_user_score) {
        this.help_user_score = help_user_score;
    }

    public void setHelper_comment(String helper_comment) {
        this.helper_comment = helper_comment;
    }

    public void setHelper_user_id(String helper_user_id) {
        this.helper_user_id = helper_user_id;
    }

    public String getHelp_user_score() {
        return help_user_score;
    }

    public String getHelper_comment() {
        return helper_comment;
    }

    public String getHelper_user_id() {
        return helper_user_id;
    }
}
