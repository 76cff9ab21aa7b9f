/*
 * Holds a page's header configuration: title and search-box styling, share data, icon colours and
 * one int switch per header button. getNaviConfigParams turns those switches into a list of JSON
 * objects, one per icon. Each object carries a type, a display value and, when the icon is shown,
 * a position.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.ShareEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 二级页，楼层头部
 *
 */
public class BabelHeadEntity extends BabelExtendEntity {
    public String channelId; //频道ID
    public String ssType; //搜索框项目 类型 scan | voice 分别是扫码 | 语音
    public String name;
    public String imgUrl;
    public String opimgUrl; // 通用头部背景图
    public String titleBgImgUrl;
    public int nameType;
    /**
     * Defaults to -1, a value that by itself sends no icon outside and leaves the choice to the
     * fallback in getNaviConfigParams.
     */
    public int showTitle = -1;
    public int hideTitleForImmer;
    public int searchBox;
    public int immerIconFontColor;
    public int slideUpIconFontColor;
    public int routineStyleIconFontColor;
    public String slideUpBgColor;//向上滑动之后的背景颜色
    public SearchBoxConfig searchBoxConfig;
    public SearchEntity searchInfo;
    public SearchBoxConfig slideUpSearchBoxConfig;
    public ShareEntity shareInfo;

    public MPShareEntity mpShare;
    public String isMpShare;//是否小程序分享
    public int showSSImg;
    /**
     * 头部图标开关，大于0时显示
     */
    public int homeButton;
    public int msgCenterButton;
    public int calendarButton;
    public int searchButton;
    public int cartButton;
    public int favShopButton;
    public int shareButton;

    public int showFeedbackEntry;

    /**
     * Builds seven objects in fixed order: homepage, message, calendar, search, cart, feedback,
     * share. A hidden icon gets display "hide" and no position. A shown icon gets "inside" unless
     * showTitle picks it for "outside": 2 picks search, 1 picks cart, 0 picks share. Home,
     * message, calendar and feedback are always inside when shown.
     */
    public static List<JSONObject> getNaviConfigParams(BabelHeadEntity headEntity) {
        List<JSONObject> objList = new ArrayList<>();

        //是否所有图标都在inside位置
        boolean inside = true;
        try {
            JSONObject homeObj = new JSONObject();
            homeObj.put("type", "homepage");
            if (headEntity.homeButton > 0) {
                homeObj.put("display", "show");
                homeObj.put("position", "inside");
            } else {
                homeObj.put("display", "hide");
            }
            objList.add(homeObj);

            JSONObject messageObj = new JSONObject();
            messageObj.put("type", "message");
            if (headEntity.msgCenterButton > 0) {
                messageObj.put("display", "show");
                messageObj.put("position", "inside");
            } else {
                messageObj.put("display", "hide");
            }
            objList.add(messageObj);
            JSONObject calendarObj = new JSONObject();
            calendarObj.put("type", "calendar");
            if (headEntity.calendarButton > 0) {
                calendarObj.put("display", "show");
                calendarObj.put("position", "inside");
            } else {
                calendarObj.put("display", "hide");
            }
            objList.add(calendarObj);
            JSONObject searchObj = new JSONObject();
            searchObj.put("type", "search");
            if (headEntity.searchButton > 0) {
                searchObj.put("display", "show");
                if (headEntity.showTitle == 2) {
                    searchObj.put("position", "outside");
                    inside = false;
                } else {
                    searchObj.put("position", "inside");
                }
            } else {
                searchObj.put("display", "hide");
            }
            objList.add(searchObj);
            JSONObject cartObj = new JSONObject();
            cartObj.put("type", "cart");
            if (headEntity.cartButton > 0) {
                cartObj.put("display", "show");
                if (headEntity.showTitle == 1) {
                    cartObj.put("position", "outside");
                    inside = false;
                } else {
                    cartObj.put("position", "inside");
                }
            } else {
                cartObj.put("display", "hide");
            }
            objList.add(cartObj);
            JSONObject feedbackObj = new JSONObject();
            feedbackObj.put("type", "feedback");
            if (headEntity.showFeedbackEntry > 0) {
                feedbackObj.put("display", "show");
                feedbackObj.put("position", "inside");
            } else {
                feedbackObj.put("display", "hide");
            }
            objList.add(feedbackObj);
            //分享 绘制
            JSONObject shareObj = new JSONObject();
            shareObj.put("type", "share");
            // Share counts as shown when either shareButton or showSSImg is positive.
            if (headEntity.shareButton > 0 || headEntity.showSSImg > 0) {
                shareObj.put("display", "show");
                if (headEntity.showTitle == 0) {
                    shareObj.put("position", "outside");
                    inside = false;
                } else {
                    shareObj.put("position", "inside");
                }
            } else {
                shareObj.put("display", "hide");
            }
            objList.add(shareObj);
            //没有图标在outside时，把购物车、搜索、分享中第一个显示的放到outside
            if (inside) {
                if (headEntity.cartButton > 0) {
                    cartObj.put("position", "outside");
                } else if (headEntity.searchButton > 0) {
                    searchObj.put("position", "outside");
                } else if (headEntity.shareButton > 0 || headEntity.showSSImg > 0) {
                    shareObj.put("position", "outside");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return objList;
    }

}
