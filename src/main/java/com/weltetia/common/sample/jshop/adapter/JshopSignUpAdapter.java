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

/**
 * List adapter for sign-up items. The caller's list is not kept; each entry is stored through its
 * copy() method.
 */
public final class JshopSignUpAdapter
        extends BaseAdapter {
    private ArrayList<SignUpItemEntity> items = new ArrayList();
    private Context mContext;
    private LayoutInflater inflater;

    public JshopSignUpAdapter(List<SignUpItemEntity> paramList, Context paramContext) {
        this.mContext = paramContext;
        this.inflater = LayoutInflater.from(this.mContext);
        for (int i = 0; i < paramList.size(); i++) {
            this.items.add(((SignUpItemEntity) paramList.get(i)).copy());
        }
    }

    /**
     * Clears and refills the items, but does not call notifyDataSetChanged. Callers must call it
     * afterwards for the list to redraw.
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
    public final Object getItem(int paramInt) {
        return this.items.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The id is the position, so ids do not identify the same item across replaceItems.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        SignUpViewHolder localSignUpViewHolder;
        if (paramView == null) {
            paramView = this.inflater.inflate(R.layout.jshop_sign_up_item, null);
            localSignUpViewHolder = new SignUpViewHolder();
            localSignUpViewHolder.image = ((ImageView) paramView.findViewById(R.id.jshop_sign_item_image));
            localSignUpViewHolder.title = ((TextView) paramView.findViewById(R.id.jshop_sign_item_title));
            localSignUpViewHolder.price = ((TextView) paramView.findViewById(R.id.jshop_sign_item_price));
            paramView.setTag(localSignUpViewHolder);
        } else {
        localSignUpViewHolder = (SignUpViewHolder) paramView.getTag();
        }
        // Indexed directly, so the position must be below getCount().
        SignUpItemEntity localSignUpItem = (SignUpItemEntity) this.items.get(paramInt);
        JDImageUtils.displayImage(localSignUpItem.imgPath, localSignUpViewHolder.image);
        localSignUpViewHolder.title.setText(localSignUpItem.wareName);
        // Prices that ShopUtils.isNumeric accepts get a ¥ prefix; any other text is shown
        // unchanged.
        localSignUpViewHolder.price.setText(ShopUtils.isValidPrice(localSignUpItem.jdPrice) ? '¥' + localSignUpItem.jdPrice : localSignUpItem.jdPrice);
        return paramView;
    }

    static final class SignUpViewHolder {
        public ImageView image;
        public TextView title;
        public TextView price;
    }
}
