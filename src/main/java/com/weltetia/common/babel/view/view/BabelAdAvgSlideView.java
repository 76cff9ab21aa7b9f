/*
 * Places a fixed number of ad tiles, either in one row or in two rows, and fills them with picture
 * data. The constructor creates one decorator per tile for the style. If the floor has ads, it
 * also computes every tile rectangle once from the floor's borders and margins. bindPics and
 * onLayout both reuse those rectangles. bindPics sizes each decorator, fills or clears it, and
 * posts one exposure event per filled tile. onMeasure takes the parent's width and the stored
 * height.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;
import com.weltetia.common.babel.view.view.floor.BabelAdViewDecorator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelAdAvgSlideView extends ViewGroup {
    private String eventId;
    private int height;
    private ADFloorEntity floorEntity;
    private List<BabelAdViewDecorator> viewList;
    private List<Rect> rectList;

    /**
     * Decides how many child tiles the floor entity asks for.
     */
    private String style;//layout style


    public BabelAdAvgSlideView(Context context, ADFloorEntity entityParam, String param) {
        super(context);
        floorEntity = entityParam;
        style = param;
        // Returning here leaves viewList and rectList null and the height at 0. bindPics relies on
        // both lists being built.
        if (floorEntity == null || TextUtils.isEmpty(style)) {
            return;
        }
        int childCount = floorEntity.getStyleChildCount(style);
        viewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            BabelAdViewDecorator decorator = new BabelAdViewDecorator(getContext());
            addView(decorator);
            viewList.add(decorator);
        }
        eventId = "Babel_Multiple";
        // Without ads no rectangles are computed, so onLayout places nothing.
        if (!hasAds(floorEntity) || viewList == null) {
            return;
        }
        // realHeight is the whole view height; the tile area ends marginBottom above it.
        height = floorEntity.realHeight;
        int internal = floorEntity.getInnerBorder();
        int external = floorEntity.getExternalBorder();
        int top = floorEntity.getMarginTop();
        int bottom = height - floorEntity.getMarginBottom();

        // The tile area spans the screen width minus the external border on each side. For
        // example, a 1080 px screen with a 20 px border gives 20..1060, which is 1040 px wide.
        Rect rect = new Rect(external, top, DensityUtils.getScreenWidth() - external, bottom);
        computeLayout(floorEntity, rect, internal);
    }

    public void bindPics(final List<PicEntity> pics) {
        // When the puzzle background style is 1, the puzzle's background color is passed in place
        // of each picture URL.
        final boolean fillBgColor;
        if (floorEntity.picPuzzle == 1 && floorEntity.puzzle != null
            && floorEntity.puzzle.bgColorStyle == 1) {
            fillBgColor = true;
        } else {
            fillBgColor = false;
        }
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            final BabelAdViewDecorator viewDecorator = viewList.get(i);
            // A decorator keeps its old size when no rectangle exists for its index.
            if (i < rectList.size()) {
                viewDecorator.getLayoutParams().width = rectList.get(i).width();
                viewDecorator.getLayoutParams().height = rectList.get(i).height();
            }
            // A tile is filled only when both a picture and a rectangle exist at its index;
            // otherwise it is cleared with an empty URL, a null jump and no puzzle or notify data.
            if (i < pics.size() && i < rectList.size()) {
                viewDecorator.setAdDataWithStyle(fillBgColor, fillBgColor
                        ? floorEntity.puzzle.bgColor : pics.get(i).pictureUrl,
                    pics.get(i).jump, eventId,
                    floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                viewDecorator.updatePuzzle(floorEntity, i, rectList.get(i).width(), rectList.get(i).height());
                viewDecorator.updateNotifyButton(floorEntity, i,
                    rectList.get(i).width(), rectList.get(i).height(),
                    "Babel_MultipleOrder", "Babel_MultipleOrderCancel");
                // Posted on every call, so binding again posts the exposure events again.
                EventBus.getDefault().post(
                    new ExpoEvent("send_expo_srv", floorEntity.p_babelId, pics.get(i).expoSrv,
                        "Babel_MultipleExpo"));
            } else {
                viewDecorator.setAdDataWithStyle(
                    fillBgColor, "", null,
                    eventId, floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                viewDecorator.updatePuzzle(null, 0, 0, 0);
                viewDecorator.updateNotifyButton(null, 0,
                    0, 0, "", "");
            }
        }
    }

    private void computeLayout(ADFloorEntity floorEntity, Rect rect, int interval) {
        rectList = new ArrayList<>();
        // A lineCount of 1 selects the two-row grid, and any other value selects a single row. The
        // line gap becomes the vertical space between the two rows.
        if (floorEntity.lineCount == 1) {
            layoutGrid(rect, interval, getChildCount(),floorEntity.getLineGap());
        } else {
            layoutRow(rect, interval, getChildCount());
        }
    }

    // layout for two rows, half of the children in each
    private void layoutGrid(Rect rect, int interval, int childCount, int marginTop){
        int left = rect.left;
        // Each column takes half the children. For example, 1040 px, 4 children and a 10 px
        // interval give 2 columns of (1040 - 10) / 2 = 515 px. Fewer than two children makes the
        // divisor zero.
        int width = (rect.width() - (childCount / 2 - 1) * interval) / (childCount / 2);
        // With an odd child count the halves cover one child fewer, so rectList ends shorter than
        // the child list and onLayout places nothing.
        int height = (rect.height() - marginTop) / 2;

        //1 row
        for (int i = 0; i < childCount / 2; i++) {
            Rect r = new Rect(left, rect.top, left + width, rect.top + height);
            left += width + interval;
            rectList.add(r);
        }

        left = rect.left;
        //2 row
        for (int i = 0; i < childCount / 2; i++) {
            // The second row ends at rect.bottom, so it absorbs any pixel lost to the integer
            // halving of the height.
            Rect r = new Rect(left, rect.top + height + marginTop, left + width, rect.bottom);
            left += width + interval;
            rectList.add(r);
        }
    }

    // layout for items in a row
    private void layoutRow(Rect rect, int interval, int childCount) {
        int left = rect.left;
        // For example, 1040 px, 3 children and a 10 px interval give (1040 - 20) / 3 = 340 px,
        // with lefts at 20, 370 and 720. Any remainder of the division stays unused at the right
        // edge.
        int width = (rect.width() - (childCount - 1) * interval) / childCount;
        for (int i = 0; i < childCount; i++) {
            Rect r = new Rect(left, rect.top, left + width, rect.bottom);
            left += width + interval;
            rectList.add(r);
        }
    }

    private boolean hasAds(@NonNull final ADFloorEntity floorEntity) {
        // A null list and an empty list both count as having no ads.
        return !(floorEntity.adsList == null || floorEntity.adsList.isEmpty());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // This is the height stored by the constructor; it stays 0 when the constructor returned
        // early.
        int height = this.height;
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean local, int left, int top, int right, int bottom) {
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int childCount = getChildCount();
        // Any mismatch between the child count and the rectangle count skips placement entirely.
        if (childCount <= 0 || rectList == null || childCount != rectList.size()) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            Rect rect = rectList.get(i);
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
