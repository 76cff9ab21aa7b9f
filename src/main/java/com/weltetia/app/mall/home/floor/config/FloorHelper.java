/*
 * Static helpers for the mall home screen. They map each FloorType to a support flag and to a new
 * MallBaseFloor subclass instance, and they write per-type label and image layout values into an
 * ISeparationFloorEntity through its setters. They also parse color strings and image sizes
 * embedded in URLs, and test whether a View sits inside a vertical band of the screen.
 * SeparationConfig is a mutable holder of label and image settings, with a list of DownloadParams
 * that grows on demand and that copy() shares shallowly. The separation methods read no state of
 * their own, so the result depends on which of them is called last for the same entity.
 */
package com.weltetia.app.mall.home.floor.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.ISeparationFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_BannerV662;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_CountdownExt;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExchangeAdvert;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExclusiveOffer;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ExclusiveRecommendView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Icon;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ItemList;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Activity;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Content;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Shop;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_Tag;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1Right1Title;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1Right1TopNBottom;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1RightN;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1RightUpperTitle;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearLayout;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearWithCenterIcon;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV62;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveV712;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MaiDian;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Overlay;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Panic;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_PlusReCharge;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Rank;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_SlideAdvert;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HorizonSlideAdvert;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_HotProduct;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Live;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LiveShortVideo;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Marquee;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_NewUserCoupon;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Shop;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Answer;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MyChannel;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ScaleCarouseFigureView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill_1To1;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Lady_SecKill_1To1V668;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_MultiTab;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown_XView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_TransporterView;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_WithSubFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Empty;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_ProductHeader;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement2Line;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_IconNormal;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Declares no static fields, so each method works only from its arguments, DPIUtil conversions
 * and, for the visibility checks, the Android View passed in.
 */
public class FloorHelper {
    /**
     * Returns true only for the constants listed, and false for every other FloorType. A null
     * floorType throws NullPointerException, because a Java switch on a null enum does so.
     */
    public static boolean isSupportedFloor(FloorType floorType){
        switch (floorType){
            case WITHSUBFLOOR:
            case LINEARLAYOUT_2_202H:
            case LINEARLAYOUT_2_272H:
            case LINEARLAYOUT_3_292H:
            case LINEARLAYOUT_4_202H:
            case LINEARLAYOUT_4_232H:
            case LINEARLAYOUT_3_232H:
            case OVERLAY:
            case PANIC:
            case CAROUSELFIGURE_BANNER:
            case CAROUSELFIGURE_75H:
            case CAROUSELFIGURE_165H:
            case CAROUSELFIGURE_185H:
            case CAROUSELFIGURE_290H:
            case LEFT1RIGHTN_2:
            case LEFT1RIGHT1TOPNBOTTOM_2_406H:
            case ICON:
            case ANNOUNCEMENT:
            case ALMOSTTOP_FULLIMG:
            case ALMOSTTOP_CENTERICON:
            case ALMOSTTOP_4ITEM:
            case ALMOSTTOP_4ITEMANDICON:
            case ONSALE_1:
            case ONSALE_2:
            case ONSALE_3:
            case COUNTDOWN:
            case LEFT1_RIGHT1_TITLE_SHOP:
            case LEFT1_RIGHT1_TITLE_LIST:
            case EXCHANGE_ADVERT:
            case ITEM_LIST:
            case LADY_CONTENT:
            case LADY_SHOP:
            case LADY_ACTIVITY:
            case LADY_TAG:
            case EXCLUSIVE_OFFER:
            case EXCLUSIVE_RECOMMEND:
            case RANK:
            case MAIDIAN:
            case LEFT1_RIGHT_UPPER_TITLE:
            case LIVE_V62:
            case LIVE_V712:
            case PLUS_RECHARGE:
            case SLIDE_ADVERT:
            case SHOP:
            case LIVE:
            case MARQUEE:
            case LIVE_SHORT_VIDEO:
            case HOT_PRODUCT:
            case HORIZON_SLIDE_ADVERT:
            case MY_CHANNEL:
            case ANSWER:
            case TRANSPORTER_VIEW:
            case SCALE_CAROUSE_FIGURE_VIEW:
            case NEW_USER_COUPON:
            case LADY_SECKILL:
            case LADY_SECKILL_1TO1:
            case BANNER_V662:
            case LADY_SECKILL_1TO1_V668:
            case EMPTY:
            case PRODUCT_HEADER:
            case ANNOUNCEMENT_2LINE:
            case ICON_NORMAL:
            case MULTI_TAB:
            case COUNTDOWN_XVIEW:
                return true;
        }
        return false;
    }

    /**
     * Builds a new instance on every call and returns null for any FloorType without a case, so
     * callers must check for null. Where a case calls setters right after construction, each cast
     * names the class built on the line before it.
     */
    public static MallBaseFloor<?> createFloor(Context context, FloorType floorType){
        MallBaseFloor<?> floor = null;
        switch (floorType){
            case WITHSUBFLOOR:
                floor = new MallFloor_WithSubFloor(context);
                break;
            // In the plain LINEARLAYOUT cases, the two int arguments repeat the digits in the
            // constant's name. LINEARLAYOUT_3_232H also passes 720 and a list.
            case LINEARLAYOUT_2_202H:
                floor = new MallFloor_LinearLayout(context, 2, 202);
                break;
            case LINEARLAYOUT_2_272H:
                floor = new MallFloor_LinearLayout(context, 2, 272);
                break;
            case LINEARLAYOUT_3_292H:
                floor = new MallFloor_LinearLayout(context, 3, 292);
                break;
            case LINEARLAYOUT_4_202H:
                floor = new MallFloor_LinearLayout(context, 4, 202);
                break;
            case LINEARLAYOUT_4_232H:
                floor = new MallFloor_LinearLayout(context, 4, 232);
                break;
            case LINEARLAYOUT_3_232H:
                // The list has three entries, the same as the 3 passed next: 180 * 2 = 360, then
                // 180 and 180. They add up to 720, the fourth constructor argument.
                ArrayList<Integer> heights = new ArrayList<Integer>();
                heights.add(180 * 2);
                heights.add(180);
                heights.add(180);
                floor = new MallFloor_LinearLayout(context, 3, 232, 720, heights);
                break;
            case OVERLAY:
                floor = new MallFloor_Overlay(context);
                break;
            case PANIC:
                floor = new MallFloor_Panic(context);
                break;
            case CAROUSELFIGURE_BANNER:
                // Besides CAROUSELFIGURE_165H, this is the only banner case that changes the new
                // instance before it is returned; it sets the bottom divider height to 0.
                floor = new MallFloor_Banner(context,322);
                ((MallFloor_Banner)floor).setBottomDividerHeight(0);
                break;
            case CAROUSELFIGURE_75H:
                floor = new MallFloor_Banner(context, 75);
                break;
            case CAROUSELFIGURE_165H:
                // Page padding 10,10,10,0 and scroll duration 1000 are applied here, so every 165H
                // banner carries them from creation.
                floor = new MallFloor_Banner(context, 165);
                ((MallFloor_Banner)floor).setCarouselPagePadding(10,10,10,0);
                ((MallFloor_Banner)floor).setScrollDuration(1000);
                break;
            case CAROUSELFIGURE_185H:
                floor = new MallFloor_Banner(context,185);
                break;
            case CAROUSELFIGURE_290H:
                floor = new MallFloor_Banner(context,290);
                break;
            case LEFT1RIGHTN_2:
                floor = new MallFloor_Left1RightN(context, 2, 406);
                break;
            case LEFT1RIGHT1TOPNBOTTOM_2_406H:
                floor = new MallFloor_Left1Right1TopNBottom(context, 2, 406);
                break;
            case ICON:
                floor = new MallFloor_Icon(context, 5, 2);
                break;
            case ANNOUNCEMENT:
                floor = new MallFloor_Announcement(context);
                break;
            case ALMOSTTOP_FULLIMG:
                floor = new MallFloor_LinearWithCenterIcon(context, 1, 75, 0);
                break;
            case ALMOSTTOP_CENTERICON:
                // A one-entry list whose value 94 equals the third constructor argument.
                ArrayList<Integer> alas = new ArrayList<Integer>();
                alas.add(94);
                floor = new MallFloor_LinearWithCenterIcon(context, 1, 94, 0, alas);
                break;
            case ALMOSTTOP_4ITEM:
                floor = new MallFloor_LinearWithCenterIcon(context, 4, 0, 75);
                break;
            case ALMOSTTOP_4ITEMANDICON:
                // Five entries, 156, 156, 94, 156, 156, are passed with a second argument of 4.
                // The middle entry matches the third argument, 94.
                ArrayList<Integer> alaos = new ArrayList<Integer>();
                alaos.add(156);
                alaos.add(156);
                alaos.add(94);
                alaos.add(156);
                alaos.add(156);
                floor = new MallFloor_LinearWithCenterIcon(context, 4, 94, 75, alaos);
                break;
            case ONSALE_1:
                // 340 + 170 + 170 = 680 is passed alongside 720. The big background and the inner
                // margins 20, 100, 20, 20 are then applied, the same as for ONSALE_2 and ONSALE_3.
                ArrayList<Integer> galas = new ArrayList<Integer>();
                galas.add(340);
                galas.add(170);
                galas.add(170);
                floor = new MallFloor_LinearLayout(context, 3, 370, 720, galas);
                ((MallFloor_LinearLayout)floor).setUseBigBackground(true);
                ((MallFloor_LinearLayout)floor).setInnerLayoutMarginBy720Design(20, 100, 20, 20);
                break;
            case ONSALE_2:
                floor = new MallFloor_Left1RightN(context, 2, 370);
                ((MallFloor_Left1RightN)floor).setUseBigBackground(true);
                ((MallFloor_Left1RightN)floor).setInnerLayoutMarginBy720Design(20, 100, 20, 20);
                break;
            case ONSALE_3:
                floor = new MallFloor_Left1Right1TopNBottom(context, 2, 370);
                ((MallFloor_Left1Right1TopNBottom)floor).setUseBigBackground(true);
                ((MallFloor_Left1Right1TopNBottom)floor).setInnerLayoutMarginBy720Design(20, 100, 20, 20);
                break;
            case COUNTDOWN:
                floor = new MallFloor_Countdown(context);
                break;
            // LEFT1_RIGHT1_TITLE_SHOP, LEFT1_RIGHT1_TITLE_LIST and LEFT1_RIGHT1_TITLE_SHOW all
            // build the same class with no further setup.
            case LEFT1_RIGHT1_TITLE_SHOP:
                floor = new MallFloor_Left1Right1Title(context);
                break;
            case LEFT1_RIGHT1_TITLE_LIST:
                floor = new MallFloor_Left1Right1Title(context);
                break;
            // COUNTDOWNEXT and LEFT1_RIGHT1_TITLE_SHOW have cases here but are not listed in
            // isSupportedFloor, which returns false for both.
            case COUNTDOWNEXT:
                floor = new MallFloor_CountdownExt(context);
                break;
            case LEFT1_RIGHT1_TITLE_SHOW:
                floor = new MallFloor_Left1Right1Title(context);
                break;
            case EXCHANGE_ADVERT:
                floor = new MallFloor_ExchangeAdvert(context);
                break;
            case ITEM_LIST:
                floor = new MallFloor_ItemList(context);
                break;
            case LADY_CONTENT:
                floor = new MallFloor_Lady_Content(context);
                break;
            case LADY_SHOP:
                floor = new MallFloor_Lady_Shop(context);
                break;
            case LADY_ACTIVITY:
                floor = new MallFloor_Lady_Activity(context);
                break;
            case LADY_TAG:
                floor = new MallFloor_Lady_Tag(context);
                break;
            case EXCLUSIVE_OFFER:
                floor = new MallFloor_ExclusiveOffer(context);
                break;
            case EXCLUSIVE_RECOMMEND:
                floor = new MallFloor_ExclusiveRecommendView(context);
                break;
            case RANK:
                floor = new MallFloor_Rank(context);
                break;
            case MAIDIAN:
                floor = new MallFloor_MaiDian(context);
                break;
            case LEFT1_RIGHT_UPPER_TITLE:
                floor = new MallFloor_Left1RightUpperTitle(context);
                break;
            case LIVE_V62:
                floor = new MallFloor_LiveV62(context);
                break;
            case LIVE_V712:
                floor = new MallFloor_LiveV712(context);
                break;
            case PLUS_RECHARGE:
                floor = new MallFloor_PlusReCharge(context);
                break;
            case SLIDE_ADVERT:
                floor = new MallFloor_SlideAdvert(context);
                break;
            case SHOP:
                floor = new MallFloor_Shop(context);
                break;
            case LIVE:
                floor = new MallFloor_Live(context);
                break;
            case MARQUEE:
                floor = new MallFloor_Marquee(context);
                break;
            case LIVE_SHORT_VIDEO:
                floor = new MallFloor_LiveShortVideo(context);
                break;
            case HOT_PRODUCT:
                floor = new MallFloor_HotProduct(context);
                break;
            case HORIZON_SLIDE_ADVERT:
                floor = new MallFloor_HorizonSlideAdvert(context);
                break;
            case MY_CHANNEL:
                floor = new MallFloor_MyChannel(context);
                break;
            case ANSWER:
                floor = new MallFloor_Answer(context);
                break;
            case TRANSPORTER_VIEW:
                floor = new MallFloor_TransporterView(context);
                break;
            case SCALE_CAROUSE_FIGURE_VIEW:
                floor = new MallFloor_ScaleCarouseFigureView(context);
                break;
            case NEW_USER_COUPON:
                floor = new MallFloor_NewUserCoupon(context);
                break;
            case LADY_SECKILL:
                floor = new MallFloor_Lady_SecKill(context);
                break;
            case LADY_SECKILL_1TO1:
                floor = new MallFloor_Lady_SecKill_1To1(context);
                break;
            case BANNER_V662:
                floor = new MallFloor_BannerV662(context);
                break;
            case LADY_SECKILL_1TO1_V668:
                floor = new MallFloor_Lady_SecKill_1To1V668(context);
                break;
            case EMPTY:
                floor = new MallFloor_Empty(context);
                break;
            case PRODUCT_HEADER:
                floor = new MallFloor_ProductHeader(context);
                break;
            case ANNOUNCEMENT_2LINE:
                floor = new MallFloor_Announcement2Line(context);
                break;
            case ICON_NORMAL:
                floor = new MallFloor_IconNormal(context);
                break;
            case MULTI_TAB:
                floor = new MallFloor_MultiTab(context);
                break;
            case COUNTDOWN_XVIEW:
                floor = new MallFloor_Countdown_XView(context);
                break;
        }
        return floor;
    }


    /**
     * Writes per-type default label and image settings into the entity. Types without a case leave
     * it untouched. A null entity throws NullPointerException for a listed type, but not for other
     * types, since no method is then called on it.
     */
    public static void applySeparationDefaults(FloorType floorType, ISeparationFloorEntity separationFloorEntity){
        // sizeLine comes from design value 20 and sizeInside from 10. The cases pass them to Point
        // in different orders: LINEARLAYOUT_2_202H's image margin is (sizeInside, sizeLine), while
        // most other margins are (sizeLine, sizeInside).
        int sizeLine = DPIUtil.getWidthByDesignValue720(20);
        int sizeInside = DPIUtil.getWidthByDesignValue720(10);
        switch (floorType) {
            // The two-item cases share the label settings: UnderSubTitle, text size 12 and label
            // limit 5. They differ in image corner, margin order, image size (150x172 against
            // 218x155) and subtitle limit (6 against 9).
            case LINEARLAYOUT_2_202H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.UnderSubTitle);
                separationFloorEntity.setSeparationLabelMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationLabelTextSizeDp(12);
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_TOP);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeInside,sizeLine));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(150,172);
                separationFloorEntity.setSeparationTitleCharCountLimit(5);
                separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                separationFloorEntity.setSeparationLabelCharCountLimit(5);
                break;
            case LINEARLAYOUT_2_272H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.UnderSubTitle);
                separationFloorEntity.setSeparationLabelMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationLabelTextSizeDp(12);
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(218,155);
                separationFloorEntity.setSeparationTitleCharCountLimit(5);
                separationFloorEntity.setSeparationSubTitleCharCountLimit(9);
                separationFloorEntity.setSeparationLabelCharCountLimit(5);
                break;
            // The three- and four-item cases put the label at LeftBottom with zero margin and a
            // horizontal-only padding from design value 5. Each uses label limit 2. Text size,
            // image size and the title and subtitle limits differ between them.
            case LINEARLAYOUT_3_292H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.LeftBottom);
                separationFloorEntity.setSeparationLabelMargin(new Point(0,0));
                separationFloorEntity.setSeparationLabelTextSizeDp(12);
                separationFloorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5),0));
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(200,173);
                separationFloorEntity.setSeparationTitleCharCountLimit(5);
                separationFloorEntity.setSeparationSubTitleCharCountLimit(7);
                separationFloorEntity.setSeparationLabelCharCountLimit(2);
                break;
            case LINEARLAYOUT_4_202H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.LeftBottom);
                separationFloorEntity.setSeparationLabelMargin(new Point(0,0));
                separationFloorEntity.setSeparationLabelTextSizeDp(10);
                separationFloorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5),0));
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(140,90);
                separationFloorEntity.setSeparationTitleCharCountLimit(4);
                separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                separationFloorEntity.setSeparationLabelCharCountLimit(2);
                break;
            case LINEARLAYOUT_4_232H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.LeftBottom);
                separationFloorEntity.setSeparationLabelMargin(new Point(0,0));
                separationFloorEntity.setSeparationLabelTextSizeDp(10);
                separationFloorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5),0));
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(140,120);
                separationFloorEntity.setSeparationTitleCharCountLimit(4);
                separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                separationFloorEntity.setSeparationLabelCharCountLimit(2);
                break;
            // This case sets only positions, margins and text size, with no image size or
            // character limits; applySeparationByIndex supplies those per index.
            case LINEARLAYOUT_3_232H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.UnderSubTitle);
                separationFloorEntity.setSeparationLabelMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationLabelTextSizeDp(12);
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeInside,sizeInside));
                break;
            // LEFT1RIGHTN_2 falls through, so both LEFT1 types get the same values as
            // LINEARLAYOUT_3_232H above. Size and limits come from applySeparationByIndex.
            case LEFT1RIGHTN_2:
            case LEFT1RIGHT1TOPNBOTTOM_2_406H:
                separationFloorEntity.setSeparationLabelPos(LabelPos.UnderSubTitle);
                separationFloorEntity.setSeparationLabelMargin(new Point(sizeLine,sizeInside));
                separationFloorEntity.setSeparationLabelTextSizeDp(12);
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(sizeInside,sizeInside));
                break;
        }
    }

    /**
     * Sets per-item values chosen by index. Only 0, and for LEFT1RIGHT1TOPNBOTTOM_2_406H also 1,
     * have their own branch; any other value, including a negative one, takes the last branch.
     * Types other than the three listed leave the entity unchanged.
     */
    public static void applySeparationByIndex(FloorType floorType, ISeparationFloorEntity separationFloorEntity, int index){
        switch (floorType){
            case LEFT1RIGHTN_2:
                // Index 0 gets the larger 330x280 image and longer limits (subtitle 9, label 7).
                // Every other index gets 150x172 with limits 5/6/5, the same values
                // applySeparationDefaults gives LINEARLAYOUT_2_202H.
                if(index == 0){
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(330, 280);
                    separationFloorEntity.setSeparationTitleCharCountLimit(5);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(9);
                    separationFloorEntity.setSeparationLabelCharCountLimit(7);
                }else{
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(150,172);
                    separationFloorEntity.setSeparationTitleCharCountLimit(5);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                    separationFloorEntity.setSeparationLabelCharCountLimit(5);
                }
                break;
            case LEFT1RIGHT1TOPNBOTTOM_2_406H:
                // Index 0 and index 1 take the same values as LEFT1RIGHTN_2's first and other
                // items. Index 2 and above switch to the LINEARLAYOUT_4_202H label values:
                // LeftBottom, text size 10, 140x90, limits 4/6/2.
                if(index == 0){
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(330, 280);
                    separationFloorEntity.setSeparationTitleCharCountLimit(5);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(9);
                    separationFloorEntity.setSeparationLabelCharCountLimit(7);
                } else if (index == 1) {
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(150,172);
                    separationFloorEntity.setSeparationTitleCharCountLimit(5);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                    separationFloorEntity.setSeparationLabelCharCountLimit(5);
                }else{
                    // This branch sets no image position or margin, so those keep whatever the
                    // entity already holds. If applySeparationDefaults ran first for this type,
                    // that is RIGHT_BOTTOM with (sizeInside, sizeInside).
                    separationFloorEntity.setSeparationLabelPos(LabelPos.LeftBottom);
                    separationFloorEntity.setSeparationLabelMargin(new Point(0,0));
                    separationFloorEntity.setSeparationLabelTextSizeDp(10);
                    separationFloorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5),0));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(140,90);
                    separationFloorEntity.setSeparationTitleCharCountLimit(4);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                    separationFloorEntity.setSeparationLabelCharCountLimit(2);
                }
                break;
            case LINEARLAYOUT_3_232H:
                // Index 0 keeps the label position it already had and only gains 180x180 with
                // limits 5/7/6. Other indexes also move the label to LeftBottom and the image to
                // LEFT_BOTTOM, replacing the RIGHT_BOTTOM that applySeparationDefaults sets for
                // this type.
                if(index == 0){
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(180,180);
                    separationFloorEntity.setSeparationTitleCharCountLimit(5);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(7);
                    separationFloorEntity.setSeparationLabelCharCountLimit(6);
                } else{
                    separationFloorEntity.setSeparationLabelPos(LabelPos.LeftBottom);
                    separationFloorEntity.setSeparationLabelMargin(new Point(0,0));
                    separationFloorEntity.setSeparationLabelTextSizeDp(10);
                    separationFloorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5),0));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(130,130);
                    separationFloorEntity.setSeparationTitleCharCountLimit(4);
                    separationFloorEntity.setSeparationSubTitleCharCountLimit(6);
                    separationFloorEntity.setSeparationLabelCharCountLimit(3);
                    separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                    // This margin is built from design values 25 and 10 directly, not from shared
                    // locals, since this method has none.
                    separationFloorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(25),DPIUtil.getWidthByDesignValue720(10)));
                }
                break;
        }
    }

    /**
     * Sets only image position, margin and size; labels and character limits are left alone. The
     * index matters only for the two LEFT1 types. LINEARLAYOUT_3_232H and every unlisted type
     * leave the entity unchanged.
     */
    public static void applyImageLayoutByIndex(FloorType floorType, ISeparationFloorEntity separationFloorEntity, int index){
        // marginTop comes from design value 10 and margin from 6. The index-0 branches of the
        // LEFT1 types use marginTop for both axes.
        int marginTop = DPIUtil.getWidthByDesignValue720(10);
        int margin = DPIUtil.getWidthByDesignValue720(6);
        switch (floorType) {
            // Both two-item linear types get the same RIGHT_BOTTOM 160x160 image with margin on
            // both axes. The three- and four-item types anchor LEFT_BOTTOM, with an x margin taken
            // from their own design value.
            case LINEARLAYOUT_2_202H:
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(margin,margin));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(160,160);
                break;
            case LINEARLAYOUT_2_272H:
                separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(margin,margin));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(160,160);
                break;
            case LINEARLAYOUT_3_292H:
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(30),marginTop));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(180,180);
                break;
            case LINEARLAYOUT_4_202H:
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(37),margin));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(106,106);
                break;
            case LINEARLAYOUT_4_232H:
                separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                separationFloorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(25),marginTop));
                separationFloorEntity.setSeparationImgWidthHeightBy720Design(130,130);
                break;
            case LEFT1RIGHTN_2:
                // Index 0 gets the 250x250 image with marginTop on both axes; any other index gets
                // the 160x160 layout of the two-item linear types.
                if (index == 0){
                    separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                    separationFloorEntity.setSeparationImgMargin(new Point(marginTop,marginTop));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(250,250);
                }else{
                    separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                    separationFloorEntity.setSeparationImgMargin(new Point(margin,margin));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(160,160);
                }
                break;
            case LEFT1RIGHT1TOPNBOTTOM_2_406H:
                if (index == 0){
                    separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                    separationFloorEntity.setSeparationImgMargin(new Point(marginTop,marginTop));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(250,250);
                } else if (index == 1){
                    separationFloorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
                    separationFloorEntity.setSeparationImgMargin(new Point(margin,margin));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(160,160);
                }else{
                    // Index 2 and above, including negative indexes that reach this branch, use
                    // LEFT_BOTTOM, an x margin from design value 39, and the 106x106 size
                    // LINEARLAYOUT_4_202H uses.
                    separationFloorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
                    separationFloorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(39),marginTop));
                    separationFloorEntity.setSeparationImgWidthHeightBy720Design(106,106);
                }
                break;
        }
    }

    /**
     * Mutable settings object whose fields are public and read or written directly. The
     * DPIUtil-based defaults are computed when each instance is constructed, including the fresh
     * instance that copy() builds before overwriting its fields.
     */
    public static class SeparationConfig implements Cloneable{
        /**
         * Delegates to copy() rather than Object.clone, so this code never throws
         * CloneNotSupportedException. The result has new Point objects but shares the
         * DownloadParams entries.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Both colors start as Color.WHITE. The gravity, radius and offset fields start at 0, and
         * labelPadding and imageOffset start at (0,0).
         */
        public int labelColor = Color.WHITE;
        public float labelHeight = DPIUtil.getWidthByDesignValue720(30);
        public Point labelMargin = new Point(DPIUtil.getWidthByDesignValue720(20),DPIUtil.getWidthByDesignValue720(16));
        public int labelGravity = 0;
        public float imageSize = DPIUtil.getWidthByDesignValue720(25);
        public Point imageMargin = new Point(DPIUtil.getWidthByDesignValue720(20),DPIUtil.getWidthByDesignValue720(4));
        public int imageGravity = 0;
        public int subTitleColor = Color.WHITE;
        public float labelTextSize = 15;
        public LabelPos labelPos = LabelPos.UnderSubTitle;
        public Point labelPadding = new Point(0,0);
        public int labelRadius = 0;
        public Point labelInnerPadding = new Point(DPIUtil.getWidthByDesignValue720(6),0);
        public ImagePos imagePos = ImagePos.LEFT_BOTTOM;
        public int imageOffsetX = 0;
        public int imageOffsetY = 0;
        /**
         * imageOffset is held separately from imageOffsetX and imageOffsetY; copy() copies all
         * three independently, and nothing here keeps them in step.
         */
        public Point imageOffset = new Point(0,0);

        /**
         * Per-item settings held in downloadParamsList. The strings start empty except imageUrl,
         * which starts null, and both size arrays start null, so readers must check those fields
         * before use.
         */
        public static class DownloadParams implements Cloneable{
            public boolean showLabel = false;
            public boolean showImage = false;
            public int imageType = 0;
            public String labelText = "";
            public int labelTextColor = 0xFF2F2F2F;
            public String imageUrl;
            public String labelUrl = "";
            public int[] imageSizes = null;
            public int[] labelSizes = null;
            public String imageAction = "";

            public boolean isFixed = false;
            public String mFloorId = "";
            public String mModelId = "";
        }

        /**
         * Grows only through getSeparationDownloadParams; copy() gives the copy a shallow clone of
         * it.
         */
        protected ArrayList<DownloadParams> downloadParamsList = new ArrayList<DownloadParams>();

        /**
         * Returns the stored entry at index, or appends a new one at the end of the list. The new
         * entry goes at position size(), not at index. For example, with an empty list, index 3
         * appends at position 0, and a second call with index 3 appends another at position 1.
         * Stored positions line up with indexes only when callers ask for 0, 1, 2 in order.
         */
        public DownloadParams getSeparationDownloadParams(int index){
            DownloadParams downloadParams;
            // size() <= index also covers index == size(), the usual next slot. A negative index
            // fails this test, reaches get, and throws IndexOutOfBoundsException.
            if(downloadParamsList.size() <= index){
                downloadParams = new DownloadParams();
                downloadParamsList.add(downloadParams);
            }else{
                downloadParams = downloadParamsList.get(index);
            }
            return downloadParams;
        }

        /**
         * Primitive and enum fields are copied by value, and each Point is rebuilt, so changing x
         * or y on the copy's Points leaves the original unchanged.
         */
        public SeparationConfig copy(){
            SeparationConfig config = new SeparationConfig();
            config.labelColor = labelColor;
            config.labelHeight = labelHeight;
            config.labelMargin = new Point(labelMargin.x, labelMargin.y);
            config.labelGravity = labelGravity;
            config.imageSize = imageSize;
            config.imageMargin = new Point(imageMargin.x, imageMargin.y);
            config.imageGravity = imageGravity;
            config.subTitleColor = subTitleColor;
            config.labelTextSize = labelTextSize;
            config.labelPos = labelPos;
            config.labelPadding = new Point(labelPadding.x, labelPadding.y);
            config.labelRadius = labelRadius;
            config.labelInnerPadding = new Point(labelInnerPadding.x, labelInnerPadding.y);
            config.imagePos = imagePos;
            config.imageOffsetX = imageOffsetX;
            config.imageOffsetY = imageOffsetY;
            config.imageOffset = new Point(imageOffset.x, imageOffset.y);
            // ArrayList.clone is shallow. Either list can gain or lose entries on its own, but
            // both hold the same DownloadParams objects, so editing an entry's fields through one
            // config shows in the other. The cast is needed because clone returns Object.
            config.downloadParamsList = (ArrayList<SeparationConfig.DownloadParams>)downloadParamsList.clone();
            return config;
        }
    }

    /**
     * Label placement values passed to the entity setters in the separation methods and held in
     * SeparationConfig.labelPos.
     */
    public enum LabelPos {
        UnderSubTitle,
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom
    }

    /**
     * Image anchor values passed to the entity setters in the separation methods and held in
     * SeparationConfig.imagePos.
     */
    public enum ImagePos {
        LEFT_TOP,
        RIGHT_TOP,
        LEFT_BOTTOM,
        RIGHT_BOTTOM,
        CENTER
    }

    /**
     * Never fails on bad text: null, empty or any string parseColor rejects gives defaultColor.
     * For example, "#00FF00" gives 0xFF00FF00, and "green" gives defaultColor.
     */
    public static int parseColorOrDefault(String color, int defaultColor) {
        int[] colors = {0};
        return parseColor(color, colors) ? colors[0] : defaultColor;
    }

    /**
     * Writes outColor[0] only on success and leaves the array as it was on failure, so callers
     * must read the return value, not the array.
     */
    public static boolean parseColor(String color, int[] outColor) {
        // A null or zero-length output array is rejected before the text is looked at.
        if (outColor == null|| outColor.length <= 0) return false;
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        boolean success = false;
        // Two anchored alternatives. A '#' and six hex digits fill group 1; a '#' and eight hex
        // digits fill group 2 with the first pair and group 3 with the last six. Surrounding
        // whitespace, the short three-digit form and a missing '#' do not match. The pattern is
        // compiled again on every call.
        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6})$|^#([A-Fa-f0-9]{2})([A-Fa-f0-9]{6})$");
        Matcher matcher = pattern.matcher(color);
        if (matcher.matches()) {
            String six = null, two = null, six2 = null;
            // Groups from the alternative that did not match come back null, which is how the
            // checks below tell the two forms apart.
            try {
                six = matcher.group(1);
                two = matcher.group(2);
                six2 = matcher.group(3);
            } catch (Exception e){

            }

            // The eight-digit form is split 2 + 6 so each Integer.parseInt stays within int range;
            // parsing all eight at once would throw for values above 7FFFFFFF. For example,
            // "#80336699" gives 0x80 << 24 = 0x80000000, OR 0x336699, which is 0x80336699, a
            // negative int.
            if (two != null && six2 != null) {
                outColor[0] = (Integer.parseInt(two, 16) << 24) | Integer.parseInt(six2, 16);
                success = true;
            } else if (six != null) {
                // The six-digit form is forced to full alpha: "#336699" gives 0xFF336699.
                outColor[0] = 0xFF000000 | Integer.parseInt(six, 16);
                success = true;
            }
        }
        return success;
    }

    /**
     * On failure, returns either null or the one-element array {defaultColor}, chosen by
     * usedefaultColor; a partly parsed list is never returned.
     */
    public static int[] parseColorList(String colorStr, int defaultColor, boolean usedefaultColor) {
        int[] colors = null;
        // Empty or null text gives {defaultColor} when defaults are allowed, otherwise null.
        if (TextUtils.isEmpty(colorStr)) {
            if(usedefaultColor) {
                return new int[]{defaultColor};
            }
            return colors;
        }
        // String.split drops trailing empty strings, so "#FF0000," yields one item and "," yields
        // none. ",#FF0000" yields an empty first item, which fails. Items are not trimmed, so
        // "#FF0000, #00FF00" fails on the second item.
        String[] strs = colorStr.split(",");
        // Zero items happens only for text made up entirely of commas. Parsing that whole text
        // then fails, so the result is {defaultColor} or null.
        if (strs.length == 0) {
            if (usedefaultColor) {
                int color = parseColorOrDefault(colorStr, defaultColor);
                return new int[]{color};
            }
            int[] result = {0};
            boolean success = parseColor(colorStr, result);
            return success ? result : null;
        }
        colors = new int[strs.length];
        // The first item that fails ends the loop. With usedefaultColor, "#FF0000,bad" returns the
        // single-element {defaultColor}, not two colors; without it, the result is null.
        for (int i = 0; i < strs.length; ++i) {
            int[] result = {0};
            boolean success = parseColor(strs[i], result);
            if (success) {
                colors[i] = result[0];
            } else if(usedefaultColor){
                return new int[]{defaultColor};
            }else{
                return null;
            }
        }
        return colors;
    }

    /**
     * Any other input, including " null " with spaces, is returned as the same reference without
     * trimming.
     */
    public static String sanitizeText(String content) {
        // Only a null value or one whose whole string equals "null" ignoring case is blanked.
        // Text that merely contains "null" inside a longer word, e.g. "annulled", is kept.
        if (content == null || content.equalsIgnoreCase("null")) {
            return "";
        }
        return content;
    }

    /**
     * Never returns null: an empty URL, a URL that does not match, or any exception gives a new
     * Point(0, 0).
     */
    public static Point parseImageSize(String url){
        Point point;
        if(TextUtils.isEmpty(url)){
            point = new Point(0, 0);
        }else{
            try {
                // The whole URL must match: at least one character, then "mobilecms/s", two or
                // three digits, "x", two or three digits, "_jfs/", and at least one more
                // character. For "img/mobilecms/s120x80_jfs/a.jpg" the groups are 120 and 80. A
                // four-digit size such as s1200x80 does not match.
                Pattern pattern = Pattern.compile(".+mobilecms/s(\\d{2,3})x(\\d{2,3})_jfs/.+");
                Matcher matcher = pattern.matcher(url);
                // For this pattern, groupCount() is always 2, so the result turns on matches().
                if(matcher.matches() && matcher.groupCount() == 2){
                    int sizeWidth = Integer.parseInt(matcher.group(1));
                    int sizeHeight = Integer.parseInt(matcher.group(2));
                    // Width and height both go through the same DPIUtil width conversion before
                    // being stored.
                    sizeWidth = DPIUtil.getWidthByDesignValue720(sizeWidth);
                    sizeHeight = DPIUtil.getWidthByDesignValue720(sizeHeight);
                    point = new Point(sizeWidth, sizeHeight);
                }else{
                    point = new Point(0, 0);
                }
            } catch (Exception e) {
                point = new Point(0, 0);
            }
        }
        return point;
    }

    /**
     * lessThanHalf true passes percent 100 and false passes percent 0, which
     * isViewVisibleByPercent turns into a ratio of 0.01.
     */
    public static boolean isViewVisible(View view, int start, int end, boolean lessThanHalf) {
        return isViewVisibleByPercent(view, start, end, lessThanHalf ? 100 : 0);
    }



    /**
     * Checks whether the given percentage of the view's height lies between
     * the window's visible top plus start and end.
     *
     * @return true-可见
     */
    public static boolean isViewVisibleByPercent(View view, int start, int end, int percent) {
        // A null view is reported as not visible.
        if(view != null){
            try {
                Rect r = new Rect();
                // r receives the window's visible display frame from the Android API; only r.top
                // is read below.
                view.getWindowVisibleDisplayFrame(r);
                int[] location=new int[2];
                // location[1] is the view's top edge in screen coordinates, compared below with
                // the band from r.top + start down to end.
                view.getLocationOnScreen(location);
                int viewTop=location[1];
                int viewHeight = view.getHeight();
                // A view whose screen top is 0 and that has zero height, or has a redraw pending,
                // counts as not visible. A view at top 0 with a height and no pending redraw goes
                // on to the range test.
                if (viewTop == 0 && (viewHeight == 0 || view.isDirty()))
                {
                    return false;
                }
                // ratio is the share of the height that must lie in the band. Percent above 100 is
                // clamped to 100, and 0 or a negative value falls back to 0.01.
                float ratio = 0.01f;
                if (percent > 100)
                    percent = 100;
                if (percent > 0) {
                    ratio = percent / 100.0f;
                }
                // The lower ratio-share of the view must start at or below r.top + start, and the
                // upper ratio-share must end at or above end; end is not offset by r.top. For
                // example, with viewTop 500, height 200, percent 50, r.top 50, start 100 and end
                // 1000: 500 + 100 = 600 >= 150, and 100 + 500 = 600 <= 1000, so the view counts as
                // visible.
                return viewTop + (1.0f - ratio) * viewHeight >= r.top + start && ratio * viewHeight + viewTop <= end;
            }catch (Exception e){
                return false;
            }
        }else{
            return false;
        }
    }
}
