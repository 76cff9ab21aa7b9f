/*
 * Adapter that shows one record of an InfoBaseCard in an ExpandableListView. The record at
 * selectedPosition supplies the groups (its childItem), and each group supplies its rows (its
 * showItem). Rows use the platform's built-in layouts to show label and content. setCard and
 * setSelectedPosition clamp the index, refresh the list and expand every group. A row tap hands
 * the row view and its item to OnConfigClickListener.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.weltetia.common.entity.personal.HomeConfigFix;
import com.weltetia.common.entity.personal.InfoBaseCard;

import java.util.List;

/**
 * 纵向列表：选中档案的分组（childItem）和每组的字段（showItem），点字段交给 OnConfigClickListener
 */
public class BaseCardVerAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {

    private final Context context;
    private final ExpandableListView listView;
    private List<HomeConfigFix> records;
    /**
     * Index into records of the record whose groups are shown; setSelectedPosition keeps it in
     * range.
     */
    private int selectedPosition = 0;
    private OnConfigClickListener configClickListener;

    public BaseCardVerAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        // Only the child click listener is registered here; the adapter itself is attached to the
        // list elsewhere.
        listView.setOnChildClickListener(this);
    }

    public void setCard(InfoBaseCard card) {
        // records is the card's own list object, so changes made to that list elsewhere show up
        // here.
        records = card == null ? null : card.childRecordList;
        // A null card empties the adapter and resets the selection to 0.
        setSelectedPosition(card == null ? 0 : card.curSelectIndex);
    }

    public void setSelectedPosition(int position) {
        int size = records == null ? 0 : records.size();
        // Clamps into 0..size-1; with 3 records, 5 becomes 2 and -1 becomes 0, and with no records
        // it is 0.
        selectedPosition = size == 0 ? 0 : Math.max(0, Math.min(size - 1, position));
        // Refreshed before expanding, so the loop below counts the groups of the newly selected
        // record.
        notifyDataSetChanged();
        // 分组始终展开
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 删掉选中的档案；它和横向列表共用一个列表时，那边已删过，这里只刷新
     */
    public void removeSelected() {
        // Only resets the selection to the first record and refreshes; records is not changed
        // here, so the removal has to be made on the card's list, which this adapter holds too.
        setSelectedPosition(0);
    }

    public void setOnConfigClickListener(OnConfigClickListener configClickListener) {
        this.configClickListener = configClickListener;
    }

    private List<HomeConfigFix> groups() {
        // Null when there are no records or the selection is past the end, for instance after the
        // shared list shrank; getGroupCount then reports 0.
        if (records == null || selectedPosition >= records.size()) {
            return null;
        }
        // A record without childItem also yields null and so no groups.
        return records.get(selectedPosition).childItem;
    }

    @Override
    public int getGroupCount() {
        List<HomeConfigFix> groups = groups();
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose showItem is null has no rows.
        List<HomeConfigFix> items = getGroup(groupPosition).showItem;
        return items == null ? 0 : items.size();
    }

    @Override
    public HomeConfigFix getGroup(int groupPosition) {
        // Only valid while groups() is non-null; the list asks for positions below getGroupCount,
        // which is 0 otherwise.
        return groups().get(groupPosition);
    }

    @Override
    public HomeConfigFix getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).showItem.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so they are not kept across a change
        // of record.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when given; group rows show labelName in the platform's
        // simple_expandable_list_item_1.
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).labelName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        // Child rows show labelName on the first line and content on the second, in
        // simple_list_item_2.
        HomeConfigFix item = getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.labelName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(item.content);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (configClickListener != null) {
            // The listener gets the tapped row's HomeConfigFix item rather than its positions.
            configClickListener.onHorItemSelected(v, getChild(groupPosition, childPosition));
        }
        // Returns true even without a listener, so every child click counts as handled.
        return true;
    }

    public interface OnConfigClickListener {
        void onHorItemSelected(View view, HomeConfigFix item);
    }
}
