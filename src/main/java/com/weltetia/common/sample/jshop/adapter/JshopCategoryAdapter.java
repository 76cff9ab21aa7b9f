/*
 * Feeds a two-level ExpandableListView of shop categories. Each group is a JshopCategory, and each
 * child is a JshopTwoCategory row that holds up to two sub-category names side by side. Group
 * views force the list's expanded state to each category's open flag. Child views attach click
 * listeners that call back into openCategoryProducts, or that finish mContext with a result,
 * depending on cateParam. While cateParam is null, every tap returns a result instead of opening a
 * product list.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.Entity.JshopCateParam;
import com.weltetia.common.sample.jshop.Entity.JshopCategory;
import com.weltetia.common.sample.jshop.Entity.JshopTwoCategory;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * 分类列表适配器
 *
 */
public final class JshopCategoryAdapter extends BaseExpandableListAdapter {

    /**
     * Kept so getGroupView can expand or collapse each group to match its category's open flag.
     */
    private ExpandableListView listView;
    private static final boolean debug = Log.D;
    private List<JshopCategory> categories;
    /**
     * Inflates rows; the click listeners also use it for its start intent, for setResult and for
     * finish.
     */
    Activity mContext;
    /**
     * Stays null until setCateParam is called; the listeners open a product list only when it is
     * set and its sortType is 0.
     */
    JshopCateParam cateParam;

    public final void setCateParam(JshopCateParam cateParam) {
        this.cateParam = cateParam;
    }

    /**
     * 构造函数
     */
    public JshopCategoryAdapter(Activity context, List<JshopCategory> list,
                          ExpandableListView listView) {
        mContext = context;
        categories = list;
        this.listView = listView;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return getChildCategory(groupPosition, childPosition);
    }

    /**
     * Child ids are plain positions, so they repeat across groups; hasStableIds returns false.
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View view = null;
        final JshopTwoCategory twoCategory = getChildCategory(groupPosition, childPosition);
        ViewHolder2 viewHolder = null;
        // A new row inflates the child layout with no parent and caches its four views in the tag.
        // A recycled row reuses that holder.
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.jshop_cate_child_item, null);
            viewHolder = new ViewHolder2();
            viewHolder.childName1View = (TextView) view.findViewById(R.id.jshop_menu_child_name1);
            viewHolder.childName2View = (TextView) view.findViewById(R.id.jshop_menu_child_name2);
            viewHolder.allInfoText = (TextView) view.findViewById(R.id.get_all_info);
            viewHolder.childSubItem = view.findViewById(R.id.child_sub_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder2) view.getTag();
        }
        // When no child exists at this position, the row is returned without being bound.
        if (twoCategory != null) {
            // A child titled 查看全部 becomes a single view-all row: the two-name block is hidden and
            // the all-info text is shown in its place.
            if ("查看全部".equals(twoCategory.firstTitle)) {
                viewHolder.childSubItem.setVisibility(View.GONE);
                viewHolder.allInfoText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.childSubItem.setVisibility(View.VISIBLE);
                viewHolder.allInfoText.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(twoCategory.firstTitle)) {
                    viewHolder.childName1View.setText(twoCategory.firstTitle);
                    viewHolder.childName1View.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the empty slot's space in the layout, and an invisible view
                    // receives no taps.
                    viewHolder.childName1View.setVisibility(View.INVISIBLE);

                }
                if (!TextUtils.isEmpty(twoCategory.secondTitle)) {
                    viewHolder.childName2View.setText(twoCategory.secondTitle);
                    viewHolder.childName2View.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.childName2View.setVisibility(View.INVISIBLE);
                }
            }

            // Listeners are recreated on every bind, so a recycled view always acts on the
            // category it now shows.
            viewHolder.childName1View.setOnClickListener(new ChildName1ClickListener(this, twoCategory));

            viewHolder.childName2View.setOnClickListener(new ChildName2ClickListener(this, twoCategory));
            viewHolder.allInfoText.setOnClickListener(new AllCategoryClickListener(this, twoCategory));

        }
        return view;
    }

    /**
     * Returns zero for a null group or a null sub-category list; a group index past the list
     * throws from List.get.
     */
    @Override
    public final int getChildrenCount(int groupPosition) {
        int count = 0;
        if (categories != null) {
            JshopCategory category = categories.get(groupPosition);
            if (category != null && category.subCategories != null) {
                count = category.subCategories.size();
            }
        }

        return count;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        JshopCategory category = null;
        if (categories != null) {
            category = categories.get(groupPosition);
        }
        return category;
    }

    @Override
    public final int getGroupCount() {
        int count = 0;
        if (categories != null) {
            count = categories.size();
        }
        return count;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View view = null;

        final JshopCategory category = (JshopCategory) getGroup(groupPosition);

        ViewHolder2 viewHolder = null;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.jshop_cate_group_item, null);

            viewHolder = new ViewHolder2();
            viewHolder.groupNameView = (TextView) view.findViewById(R.id.jshop_menu_group_name);
            viewHolder.arrowImage = (ImageView) view.findViewById(R.id.jshop_list_arrow_right);
            viewHolder.allProductItem = view.findViewById(R.id.all_product_item);
            viewHolder.normalGridView = view.findViewById(R.id.normal_gview);
            viewHolder.lastPosLine = view.findViewById(R.id.last_pos_line);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder2) view.getTag();
        }
        if (category != null) {
            // Each redraw resets the list's expanded state for this group to category.open.
            if (category.open) {
                listView.expandGroup(groupPosition);
            } else {
                listView.collapseGroup(groupPosition);
            }
            viewHolder.groupNameView.setText(category.title);

            // A 全部商品 group shows the all-products block in place of the normal block and its
            // arrow.
            if ("全部商品".equals(category.title)) {
                viewHolder.allProductItem.setVisibility(View.VISIBLE);
                viewHolder.normalGridView.setVisibility(View.GONE);
            } else {
                viewHolder.normalGridView.setVisibility(View.VISIBLE);
                viewHolder.allProductItem.setVisibility(View.GONE);
                // The arrow points down when the group is open, up when closed, and right when it
                // has no sub-categories. subCategories must be non-null here, because size() is
                // called without a check.
                if (category.subCategories.size() != 0) {
                    if (category.open) {
                        viewHolder.arrowImage.setImageResource(R.drawable.jshop_list_arrow_down);
                    } else {
                        viewHolder.arrowImage.setImageResource(R.drawable.jshop_list_arrow_up);
                    }
                } else {
                    viewHolder.arrowImage.setImageResource(R.drawable.jshop_list_arrow_right);
                }
            }

            // The bottom line shows only under the last group, while it is collapsed, and only
            // when there are two or more groups. For example, with 3 groups, position 2 closed
            // shows it, while position 2 open, or a lone group, hides it.
            if (groupPosition == getGroupCount() - 1 && !category.open) {
                if (getGroupCount() > 1) {
                    viewHolder.lastPosLine.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.lastPosLine.setVisibility(View.GONE);
                }

            } else {
                viewHolder.lastPosLine.setVisibility(View.GONE);
            }
        }

        return view;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Returns null when either level is null or the child index is past the sub-category list; the
     * group index itself is not range-checked.
     */
    private JshopTwoCategory getChildCategory(int groupPosition, int childPosition) {
        JshopTwoCategory category = null;
        if (categories != null) {
            JshopCategory category2 = categories.get(groupPosition);
            if (category2 != null) {
                if (category2.subCategories != null && childPosition < category2.subCategories.size()) {
                    category = category2.subCategories.get(childPosition);
                }
            }
        }
        return category;
    }


    /**
     * Shared by group and child rows. A group row fills only the group fields and a child row only
     * the child fields; the rest stay null.
     */
    static final class ViewHolder2 {

        TextView groupNameView;

        TextView childName1View;

        TextView childName2View;

        ImageView arrowImage;

        View childSubItem;

        TextView allInfoText;

        View allProductItem;

        View normalGridView;

        View lastPosLine;
    }

    /**
     * 打开分类对应的商品列表
     */
    public final void openCategoryProducts(JshopCateParam jshopCateParam, JshopCategory category) {
        // Does nothing unless both a parameter object and a category are given.
        if (jshopCateParam == null || category == null) {
            return;
        }
        // The intent serves only as a builder for the extras; gotoJShopProductList receives just
        // its bundle, with sortKey 0 and type 1.
        Intent intent = new Intent();
        intent.putExtra("page_id", "Shop_ProductCategory");
        intent.putExtra("shopId", category.shopId);
        intent.putExtra("id", category.id);
        intent.putExtra("title", category.title);
        intent.putExtra("shopName", jshopCateParam.mShopName);
        intent.putExtra("sortKey", 0);
        intent.putExtra("cateJSON", jshopCateParam.filter);
        intent.putExtra("type", 1);
        DeepLinkJShopHomeHelper.gotoJShopProductList(mContext,intent.getExtras());
    }

}
