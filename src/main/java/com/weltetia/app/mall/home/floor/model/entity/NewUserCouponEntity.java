/*
 * Holds a new-user coupon floor's texts, images, jump and ticket list behind plain getters and
 * setters, with its height fixed at 230 through FloorSizeUtil.toPx in the constructor.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.common.entity.JumpEntity;

import java.util.List;

/**
 * 新人领券楼层：背景图、标题、规则文字与其跳转、领券浮层地址和优惠券列表。
 */
public class NewUserCouponEntity extends FloorEntity {

    /** 一张优惠券：金额与名称 */
    public static class TicketModel {
        /**
         * Both fields are plain strings, so an amount is kept as given with no number parsing.
         */
        public String ticketAmount;
        public String ticketName;
    }

    private String moduleId;
    private String showName;
    private String imageUrl;
    private String ruleStr;
    private JumpEntity jumpEntity;
    /**
     * Kept as a plain string, unlike the rule jump, which is a JumpEntity.
     */
    private String drawUrl;
    private List<TicketModel> ticketModelList;

    public NewUserCouponEntity() {
        mLayoutHeight = FloorSizeUtil.toPx(230);
    }

    public int getLayoutInnerWidth() {
        // Layout width minus both side margins; 720 wide with 24 margins gives 672.
        return getLayoutWidth() - 2 * getLayoutLeftRightMargin();
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRuleStr() {
        return ruleStr;
    }

    public void setRuleStr(String ruleStr) {
        this.ruleStr = ruleStr;
    }

    public JumpEntity getJumpEntity() {
        return jumpEntity;
    }

    public void setJumpEntity(JumpEntity jumpEntity) {
        this.jumpEntity = jumpEntity;
    }

    public String getDrawUrl() {
        return drawUrl;
    }

    public void setDrawUrl(String drawUrl) {
        this.drawUrl = drawUrl;
    }

    public List<TicketModel> getTicketModelList() {
        return ticketModelList;
    }

    public void setTicketModelList(List<TicketModel> ticketModelList) {
        // Stores the caller's list as given, null included, so readers must handle null.
        this.ticketModelList = ticketModelList;
    }
}
