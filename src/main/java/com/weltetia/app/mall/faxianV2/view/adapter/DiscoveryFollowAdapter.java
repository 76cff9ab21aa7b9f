/*
 * Supplies the rows of a RecyclerView feed of discovery floors, plus an optional footer view shown
 * as one extra last row. getItemViewType maps each position to a numeric type, either the floor's
 * own floorType or 1544 for the footer. onCreateViewHolder inflates a matching layout and holder
 * for that type, and onBindViewHolder hands the floor entity to the holder. Callers set the page
 * number and page source before loading data, and replaceFloors either resets or extends the floor
 * list depending on that page.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.EmptyHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.FollowListItemOneHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.FollowListItemTwoHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.FollowRecommendTitleHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.FollowedAuthorItemHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.NotFollowedHeaderHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.NotLoginedHeaderHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow.UnfollowedAuthorItemHolder;
import com.weltetia.app.mall.faxianV2.view.widget.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFollowAdapter extends BaseRecyclerViewAdapter {
    private Context mContext; //上下文
    private LayoutInflater inflater;//加载器
    private List<DiscoveryBaseEntity> floorList;//楼层数据集合
    /**
     * Only the value 1 matters here, because replaceFloors clears the list when page is 1. So
     * setPage must run before each replaceFloors call.
     */
    private int page; //请求页数
    /**
     * The floor and author holders receive this when they are created. It must be set before those
     * rows first appear, and later changes reach only holders created afterwards.
     */
    private String pageSource;
    /**
     * When this is non-null it counts as one extra row after all floors. The same View instance is
     * wrapped by the footer's EmptyHolder.
     */
    private View footer; //底部footer

    public DiscoveryFollowAdapter(Context context) {
        super(context);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        floorList = new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type with no case leaves this null, and that null is what gets returned.
        DiscoveryBaseViewHolder holder = null;
        View view;
        switch (viewType) {
            case 1539: // 第一种楼层样式
                view = inflater.inflate(R.layout.discovery_follow_list_item_one, parent, false);
                holder = new FollowListItemOneHolder(view, pageSource);
                break;
            case 1540:
                view = inflater.inflate(R.layout.discovery_follow_list_item_two, parent, false);
                holder = new FollowListItemTwoHolder(view, pageSource);
                break;
            case 1537: // 已关注推荐达人Item
                view = inflater.inflate(R.layout.discovery_follow_followed_author_item, parent, false);
                holder = new FollowedAuthorItemHolder(view, pageSource);
                break;
            case 1538: // 未关注达人推荐达人Item
                view = inflater.inflate(R.layout.discovery_follow_unfollowed_author_item, parent, false);
                holder = new UnfollowedAuthorItemHolder(view, pageSource);
                break;
            case 1541: // 推荐达人HeaderTitle
                view = inflater.inflate(R.layout.discovery_follow_recommend_author_title_item, parent, false);
                holder = new FollowRecommendTitleHolder(view);
                break;
            case 1542: // 用户未关注推荐达人头部
                view = inflater.inflate(R.layout.discovery_follow_have_not_followed_header, parent, false);
                holder = new NotFollowedHeaderHolder(view);
                break;
            case 1543: // 用户未登录推荐达人
                view = inflater.inflate(R.layout.discovery_follow_have_not_logined_header, parent, false);
                holder = new NotLoginedHeaderHolder(view);
                break;
            // The footer type wraps the stored footer view instead of inflating a layout.
            case 1544:
                holder = new EmptyHolder(footer);
                break;
            default:
                holder = null;
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This skips the footer row, which has no entry in floorList. For example, with three
        // floors and a footer the count is 4, so position 3 returns without binding.
        if (position >= getItemCount() || (footer != null && position == getItemCount() - 1))
            return;
        // Every holder created above is a DiscoveryBaseViewHolder, so the cast below holds for any
        // non-null holder from onCreateViewHolder.
        DiscoveryBaseEntity baseEntity = floorList.get(position);
        ((DiscoveryBaseViewHolder) holder).bindData(baseEntity);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check comes first. With three floors and a footer, position 3 gives 1544 and
        // position 1 gives floorList.get(1).floorType. Out-of-range positions get 1545, which has
        // no case in onCreateViewHolder.
        return position == (getItemCount() - 1) && footer != null ? 1544 :
                (position >= 0 && position <= (getItemCount() - 1) ? floorList.get(position).floorType :
                        1545);
    }

    @Override
    public int getItemCount() {
        int count = floorList.size();
        if (footer != null)
            count++;
        return count;
    }

    /**
     * 刷新楼层数据, 第一页重置floorList， 非第一页追加
     *
     * @param list 新增楼层集合
     */
    public void replaceFloors(List<DiscoveryBaseEntity> list) {
        // Any other page, including the default 0 before setPage is called, appends to the
        // existing floors.
        if (page == 1) // first
            floorList.clear();
        floorList.addAll(list);
        // This does a full refresh rather than ranged inserts, so every visible row rebinds.
        notifyDataSetChanged();
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    // 判断该位置是否为列表条目楼层
    public boolean isListItemAt(int position) {
        // Positions at or past floorList.size(), such as the footer row, always return false.
        if (position < floorList.size()) {
            switch (floorList.get(position).floorType) {
                case 1539:
                case 1540:
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    public void setFooter2(View footer) {
        // This only stores the view without notifying, so the extra row appears on the next data
        // change.
        this.footer = footer;
    }
}
