/*
 * Models the banner response: a code string plus an array of BannerItem. Each item carries an
 * image URL, a title, a link URL, a view type, an extra param, a numeric type and an id, all
 * mapped from JSON keys with the same names.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

public class BannerEntity extends Model {
    private static final long serialVersionUID = 1L;

    @Key
    public BannerItem[] activityList;
    @Key
    public String code;

    public static class BannerItem extends Model {
        private static final long serialVersionUID = 1L;

        @Key
        public String imgUrl;
        @Key
        public String title;
        @Key
        public String url;
        @Key
        public String viewType;
        @Key
        public String param;
        @Key
        public int type;
        @Key
        public int id;
    }
}
