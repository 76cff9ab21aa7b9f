/*
 * Adapts a JSON array of brand objects to list rows, each showing the brand's brandName text and a
 * contact icon chosen by its type. Rows are recycled through a ViewHolder2 kept in the view tag.
 * If inflating the layout fails, a plain text row takes its place and gets no holder, so binding
 * skips it. While busy is true, a recycled row keeps the text and icon it already had.
 */
package com.weltetia.common.sample.jshop;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrandListAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray brandArray;

    private boolean busy;

    public BrandListAdapter(Activity mContext, JSONArray brands) {
        this.brandArray = brands;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // brandArray is read without a null check, so the constructor must be given a non-null
        // array.
        return this.brandArray.length();
    }

    @Override
    public Object getItem(int position) {
        // JSONArray.get throws for an out-of-range position, and the exception is only logged, so
        // such a position returns null.
        Object item = null;
        try {
            item = this.brandArray.get(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder2 holder = null;

        // Only a fresh row is inflated and given a holder; a recycled row reuses the holder stored
        // in its tag.
        if (convertView == null)try {
            view = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_brand_item, null);

            holder = new ViewHolder2();
            holder.brandName = ((TextView) view.findViewById(R.id.brand_logo));
            holder.contactIcon = ((ImageView) view.findViewById(R.id.jd_or_jshop));
            view.setTag(holder);
        } catch (InflateException e) {
            e.printStackTrace();

            // This fallback row leaves holder null, so the binding block below does not touch it.
            TextView textView = new TextView(this.mContext);
            view = textView;
            // 240 is the height in pixels.
            textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, 240));
            textView.setPadding(24, 24, 24, 24);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText("Out of memory");
        } else {
            view = convertView;
            holder = (ViewHolder2) convertView.getTag();
        }
        // A recycled fallback row has no tag, so getTag gives null here and binding is skipped for
        // it as well.
        if (holder != null) {
            try {
                // getJSONObject throws when the entry is missing or is not an object; the row is
                // then returned without new text or icon.
                JSONObject jsonObject = this.brandArray.getJSONObject(position);
                if (!busy) {
                    holder.brandName.setText(jsonObject.optString("brandName"));

                    // The value of "type" is read directly. Only a value of
                    // "jd" picks the dongdong icon.
                    String str = jsonObject.optString("type");
                    if (!TextUtils.isEmpty(str) && TextUtils.equals(str, "jd"))
                        holder.contactIcon.setImageResource(R.drawable.jshop_icon_dongdong);
                    else
                        holder.contactIcon.setImageResource(R.drawable.jshop_icon_call);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    static class ViewHolder2 {
        TextView brandName;
        ImageView contactIcon;
    }
}
