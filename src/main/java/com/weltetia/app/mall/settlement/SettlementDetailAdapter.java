/*
 * Lists settlement detail rows. Each row has a divider, a linear detail area that the subclass
 * fills in fillDetailView, and a horizontal list whose adapter comes from createDetailAdapter.
 * Rows are recycled, so getView clears the detail area before refilling it. View lookups go
 * through ViewFinder, which caches them in the row's tag.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public abstract class SettlementDetailAdapter<T> extends BaseAdapter {

    protected List<T> items;
    protected Context context;

    public SettlementDetailAdapter(List<T> items, Context context) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_detail_list_item, null);
        }

        View lineDivider = (View) ViewFinder.findView(convertView, R.id.settlement_item_line);
        // The first row never gets a divider, so with three rows only rows 1 and 2 show one, and
        // only when showDividerLine is set.
        if (showDividerLine && position != 0) {
            lineDivider.setVisibility(View.VISIBLE);
        } else {
            lineDivider.setVisibility(View.GONE);
        }

        LinearLayout detailView = (LinearLayout) ViewFinder.findView(convertView, R.id.settlement_detail_view);
        HorizontalListView listView = (HorizontalListView) ViewFinder.findView(convertView, R.id.settlement_item_horizontal_listview);
        listView.setDividerWidth(DPIUtil.dip2px(10));

        T object = items.get(position);
        // A recycled row still holds the previous item's views, so they are removed before
        // fillDetailView adds the new ones.
        detailView.removeAllViews();
        fillDetailView(object, detailView);
        listView.setAdapter(createDetailAdapter(object, context));

        return convertView;
    }

    /**
     * 全局是否显示分割线
     */
    protected boolean showDividerLine;

    /**
     * 填充View
     */
    protected abstract void fillDetailView(T object, LinearLayout view);

    /**
     * 初始化
     */
    protected abstract BaseListAdapter2 createDetailAdapter(T object, Context context);

    /**
     * 快速获取findViewbyId的方法
     */
    final static class ViewFinder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T findView(View view, int id) {
            // The row's tag holds this id-to-view cache, so nothing else may set a tag on rows
            // passed here.
            SparseArray<View> views = (SparseArray<View>)view.getTag();
            if (views == null){
                views = new SparseArray<View>();
                view.setTag(views);
            }

            T tag = (T)views.get(id);
            if (tag == null){
                tag = (T)view.findViewById(id);
                views.put(id, tag);
            }
            return tag;
        }
    }

}
