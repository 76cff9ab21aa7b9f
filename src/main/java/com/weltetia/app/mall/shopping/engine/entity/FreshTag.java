/*
 * Represents a fresh-goods filter tag with its name, fresh flag and checked state, parsed from
 * JSON and carried as a Parcelable. toList keeps only tags that have a name.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class FreshTag implements Parcelable {
    public String tagName;
    public int freshFlag;
    public int checked;  //是否已经选择

    public static final Parcelable.Creator<FreshTag> CREATOR = new FreshTagCreator();

    public FreshTag() {
    }

    public FreshTag(JSONObjectProxy jsonObjectProxy) {
        if (jsonObjectProxy != null) {
            this.tagName = jsonObjectProxy.optString("tagName");
            // Read from the key "fresh".
            this.freshFlag = jsonObjectProxy.optInt("fresh");
            this.checked =  jsonObjectProxy.optInt("checked");
        }
    }

    /**
     * Reads the string and then the two ints, in the same order writeToParcel writes them.
     */
    protected FreshTag(Parcel in) {
        tagName = in.readString();
        freshFlag = in.readInt();
        checked = in.readInt();
    }

    /**
     * Returns an empty list for a null array, drops nameless tags, and on any exception stops
     * looping and returns the tags collected before it.
     */
    public static ArrayList<FreshTag> toList(JSONArrayPoxy array) {
        ArrayList<FreshTag> bundles = new ArrayList<FreshTag>();
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    FreshTag entrance = new FreshTag(array.getJSONObject(i));
                    if (!TextUtils.isEmpty(entrance.tagName) ) {
                        bundles.add(entrance);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bundles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeInt(freshFlag);
        dest.writeInt(checked);
    }
}
