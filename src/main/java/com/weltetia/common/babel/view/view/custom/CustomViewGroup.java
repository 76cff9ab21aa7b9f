/*
 * Builds one floor of freely positioned elements from a FloorEntity and places each one by an
 * absolute rectangle. update scales the floor's design size to the screen width, then
 * layoutElements turns each FlexibleStyleEntity into an ElementView. Each element is added as a
 * child, stored in viewList, and given its pixel Rect in rects at the same index. onMeasure
 * reports the scaled floor height, and onLayout places each child at its recorded Rect, except the
 * group styles, which fill the whole floor. initView must run before update, because it creates
 * the two lists that layoutElements clears and fills.
 */
package com.weltetia.common.babel.view.view.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FlexibleProperEntity;
import com.weltetia.common.babel.model.entity.FlexibleStyleEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.personal.CustomerChildEntity;
import com.weltetia.common.babel.presenter.contract.ElementView;
import com.weltetia.common.babel.presenter.contract.FloorView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 组件ViewGroup
 */
public class CustomViewGroup extends ViewGroup implements FloorView<FloorEntity> {

    /**
     * 装载单个组件的view
     */
    private List<ElementView> viewList;
    /**
     * 用来存储单个组件view的位置
     */
    private List<Rect> rects;
    private Context context;
    /**
     * Floor height in pixels, set by update and reported by onMeasure; it stays 0 until the first
     * update.
     */
    private int height;
    /**
     * The last floor that was bound; update compares against it by reference and rebuilds only for
     * a different object.
     */
    private FloorEntity mFloorEntity;
    private String mStyle;


    public CustomViewGroup(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec size, while height is the pixel floor height from
        // update. Children get fixed zero-size specs here; their real bounds come from the rects
        // applied in onLayout.
        height = (int) this.height;
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), height);
        int widthMeasureSpec1 = 0;
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        measureChildren(widthMeasureSpec1, heightMeasureSpec1);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Rects are applied only when their count matches the child count, which holds because
        // layoutElements adds each child and its Rect together; on a mismatch no child is laid out
        // in this pass.
        if (childCount > 0 && rects != null) {
            if (childCount == rects.size()) {
                for (int i = 0; i < childCount; i++) {
                    Rect rect = rects.get(i); //拿到对应的rect
                    View child = getChildAt(i);
                    // These group types were built with MATCH_PARENT params and x and y set to 0,
                    // so they span the whole floor from 0,0 to its width and height.
                    if (child instanceof CustomPhotoGroup || child instanceof CustomHorizontalText || child instanceof CustomVideoGroup) {
                        child.layout(0, 0, r - l, b - t);
                    } else {
                        child.layout(rect.left, rect.top, rect.right, rect.bottom);
                    }
                }
            }
        }
    }

    @Override
    public void initView(String style) {
        rects = new ArrayList<Rect>();
        viewList = new ArrayList<>();
        mStyle = style;
    }

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        // Passing the same object again does nothing, so fields changed inside an already bound
        // entity are not redrawn; onConfigurationChanged clears mFloorEntity so the next update
        // rebuilds.
        if (floorEntity != mFloorEntity) {
            mFloorEntity = floorEntity;
            removeAllViews();
            // Scales design units to pixels by screen width. Example: a 1080 px screen and a 750 x
            // 300 floor give height 1080*300/750 = 432 px and multiple 1.44, so an element at x 10
            // lands at 14 px.
            float pageSize = DensityUtils.getScreenWidth();
            height = (int) (pageSize * floorEntity.height / floorEntity.width);
            float multiple = pageSize / floorEntity.width;
            // Any exception, such as bad JSON or an empty child list, stops building at that
            // element; children added before it stay and are still updated below.
            try {
                layoutElements(floorEntity, floorEntity.flexibleFloor.elementList, multiple); //开始画图
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every element that was built is handed the same flexibleData string from the floor.
            if (null != viewList && viewList.size() > 0) {
                for (int i = 0, size = viewList.size(); i < size; i++) {
                    viewList.get(i).update(floorEntity.flexibleFloor.flexibleData);
                }
            }
        }
    }

    /**
     * 开始绘制组件
     */
    private void layoutElements(FloorEntity entity, List<FlexibleStyleEntity> elements, float multiple) throws Exception {
        // A null element list counts as zero elements, which empties the floor.
        int count = 0;
        if (elements == null) {
            //显示组件数量为0
            count = 0;
        } else {
            //显示组件数量
            count = elements.size();
        }
        // Both lists are reset so their indices restart at zero together with the children; update
        // has already removed the old children.
        viewList.clear();
        rects.clear();
        if (count == 0) {
            removeAllViews();
        }
        for (int i = 0; i < count; i++) {
            FlexibleStyleEntity item = elements.get(i);
            // The scale is stored on the item so it travels with the item into initView.
            item.p_multiple = multiple; //存入倍率
            ElementView elementView = null;
            //组件类型：图片为1，文字为3，视频为80，图片组101，文字链102，视频组103
            if ("1".equals(item.type)) {
                elementView = new CustomImageView(context, entity);
            } else if ("3".equals(item.type)) {
                elementView = new CustomTextView(context, entity);
            } else if ("80".equals(item.type)) {
                elementView = new CustomVideoView(context, entity);
            } else if ("101".equals(item.type)) {
                // Style 0 is the full-floor photo group; x and y are zeroed so its Rect starts at
                // the origin.
                if (item.style == 0) {
                    elementView = new CustomPhotoGroup(context, entity);
                    ((CustomPhotoGroup) elementView).setMultiple(multiple);
                    item.x = 0;
                    item.y = 0;
                } else if (1 == item.style) {
                    // The list style reads the child array stored under item.key in flexibleData.
                    // Its width runs from x to the right edge in design units: screen width
                    // divided by multiple equals the floor width, so a 750-wide floor with x 10
                    // gives w 740. Height is the first child's h, so an empty array throws, and
                    // update catches the exception.
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<CustomerChildEntity> customerChildEntityList = JDJSON.parseArray(data, CustomerChildEntity.class);
                    item.w = DensityUtils.getScreenWidth() / multiple - item.x;
                    item.h = customerChildEntityList.get(0).h;
                    elementView = new CustomPhotoList(context, entity);
                    ((CustomPhotoList) elementView).setMultiple(multiple);
                } else if (2 == item.style) {
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<CustomerChildEntity> customerChildEntityList = JDJSON.parseArray(data, CustomerChildEntity.class);
                    // The carousel takes both its width and its height from the first child.
                    item.w = customerChildEntityList.get(0).w;
                    item.h = customerChildEntityList.get(0).h;
                    elementView = new CustomPhotoCarousel(context, entity);
                    ((CustomPhotoCarousel) elementView).setMultiple(multiple);
                } else if (3 == item.style) {
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<CustomerChildEntity> customerChildEntityList = JDJSON.parseArray(data, CustomerChildEntity.class);
                    // item.h is capped at the height of count rows plus count-1 gaps, converted
                    // back to design units. Example: child h 100, space 10, count 3 and multiple
                    // 1.44 give 144*3 + 2*14 = 460 px; 460/1.44 truncates to 319, plus 1 is 320.
                    // An item.h of 400 becomes 320, while 250 stays.
                    int count1;
                    try {
                        count1 = item.count;
                    } catch (NumberFormatException e) {
                        count1 = 1;
                    }
                    int childCellHeight = (int) (customerChildEntityList.get(0).h * multiple);
                    int cellSpace = (int) (item.space * multiple);
                    int reHeight = (int) (Math.ceil((childCellHeight * count1 + (count1 - 1) * cellSpace)) / multiple) + 1;
                    item.h = (item.h > reHeight) ? reHeight : item.h;
                    elementView = new CustomVerticalCarousel(context, entity);
                }
            } else if ("102".equals(item.type)) {
                if (item.showStyle == 0) {
                    elementView = new CustomHorizontalText(context, entity);
                    ((CustomHorizontalText) elementView).setMultiple(multiple);
                    item.x = 0;
                    item.y = 0;
                } else if (1 == item.showStyle) {
                    CustomVerticalText customVerticalText = new CustomVerticalText(context, entity);
                    customVerticalText.setMultiple(multiple);
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<FlexibleProperEntity> customerChildEntityList = JDJSON.parseArray(data, FlexibleProperEntity.class);
                    int row = 1;
                    try {
                        // A showLine that is not a number keeps the default of one row.
                        row = Integer.parseInt(item.showLine);
                    } catch (NumberFormatException e) {
                    }
                    // Same cap as the vertical carousel, using the first entry's picHeight as the
                    // row height and interval as the gap.
                    int childCellHeight = (int) (customerChildEntityList.get(0).picHeight * multiple);
                    int cellSpace = (int) (item.interval * multiple);
                    int reHeight = (int) (Math.ceil((childCellHeight * row + (row - 1) * cellSpace)) / multiple) + 1;
                    item.h = item.h > reHeight ? reHeight : item.h;
                    elementView = customVerticalText;
                }
            } else if ("103".equals(item.type)) {
                if (item.style == 0) {
                    elementView = new CustomVideoGroup(context, entity);
                    ((CustomVideoGroup) elementView).setMultiple(multiple);
                    item.x = 0;
                    item.y = 0;
                } else if (1 == item.style) {
                    // The video list mirrors the photo list: its width runs from x to the right
                    // edge, and its height comes from the first child.
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<CustomerChildEntity> customerChildEntityList = JDJSON.parseArray(data, CustomerChildEntity.class);
                    item.w = DensityUtils.getScreenWidth() / multiple - item.x;
                    item.h = customerChildEntityList.get(0).h;
                    elementView = new CustomVideoList(context, entity);
                    ((CustomVideoList) elementView).setMultiple(multiple);
                } else if (2 == item.style) {
                    JSONObject jsonObject = new JSONObject(entity.flexibleFloor.flexibleData);
                    String data = jsonObject.optString(item.key);
                    List<CustomerChildEntity> customerChildEntityList = JDJSON.parseArray(data, CustomerChildEntity.class);
                    item.w = customerChildEntityList.get(0).w;
                    item.h = customerChildEntityList.get(0).h;
                    elementView = new CustomVideoCarousel(context, entity);
                }
            }

            // Types or styles not matched above leave elementView null, so they add no child and
            // no Rect.
            if (elementView != null && elementView instanceof View) {
                // initView gets the item after the branches above have adjusted its x, y, w and h.
                elementView.initView(item);
                int left = (int) (item.x * multiple);
                int top = (int) (item.y * multiple);
                int width = (int) (item.w * multiple);
                int height = (int) (item.h * multiple);
                // Full-floor styles get MATCH_PARENT params; every other element gets its scaled
                // width and height.
                if (("101".equals(item.type) && item.style == 0)
                        || ("102".equals(item.type) && item.showStyle == 0)
                        || ("103".equals(item.type) && item.style == 0)) {
                    ((View) elementView).setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                } else {
                    ((View) elementView).setLayoutParams(new LayoutParams(width, height));
                }
                addView((View) elementView); //添加到活动视图
                viewList.add(elementView);
                // The Rect shares the child's index, and onLayout relies on that to pair them.
                rects.add(new Rect(left, top, left + width, top + height));
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dropping the bound entity makes the next update with the same object rebuild at the new
        // screen width.
        if (mFloorEntity != null) {
            mFloorEntity = null;
        }
    }
}
