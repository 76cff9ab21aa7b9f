/*
 * Describes the tab switcher on an author detail page as a list of tab items. Each item has a
 * type, count text, request function id and position. Items are Parcelable, so they can travel in
 * Android parcels, and getName maps the type code to the tab's display label.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 作者详情的tab切换
 *
 */
public class AuthorTabEntity implements IAuthorEntity {

    /**
     * Not initialised, so it stays null until it is assigned.
     */
    public List<AuthorTabItem> itemList;

    public static class AuthorTabItem implements Parcelable {
        /**
         * These type codes, 0 to 3, are the only ones getName maps to a label.
         */
        public static final int TAB_All = 0;
        public static final int TAB_ARTICLE = 1;
        public static final int TAB_GOODS = 2;
        public static final int TAB_QINGDAN = 3;


        public int type = 0;
        public String count;
        /**
         * Not written to the parcel, so an item restored from a parcel gets this default back
         * instead of any value set before.
         */
        public String functionId = "discAuthorRelaseList";
        public int position;

        // Parcelable
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order count, type, position must match the reads in createFromParcel; if
            // one changes without the other, restored items get wrong values.
            dest.writeString(this.count);
            dest.writeInt(this.type);
            dest.writeInt(this.position);
        }

        public static final Creator<AuthorTabItem> CREATOR = new Creator<AuthorTabItem>() {
            public AuthorTabItem createFromParcel(Parcel source) {
                AuthorTabItem item = new AuthorTabItem();
                item.count = source.readString();
                item.type = source.readInt();
                item.position = source.readInt();
                return item;
            }

            public AuthorTabItem[] newArray(int size) {
                return new AuthorTabItem[size];
            }
        };


        public String getName() {
            // Starts empty, so a type outside 0 to 3, for example 5, matches no case and returns
            // "".
            String name = "";
            switch (type) {
                case TAB_All:
                    name = "全部推荐";
                    break;
                case TAB_ARTICLE:
                    name = "资讯";
                    break;
                case TAB_GOODS:
                    name = "单品";
                    break;
                case TAB_QINGDAN:
                    name = "清单";
                    break;
            }
            return name;
        }
    }
}
