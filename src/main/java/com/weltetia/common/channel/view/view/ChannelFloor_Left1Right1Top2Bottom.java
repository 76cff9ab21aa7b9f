/*
 * Lays out a floor of exactly four pictures: one tall picture on the left, one wide picture at top
 * right, and two pictures side by side under the wide one. getLastFloorId first checks the picture
 * list. Then, for each index, it reuses the view cached by getPicImageView or creates one, binds
 * the click jump, chains RelativeLayout rules to the fixed ids of earlier pictures, and records
 * the view with addImageViewToCache. Sizes are design values scaled by DPIUtil. The (Context, int)
 * constructor derives the left height and bottom width that the layout pass later reads.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * [ 左1 | 右上1 右下2 ]
 *
 */
public class ChannelFloor_Left1Right1Top2Bottom  extends ChannelBaseFloor{
    /**
     * Only ever set to 2 in this class, so the floor always expects four pictures: left, top right
     * and two bottom.
     */
    private int mRightBottomItemCount = 2;
    private int mItemPadding = 0;
    private int mLeftItemWidth = DPIUtil.getWidthByDesignValue720(306);
    private int leftItemHeight = DPIUtil.getWidthByDesignValue720(432);
    private int mRightTopItemHeight = DPIUtil.getWidthByDesignValue720(182);

    private int rightTopItemWidth = DPIUtil.getWidthByDesignValue720(372);
    /**
     * Default design width. The (Context, int) constructor replaces it with a share of the layout
     * width, so the other constructors keep this value.
     */
    private int bottomItemWidth = DPIUtil.getWidthByDesignValue720(185);
    private int bottomItemHeight = DPIUtil.getWidthByDesignValue720(248);



    public ChannelFloor_Left1Right1Top2Bottom(Context context,int mFloorHeight){
        super(context);
        this.mRightBottomItemCount = 2;
        // The floor and the left picture get the same scaled height, so the left picture spans the
        // whole floor.
        this.mFloorHeight = DPIUtil.getWidthByDesignValue720(mFloorHeight);
        leftItemHeight = DPIUtil.getWidthByDesignValue720(mFloorHeight);
        // Halves the width left after the left picture and two 2-unit gaps, rounding down through
        // the shift. For example, a remainder of 411 pixels gives 205, and the lost pixel returns
        // to the last picture through layoutOffset.
        bottomItemWidth = (getLayoutWidth() - mLeftItemWidth - (getScaledWidth(2)<<1))>>1;
    }

    public ChannelFloor_Left1Right1Top2Bottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_Left1Right1Top2Bottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getMinItemCount() {
        return mRightBottomItemCount+2;
    }

    @Override
    protected ChannelBaseFloor createFloor(String type, int pisition) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        // The list must hold exactly four pictures. A null floor or list, or any other size,
        // clears the floor with clean() and returns the incoming id unchanged.
        if (floor != null && floor.picList != null && floor.picList.size() == getMinItemCount()) {
            List<PicEntity> pics = floor.picList;
            // A list of the right size that still fails isItemCountValid also clears the floor and
            // returns the incoming id untouched.
            if (!isItemCountValid(pics)) {
                clean();
                return lastFloorId;
            }
            // Converts the 2-unit design gap to pixels. This must happen before the margins below
            // read mItemPadding.
            setItemPadding(2);

            int itemCount = mRightBottomItemCount+2;
            // Rounding remainder of the bottom split: the pixels not covered by the left picture,
            // both bottom pictures and two gaps. With the 411-pixel example this is 1, and it is
            // added to the fourth picture only.
            int layoutOffset = getLayoutWidth() - bottomItemWidth * 2 - getScaledWidth(2)*2 - mLeftItemWidth;

            // With the count fixed at two, itemCount is 4, so this branch runs for every accepted
            // list.
            if (itemCount >= 4) {
                // view ids are 1049344 + index + 1
                int leftIndex = 0;
                PicEntity picLeft = pics.get(leftIndex);
                // A view cached for this index is reused; only when none exists is a new one
                // created at the configured size.
                SimpleDraweeView leftImageView = getPicImageView(leftIndex,picLeft);
                if(leftImageView == null){
                    leftImageView = createImageView(mLeftItemWidth, leftItemHeight, noValue);
                }
                setOnClickListener(leftImageView, picLeft.jump);
                ViewGroup.LayoutParams leftParams = leftImageView.getLayoutParams();
                RelativeLayout.LayoutParams leftRLLayoutParams;
                // Params of another type cannot carry RelativeLayout rules, so they are replaced
                // by fresh ones at the default size.
                if (leftParams == null || !(leftParams instanceof RelativeLayout.LayoutParams)) {
                    leftRLLayoutParams = new RelativeLayout.LayoutParams(mLeftItemWidth, leftItemHeight);
                } else {
                    leftRLLayoutParams = (RelativeLayout.LayoutParams) leftParams;
                }
                // Keeps any existing left margin but zeroes the other sides, so a reused view
                // loses margins from an earlier bind.
                leftRLLayoutParams.setMargins(leftRLLayoutParams.leftMargin, 0, 0, 0);
                leftImageView.setLayoutParams(leftRLLayoutParams);
                // Index 0 gets id 1049345, the anchor that the right-hand pictures refer to.
                leftImageView.setId(1049344 + leftIndex + 1);
                // addView throws when a view already has a parent, so an attached view that is
                // being reused is not added again.
                if (leftImageView.getParent() == null) {
                    addView(leftImageView);
                }
                Log.d("Left1Right3", leftIndex + "--> height : " + mLeftItemWidth + " | width : " + leftItemHeight);
                addImageViewToCache(leftImageView,picLeft.img, leftIndex);

                int topIndex = 1;
                PicEntity picTop = pics.get(topIndex);
                SimpleDraweeView topImageView = getPicImageView(topIndex,picTop);
                if(topImageView == null){
                    topImageView = createImageView(rightTopItemWidth, mRightTopItemHeight, noValue);
                }
                setOnClickListener(topImageView, picTop.jump);
                ViewGroup.LayoutParams topRightParams = topImageView.getLayoutParams();
                RelativeLayout.LayoutParams topRLLayoutParams;
                if (topRightParams == null || !(topRightParams instanceof RelativeLayout.LayoutParams)) {
                    topRLLayoutParams = new RelativeLayout.LayoutParams(rightTopItemWidth, mRightTopItemHeight);
                } else {
                    topRLLayoutParams = (RelativeLayout.LayoutParams) topRightParams;
                }
                // Places the top picture to the right of the left picture, id 1049345.
                topRLLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1049345);
                topRLLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 1049344);
                // The bottom margin opens the gap between the top picture and the bottom row, and
                // the left margin is the gap from the left picture.
                topRLLayoutParams.setMargins(mItemPadding, 0, 0, mItemPadding);
                Log.d("Left1Right3", topIndex + "--> height : " + rightTopItemWidth + " | width : " + mRightTopItemHeight);
                topImageView.setLayoutParams(topRLLayoutParams);
                // Index 1 gets id 1049346, which both bottom pictures sit BELOW.
                topImageView.setId(1049344 + topIndex + 1);
                if (topImageView.getParent() == null) {
                    addView(topImageView);
                }
                addImageViewToCache(topImageView, picTop.img, topIndex);
                lastFloorId = 1049344 + topIndex + 1;


                for (int i = 2; i < itemCount; i++) {
                    PicEntity pic = pics.get(i);
                    SimpleDraweeView bottomImageView = getPicImageView(i,pic);
                    if(bottomImageView == null){
                        // Only the fourth picture, index 3, absorbs layoutOffset, so the bottom
                        // row fills the width exactly; this applies only to newly created views.
                        if (i == 3) {
                            bottomImageView = createImageView(bottomItemWidth + layoutOffset, bottomItemHeight, noValue);
                        } else {
                            bottomImageView = createImageView(bottomItemWidth, bottomItemHeight, noValue);
                        }
                    }
                    setOnClickListener(bottomImageView, pic.jump);
                    ViewGroup.LayoutParams layoutParams = bottomImageView.getLayoutParams();
                    RelativeLayout.LayoutParams bottomRightLayoutParams;
                    if (layoutParams == null || !(layoutParams instanceof RelativeLayout.LayoutParams)) {
                        if (i == 3) {
                            bottomRightLayoutParams = new RelativeLayout.LayoutParams(bottomItemWidth + layoutOffset, bottomItemHeight);
                        } else {
                            bottomRightLayoutParams = new RelativeLayout.LayoutParams(bottomItemWidth, bottomItemHeight);
                        }
                    } else {
                        bottomRightLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
                    }
                    // Both bottom pictures sit under the top picture. Index 2 is then placed right
                    // of the left picture, and index 3 right of index 2 (id 1049347).
                    bottomRightLayoutParams.addRule(RelativeLayout.BELOW, 1049346);
                    if(i == 2) {
                        bottomRightLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1049345);
                    }else{
                        bottomRightLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1049347);
                    }

                    bottomRightLayoutParams.setMargins(mItemPadding, 0, 0, 0);
                    bottomImageView.setLayoutParams(bottomRightLayoutParams);
                    int index = 1049344 + i + 1;
                    bottomImageView.setId(index);
                    if (bottomImageView.getParent() == null) {
                        addView(bottomImageView);
                    }
                    addImageViewToCache(bottomImageView, pic.img, i);
                    // After the loop this holds 1049348, the fourth picture's id, which the caller
                    // receives.
                    lastFloorId = index;
                }
            }
        } else {
            clean();
        }
        return lastFloorId;
    }


    public void setItemPadding(int mItemPadding) {
        // Stores the pixel value, not the design value.
        this.mItemPadding = DPIUtil.getWidthByDesignValue720(mItemPadding);
    }

}
