/*
 * Author page entry holding a list of article cards, each with id, cover image, title, publish
 * time and view count.
 */
package com.weltetia.app.mall.faxian.model.entity.author;

import java.util.List;

/**
 * 作者页文章列表实体对象
 */
public class AuthorArticlesEntity implements IAuthorEntity {
    /**
     * Stays null until assigned, because no default list is created.
     */
    public List<AuthorArticlesItem> itemList;

    public static class AuthorArticlesItem {
        public String articleId = "";
        public String indexImg = "";
        public String title = "";
        public long publishTime = 0;
        public String totalPV = "";// 浏览量
    }

}
