package com.weltetia.app.mall.worthbuy.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The tag row of a detail page: its labels, the page it is shown on (pageIdentifier, channelTag) and the id of the
 * article or album it belongs to (parentId), which the tag clicks report.
 */
public class LabelEntity implements IWBEntity {

    public List<LabelItem> labelItems;
    public String pageIdentifier;
    public String channelTag;
    public String parentId;

    @Override
    public int getType() {
        return 52494354;
    }

    /** One label; written to a parcel as name, then id, the order LabelItemCreator reads. */
    public static class LabelItem implements Parcelable {
        public static final Parcelable.Creator CREATOR = new LabelItemCreator();

        public String name;
        public String id;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(name);
            parcel.writeString(id);
        }
    }
}
