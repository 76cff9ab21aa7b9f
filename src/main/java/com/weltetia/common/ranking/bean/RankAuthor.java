/*
 * Holds an author's name, logo and note, plus a list of entries that each carry an id, title,
 * description, read count and banner.
 */
package com.weltetia.common.ranking.bean;

import java.util.List;

public class RankAuthor {

    public String code;
    public String author;
    public String logoUrl;
    public String logoNote;

    public List<ShopuideListEntity> shopuideList;

    public static class ShopuideListEntity {
        public String shopGuideId;
        public String rankTitle;
        public String rankDes;
        public String readCount;
        public String banner;
    }
}
