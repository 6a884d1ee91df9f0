/*
 * Carries one product's review input: the product id, the comment text, a score held as a string
 * and a list of image strings. Unlike the rate list entity it is not Serializable, so it cannot go
 * through Java serialization as it stands.
 */
package cn.evvibex.second.mine.entity;

import java.util.List;

public class MineRateProEntity {
    private String product_id;
    private String comment;
    private String score;
    private List<String> imgs;

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getComment() {
        return comment;
    }

    public String getScore() {
        return score;
    }

    public List<String> getImgs() {
        return imgs;
    }
}
