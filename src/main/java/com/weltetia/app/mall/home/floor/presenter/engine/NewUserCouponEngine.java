/*
 * Copies a coupon floor's moduleId, showName and jump from the floor model, and img, ruleText,
 * drawUrl and data from its content, into the entity, then posts FloorEvent "1". When content is
 * absent, the three content strings are set to null rather than an optString default. Each data
 * object becomes a TicketModel holding amount and name as strings.
 */
package com.weltetia.app.mall.home.floor.presenter.engine;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity;
import com.weltetia.app.mall.home.floor.model.entity.NewUserCouponEntity.TicketModel;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 新人领券楼层数据：楼层的 showName（背景图加载失败时的标题）、moduleId、jump（规则的跳转）；
 * content 的 img（背景图）、ruleText（规则文字）、drawUrl（有时点领取打开该浮层，否则由首页领券）、
 * data（优惠券 [{amount, name}]）。绑定后刷新楼层。
 */
public class NewUserCouponEngine extends FloorBinder<NewUserCouponEntity> {

    @Override
    public void bindFloor(HomeFloorNewModel floor, HomeFloorNewElements element, NewUserCouponEntity entity) {
        super.bindFloor(floor, element, entity);
        if (floor == null || entity == null) {
            return;
        }
        JDJSONObject content = floor.getContent();
        // These three values come from the floor model, not from content, so they are set even
        // when content is missing.
        entity.setModuleId(floor.moduleId);
        entity.setShowName(floor.showName);
        entity.setJumpEntity(floor.getJump());
        entity.setImageUrl(content == null ? null : content.optString("img"));
        entity.setRuleStr(content == null ? null : content.optString("ruleText"));
        entity.setDrawUrl(content == null ? null : content.optString("drawUrl"));
        JDJSONArray data = content == null ? null : content.optJSONArray("data");
        List<TicketModel> tickets = new ArrayList<TicketModel>();
        // Entries that are not objects are skipped, and tickets keep their source order. A missing
        // array stores an empty list, never null.
        for (int i = 0; data != null && i < data.size(); i++) {
            JDJSONObject item = data.optJSONObject(i);
            if (item != null) {
                TicketModel ticket = new TicketModel();
                ticket.ticketAmount = item.optString("amount");
                ticket.ticketName = item.optString("name");
                tickets.add(ticket);
            }
        }
        entity.setTicketModelList(tickets);
        postFloorEvent(new FloorEvent("1"));
    }
}
