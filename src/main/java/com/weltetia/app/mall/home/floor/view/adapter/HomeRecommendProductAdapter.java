/*
 * Serves a ListView whose rows are built and bound through RecyclerView-style holders, mostly to
 * host a block of items supplied by recommendUtil. Positions run in this order: a placeholder row
 * at 0, rows for dataList, a recommend header right after them, the recommend items, and an
 * optional footer. getItemViewType decides each row's kind. getView creates or reuses a holder
 * through onCreateViewHolder and keeps it as the view's tag. onBindViewHolder binds only recommend
 * rows. getCount, getItem and getItemViewType must keep the same position arithmetic.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.forlist.RecommendUtil;

import java.util.List;

public class HomeRecommendProductAdapter extends BaseAdapter {
    public boolean showFooter;
    private BaseActivity context;
    private List<Object> dataList;
    private int headerCount;
    private View placeholderView;
    private SimpleViewHolder headerViewHolder;
    private RecommendUtil recommendUtil;

    public int getCount() {
        int dataSize;
        if (recommendUtil.isHasRecommend()) {
            dataSize = dataList.size() + recommendUtil.getRecommendItemCount();
            // With recommendations, the count is headerCount plus the data rows plus the recommend
            // items, plus 2 when the footer is shown. For example, headerCount 1, 3 data rows, 4
            // recommend items and a footer give 10: placeholder at 0, data at 1 to 3, header at 4,
            // items at 5 to 8, footer at 9.
            return (showFooter ? 2 : 0) + dataSize + headerCount;
        } else {
            if (dataList != null) {
                dataSize = dataList.size() + headerCount;
                return (showFooter ? 2 : 0) + dataSize;
            } else {
                // A null dataList leaves only the header slots and, when shown, the two footer
                // slots.
                return (showFooter ? 2 : 0) + headerCount;
            }
        }
    }

    public Object getItem(int arg0) {
        Object o = null;
        // Position 0 is the placeholder row and maps to no item.
        if (arg0 != 0) {
            if (recommendUtil.isHasRecommend()) {
                if ((arg0 - headerCount) < dataList.size()) {
                    o = dataList.get(arg0 - headerCount);
                } else if ((arg0 != (dataList.size() + headerCount)) && (arg0 != (dataList.size() + recommendUtil.getRecommendItemCount() + 1 + headerCount))) {
                    o = recommendUtil.getItem(arg0 - dataList.size() - 1 - headerCount);
                }
            } else {
                if (dataList != null && (arg0 - headerCount) < dataList.size()) {
                    o = dataList.get(arg0 - headerCount);
                }
            }
        }
        return o;
    }

    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup paramViewGroup) {
        RecyclerView.ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        View view;
        // Type 2 is always rebuilt rather than taken from convertView, so the recommend header
        // comes from createHeaderViewHolder each time; other types reuse the holder saved in the
        // view's tag.
        if (convertView == null || 2 == type) {
            viewHolder = onCreateViewHolder(paramViewGroup, type);
            view = viewHolder.itemView;
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (RecyclerView.ViewHolder) view.getTag();
        }
        onBindViewHolder(viewHolder, position);
        return view;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder vh = null;

        // The 4 passed to recommendUtil matches the four fixed types counted in getViewTypeCount.
        if (recommendUtil.isRecommendItemType(viewType, 4)) {
            vh = recommendUtil.onCreateRecommedViewHolder(context, viewType, 4);
        } else {
            switch (viewType) {
                case 0:
                    vh = createEmptyViewHolder();
                    break;
                case 1:
                    if (placeholderView == null) {
                        TextView placeHolder = new TextView(context);
                        // Without a supplied placeholder view, a full-width row one pixel tall
                        // fills position 0.
                        placeHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                        vh = new SimpleViewHolder(placeHolder);
                    } else {
                        vh = new SimpleViewHolder(placeholderView);
                    }
                    break;
                case 2:
                    vh = createHeaderViewHolder();
                    break;
                case 3:
                    try {
                        vh = recommendUtil.onCreateRecommedFooterViewHolder(viewGroup);
                    } catch (Exception e) {
                        // If recommendUtil cannot build its footer, an empty row takes its place
                        // so getView still has a view to return.
                        vh = createEmptyViewHolder();
                    }
                    break;
                default:
                    vh = createEmptyViewHolder();
                    break;

            }
        }

        return vh;
    }

    private RecyclerView.ViewHolder createEmptyViewHolder() {
        TextView tv = new TextView(context);
        tv.setTextSize(1);
        RecyclerView.ViewHolder vh = new SimpleViewHolder(tv);
        return vh;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder != null) {
            int type = getItemViewType(position);
            // Only recommend rows are bound; the placeholder, header, footer and empty rows have
            // no data to bind.
            if (recommendUtil.isRecommendItemType(type, 4)) {
                recommendUtil.onBindRecommendViewHolder(viewHolder, (position - dataList.size() - 1 - headerCount), context);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (position == 0) {
            type = 1;
        } else if (position == (dataList.size() + headerCount)) {
            type = 2;
        } else if (showFooter && position == (dataList.size() + recommendUtil.getRecommendItemCount() + 1 + headerCount)) {
            type = 3;
        } else if (recommendUtil.isHasRecommend()) {
            if ((position - headerCount) >= dataList.size()) {
                type = recommendUtil.getRecommendItemType(position - dataList.size() - 1 - headerCount, 4);
            }
        }
        return type;
    }

    /**
     * ListView requires each value from getItemViewType to be below this count: here, the four
     * fixed types 0 to 3 plus recommendUtil's own types.
     */
    public int getViewTypeCount() {
        return 4 + recommendUtil.getRecommendTypes();
    }

    private RecyclerView.ViewHolder createHeaderViewHolder() {
        RecyclerView.ViewHolder holder = null;
        if (headerViewHolder == null) {
            holder = recommendUtil.onCreateRecommedHeaderViewHolder(null);
        } else {
            holder = headerViewHolder;
        }
        return holder;
    }

    public class SimpleViewHolder extends RecyclerView.ViewHolder {

        /**
         * RecyclerView.ViewHolder is abstract, so this subclass exists to wrap plain views.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
