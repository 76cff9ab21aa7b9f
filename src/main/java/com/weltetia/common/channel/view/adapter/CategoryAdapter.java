/*
 * Supplies one ArcButton per subcategory of a chosen root category to a list widget. setCategory
 * stores the root and takes its subs as the row data. getView reuses buttons through a holder kept
 * in the view tag, marks the row at selectedPosition active, and attaches a CategoryClickListener
 * that passes each click, with subcategory, root and position, to the registered
 * CategorySelectListener. setCategory must be given a non-null category before the list asks for
 * its count.
 */
package com.weltetia.common.channel.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.weltetia.common.channel.model.entity.CategoryEntity;
import com.weltetia.common.channel.view.view.ArcButton;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;
import android.util.TypedValue;

public class CategoryAdapter extends BaseAdapter {

    private Context mContext;

    List<CategoryEntity> categories;
    /**
     * Starts at Integer.MAX_VALUE so that no row position matches and no button is active until a
     * caller sets this public field.
     */
    public int selectedPosition = Integer.MAX_VALUE;
    /**
     * Root category passed back to the listener with every click; set on each setCategory call,
     * even when null.
     */
    CategoryEntity selectedCategory;

    public CategoryAdapter(Context context) {
        mContext = context;
    }

    public interface CategorySelectListener {
        public void onClick(View view, CategoryEntity subCategory, CategoryEntity rootCategory, int position);

    }

    /**
     * Read by CategoryClickListener at click time; when null, clicks do nothing.
     */
    CategorySelectListener categoryClickListener;

    public void setOnCategoryClickListener(CategorySelectListener listener) {
        categoryClickListener = listener;
    }

    public void setCategory(CategoryEntity categoryEntity) {
        this.selectedCategory = categoryEntity;
        // A null category clears selectedCategory but keeps the previous subcategory list, so the
        // rows stay as they were.
        if (categoryEntity != null) {
            this.categories = categoryEntity.subs;
        }
    }

    @Override
    public int getCount() {
        // Unlike getItem, this does not check for a null list and throws if setCategory has not
        // yet supplied one.
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories == null ? null : categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder2 viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder2();

            viewHolder.button = new ArcButton(mContext);
            // Row height is 29 dp converted to pixels, and the text size is set in pixels from 14
            // dp so it scales with density like the height.
            viewHolder.button.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(29)));
            viewHolder.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, DPIUtil.dip2px(14));
            viewHolder.button.setTextColor(Color.BLACK);
            viewHolder.button.setPadding(0, 0, 0, 0);
            viewHolder.button.setGravity(Gravity.CENTER);

            convertView = viewHolder.button;
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder2) convertView.getTag();
        }

        // Active state is set on every bind, including recycled buttons, so a button reused from
        // the selected row is cleared.
        if (position == selectedPosition) {
            viewHolder.button.setActive(true);
        } else {
            viewHolder.button.setActive(false);
        }

        viewHolder.button.setText(categories.get(position).title);
        // A fresh listener is attached on each bind so the captured position matches the row the
        // recycled button now shows.
        viewHolder.button.setOnClickListener(new CategoryClickListener(this, position));

        return convertView;
    }

    public static class ViewHolder2 {
        ArcButton button;
    }



}
