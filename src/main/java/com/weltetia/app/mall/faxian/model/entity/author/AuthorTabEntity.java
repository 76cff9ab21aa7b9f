package com.weltetia.app.mall.faxian.model.entity.author;

import java.util.List;

/**
 * 作者页的标签：每一项是作者的一个列表（文章或商品）
 */
public class AuthorTabEntity implements IAuthorEntity {
    public List<AuthorTabItem> itemList;

    /**
     * position says the list's kind: 1 articles (of the given type), 0 goods.
     */
    public static class AuthorTabItem {
        public String name = "";
        public int position = 1;
        public int type;
        public String functionId = "discAuthorRelaseList";
        /**
         * Whether the article rows show their date.
         */
        public boolean flag;
    }
}
