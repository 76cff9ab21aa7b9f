/*
 * Lists category entries as clickable name labels for a list view. Each bound label gets a
 * CategoryClickBinding, which relays taps to the listener set through setCategoryClickListener.
 * displayMode and selectedCateId decide whether a label appears selected: only modes 1 and 3
 * update that state, by comparing each entry's cateId with selectedCateId.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.ui.ViewHolderUtil;

import java.util.ArrayList;
import java.util.List;

public class MiaoshaCategoryAdapter extends BaseAdapter {
    private BaseActivity mContext;
    /**
     * Public so callers can change which category is highlighted; the change shows once the rows
     * are rebound.
     */
    public int selectedCateId;
    private List<MiaoshaCategoryEntity> mData;
    /**
     * Package-visible so CategoryClickBinding can read it at tap time.
     */
    CategoryClickListener categoryClickListener;
    // modes 1 and 3 highlight the selected category
    private int displayMode = 2;
    public interface CategoryClickListener{
        void onCategoryClick(MiaoshaCategoryEntity miaoshaCategoryEntity);
    }
    public MiaoshaCategoryAdapter(BaseActivity mContext, int displayMode, int selectedCateId) {
        this.mContext = mContext;
        this.displayMode = displayMode;
        mData = new ArrayList<>();
        this.selectedCateId = selectedCateId;
    }

    public void setData(List<MiaoshaCategoryEntity> data) {
        // Keeps the caller's list by reference, so the caller's later edits appear after the next
        // refresh.
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCategoryClickListener(CategoryClickListener listener){
        this.categoryClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        try {
            if (convertView == null) {
                // Only a null convertView triggers inflation; recycled rows keep their layout and
                // use the cached view lookup below.
                view = LinearLayout.inflate(mContext, R.layout.miaosha_list_category_item, null);
            }

            TextView textTextView = (TextView) ViewHolderUtil.findCachedView(view, R.id.id_miaosha_category_item_name_tv);
            if(mData!=null) {
                MiaoshaCategoryEntity miaoshaCategoryEntity = mData.get(position);
                if (miaoshaCategoryEntity != null) {
                    if (textTextView != null) {
                        textTextView.setClickable(true);
                        // A fresh binding is attached on every bind, so a recycled label always
                        // reports its current entry.
                        textTextView.setOnClickListener(new CategoryClickBinding(this,miaoshaCategoryEntity));
                        textTextView.setText(miaoshaCategoryEntity.categoryName);
                    }

                    // In any other mode the selected state is not set here.
                    switch (displayMode){
                        case 1:
                        case 3:
                            // Example: with selectedCateId 5, only the label whose entry has
                            // cateId 5 is selected.
                            if(selectedCateId == miaoshaCategoryEntity.cateId){
                                if (textTextView != null) {
                                    textTextView.setSelected(true);
                                }
                            }else{
                                if (textTextView != null) {
                                    textTextView.setSelected(false);
                                }
                            }
                            break;
                    }

                }
            }


            return view;
        } catch (Exception e) {
            // A failure during binding is printed, and the view as built so far is returned; this
            // is null if inflating a fresh row failed.
            e.printStackTrace();
        }

        return view;
    }

}
