/*
 * ListView adapter for the recommendation list that hands data storage, item types, view-holder
 * creation and binding to a RecommendUtil built for the given whichList. updateList replaces or
 * appends items. getView creates a RecommendViewHolder once per recycled view, keeps it in the
 * view's tag, and binds every position through onBindViewHolder. The click listener is attached
 * only when a holder is created, so views made before setRecommendClickedListener is called keep
 * no listener.
 */
package com.weltetia.common.recommend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.forlist.RecommendUtil;
import com.weltetia.common.recommend.forlist.RecommendViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用推荐列表的适配器；
 * 使用{@link com.weltetia.common.recommend.forlist.RecommendViewHolder}展示各项
 *
 */
public class RecommendAdapter extends BaseAdapter {
    private BaseActivity activity;
    private RecommendUtil recommendUtil;
    private RecommendUtil.OnRecommendClickedListener recommendClickedListener;

    public RecommendAdapter(BaseActivity activity, ArrayList<RecommendItem> recommendList, int whichList) {
        this.activity = activity;
        recommendUtil = new RecommendUtil(whichList);
        updateList(recommendList, true);
    }

    /**
     * With resetList, the stored data is cleared first. If the store then has no list,
     * recommendList is handed to setRecommendProductItemList; otherwise its items are appended to
     * the existing list.
     */
    public void updateList(ArrayList<RecommendItem> recommendList, boolean resetList) {
        if (resetList) {
            recommendUtil.clearRecommendData();
        }

        if (recommendUtil.getRecommendItemList() == null) {
            recommendUtil.setRecommendProductItemList(recommendList);
        } else {
            recommendUtil.getRecommendItemList().addAll(recommendList);
        }
    }

    public List<?> getList() {
        return recommendUtil.getRecommendItemList();
    }

    @Override
    public int getCount() {
        return recommendUtil.getRecommendItemCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return recommendUtil.getRecommendTypes();
    }

    public void setRecommendClickedListener(RecommendUtil.OnRecommendClickedListener recommendClickedListener) {
        this.recommendClickedListener = recommendClickedListener;
    }

    /**
     * ItemType：当同一个ListView或GridView中出现多种不同的Item类型时，
     * 系统可以对不同itemType进行复用，减少内存的开销。
     *
     * @param position 将要展示的item的位置。
     * @return 该位置item的类型。
     */
    @Override
    public int getItemViewType(int position) {
        // The second argument is 0 here, the same value passed to onCreateRecommedViewHolder.
        return recommendUtil.getRecommendItemType(position, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 获得ITEM类型
        int type = getItemViewType(position);

        // The type is not checked on reuse, because the framework only returns a convertView of
        // the type reported by getItemViewType.
        if (convertView == null) {
            RecommendViewHolder holder = (RecommendViewHolder) recommendUtil.onCreateRecommedViewHolder(activity, type, 0);
            holder.setClickedListener(recommendClickedListener);

            convertView = holder.itemView;
            convertView.setTag(holder);
        }

        RecommendViewHolder holder = (RecommendViewHolder) convertView.getTag();
        onBindViewHolder(holder, position);
        return convertView;
    }

    /**
     * A null holder is ignored; otherwise binding is left to RecommendUtil with the adapter's
     * activity.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int index) {
        if (holder == null) {
            return;
        }
        recommendUtil.onBindRecommendViewHolder(holder, index, activity);
    }

    public RecommendUtil getRecommendUtil() {
        return recommendUtil;
    }
}
