/*
 * Models a shop category parsed from JSON. Its sub categories are laid out two to a row, and a
 * last row opens the whole group. Only some of the fields move through a Parcel.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺商品分类列表
 */
public class JshopCategory implements Parcelable{


    public String id = "";

    public boolean selected;

    public String title ="";

    public String shopId ="";

    public String description ="";

    public List<JshopTwoCategory> children=new ArrayList<>();

    /** The group shows its rows expanded. */
    public boolean open;

    /** Rows of two sub categories each, and last a row that opens the whole group. */
    public List<JshopTwoCategory> subCategories = new ArrayList<>();



    public static final Parcelable.Creator<JshopCategory> CREATOR = new JshopCategoryCreator();

    public JshopCategory(){

    }

    /**
     * A category of the shop's list: id, title, shopId and open, with its "subCategories" put two to
     * a row.
     */
    public JshopCategory(JSONObject json) {
        id = json.optString("id");
        title = json.optString("title");
        shopId = json.optString("shopId");
        open = json.optBoolean("open");
        JSONArray subs = json.optJSONArray("subCategories");
        // With no sub categories nothing is added, not even the closing row, so subCategories
        // stays empty.
        if (subs == null || subs.length() == 0) {
            return;
        }
        // Steps two at a time, filling both slots of a row. Past the end, optJSONObject returns
        // null and setSecond leaves the second slot empty. Five sub categories give rows (0,1),
        // (2,3) and (4, empty), then the closing row: four rows in all.
        for (int i = 0; i < subs.length(); i += 2) {
            JshopTwoCategory row = new JshopTwoCategory();
            row.setFirst(subs.optJSONObject(i));
            row.setSecond(subs.optJSONObject(i + 1));
            subCategories.add(row);
        }
        // The closing row points at the group itself. Its first slot takes the group's id, shopId
        // and title, and its second slot gets only the shopId.
        JshopTwoCategory all = new JshopTwoCategory();
        all.firstTitle = "查看全部";
        all.firstId = id;
        all.firstShopId = shopId;
        all.firstDetail = title;
        all.secondShopId = shopId;
        subCategories.add(all);
    }

    /**
     * Reads id, selected, title, shopId and children in the order writeToParcel writes them.
     */
    protected JshopCategory(Parcel in) {
        id = in.readString();
        selected = in.readByte() != 0;
        title = in.readString();
        shopId = in.readString();
        children = in.createTypedArrayList(JshopTwoCategory.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeByte(selected ? (byte) 1 : (byte) 0);
        dest.writeString(title);
        dest.writeString(shopId);
        dest.writeTypedList(children);
    }
}
