/*
 * Shows a list of sign-up items, each row with an image, a ware name and a price. The adapter
 * keeps its own list of copy() results, filled by the constructor and refilled by replaceItems.
 * getView binds rows from that list through a SignUpViewHolder cached in each row's tag.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.SignUpItemEntity;
import com.weltetia.common.sample.jshop.util.ShopUtils;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public final class JshopSignUpAdapter
        extends BaseAdapter {
    private ArrayList<SignUpItemEntity> items = new ArrayList();
    private Context mContext;
    private LayoutInflater inflater;

    public JshopSignUpAdapter(List<SignUpItemEntity> paramList, Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(this.mContext);
        // A null list throws NullPointerException here; an empty one leaves the adapter with no
        // rows.
        for (int i = 0; i < paramList.size(); i++) {
            this.items.add(((SignUpItemEntity) paramList.get(i)).copy());
        }
    }

    /**
     * Clears and refills the list in place without notifying observers, so the caller must call
     * notifyDataSetChanged afterwards for the list to redraw.
     */
    public final void replaceItems(List<SignUpItemEntity> paramList) {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        for (int i = 0; i < paramList.size(); i++) {
            this.items.add(((SignUpItemEntity) paramList.get(i)).copy());
        }
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids do not stay tied to an item across replaceItems.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SignUpViewHolder holder;
        if (convertView == null) {
            // Inflates with a null parent, so the row root gets no layout params from the list.
            // The new holder goes into the tag so later binds skip the lookups.
            convertView = this.inflater.inflate(R.layout.jshop_sign_up_item, null);
            holder = new SignUpViewHolder();
            holder.image = ((ImageView) convertView.findViewById(R.id.jshop_sign_item_image));
            holder.title = ((TextView) convertView.findViewById(R.id.jshop_sign_item_title));
            holder.price = ((TextView) convertView.findViewById(R.id.jshop_sign_item_price));
            convertView.setTag(holder);
        } else {
        holder = (SignUpViewHolder) convertView.getTag();
        }
        SignUpItemEntity item = (SignUpItemEntity) this.items.get(position);
        JDImageUtils.displayImage(item.imgPath, holder.image);
        holder.title.setText(item.wareName);
        // Prices that pass isValidPrice get a '¥' prefix, so "99.00" shows as "¥99.00"; any other
        // value is shown as it came. The char plus String yields a String because one operand is a
        // String.
        holder.price.setText(ShopUtils.isValidPrice(item.jdPrice) ? '¥' + item.jdPrice : item.jdPrice);
        return convertView;
    }

    static final class SignUpViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
    }
}
