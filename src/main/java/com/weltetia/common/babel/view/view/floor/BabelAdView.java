/*
 * Lays out a combined ad floor as a set of BabelAdViewDecorator children whose number and
 * rectangles depend on the style string. initView must come first: it creates
 * getStyleChildCount(style) children and keeps them in viewList. update derives the floor height
 * from the entity's width and height, rebuilds cellRects through layoutCells, and writes each
 * rectangle's size into the matching child's layout params. It then gives that child a picture and
 * a jump, and posts an exposure event for each cell that has data. onMeasure reports the stored
 * height, and onLayout places child m at cellRects[m] only when the child and rectangle counts
 * match.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 组合广告
 */
public class BabelAdView extends ViewGroup implements FloorView<FloorEntity> {

    private List<BabelAdViewDecorator> viewList;// ad样式装饰View集合
    private String style;//样式类型
    /**
     * 0 until an update arrives with a positive width and height; onMeasure reports this value as
     * the floor height.
     */
    private int height;//广告组件高度,由外框比例和屏幕宽度决定
    private String eventId;//上报事件
    /**
     * Rebuilt on every update; entry i is the rectangle for child i, relative to this view.
     */
    private List<Rect> cellRects;//首图和次图 需要计算宽高及偏移


    /**
     * 倍数广告楼层每行的图片数（与 ADFloorEntity 单行的个数同）：guanggao_beishu_0/1/2 各 2/3/4 列，其余 1 列
     */
    public static int getColumnCount(String templateId) {
        if ("guanggao_beishu_0".equals(templateId)) {
            return 2;
        } else if ("guanggao_beishu_1".equals(templateId)) {
            return 3;
        } else if ("guanggao_beishu_2".equals(templateId)) {
            return 4;
        }
        return 1;
    }

    public BabelAdView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Width comes from the parent spec, height from the value computed in update.
        setMeasuredDimension(width, height);
        measureChildren(View.MeasureSpec.EXACTLY, View.MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean b, int i, int i1, int i2, int i3) {
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int count = getChildCount();
        // With a count mismatch, for example an unmatched style giving no rectangles, children are
        // left where they are.
        if (count > 0 && cellRects != null && count == cellRects.size()) {
            for (int m = 0; m < count; m++) {
                Rect rect = cellRects.get(m);
                getChildAt(m).layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }

    }

    @Override
    public void initView(String style) {
        this.style = style;
        if (TextUtils.isEmpty(style)) {
            return;
        }
        // An unmatched style gives 0, so no children are added.
        int childCount = getStyleChildCount(style);
        viewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            BabelAdViewDecorator view = new BabelAdViewDecorator(getContext());
            addView(view);
            viewList.add(view);
        }
        eventId = "Babel_Group";
    }

    /**
     * 针对各样式分割,子View的宽、高、偏移量计算
     */
    private void layoutCells(String style, int contentWidth, int contentHeight, int gap) {
        // A fresh list on each call; an unmatched style leaves it empty, so onLayout skips
        // placement.
        cellRects = new ArrayList<>();
        switch (style) {
            case "guanggao_zuhe_0":
                layoutThreeColumns(contentWidth, contentHeight, gap);
                break;
            case "guanggao_zuhe_1":
                layoutLeftSplit(contentWidth, contentHeight, gap, 3);
                break;
            case "guanggao_zuhe_2":
                layoutLeftSplit(contentWidth, contentHeight, gap, 4);
                break;
            case "guanggao_zuhe_3":
                layoutFourCells(contentWidth, contentHeight, gap);
                break;
            case "guanggao_zuhe_4":
                layoutStackedRows(contentWidth, contentHeight, gap, 2);
                break;
            case "guanggao_zuhe_5":
                layoutStackedRows(contentWidth, contentHeight, gap, 3);
                break;
            case "guanggao_zuhe_6":
                layoutFiveCells(contentWidth, contentHeight, gap);
                break;

            default:
                break;
        }

    }


    //样式0
    private void layoutThreeColumns(int contentWidth, int contentHeight, int gap) {
        int left = 0, top = 0, right = 0, bottom = 0;
        // Half the width minus the gap goes to the first column, and the rest is split in two. At
        // 1080 wide with a gap of 10, the columns are 0–535, 545–807 and 817–1080, so odd pixels
        // land in the last column.
        int cellWidth = (contentWidth - gap) >> 1;
        left = 0;
        right = left + cellWidth;
        bottom = top + contentHeight;

        Rect rect = new Rect(left, top, right, bottom);
        cellRects.add(rect);

        left = right + gap;
        cellWidth = (contentWidth - cellWidth - 2 * gap) >> 1;
        right = left + cellWidth;
        rect = new Rect(left, top, right, bottom);
        cellRects.add(rect);

        left = right + gap;
        right = contentWidth;
        rect = new Rect(left, top, right, bottom);
        cellRects.add(rect);

    }

    //样式1 样式2
    private void layoutLeftSplit(int contentWidth, int contentHeight, int gap, int childCount) {
        // A full-height left half, plus a right half split into a top cell and a bottom row of one
        // cell, or two cells when childCount is 4. At 1080×400 with a gap of 10: the left cell is
        // 0–535, the top right is 545–1080 by 0–195, and the bottom spans 205–400, split at
        // 807/817 when there are four cells.
        int left = 0, right = contentWidth, top = 0, bottom = contentHeight;

        int firstCellWidth = (contentWidth - gap) >> 1;
        int secondCellHeight = (contentHeight - gap) >> 1;

        left = 0;
        right = left + firstCellWidth;
        bottom = top + contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        left = right + gap;
        right = contentWidth;
        top = 0;
        bottom = top + secondCellHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        top = bottom + gap;
        bottom = contentHeight;
        if (childCount == 4) {
            int thirdCellWidth = (contentWidth - firstCellWidth - 2 * gap) >> 1;
            right = left + thirdCellWidth;
            cellRects.add(new Rect(left, top, right, bottom));
            left = right + gap;
        }

        right = contentWidth;
        cellRects.add(new Rect(left, top, right, bottom));
    }


    //样式3
    private void layoutFourCells(int contentWidth, int contentHeight, int gap) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int firstCellWidth = (contentWidth - gap) >> 1;
        // The height is cut into thirds: the left column is tall over short and the right column
        // is short over tall. At height 400 with a gap of 10, a third is 130, so cell 1 spans
        // 0–260, cell 2 spans 0–130, cell 3 spans 270–400 and cell 4 spans 140–400.
        int secondCellHeight = (contentHeight - gap) / 3;

        // 第一个cell
        right = left + firstCellWidth;
        bottom = top + 2 * secondCellHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        // 第二个cell
        left = right + gap;
        right = contentWidth;
        bottom = top + secondCellHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //第三个cell
        left = 0;
        right = firstCellWidth;
        top = 2 * secondCellHeight + gap;
        bottom = contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //第四个cell
        left = right + gap;
        right = contentWidth;
        top = secondCellHeight + gap;
        cellRects.add(new Rect(left, top, right, bottom));

    }

    //样式6
    private void layoutFiveCells(int contentWidth, int contentHeight, int gap) {

        int left;
        int right;
        int top;
        int bottom;

        int firstCellWidth;
        int secondCellWidth;
        int midCellHeight;


        // A full-height left half next to a 2×2 grid. The grid cell width is taken from the left
        // half, and the right-hand cells stretch to contentWidth. At 1080×400 with a gap of 10,
        // the grid columns are 545–807 and 817–1080 and the rows are 0–195 and 205–400.
        firstCellWidth = (contentWidth - gap) >> 1;
        secondCellWidth = (firstCellWidth - gap) >> 1;
        midCellHeight = (contentHeight - gap) >> 1;

        //左侧第一个cell
        left = 0;
        right = left + firstCellWidth;
        top = 0;
        bottom = contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //右半部分上方左侧cell
        left = right + gap;
        right = left + secondCellWidth;
        bottom = top + midCellHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //右半部分上方右侧cell
        left = right + gap;
        right = contentWidth;
        cellRects.add(new Rect(left, top, right, bottom));

        //右半部分下方左侧cell
        left = firstCellWidth + gap;
        right = left + secondCellWidth;
        top = bottom + gap;
        bottom = contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //右半部分下方右侧cell
        left = right + gap;
        right = contentWidth;
        cellRects.add(new Rect(left, top, right, bottom));


    }


    //样式4/5
    private void layoutStackedRows(int contentWidth, int contentHeight, int gap, int childCount) {
        int left;
        int right;
        int top;
        int bottom;
        int cellHeight;
        int firstCellWidth;


        // Two-thirds of the width is the full-height left cell. childCount is the number of
        // stacked cells on the right: the loop makes all but the last, and the last stretches to
        // contentHeight to absorb rounding. With 3 cells at height 400 and a gap of 10: 0–126,
        // 136–262, 272–400.
        firstCellWidth = 2 * contentWidth / 3;
        cellHeight = (contentHeight - (childCount - 1) * gap) / childCount;

        //第一个cell
        left = 0;
        right = left + firstCellWidth;
        top = 0;
        bottom = contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));

        //右侧cell
        left = right + gap;
        right = contentWidth;
        childCount -= 1;

        for (int i = 0; i < childCount; i++) {
            bottom = top + cellHeight;
            cellRects.add(new Rect(left, top, right, bottom));
            top = bottom + gap;
        }

        bottom = contentHeight;
        cellRects.add(new Rect(left, top, right, bottom));
    }

    /**
     * The child count for each style must match the number of rectangles layoutCells produces for
     * it, or onLayout places nothing; an unmatched style gives 0.
     */
    public static int getStyleChildCount(String style) {
        int childCount = 0;
        switch (style) {
            case "guanggao_zuhe_0":
            case "guanggao_zuhe_1":
            case "guanggao_zuhe_4":
                childCount = 3;
                break;
            case "guanggao_zuhe_2":
            case "guanggao_zuhe_3":
            case "guanggao_zuhe_5":
                childCount = 4;
                break;
            case "guanggao_zuhe_6":
                childCount = 5;
                break;

            default:
                break;
        }
        return childCount;
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Nothing changes when adsList is null or empty, or when initView has not created the
        // children.
        if (isLegal(floorEntity) && viewList != null) {//若楼层数据不合法，不更新view的内容
            if (floorEntity.width > 0 && floorEntity.height > 0) {
                // A missing width or height keeps the previous height.
                height = DensityUtils.getScaledHeight(floorEntity.height, floorEntity.width);
            }
            // An inner border of 0 gives no gap; any other value uses the gap from LayoutUtils.
            int gap = floorEntity.innerBorder == 0 ? 0 : LayoutUtils.getInnerBorder(getContext());
            List<PicEntity> data = floorEntity.adsList;
            //首图次图组合布局
            int contentWidth = DensityUtils.getScreenWidth();
            // With an external border, the content width loses one edge margin on each side.
            if (floorEntity.externalBorder == 1) {
                contentWidth -= 2 * LayoutUtils.getEdgeMargin(getContext());
            }
            layoutCells(style, contentWidth, height, gap);
            int adCount = viewList.size();
            for (int i = 0; i < adCount; i++) {
                BabelAdViewDecorator impl = viewList.get(i);

                //更新adView宽高
                if (i < cellRects.size()) {
                    // The params attached by addView are changed in place, and onLayout then uses
                    // the same rectangle for position.
                    impl.getLayoutParams().width = (cellRects.get(i)).width();
                    impl.getLayoutParams().height = (cellRects.get(i)).height();
                }
                //填充adView数据
                if (i < data.size()) {
                    impl.setAdDataWithStyle(false, (data.get(i)).pictureUrl, (data.get(i)).jump, eventId,
                            floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                    EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, (data.get(i)).expoSrv));
                } else {
                    impl.setAdDataWithStyle(false, "", null, eventId,
                            floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                }
            }
        }
    }

    public boolean isLegal(@NonNull FloorEntity floorEntity) {
        return floorEntity.adsList != null && !floorEntity.adsList.isEmpty();
    }
}
