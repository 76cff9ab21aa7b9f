/*
 * Builds home-page floor views by type, fills in the layout styling for their separation entities,
 * and supplies small parsing helpers. createFloor turns a FloorType into a configured view.
 * applySeparationStyle sets per-type defaults on an ISeparationFloorEntity, and
 * applyItemSeparationStyle and applyImageStyle refine one entity by its innerIndex, so a later
 * call overwrites the fields an earlier one set. Sizes given as 720-based design values go through
 * DPIUtil.getWidthByDesignValue720 before use. The nested LabelPosition, ImagePosition and
 * SeparationParams hold label and image placement settings, and the remaining helpers parse colour
 * strings, image URLs and null-like text, and test a view's on-screen span.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.floor.config.FloorHelper.ImagePos;
import com.weltetia.app.mall.home.floor.config.FloorHelper.LabelPos;
import com.weltetia.app.mall.home.floor.model.entity.ISeparationFloorEntity;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Announcement;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Banner;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Countdown;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Icon;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1Right1Title;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1Right1TopNBottom;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Left1RightN;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearLayout;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_LinearWithCenterIcon;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Overlay;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_Panic;
import com.weltetia.app.mall.home.floor.view.view.MallFloor_WithSubFloor;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 楼层组装助手
 * 
 */
public final class FloorHelper {

	/**
	 * 按楼层类型创建对应的楼层视图，未知类型返回null
	 *
	 * @param context
	 * @param floorType
	 */
	public static MallBaseFloor<?> createFloor(final Context context, FloorType floorType) {
		// Stays null for any FloorType that has no case below (the default branch), so callers get
		// null rather than an exception for those types; a null floorType itself throws
		// NullPointerException at the switch.
		MallBaseFloor<?> floor = null;
		switch (floorType) {
		case WITHSUBFLOOR:
			floor = new MallFloor_WithSubFloor(context);
			break;
		// The second and third arguments follow the numbers in the enum names: LINEARLAYOUT_2_202H
		// passes 2 and 202, and LINEARLAYOUT_4_232H passes 4 and 232.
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
		case LINEARLAYOUT_3_232H: {
			// 子楼层宽度设定：
			ArrayList<Integer> widths = new ArrayList<>();
			// 360 + 180 + 180 = 720, the same total width passed below, so the three widths split
			// that row as one half, one quarter and one quarter.
			widths.add(360);
			widths.add(180);
			widths.add(180);
			floor = new MallFloor_LinearLayout(context, 3, 232,
					720, // 横向排列时指定宽度
					widths);
			break;
		}

		case OVERLAY:
			floor = new MallFloor_Overlay(context);
			break;
		case PANIC:
			floor = new MallFloor_Panic(context);
			break;
		case CAROUSELFIGURE_75H:
			floor = new MallFloor_Banner(context, 75);
			break;
		case CAROUSELFIGURE_165H:
			MallFloor_Banner fii = new MallFloor_Banner(context, 165);
			// Only the 165-high banner gets page padding and a scroll duration of 1000; the other
			// banner heights keep the constructor's settings.
			fii.setCarouselPagePadding(10, 10, 10, 0);
			fii.setScrollDuration(1000);
			floor = fii;
			break;
		case CAROUSELFIGURE_185H:
			floor = new MallFloor_Banner(context, 185);
			break;
		case CAROUSELFIGURE_290H:
			floor = new MallFloor_Banner(context, 290);
			break;
        case CAROUSELFIGURE_BANNER:
        	// 322 is the largest banner height here, and this is the only banner whose bottom
        	// divider height is set to 0.
        	MallFloor_Banner fb = new MallFloor_Banner(context, 322);
        	fb.setBottomDividerHeight(0);
            floor = fb;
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
			// ALMOSTTOP_FULLIMG and ALMOSTTOP_4ITEM put their 75 in different argument positions
			// (third vs fourth), with 0 in the other one.
			floor = new MallFloor_LinearWithCenterIcon(context, 1, 75, 0);
			break;
		case ALMOSTTOP_CENTERICON: {
			// 子楼层宽度设定：
			ArrayList<Integer> widths = new ArrayList<>();
			// A single width of 94 for a count of 1, equal to the 94 passed as the third argument.
			widths.add(94);
			floor = new MallFloor_LinearWithCenterIcon(context, 1, 94, 0, widths);
			break;
		}
		case ALMOSTTOP_4ITEM:
			floor = new MallFloor_LinearWithCenterIcon(context, 4, 0, 75);
			break;
		case ALMOSTTOP_4ITEMANDICON: {
			// 子楼层宽度设定：
			ArrayList<Integer> widths = new ArrayList<>();
			// Five widths for a count of 4: four entries of 156 around a 94 in the middle, the
			// same 94 given as the third argument. Together they sum to 718.
			widths.add(156);
			widths.add(156);
			widths.add(94);
			widths.add(156);
			widths.add(156);
			floor = new MallFloor_LinearWithCenterIcon(context, 4, 94, 75, widths);
			break;
		}
		case ONSALE_1: {
			// 子楼层宽度设定：
			ArrayList<Integer> widths = new ArrayList<>();
			// 340 + 170 + 170 = 680, which is the 720 row width less the two 20 values passed to
			// setInnerLayoutMarginBy720Design below.
			widths.add(340);
			widths.add(170);
			widths.add(170);
			MallFloor_LinearLayout ls1 = new MallFloor_LinearLayout(context, 3, 370,
					                720, // 横向排列时指定宽度
					                widths);
			// The three ONSALE cases share the 370 height, the big background and the margins 20,
			// 100, 20, 20; only the view class differs between them.
			ls1.setUseBigBackground(true);
			ls1.setInnerLayoutMarginBy720Design(20, 100, 20, 20);
			floor = ls1;
			break;
		}
		case ONSALE_2:
			MallFloor_Left1RightN l = new MallFloor_Left1RightN(context, 2, 370);
			l.setUseBigBackground(true);
			l.setInnerLayoutMarginBy720Design(20, 100, 20, 20);
			floor = l;
			break;
		case ONSALE_3:
			MallFloor_Left1Right1TopNBottom lr = new MallFloor_Left1Right1TopNBottom(context, 2, 370);
			lr.setUseBigBackground(true);
			lr.setInnerLayoutMarginBy720Design(20, 100, 20, 20);
			floor = lr;
			break;
		case COUNTDOWN:
			floor = new MallFloor_Countdown(context);
			break;

		// Both title variants construct the same view class with no further settings here.
		case LEFT1_RIGHT1_TITLE_SHOP:
			floor = new MallFloor_Left1Right1Title(context);
			break;
		case LEFT1_RIGHT1_TITLE_LIST:
			floor = new MallFloor_Left1Right1Title(context);
			break;
		default:
			break;
		}
		return floor;
	}

	/**
	 * 区隔窗默认样式
	 */
	public static void applySeparationStyle(FloorType floorType, ISeparationFloorEntity floorEntity) {
        // The label and image margins below are built from these two scaled values (design 20 and
        // 10), except where a literal 0 or a scaled 5 is used instead.
        int margin_right = DPIUtil.getWidthByDesignValue720(20);
        int margin_bottom = DPIUtil.getWidthByDesignValue720(10);

        // Types with no case here, including the carousel, icon, countdown and ONSALE types, leave
        // the entity untouched.
        switch (floorType) {
		case LINEARLAYOUT_2_202H:
	        floorEntity.setSeparationLabelPos(LabelPos.RightTop); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(margin_right, margin_bottom));
	        floorEntity.setSeparationLabelTextSizeDp(12); // 角标字体size，以dp为单位
	        // Unlike the other cases, this image margin puts the 10 value first and the 20 value
	        // second, the reverse of the label margin just above.
	        floorEntity.setSeparationImgPos(ImagePos.RIGHT_TOP); // 图片的位置在右上方
	        floorEntity.setSeparationImgMargin(new Point(margin_bottom, margin_right));
	        floorEntity.setSeparationImgWidthHeightBy720Design(150, 172); // 图片尺寸
	        floorEntity.setSeparationTitleCharCountLimit(5);
			floorEntity.setSeparationSubTitleCharCountLimit(6);
			floorEntity.setSeparationLabelCharCountLimit(5);
			break;
		case LINEARLAYOUT_2_272H:
	        floorEntity.setSeparationLabelPos(LabelPos.RightTop); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(margin_right, margin_bottom));
	        floorEntity.setSeparationLabelTextSizeDp(12); // 角标字体size，以dp为单位
	        floorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM); // 图片的位置在右下方
	        floorEntity.setSeparationImgMargin(new Point(margin_right, margin_bottom));
	        floorEntity.setSeparationImgWidthHeightBy720Design(218, 155); // 图片尺寸
	        floorEntity.setSeparationTitleCharCountLimit(5);
			floorEntity.setSeparationSubTitleCharCountLimit(9);
			floorEntity.setSeparationLabelCharCountLimit(5);
			break;

		case LINEARLAYOUT_3_292H:
	        // The bottom-left label cases use a zero margin and a horizontal padding of design 5.
	        // The two 4-column cases also lower the label text size from 12 to 10 dp.
	        floorEntity.setSeparationLabelPos(LabelPos.LeftBottom); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(0, 0));
	        floorEntity.setSeparationLabelTextSizeDp(12); // 角标字体size，以dp为单位
	        floorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5), 0)); // 标签的padding
	        floorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM); // 图片的位置在左下方
	        floorEntity.setSeparationImgMargin(new Point(margin_right, margin_bottom)); // 图片
	        floorEntity.setSeparationImgWidthHeightBy720Design(200, 173); // 图片尺寸
	        floorEntity.setSeparationTitleCharCountLimit(5);
	        floorEntity.setSeparationSubTitleCharCountLimit(7);
			floorEntity.setSeparationLabelCharCountLimit(2);
			break;
		case LINEARLAYOUT_4_202H:
	        floorEntity.setSeparationLabelPos(LabelPos.LeftBottom); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(0, 0));
	        floorEntity.setSeparationLabelTextSizeDp(10); // 角标字体size，以dp为单位
	        floorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5), 0)); // 标签的padding
	        floorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM); // 图片的位置在左下方
	        floorEntity.setSeparationImgMargin(new Point(margin_right, margin_bottom)); // 图片
	        floorEntity.setSeparationImgWidthHeightBy720Design(140, 90); // 图片尺寸
			//追加限制
			floorEntity.setSeparationTitleCharCountLimit(4);
	        floorEntity.setSeparationSubTitleCharCountLimit(6);
			floorEntity.setSeparationLabelCharCountLimit(2);
			break;
		case LINEARLAYOUT_4_232H:
	        floorEntity.setSeparationLabelPos(LabelPos.LeftBottom); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(0, 0));
	        floorEntity.setSeparationLabelTextSizeDp(10); // 角标字体size，以dp为单位
	        floorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5), 0)); // 标签的padding
	        floorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM); // 图片的位置在左下方
	        floorEntity.setSeparationImgMargin(new Point(margin_right, margin_bottom)); // 图片
	        floorEntity.setSeparationImgWidthHeightBy720Design(140, 120); // 图片尺寸
			//追加限制
			floorEntity.setSeparationTitleCharCountLimit(4);
	        floorEntity.setSeparationSubTitleCharCountLimit(6);
			floorEntity.setSeparationLabelCharCountLimit(2);
			break;

		// This case and the two LEFT1 cases set no image size or character limits here; those
		// values come only from applyItemSeparationStyle, per innerIndex.
		case LINEARLAYOUT_3_232H:
	        floorEntity.setSeparationLabelPos(LabelPos.RightTop); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(margin_right, margin_bottom));
	        floorEntity.setSeparationLabelTextSizeDp(12); // 角标字体size，以dp为单位
	        floorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM); // 图片的位置在右下方
	        floorEntity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));
			break;

		// Both types share one block by falling through.
		case LEFT1RIGHTN_2:
		case LEFT1RIGHT1TOPNBOTTOM_2_406H:
	        floorEntity.setSeparationLabelPos(LabelPos.RightTop); // 角标位置
	        floorEntity.setSeparationLabelMargin(new Point(margin_right, margin_bottom));
	        floorEntity.setSeparationLabelTextSizeDp(12); // 角标字体size，以dp为单位
	        floorEntity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM); // 图片的位置在右下方
	        floorEntity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));

			break;
		}
	}

	/**
	 * 区隔窗单项样式
	 * @param floorType
	 * @param floorEntity
	 * @param innerIndex
	 */
	public static void applyItemSeparationStyle(FloorType floorType, ISeparationFloorEntity floorEntity, int innerIndex) {
		// Only three floor types have per-item rules; for every other type the entity keeps
		// whatever applySeparationStyle set. This must run after applySeparationStyle, because
		// that method writes the same label and image fields and would overwrite the values chosen
		// here.
		switch (floorType) {

		case LINEARLAYOUT_3_232H:
	        // innerIndex 0 is the wide first child (360 of 720 in createFloor). It keeps the
	        // right-top label from applySeparationStyle and changes only the image size and the
	        // text limits.
	        if (innerIndex == 0) {
	            floorEntity.setSeparationImgWidthHeightBy720Design(180, 180); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(5);
		        floorEntity.setSeparationSubTitleCharCountLimit(7);
				floorEntity.setSeparationLabelCharCountLimit(6);

	        }
	        else {
	            // Every other index switches to the bottom-left label style used by the 4-column
	            // floors. It also moves the image to the bottom-left corner with a design margin
	            // of 25 by 10.
	            floorEntity.setSeparationLabelPos(LabelPos.LeftBottom); // 角标位置
	            floorEntity.setSeparationLabelMargin(new Point(0, 0));
	            floorEntity.setSeparationLabelTextSizeDp(10); // 角标字体size，以dp为单位
	            floorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5), 0)); // 标签的padding
	            floorEntity.setSeparationImgWidthHeightBy720Design(130, 130); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(4);
		        floorEntity.setSeparationSubTitleCharCountLimit(6);
				floorEntity.setSeparationLabelCharCountLimit(3);

		        floorEntity.setSeparationImgPos(ImagePos.LEFT_BOTTOM); // 图片的位置在左下方
		        floorEntity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(25), DPIUtil.getWidthByDesignValue720(10))); // 图片
	        }
			break;

		case LEFT1RIGHTN_2:
	        // Index 0 gets the 330 by 280 image and the longest subtitle and label limits (9 and
	        // 7). Every later index gets the 150 by 172 image and the limits 5, 6 and 5.
	        if (innerIndex == 0) {
	            floorEntity.setSeparationImgWidthHeightBy720Design(330, 280); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(5);
		        floorEntity.setSeparationSubTitleCharCountLimit(9);
				floorEntity.setSeparationLabelCharCountLimit(7);
	        }
	        else {
	            floorEntity.setSeparationImgWidthHeightBy720Design(150, 172); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(5);
		        floorEntity.setSeparationSubTitleCharCountLimit(6);
				floorEntity.setSeparationLabelCharCountLimit(5);
	        }
			break;

		case LEFT1RIGHT1TOPNBOTTOM_2_406H:
	        // Three tiers by index. Index 0 matches the first item of LEFT1RIGHTN_2 and index 1
	        // matches its other items. Index 2 or higher, and any negative index, switches to the
	        // bottom-left 140 by 90 style with a label limit of 2.
	        if (innerIndex == 0) {
	            floorEntity.setSeparationImgWidthHeightBy720Design(330, 280); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(5);
		        floorEntity.setSeparationSubTitleCharCountLimit(9);
				floorEntity.setSeparationLabelCharCountLimit(7);
	        }
	        else if (innerIndex == 1) {
	            floorEntity.setSeparationImgWidthHeightBy720Design(150, 172); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(5);
		        floorEntity.setSeparationSubTitleCharCountLimit(6);
				floorEntity.setSeparationLabelCharCountLimit(5);
	        }
	        else {
	            floorEntity.setSeparationLabelPos(LabelPos.LeftBottom); // 角标位置
	            floorEntity.setSeparationLabelMargin(new Point(0, 0));
	            floorEntity.setSeparationLabelTextSizeDp(10); // 角标字体size，以dp为单位
	            floorEntity.setSeparationLabelPadding(new Point(DPIUtil.getWidthByDesignValue720(5), 0)); // 标签的padding
	            floorEntity.setSeparationImgWidthHeightBy720Design(140, 90); // 图片尺寸
				floorEntity.setSeparationTitleCharCountLimit(4);
		        floorEntity.setSeparationSubTitleCharCountLimit(6);
				floorEntity.setSeparationLabelCharCountLimit(2);
	        }
			break;
		}
	}

	/**
	 * 商品默认规格，使用设计720px的基准
	 * @param floorType
	 * @param entity
	 * @param innerIndex
	 */
	public static void applyImageStyle(FloorType floorType, ISeparationFloorEntity entity, int innerIndex) {
        // margin_bottom (design 6) fills both axes of the right-bottom margins below. margin_right
        // (design 10) serves as the y margin in the left-bottom cases and as both axes for index
        // 0.
        int margin_right = DPIUtil.getWidthByDesignValue720(10);
        int margin_bottom = DPIUtil.getWidthByDesignValue720(6);

		// innerIndex matters only for the two LEFT1 types; LINEARLAYOUT_3_232H and all unlisted
		// types get no image style here.
		switch (floorType) {

		case LINEARLAYOUT_2_202H:
			entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
			entity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));
			entity.setSeparationImgWidthHeightBy720Design(160, 160);            // 图片尺寸
			break;

		case LINEARLAYOUT_2_272H:
			entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
			entity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));
			entity.setSeparationImgWidthHeightBy720Design(160, 160);            // 图片尺寸
			break;

		case LINEARLAYOUT_3_292H:
			entity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
			// Left-bottom images use a per-type x margin (30, 37, 25 and 39 in design units) that
			// is scaled on the spot rather than taken from the two values above.
			entity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(30), margin_right)); // 图片
			entity.setSeparationImgWidthHeightBy720Design(180, 180);
			break;

		case LINEARLAYOUT_4_202H:
			entity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
			entity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(37), margin_bottom)); // 图片
			entity.setSeparationImgWidthHeightBy720Design(106, 106);
			break;
		case LINEARLAYOUT_4_232H:
			entity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
			entity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(25), margin_right)); // 图片
			entity.setSeparationImgWidthHeightBy720Design(130, 130);
			break;
		case LEFT1RIGHTN_2:
			// Index 0 gets a 250 square image with a design-10 margin on both axes; other indices
			// get the 160 square image used by the 2-column floors.
			if (innerIndex == 0) {
				entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
				entity.setSeparationImgMargin(new Point(margin_right, margin_right));
				entity.setSeparationImgWidthHeightBy720Design(250, 250);
			}
			else {
				entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
				entity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));
				entity.setSeparationImgWidthHeightBy720Design(160, 160);            // 图片尺寸
			}
			break;
		case LEFT1RIGHT1TOPNBOTTOM_2_406H:
			if (innerIndex == 0) {
				entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
				entity.setSeparationImgMargin(new Point(margin_right, margin_right));
				entity.setSeparationImgWidthHeightBy720Design(250, 250);
			}
			else if (innerIndex == 1) {
				entity.setSeparationImgPos(ImagePos.RIGHT_BOTTOM);
				entity.setSeparationImgMargin(new Point(margin_bottom, margin_bottom));
				entity.setSeparationImgWidthHeightBy720Design(160, 160);            // 图片尺寸
			}
			else {
				// From index 2 on, the image moves to the bottom-left corner at 106 square, the
				// same size as LINEARLAYOUT_4_202H but with an x margin of 39 instead of 37.
				entity.setSeparationImgPos(ImagePos.LEFT_BOTTOM);
				entity.setSeparationImgMargin(new Point(DPIUtil.getWidthByDesignValue720(39), margin_right)); // 图片
				entity.setSeparationImgWidthHeightBy720Design(106, 106);
			}
			break;
		}
	}


	/**
	 * Holds the int constants 1 to 5 for label placement. Because the class is final, its
	 * protected constructor lets only code in this package create an instance.
	 */
	public static final class LabelPosition {
	    protected LabelPosition() {
	    }
	    public static final int LABEL_POS_TOP_RIGHT = 1;
	    public static final int LABEL_POS_TOP_LEFT = 2;
	    public static final int LABEL_POS_BOTTOM_RIGHT = 3;
	    public static final int LABEL_POS_BOTTOM_LEFT = 4;
	    public static final int LABEL_POS_CENTER = 5;

	    private static final int[] ALL_POSITIONS = {LABEL_POS_TOP_RIGHT, LABEL_POS_TOP_LEFT, LABEL_POS_BOTTOM_RIGHT, LABEL_POS_BOTTOM_LEFT, LABEL_POS_CENTER};
	    /**
	     * Returns a fresh clone of ALL_POSITIONS in the order 1, 2, 3, 4, 5, so a caller that
	     * edits the result leaves the shared table unchanged.
	     */
	    public static int[] getPositionValues() {
	        return ALL_POSITIONS.clone();
	    }
	}

	/**
	 * Enum counterpart of the five LabelPosition placements, used by
	 * SeparationParams.imagePosition; the style methods above use the imported ImagePos instead.
	 */
	public enum ImagePosition {
		LEFT_TOP,
		RIGHT_TOP,
		LEFT_BOTTOM,
		RIGHT_BOTTOM,
		CENTER,
	}

	/**
	 * A mutable holder of text, title, label and image settings with public fields. The scaled
	 * defaults are computed each time an instance is created, so they follow whatever DPIUtil
	 * returns at that moment.
	 */
	public static final class SeparationParams {
		// 区隔文字
		public int textColor = -1;
		public float textSize = DPIUtil.getWidthByDesignValue720(30);
		public Point textMargin = new Point(DPIUtil.getWidthByDesignValue720(20), DPIUtil.getWidthByDesignValue720(16));
		public int textBackground = 0;

		// 区隔主标题
		public float titleTextSize = DPIUtil.getWidthByDesignValue720(26);
		public Point titleMargin = new Point(DPIUtil.getWidthByDesignValue720(20), DPIUtil.getWidthByDesignValue720(4));
		public int titleBackground = 0;

		// 角标参数
		public int labelTextColor = -1;          // 字体颜色
		/**
		 * Unlike the other sizes in this class, this 15 is not passed through
		 * getWidthByDesignValue720.
		 */
		public float labelTextSize = 15;             // 字号
		public int labelPosition = LabelPosition.LABEL_POS_TOP_RIGHT; // 位置，默认右上角位置
		public Point labelMargin = new Point(0, 0);           // 边距
		public int labelBackground = 0;

		// 区隔子标题
		public Point subTitleMargin = new Point(DPIUtil.getWidthByDesignValue720(6), 0);     // 边距

		// 区隔图片
		public Point imageMargin = new Point(0, 0);           // 边距
		public ImagePosition imagePosition = ImagePosition.LEFT_BOTTOM;  // 默认居左下角
		public int imageBackground = 0;
		public int imageMode = 0;

		/**
		 * Holds one DownloadParams per image slot, filled on demand by
		 * getSeparationDownloadParams. Since SeparationParams is final, outside this package the
		 * list is reachable only through that method.
		 */
		protected ArrayList<DownloadParams> downloadParamsList = new ArrayList<>();

		// 按位置取下载参数，不存在时新建并追加到列表末尾
		public final DownloadParams getSeparationDownloadParams(int imagePos) {
			DownloadParams param;
			// A missing entry is appended at index size(), not at imagePos. The same object
			// therefore comes back for a given imagePos only when slots are first requested in
			// order from 0. For example, on an empty list a request for 2 creates index 0, and a
			// second request for 2 creates index 1. A negative imagePos skips this branch and
			// makes get throw.
			if (downloadParamsList.size() <= imagePos) {
				param = new DownloadParams();
				downloadParamsList.add(param);
			}
			else {
				param = downloadParamsList.get(imagePos);
			}
			return param;
		}

		/**
		 * Per-image settings: load options, corner-label content and colours, and the floor and
		 * module ids. labelBgColors and labelBorderColors start null, a value parseColorList can
		 * also return.
		 */
		public static final class DownloadParams {
			public String parentPath;
			public boolean autoFit = false;
			public boolean wifiOnly = false;
			// 角标用
			public int labelStyle = 0;
			public String labelText = "";
			public int labelTextColor = -13684945;
			public String labelImage = "";
			public int[] labelBgColors = null;
			public int[] labelBorderColors = null;
			public String labelIcon = "";
			public boolean showLabel = false;

			public String mFloorId = "";
			public String mModuleId = "";
		}
	}

	/**
	 * Writes the parsed colour into output[0] and returns true only for "#RRGGBB" or "#AARRGGBB".
	 * Null, empty or any other form returns false and leaves output untouched. Since matches()
	 * must cover the whole text, surrounding spaces also fail.
	 */
	private static boolean parseColorInto(String text, int[] output) {
		if (text != null && !text.isEmpty()) {
			// The pattern is compiled on every call. Group 1 holds the six-digit form, and groups
			// 2 and 3 hold the alpha and colour parts of the eight-digit form; only one
			// alternative can match.
			Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6})$|^#([A-Fa-f0-9]{2})([A-Fa-f0-9]{6})$");
			Matcher matcher = pattern.matcher(text);
			if (matcher.matches()) {
				String rgb6Digits = matcher.group(1);
				String alphaCode  = matcher.group(2);
				String rgb8Digits = matcher.group(3);
				if (alphaCode != null && rgb8Digits != null) {
					// For "#80FF0000", 0x80 shifted left by 24 gives 0x80000000, and OR with
					// 0xFF0000 gives 0x80FF0000, a negative int once the top bit is set. parseInt
					// cannot overflow, because each part has at most six hex digits.
					output[0] = (Integer.parseInt(alphaCode, 16) << 24) | Integer.parseInt(rgb8Digits, 16);
					return true;
				}
				else if (rgb6Digits != null) {
					// Six digits get full opacity: "#00FF00" becomes 0xFF00FF00.
					output[0] = 0xff000000 | Integer.parseInt(rgb6Digits, 16);
					return true;
				}
			}
		}
		return false;
	}

	/**
	 *
	 * @param text 颜色，输入格式#RRGGBB，#AARRGGBB,AA是16进制透明度
	 * @param defColor 默认颜色.
	 * @return 颜色值0xAARRGGBB，不合法时返回默认颜色
	 */
	public static int parseColorOrDefault(String text, int defColor) {
		// A one-element array carries the value out of parseColorInto; on failure defColor is
		// returned as given.
		int[] result = {0};
		return parseColorInto(text, result) ? result[0] : defColor;
	}

	/**
	 * Parses a comma-separated list of colours. With specifiedOnly false, any invalid entry or
	 * empty text gives null; with it true, the result is never null and falls back to the
	 * single-element {defColor}. On success the array holds one colour per entry, in order:
	 * "#FF0000,#00FF00" gives {0xFFFF0000, 0xFF00FF00}.
	 */
	public static int[] parseColorList(String text, int defColor, boolean specifiedOnly) {
		int[] results = null;

		if (text != null && !text.isEmpty()) {
			// String.split drops trailing empty strings, so "#FF0000," yields one entry. Text made
			// only of commas, such as ",,", yields zero entries and reaches the whole-string
			// branch below, where the parse fails.
			String[] texts = text.split(",");

			if (texts.length == 0) {
				if (specifiedOnly) {    // 整串解析，失败时使用默认色
					results = new int[]{parseColorOrDefault(text, defColor)};
				}
				else {                  // 整串解析，非法时返回null
					results = new int[]{0};
					if (!parseColorInto(text, results)) {
						results = null;
					}
				}
			}
			else {
				int len = texts.length;
				results = new int[len];
				for (int i = 0; i < len; ++i) {
					int[] single = {0};
					if (parseColorInto(texts[i], single)) {
						results[i] = single[0];
					}
					else {
						// Either way the loop stops at the first bad entry and discards the
						// colours already parsed. For example, "#FF0000,bad" or "#FF0000,,#00FF00"
						// gives null, or {defColor} when specifiedOnly is true.
						if (!specifiedOnly) {   // 任一颜色非法则返回null
							results = null;
						}
						else {                  // 一律返回default颜色
							results = new int[]{defColor};
						}
						break;
					}
				}
			}
		}
		else if (specifiedOnly) {    // text为null或者空，强制使用默认颜色
			// Null or empty text with specifiedOnly false skips both branches and returns null.
			results = new int[]{defColor};
		}

		return results;
	}

	/**
	 *
	 * @param text
	 * @return text为null或包含"null"时返回""，否则原样返回
	 */
	public static String sanitizeText(String text) {
		// Because of the case-sensitive contains check, any text with "null" inside becomes empty:
		// "annulled" returns "". "NULL" is caught by equalsIgnoreCase, while "NullPointer" passes
		// both checks and is returned unchanged.
		return (text == null || text.equalsIgnoreCase("null") || text.contains("null"))? "" : text;
	}

	/**
	 * Reads the size encoded in one segment of an image URL path and scales both numbers through
	 * getWidthByDesignValue720. An empty or null URL, or one without that segment, gives (0, 0).
	 */
	public static Point parseImageSize(String url) {
		Point size;
		if (TextUtils.isEmpty(url)) {
			size = new Point(0, 0);
		}
		else {
			// 提取图片尺寸信息
			Pattern pattern = Pattern.compile(".+mobilecms/s(\\d{2,3})x(\\d{2,3})_jfs/.+");
			Matcher matcher = pattern.matcher(url);
			if(matcher.matches() && matcher.groupCount() == 2) {
				try {
					int imgWidth = Integer.parseInt(matcher.group(1));
					int imgHeight = Integer.parseInt(matcher.group(2));
					imgWidth = DPIUtil.getWidthByDesignValue720(imgWidth);
					imgHeight = DPIUtil.getWidthByDesignValue720(imgHeight);
					size = new Point(imgWidth, imgHeight);
				}
				catch (Exception e) {
					// Any exception from parsing or scaling falls back to (0, 0), the same result
					// as no match.
					size = new Point(0, 0);
				}
			}
			else {
				size = new Point(0, 0);
			}
		}

		return size;
	}

    /**
     * Tests whether a view lies between viewTop and viewBottom on screen. viewTop is offset by the
     * top of the window's visible frame, while viewBottom is compared directly with screen
     * coordinates. With completeVisible the whole height must fit inside; otherwise any overlap
     * counts.
     */
    public static boolean isViewVisible(View view, int viewTop, int viewBottom, boolean completeVisible) {
        boolean result = false;
        Rect windowRect = new Rect();
        // windowRect.top, the top of the visible display frame, is added to viewTop below, so the
        // upper bound is measured from that frame rather than from screen y 0.
        view.getWindowVisibleDisplayFrame(windowRect);

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int locationTop = location[1];
        int height = view.getHeight();
        // A view reported at screen y 0 counts only when it has a non-zero height and no pending
        // redraw (isDirty false); otherwise the result stays false.
        if (locationTop != 0 || (height != 0 && !view.isDirty())) {
            if (completeVisible) {
				// Example: with windowRect.top 50, viewTop 100 and viewBottom 900, a view at y 120
				// with height 200 needs 120 >= 150 for full visibility, so the result is false.
				result = locationTop >= viewTop + windowRect.top && locationTop + height <= viewBottom;
            } else {
				// Same example for partial visibility: 320 > 150 and 120 < 900, so the result is
				// true. A view whose bottom equals exactly 150 does not count.
				result = locationTop + height > viewTop + windowRect.top && locationTop < viewBottom;
            }
        }
        return result;
    }

}
