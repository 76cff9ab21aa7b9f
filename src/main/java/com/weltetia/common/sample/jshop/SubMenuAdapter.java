/*
 * Adapts a JSON array of menu objects to list rows, showing each object's "menuName" in a recycled
 * TextView. The array can be swapped with setMenus, and getCount, getItem and getView then read
 * the new array. No more than six rows are ever reported.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子菜单 适配器
 */
public final class SubMenuAdapter extends BaseAdapter {
    /**
     * Each entry is expected to be a JSONObject, since getView reads it with getJSONObject.
     */
    private JSONArray menus;

    private Context mContext;

    public SubMenuAdapter(Activity context, JSONArray menusIn) {
        menus = menusIn;
        mContext = context;
    }

    @Override
    public final int getCount() {
        // Caps the row count at six: an array of 9 menus gives 6 rows, and one of 4 gives 4.
        return Math.min(6, menus.length());
    }

    @Override
    public final Object getItem(int position) {
        // Stays null when menus.get throws, for example for an index past the array's end.
        Object obj = null;
        try {
            obj = menus.get(position);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return obj;
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    public final JSONArray getMenus() {
        return menus;
    }

    public final void setMenus(JSONArray menus) {
        this.menus = menus;
    }

    /**
     * Holds the row's TextView, kept in the view's tag, so recycled rows skip findViewById.
     */
    static final class ViewHolder2 {
        TextView textView;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder2 holder = null;
        try {
            if (view == null) {
                // Inflating with a null parent means the item layout's root layout params are not
                // applied against the list.
                view = LayoutInflater.from(mContext).inflate(R.layout.jshop_submenu_item, null);
                holder = new ViewHolder2();
                holder.textView = (TextView) view.findViewById(R.id.sub_cate_item);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }
            // If the entry is not an object, the exception is printed and the row keeps whatever
            // text it showed before.
            JSONObject jobj = menus.getJSONObject(position);
            holder.textView.setText(jobj.optString("menuName"));
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return view;
    }
}
