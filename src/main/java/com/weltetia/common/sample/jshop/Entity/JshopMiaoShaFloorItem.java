/*
 * Parses a flash-sale floor. After the parent constructor runs, it reads the vendor and shop ids
 * and builds one JshopPromotionListConfig from the configs object, passing along the floor type,
 * shop id, page id and module id. The constructor throws IllegalArgumentException when that config
 * has no promotions, so callers must handle a failed build. Only the parent's fields cross a
 * Parcel; the config and the click listener do not.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.json.JSONObject;

public class JshopMiaoShaFloorItem extends JshopTrimFloorItem {

    public static final Parcelable.Creator<JshopMiaoShaFloorItem> CREATOR = new JshopMiaoShaFloorItemCreator();

    private View.OnClickListener mOnClickListener;
    private JshopPromotionListConfig miaoShaConfig;

    public JshopMiaoShaFloorItem(JSONObject jsonObject) throws Exception {
        super(jsonObject);

        if (data != null) {
            vendorId = data.optString("venderId");
            shopId = data.optString("shopId");

            JSONObject config = data.optJSONObject("configs");
            if (config != null) {
                miaoShaConfig = new JshopPromotionListConfig(config, floorType, shopId, pageId, moduleId);
            }

            if (miaoShaConfig.promotions.isEmpty()) {
                throw new IllegalArgumentException("miaosha promotions is empty!");
            }
        }
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public JshopPromotionListConfig getMiaoShaConfig() {
        return miaoShaConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    protected JshopMiaoShaFloorItem(Parcel in) {
        super(in);
    }
}
