/*
 * Builds a single-choice category picker on an ExpandableListView from the filter's category list.
 * It does this only when the filter's type flag is 1 and the list is non-empty. initFromBundle
 * restores the previous selection from the bundle, adds an optional all-categories header, wires
 * three listeners and expands one group. The listeners read and change the package-visible fields
 * cid, field, name, index, groupPosition and childPosition. On every redraw the adapter compares
 * each child's cId with cid to choose the checked radio. Listener actions rely on initFromBundle
 * having created the views and the adapter.
 */
package com.weltetia.app.mall.product;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.Catelogy;
import com.weltetia.common.entity.SearchFilter;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public final class CategoryFilterLayout extends FilterPage {
    private RelativeLayout allCategoryLayout;
    ExpandableListView expandableListView;
    CategoryAdapter categoryAdapter;
    TextView allCategoryText;
    RadioButton allCheckRadio;
    private View headerView;

    /**
     * Id of the selected child category. Null or empty means no child is selected; the adapter
     * checks the child whose cId equals it.
     */
    String cid;
    String name;
    String field;
    int index;
    /**
     * Category id passed in the bundle. When it is non-empty, the header starts unchecked and
     * ChildClickListener leaves the header as it is.
     */
    String initialCid;
    /**
     * Integer.MIN_VALUE marks an unset position. Only non-negative bundle values replace it, and
     * RefreshResultRunnable writes a position back only when it is non-negative.
     */
    int groupPosition = Integer.MIN_VALUE;
    int childPosition = Integer.MIN_VALUE;
    /**
     * Defaults to true. When false, the header is removed after the listeners are wired, and the
     * height estimate below counts one row fewer.
     */
    private boolean showAllCategory = true;

    public CategoryFilterLayout(SearchFilter filter, RelativeLayout parent, ProductFilterSecondPageFragment fragment) {
        super(fragment, parent, filter);
    }

    /**
     * Reads the bundle keys cid, group_position, child_position and isShowAllCategory. Does
     * nothing unless searchFilter is non-null, has type flag 1 and has a non-empty category list;
     * otherwise every view field stays null.
     */
    public final void initFromBundle(Bundle bundle) {
        if (searchFilter != null && searchFilter.getTypeFlag() == 1) {
            List<Catelogy> categories = searchFilter.getmCategoryList();
            if (categories != null && categories.size() > 0) {
                initialCid = bundle.getString("cid");
                // A missing or empty cid leaves cid unset, so no child starts checked.
                if (!TextUtils.isEmpty(initialCid)) {
                    cid = initialCid;
                }
                int groupPos = bundle.getInt("group_position", Integer.MIN_VALUE);
                int childPos = bundle.getInt("child_position", Integer.MIN_VALUE);
                if (groupPos >= 0) {
                    groupPosition = groupPos;
                }
                if (childPos >= 0) {
                    childPosition = childPos;
                }
                showAllCategory = bundle.getBoolean("isShowAllCategory", true);

                View view = ImageUtil.inflate(R.layout.filter_second_page_category_layout, null);

                expandableListView = (ExpandableListView) view.findViewById(R.id.filter_second_page_expandable_listview);
                headerView = ImageUtil.inflate(R.layout.filter_second_page_expandable_list_header, null);
                allCategoryLayout = (RelativeLayout) headerView.findViewById(R.id.all_category_relativelayout);
                allCategoryText = (TextView) headerView.findViewById(R.id.category_child_name_text);
                allCheckRadio = (RadioButton) headerView.findViewById(R.id.all_checkcategory_radio_check);
                // Added before setAdapter, which older ListView versions require for header views.
                expandableListView.addHeaderView(headerView, null, true);
                if (!TextUtils.isEmpty(initialCid)) {
                    allCheckRadio.setChecked(false);
                    allCategoryText.setTextColor(CommonUtil.getColor(R.color.c_252525));
                } else {
                    allCheckRadio.setChecked(true);
                    allCategoryText.setTextColor(CommonUtil.getColor(R.color.c_F15353));
                }
                categoryAdapter = new CategoryAdapter(categories);
                expandableListView.setAdapter(categoryAdapter);

                allCategoryLayout.setOnClickListener(new AllCategoryClickListener(this));

                expandableListView.setOnGroupExpandListener(new GroupExpandListener(this));
                expandableListView.setOnChildClickListener(new ChildClickListener(this));
                // The header is still built and its listener attached when hidden, so
                // allCheckRadio and allCategoryText stay non-null for ChildClickListener.
                if (!showAllCategory) {
                    expandableListView.removeHeaderView(headerView);
                }

                // With no selection, the first group opens without animation. The size check above
                // guarantees that group 0 exists.
                if (TextUtils.isEmpty(cid)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        expandableListView.expandGroup(0, false);
                    } else {
                        expandableListView.expandGroup(0);
                    }
                } else {
                    // A cid with no stored group position falls back to the first group.
                    if (groupPosition == Integer.MIN_VALUE) {
                        groupPosition = 0;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        if (groupPosition != 0) {
                            // Animate the expansion only when the selected child would lie beyond the screen height
                            int itemHeight = DPIUtil.dip2px(45.0F);
                            int groupIndex = groupPosition + 1;
                            int firstAndEnd = 1 + 1;
                            int totalItemHeight;
                            if (showAllCategory) {
                                // Rows counted: groups up to and including the selected one, the
                                // children above the target, two extra rows, and the header when
                                // shown. For example, groupPosition 3, childPosition 5 and the
                                // header shown give (4 + 5 + 2 + 1) = 12 rows, or 12 × 45dp in
                                // pixels, compared with the screen height.
                                totalItemHeight = (groupIndex + childPosition + firstAndEnd + 1) * itemHeight;
                            } else {
                                totalItemHeight = (groupIndex + childPosition + firstAndEnd) * itemHeight;
                            }
                            int totalHeight = DPIUtil.getHeight();
                            if (totalItemHeight >= totalHeight) {
                                expandableListView.expandGroup(groupPosition, true);
                            } else {
                                expandableListView.expandGroup(groupPosition, false);
                            }
                        } else {
                            expandableListView.expandGroup(groupPosition, false);
                        }
                    } else {
                        // Before Ice Cream Sandwich, expandGroup has no animate argument.
                        expandableListView.expandGroup(groupPosition);
                    }
                }
                // The list is attached to this page only after it is fully configured.
                super.addView(view);
                expandableListView.setFocusable(false);
            }
        }
    }

    /**
     * Serves the top-level categories as groups and each one's getChildCategories() as its
     * children. expandedGroup holds the last group opened, as set by GroupExpandListener, and is
     * -1 before any expansion.
     */
    final class CategoryAdapter extends BaseExpandableListAdapter {
        List<Catelogy> categories;
        public int expandedGroup = -1;

        public CategoryAdapter(List<Catelogy> categories) {
            this.categories = categories;
        }

        @Override
        public final int getGroupCount() {
            return categories.size();
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            // A null or empty child list gives zero children, so such a group expands to nothing.
            int size = 0;
            ArrayList<Catelogy> childs = categories.get(groupPosition)
                    .getChildCategories();
            if (childs != null && childs.size() > 0) {
                size = childs.size();
            }
            return size;
        }

        @Override
        public final Object getGroup(int groupPosition) {
            return categories.get(groupPosition);
        }

        @Override
        public final Object getChild(int groupPosition, int childPosition) {
            // Returns null for a group without children.
            Catelogy child = null;
            ArrayList<Catelogy> tempList = categories.get(groupPosition).getChildCategories();
            if (tempList != null && tempList.size() > 0) {
                child = tempList.get(childPosition);
            }
            return child;
        }

        /**
         * Ids are plain positions and hasStableIds is false, so an id only identifies a row in the
         * current layout.
         */
        @Override
        public final long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public final long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public final boolean hasStableIds() {
            return false;
        }

        @Override
        public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Reuses the holder kept in a recycled row's tag, which avoids calling findViewById
            // again.
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = fragment.getLayoutInflater().inflate(R.layout.filter_second_page_expandable_list_group_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.category_name_text);
                holder.rightArrow = (ImageView) convertView.findViewById(R.id.category_arrow);

                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            Catelogy category = (Catelogy) getGroup(groupPosition);
            String name = category.getName();
            // An empty name skips setText, so a recycled row keeps the text it last showed.
            if (!TextUtils.isEmpty(name)) {
                holder.nameText.setText(name);
            }
            // The arrow drawable follows the expand state that the list passes in.
            if (isExpanded) {
                holder.rightArrow.setImageResource(R.drawable.filter_top);
            } else {
                holder.rightArrow.setImageResource(R.drawable.filter_down);
            }
            return convertView;
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            ChildViewHolder categoryViewHolder;
            if (convertView == null) {
                categoryViewHolder = new ChildViewHolder();
                convertView = fragment.getLayoutInflater().inflate(R.layout.filter_second_page_expandable_list_child_item, null);
                categoryViewHolder.categoryText = (TextView) convertView.findViewById(R.id.category_child_name_text);
                categoryViewHolder.checkRadio = (RadioButton) convertView.findViewById(R.id.category_radio_check);
                convertView.setTag(categoryViewHolder);
            } else {
                categoryViewHolder = (ChildViewHolder) convertView.getTag();
            }
            Catelogy groupCategory = (Catelogy) getGroup(groupPosition);
            // The list only asks for children that getChildrenCount counted, so
            // getChildCategories() is non-null here.
            Catelogy category = groupCategory.getChildCategories().get(childPosition);
            if (category != null) {
                String name = category.getName();
                if (!TextUtils.isEmpty(name)) {
                    categoryViewHolder.categoryText.setText(name);
                }
                // The checked state is worked out from cid on every bind rather than stored per
                // row. This keeps recycled rows correct after notifyDataSetChanged follows a
                // change to cid.
                if (TextUtils.equals(category.getcId(), cid)) {
                    categoryViewHolder.checkRadio.setChecked(true);
                    categoryViewHolder.categoryText.setTextColor(CommonUtil.getColor(R.color.c_F15353));
                } else {
                    categoryViewHolder.checkRadio.setChecked(false);
                    categoryViewHolder.categoryText.setTextColor(CommonUtil.getColor(R.color.c_252525));
                }
            }
            return convertView;
        }

        @Override
        public final boolean isChildSelectable(int groupPosition, int childPosition) {
            // Every child is selectable, so ChildClickListener receives the taps.
            return true;
        }
    }

    /**
     * Each holder caches a row's subviews in that row's view tag.
     */
    static final class GroupViewHolder {
        TextView nameText;
        ImageView rightArrow;
    }

    static final class ChildViewHolder {
        TextView categoryText;
        RadioButton checkRadio;
    }
}
