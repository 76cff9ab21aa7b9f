/*
 * Parses a product floor: it reads the title, the vendor and shop ids and the isMore flag, and
 * turns each products entry into a JshopWareItem tagged with its position. Views attach click
 * listeners for the items and for the title through setters. A Parcel carries only type, more,
 * title, the product list and extra after the parent's fields; the raw products array and the
 * listeners stay behind.
 */
package com.weltetia.common.sample.jshop.Entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class JshopProductFloorItem extends JshopTrimFloorItem {

    public static final Parcelable.Creator<JshopProductFloorItem> CREATOR = new JshopProductFloorItemCreator();

    public int type;
    public boolean more;
    public String mTitle;
    private ArrayList<JshopWareItem> mProductList;
    private View.OnClickListener mOnClickListener;
    public String extra;
    private View.OnClickListener titleClickListener;
    private JSONArray productsArray;

    public JshopProductFloorItem(JSONObject jsonObject) {
        super(jsonObject);

        if (data != null) {
            mTitle = data.optString("title");
            vendorId = data.optString("venderId");
            shopId = data.optString("shopId");

            setProductsArray(data.optJSONArray("products"));
            if (productsArray != null) {
                ArrayList<JshopWareItem> productItems = new ArrayList<JshopWareItem>();
                // Null entries are skipped, but item.index keeps the original array position, so
                // indexes can have gaps; for entries [a, null, b], b gets index 2.
                for (int i = 0; i < productsArray.length(); i++) {
                    JSONObject obj = productsArray.optJSONObject(i);
                    if (obj != null) {
                        // Each item is built with this floor's floorType, pageId and moduleId.
                        JshopWareItem item = new JshopWareItem(obj, this.floorType, this.pageId, this.moduleId);
                        item.index = i;
                        productItems.add(item);
                    }
                }
                // When the products key is absent, setProductList is never called, so
                // getProductList returns null rather than an empty list.
                setProductList(productItems);
            }

            more = data.optBoolean("isMore");
        }
    }

    public void setProductsArray(JSONArray productsArray) {
        this.productsArray = productsArray;
    }

    public ArrayList<JshopWareItem> getProductList() {
        return mProductList;
    }

    public void setProductList(ArrayList<JshopWareItem> mProductList) {
        this.mProductList = mProductList;
    }

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public View.OnClickListener getTitleClickListener() {
        return titleClickListener;
    }

    public void setTitleClickListener(View.OnClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.type);
        dest.writeByte(this.more ? (byte) 1 : (byte) 0);
        dest.writeString(this.mTitle);
        dest.writeList(mProductList);
        dest.writeString(this.extra);
    }

    /**
     * Reads values back in writeToParcel's order, and creates the product list before readList
     * fills it.
     */
    protected JshopProductFloorItem(Parcel in) {
        super(in);
        this.type = in.readInt();
        this.more = in.readByte() != 0;
        this.mTitle = in.readString();
        mProductList = new ArrayList<>();
        in.readList(mProductList, JshopWareItem.class.getClassLoader());
        this.extra = in.readString();
    }
}
