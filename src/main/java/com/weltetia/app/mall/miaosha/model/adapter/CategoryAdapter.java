/*
 * Backs a category list of MiaoshaCategoryEntity rows. It inflates one of two row layouts chosen
 * by layoutType and fills each row's name and icon. Every name label gets a CategoryClickListener.
 * Rows in layout types 1 and 3 also get a CategoryTouchListener, which on release stores the
 * touched cateId in selectedCateId. getView then draws the row whose cateId matches selectedCateId
 * in the selected look. Both listener classes read the package-private listener and selectedCateId
 * fields directly.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MiaoshaCategoryEntity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类目列表页 categoryAdapter
 */
public final class CategoryAdapter extends BaseAdapter {

    private BaseActivity mContext;
    /**
     * Starts empty so getCount returns 0 before setData; setData stores the caller's list itself,
     * which must be non-null because getCount calls size() on it.
     */
    private List<MiaoshaCategoryEntity> mData;
    /**
     * Value 2 inflates the list-item layout and any other value the pop layout; only 1 and 3
     * enable touch highlighting.
     */
    private int layoutType = 2;

    /**
     * Written by CategoryTouchListener on ACTION_UP and read here and on ACTION_CANCEL to decide
     * which row keeps the selected look.
     */
    public int selectedCateId;

    public CategoryAdapter(BaseActivity activity, int layoutType, int cateId) {
        this.mContext = activity;
        this.layoutType = layoutType;
        this.mData = new ArrayList<MiaoshaCategoryEntity>();
        this.selectedCateId = cateId;
    }

    public void setData(List<MiaoshaCategoryEntity> data) {
        this.mData = data;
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

    /**
     * CategoryClickListener calls this without a null check, so it must be set before a name label
     * can be clicked.
     */
    OnCategoryListener listener;

    public void setListener(OnCategoryListener listener) {
        this.listener = listener;
    }

    public interface OnCategoryListener {
        void onCategorySelected(MiaoshaCategoryEntity cate);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Any exception while binding is printed, and the view, possibly only partly bound, is
        // still returned.
        try {
            if (view == null) {
                if (layoutType == 2) {
                    view = LinearLayout.inflate(mContext, R.layout.miaosha_list_category_item, null);
                } else {
                    view = LinearLayout.inflate(mContext, R.layout.miaosha_pop_category_item, null);
                }
            }
            // Either lookup can return null depending on which layout was inflated, hence the null
            // checks below.
            TextView itemName = (TextView) ViewHolderUtil.findCachedView(view, R.id.id_miaosha_category_item_name_tv);
            SimpleDraweeView icon = (SimpleDraweeView) ViewHolderUtil.findCachedView(view, R.id.id_miaosha_pop_category_item_iv);
            if (mData != null) {
                MiaoshaCategoryEntity category = mData.get(position);
                if (category != null) {
                    if(itemName != null) {
                        itemName.setClickable(true);
                        // A new listener on every bind makes a recycled row report its current
                        // category, not the one it showed before.
                        itemName.setOnClickListener(new CategoryClickListener(this, category));
                        itemName.setText(category.categoryName);
                    }
                    if (icon != null) {
                        JDImageUtils.displayImage(category.unSelectImg, icon);
                    }
                    // Only types 1 and 3 get touch feedback and selection colouring; type 2 rows
                    // keep the default text colour and unselected image.
                    if (view != null && (layoutType == 1 || layoutType == 3)) {
                        view.setClickable(true);
                        view.setOnTouchListener(new CategoryTouchListener(this, itemName, icon, category));

                        if (layoutType == 1 || layoutType == 3) {
                            // With selectedCateId 5, the row with cateId 5 gets the selected
                            // colour and selectImg. Every other row is explicitly reset, which
                            // clears a highlight left on a recycled view.
                            if (selectedCateId == category.cateId) {
                                if (itemName != null) {
                                    itemName.setTextColor(Color.parseColor("#F02B2B"));
                                }
                                if (icon != null) {
                                    JDImageUtils.displayImage(category.selectImg, icon);
                                }
                            } else {
                                if (itemName != null) {
                                    itemName.setTextColor(Color.parseColor("#999999"));
                                }
                                if (icon != null) {
                                    JDImageUtils.displayImage(category.unSelectImg, icon);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }
}
