package cn.evvibex.second.bean;

import java.util.List;

/**
 * The whole Shop/shop_comment answer (Gson): one page of comments.
 */
public class Comment {

    private List<ShopInfo.CommentEntity> list;

    public List<ShopInfo.CommentEntity> getList() {
        return list;
    }
}
