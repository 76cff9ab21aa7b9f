/*
 * Holds one key, one value and a nested FormsList, parcels them in a fixed field order, and builds
 * instances from JSON through the JDJSON parser. toList walks a JSON array and maps each non-null
 * object through getDataLists. A parse failure inside getDataLists adds a null entry instead of
 * stopping the loop. A JSONException from the array itself ends the loop and returns the entries
 * gathered so far.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/** 数据列表 */
public class DataLists implements Parcelable {
    public String k;

    public String v;

    public FormsList element;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(k);
        dest.writeString(v);
        // writeValue tags the value's type so readValue can rebuild it, and it accepts null. The
        // three writes must stay in the same order as the reads in createFromParcel.
        dest.writeValue(element);
    }

    public static final Parcelable.Creator<DataLists> CREATOR = new Creator<DataLists>() {
        @Override
        public DataLists createFromParcel(Parcel source) {
            DataLists datalists = new DataLists();
            datalists.k = source.readString();
            datalists.v = source.readString();
            // The cast only succeeds if the value written for element was a FormsList or null.
            datalists.element = (FormsList) source.readValue(FormsList.class.getClassLoader());
            return datalists;
        }

        @Override
        public DataLists[] newArray(int size) {
            return new DataLists[size];
        }
    };

    public static ArrayList<DataLists> toList(JSONArrayPoxy mJsonArray) {
        ArrayList<DataLists> results = null;
        if (mJsonArray != null) {
            results = new ArrayList<DataLists>();
            try {
                for (int i = 0; i < mJsonArray.length(); i++) {
                    // Null array slots are skipped, so the result can be shorter than the array.
                    if (mJsonArray.getJSONObject(i) != null) {
                        results.add(getDataLists(mJsonArray.getJSONObject(i)));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Returns null when the input array is null and an empty list when the array has no
        // elements.
        return results;
    }

    public static DataLists getDataLists(JSONObjectProxy mJsonObject) {
        DataLists datalists = null;

        try {
            // Any exception here, including one from a null mJsonObject, is caught and leaves null
            // as the result.
            datalists = JDJSON.parseObject(mJsonObject.toString(), DataLists.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datalists;
    }

}
