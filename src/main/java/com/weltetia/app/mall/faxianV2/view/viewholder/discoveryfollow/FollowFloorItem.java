/*
 * Wraps one follow-feed floor entity as a list row. getLayoutId and onCreateViewHolder switch on
 * the same floorType values with the same default, so each layout is paired with its holder, and
 * binding passes the entity to the holder through DiscoveryBaseViewHolder. The testId given here
 * goes to the four content holders.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.DiscoveryBaseViewHolder;
import com.weltetia.common.listui.AListItem;

/**
 * 关注流的一个楼层，作为 BaseUIRecyleView 的一行：按 floorType 选布局和 holder（与 DiscoveryFollowAdapter 相同）
 */
public class FollowFloorItem extends AListItem {

    /**
     * Passed only to the holders for floor types 1539, 1540, 1537 and 1538; the title and header
     * holders do not receive it.
     */
    private final String testId;

    public FollowFloorItem(DiscoveryBaseEntity entity, String testId) {
        this.data = entity;
        this.testId = testId;
    }

    @Override
    public int getLayoutId() {
        switch (((DiscoveryBaseEntity) data).floorType) {
            case 1539:
                return R.layout.discovery_follow_list_item_one;
            case 1540:
                return R.layout.discovery_follow_list_item_two;
            case 1537:
                return R.layout.discovery_follow_followed_author_item;
            case 1538:
                return R.layout.discovery_follow_unfollowed_author_item;
            case 1541:
                return R.layout.discovery_follow_recommend_author_title_item;
            case 1542:
                return R.layout.discovery_follow_have_not_followed_header;
            // Any floorType not listed, including unknown ones, gets the not-logged-in header
            // layout; the default in onCreateViewHolder must stay paired with it.
            default:
                return R.layout.discovery_follow_have_not_logined_header;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view) {
        // Adding a floor type means adding a case here and in getLayoutId. Otherwise the row could
        // get the default header holder inflated on a layout it does not match.
        switch (((DiscoveryBaseEntity) data).floorType) {
            case 1539:
                return new FollowListItemOneHolder(view, testId);
            case 1540:
                return new FollowListItemTwoHolder(view, testId);
            case 1537:
                return new FollowedAuthorItemHolder(view, testId);
            case 1538:
                return new UnfollowedAuthorItemHolder(view, testId);
            case 1541:
                return new FollowRecommendTitleHolder(view);
            case 1542:
                return new NotFollowedHeaderHolder(view);
            default:
                return new NotLoginedHeaderHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        ((DiscoveryBaseViewHolder) holder).bindData((DiscoveryBaseEntity) data);
    }
}
