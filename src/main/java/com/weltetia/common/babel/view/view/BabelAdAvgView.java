/*
 * A floor view that shows 2, 3 or 4 ad tiles in one row, with the count set by its style key.
 * initView must run first to create the decorators; until it has, bind returns early. bind is also
 * reached through update. It derives the view height, background, margins and tile rectangles from
 * the floor entity. It then sizes and fills each decorator and posts exposure events. onMeasure
 * and onLayout use the height and rectangles that bind stored.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.LayoutUtils;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.floor.ADFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.floor.BabelAdViewDecorator;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BabelAdAvgView extends ViewGroup implements FloorView {
    private String eventId;
    private int height;
    private String style;
    private List<BabelAdViewDecorator> viewList;
    private List<Rect> rectList;

    public BabelAdAvgView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // This is the height set by bind, including any added padding; it is 0 before the first
        // bind.
        int height = this.height;
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.EXACTLY, MeasureSpec.EXACTLY);
    }

    @Override
    protected void onLayout(boolean local, int left, int top, int right, int bottom) {
        // Children go to the rectangles computed by bind, and the bounds passed in are ignored.
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int childCount = getChildCount();
        if (childCount <= 0 || rectList == null || childCount != rectList.size()) {
            return;
        }
        for (int i = 0; i < childCount; i++) {
            Rect rect = rectList.get(i);
            getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
        }
    }

    @Override
    public void initView(String paramsStyle) {
        style = paramsStyle;
        // A null or empty style creates no children, and it also keeps the switch below from
        // receiving null.
        if (TextUtils.isEmpty(style)) {
            return;
        }
        int childCount = getStyleChildCount(style);
        viewList = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            BabelAdViewDecorator decorator = new BabelAdViewDecorator(getContext());
            addView(decorator);
            viewList.add(decorator);
        }
        eventId = "Babel_Multiple";
    }

    /**
     * Every style uses the same single-row split; the style argument does not change the result.
     */
    private void computeRects(String style, Rect rect, int internal) {
        rectList = new ArrayList<>();
        layoutRow(rect, internal, getChildCount());
    }

    /**
     * For one or more children this yields one rectangle per child. The last rectangle runs to
     * rect.right and takes the integer remainder. For example, 1000 px, 3 children and a 12 px gap
     * give (1000 - 24) / 3 = 325 px. The lefts are 0, 337 and 674, so the last tile is 326 px
     * wide.
     */
    private void layoutRow(Rect rect, int interval, int childCount) {
        int left = rect.left;
        if (childCount > 1) {
            int width = (rect.width() - (childCount - 1) * interval) / childCount;
            for (int i = 0; i < childCount - 1; i++) {
                Rect r = new Rect(left, rect.top, left + width, rect.bottom);
                rectList.add(r);
                left += width + interval;
            }
        }
        Rect r = new Rect(left, rect.top, rect.right, rect.bottom);
        rectList.add(r);
    }

    /**
     * Any unknown style maps to 0, so no tiles are created for it.
     */
    public static int getStyleChildCount(String style) {
        switch (style) {
            case "guanggao_beishu_0":
                return 2;
            case "guanggao_beishu_1":
                return 3;
            case "guanggao_beishu_2":
                return 4;
            default:
                return 0;
        }
    }

    public void bind(@NonNull final ADFloorEntity floorEntity) {
        // The design width is used as a divisor below, so a width of 0 or less stops the bind. So
        // do a missing ad list and a view that initView has not set up.
        if (!hasAds(floorEntity) || viewList == null || floorEntity.width <= 0) {
            return;
        }

        //set height and backgroundColor
        if(floorEntity.width > 0 && floorEntity.height > 0) {
            // When the design height is 0 or less, the height from the previous bind stays.
            height = DensityUtils.calcHeight(floorEntity.height, floorEntity.width);
        }
        BabelBackgroundUtils.setBackground(floorEntity.sameColor, this,
            BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));

        //set Margin
        int marginLeft = 0;
        int marginRight = 0;
        int marginTop = 0;
        int marginBottom = 0;
        int internal = 0;
        // In padding mode the design-unit paddings are scaled by screen width over design width.
        // For example, 1080 * 20 / 750 = 28 px after truncation.
        if (floorEntity.xPadding > 0 || floorEntity.yPadding > 0) {
            marginLeft = DensityUtils.getScreenWidth() * floorEntity.xPadding / floorEntity.width;
            marginTop = DensityUtils.getScreenWidth() * floorEntity.yPadding / floorEntity.width;
            marginRight = marginLeft;
            // The rectangle's bottom is set so each tile keeps the full computed height below the
            // top padding.
            marginBottom = height + marginTop;
            // The view grows by the top padding, twice for the last floor so the same space is
            // left below the tiles.
            height += marginTop * (floorEntity.isLast == 1 ? 2 : 1);
            // The vertical padding also serves as the horizontal gap between tiles.
            internal = marginTop;
        } else {
            //内边距：同时作为子项间距和底部留白
            if(floorEntity.innerBorder != 0){
                internal = LayoutUtils.getInnerBorder(getContext());
            }
            //外边距。
            if(floorEntity.externalBorder == 1){
                // Only a value of exactly 1 applies the border, and it is applied equally on both
                // sides.
                marginRight = marginLeft = LayoutUtils.getExternalBorder(getContext());
            }
            marginBottom = height - internal;
        }
        List<PicEntity> pics = floorEntity.adsList;
        Rect rect = new Rect(marginLeft, marginTop, DensityUtils.getScreenWidth() - marginRight, marginBottom);

        computeRects(style, rect, internal);

        final boolean fillBgColor;
        // When the puzzle background style is 1, the puzzle's background color is passed in place
        // of each picture URL.
        if (floorEntity.picPuzzle == 1 && floorEntity.puzzle != null
            && floorEntity.puzzle.bgColorStyle == 1) {
            fillBgColor = true;
        } else {
            fillBgColor = false;
        }
        int count = viewList.size();
        for (int i = 0; i < count; i++) {
            final BabelAdViewDecorator viewDecorator = viewList.get(i);
            if (i < rectList.size()) {
                viewDecorator.getLayoutParams().width = rectList.get(i).width();
                viewDecorator.getLayoutParams().height = rectList.get(i).height();
            }
            // layoutRow made one rectangle per child, so indexing rectList by i stays in range
            // here. Indexes without a picture are cleared instead.
            if (i < pics.size()) {
                viewDecorator.setAdDataWithStyle(fillBgColor, fillBgColor
                        ? floorEntity.puzzle.bgColor : pics.get(i).pictureUrl,
                    pics.get(i).jump, eventId,
                    floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                viewDecorator.updatePuzzle(floorEntity, i, rectList.get(i).width(), rectList.get(i).height());
                viewDecorator.updateNotifyButton(floorEntity, i,
                    rectList.get(i).width(), rectList.get(i).height(),
                    "Babel_MultipleOrder", "Babel_MultipleOrderCancel");
                // Posted on every bind, so binding again posts the exposure events again.
                EventBus.getDefault().post(
                    new ExpoEvent("send_expo_srv", floorEntity.p_babelId, pics.get(i).expoSrv,
                        "Babel_MultipleExpo"));
            } else {
                viewDecorator.setAdDataWithStyle(fillBgColor, "", null,
                    eventId, floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
                viewDecorator.updatePuzzle(null, 0, 0, 0);
                viewDecorator.updateNotifyButton(null, 0,
                    0, 0, "", "");
            }
        }
    }

    public boolean hasAds(@NonNull final ADFloorEntity floorEntity) {
        return !(floorEntity.adsList == null || floorEntity.adsList.isEmpty());
    }

    @Override
    public void update(@NonNull BabelExtendEntity entity) {
        // An entity that is not an ADFloorEntity makes this cast throw ClassCastException.
        bind((ADFloorEntity) entity);
    }
}
