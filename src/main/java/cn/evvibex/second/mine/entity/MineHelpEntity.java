package cn.evvibex.second.mine.entity;

import java.util.List;

/**
 * User/help_list reply: help article titles and their page paths under HOST.
 */
public class MineHelpEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String article_title;
        private String url;

        public String getArticle_title() {
            return article_title;
        }

        public String getUrl() {
            return url;
        }
    }
}
