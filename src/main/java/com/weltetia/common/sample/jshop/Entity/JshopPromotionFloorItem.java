/*
 * Parses a promotion floor: it reads the vendor and shop ids and builds one JshopPromotionConfig
 * for each configs entry. Each config gets this floor's type, page id and module id, and records
 * its array position as its index. A Parcel carries only the parent's fields and floorConfigs.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopPromotionFloorItem extends JshopTrimFloorItem {

    public static final Parcelable.Creator<JshopPromotionFloorItem> CREATOR = new JshopPromotionFloorItemCreator();
    public View.OnClickListener mOnClickListener;
    public ArrayList<JshopPromotionConfig> floorConfigs;
    public JSONArray configsArray;

    public JshopPromotionFloorItem(JSONObject jsonObject) {
        super(jsonObject);

        if (data != null) {
            vendorId = data.optString("venderId");
            shopId = data.optString("shopId");

            configsArray = data.optJSONArray("configs");
            if (configsArray != null) {
                ArrayList<JshopPromotionConfig> configs = new ArrayList<>();
                // Null entries are skipped without shifting indexes, so for [a, null, b] the list
                // holds two configs with indexes 0 and 2.
                for (int i = 0; i < configsArray.length(); i++) {
                    JSONObject obj = configsArray.optJSONObject(i);
                    if (obj != null) {
                        JshopPromotionConfig item = new JshopPromotionConfig(obj, this.floorType,this.pageId, this.moduleId);
                        item.index = i;
                        configs.add(item);
                    }
                }
                // floorConfigs stays null when the configs key is absent.
                floorConfigs = configs;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.floorConfigs);
    }

    /**
     * Creates the list before readList fills it, so floorConfigs is non-null after restoring.
     */
    protected JshopPromotionFloorItem(Parcel in) {
        super(in);
        this.floorConfigs = new ArrayList<>();
        in.readList(this.floorConfigs, JshopPromotionConfig.class.getClassLoader());
    }
}
