/*
 * Plain data holder for a shop's header information: ids, item counts, follow and status flags,
 * display strings, and two nested holders, one for a promotion tab and one for chat-check data.
 */
package com.weltetia.common.sample.jshop.Entity;

public class JShopHomeShopInfoBean {

    public long vendorId;
    public long shopId;
    public long venderType;

    public long newNum;        //新品推荐个数
    public long hotNum;        //热销榜单个数
    public long followCount;   //关注该店铺人数
    public long promotionNum;  //促销信息个数
    public long totalNum;      //全部商品个数

    public boolean diamond;
    public boolean global;
    public boolean closed;
    public boolean followed;
    /**
     * isFollowed starts false and isFollowGift starts true, and both keep these values until
     * something assigns them; they are separate from the followed field above.
     */
    public boolean isFollowed = false;
    public boolean isFollowGift = true;
    public boolean openShopMember;

    /**
     * promSwitch is "1" until something assigns it.
     */
    public String promSwitch = "1";
    public String logoUrl;
    public String shopName;
    public String signUrl;
    public String imSwitch;
    public String shareLink;
    public String qrCode;

    public PromotionTab promotionTab;
    public static class PromotionTab {
        public String tabName;
        public String tabIcon;
    }
    public long shopActivityTotalNum;
    public long memberStatus;
    public CheckChatBean checkChat;
    public static class CheckChatBean {
        public int code;
        public long shopId;
        public long venderId;
        public long rank3;
        public String seller;
        public String chatDomain;
    }
}
