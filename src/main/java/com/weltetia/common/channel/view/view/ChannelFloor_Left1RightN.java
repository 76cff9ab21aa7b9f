/*
 * Lays out a floor with one picture on the left and a column of right pictures beside it. The left
 * picture takes half the width left after one gap. The right pictures share the remaining width
 * and split the floor height evenly after the gaps between them. Each view is reused or created,
 * given its jump, chained to earlier ids with RelativeLayout rules, and cached. The id of the last
 * picture is returned.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * [ 左一 右n ] 1:1
 *
 */
public class ChannelFloor_Left1RightN extends ChannelBaseFloor {
    private int mRightItemCount = 1;
    private int mItemPadding = 0;
    private int mLeftItemWidth = 0;
    public ChannelFloor_Left1RightN(Context context, int mRightItemCount, int mFloorHeight, int mItemPadding) {
        super(context);
        this.mItemPadding = mItemPadding;
        // Half of the width after one scaled gap, rounded down by the shift. mItemPadding stays a
        // design value in the field and is passed through getScaledWidth wherever it is used.
        mLeftItemWidth = (layoutWidth - getScaledWidth(mItemPadding))>>1;
        this.mRightItemCount = mRightItemCount;
        this.mFloorHeight = DPIUtil.getWidthByDesignValue720(mFloorHeight);
    }

    public ChannelFloor_Left1RightN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_Left1RightN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected int getMinItemCount() {
        return this.mRightItemCount + 1;
    }

    @Override
    protected ChannelBaseFloor createFloor(String pattern, int position) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        // Requires exactly one more picture than the right count; otherwise clean() runs and the
        // incoming id is returned.
        if(floor != null && floor.picList != null && floor.picList.size() == getMinItemCount()){
            List<PicEntity> pics = floor.picList;
            if(!isItemCountValid(pics)){
                clean();
                return lastFloorId;
            }
            int itemPadding = getScaledWidth(mItemPadding);
            int itemCount = mRightItemCount + 1;
            int layoutHeight = getLayoutHeight();
            // Divides the height left after the gaps among the right pictures, rounding down. For
            // example, height 300, three right pictures and a 10-pixel gap give (300 - 20) / 3 =
            // 93.
            int rightItemHeight = (layoutHeight - (itemCount-2)*itemPadding)/(itemCount - 1);
            // The right pictures take whatever width remains after the left picture and the gap,
            // so rounding from the halving lands on this side.
            int leftRightWidth = getLayoutWidth()-itemPadding-mLeftItemWidth;

            for(int i=0; i<itemCount;i++){
                PicEntity pic = pics.get(i);
                int itemWidth;
                int itemHeight;
                if(i==0){
                    itemWidth = mLeftItemWidth;
                    itemHeight = layoutHeight;
                }else{
                    itemWidth = leftRightWidth;
                    itemHeight = rightItemHeight;
                }
                SimpleDraweeView imageView = getPicImageView(i,pic);
                if (imageView == null) {
                    imageView = createImageView(itemWidth, itemHeight, noValue);
                }
                setOnClickListener(imageView, pic.jump);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                RelativeLayout.LayoutParams rlLayoutParams;
                if(layoutParams == null || !(layoutParams instanceof RelativeLayout.LayoutParams)){
                    rlLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
                }else{
                    rlLayoutParams = (RelativeLayout.LayoutParams)layoutParams;
                }
                int leftMargin = rlLayoutParams.leftMargin;
                int bottomMargin = 0;
                if(i!=0){
                    // right items sit beside the left item (id 1049345) and stack below each other
                    rlLayoutParams.addRule(RelativeLayout.RIGHT_OF, 1049345);
                    // The first right picture aligns to the top. Each later one goes below the
                    // previous picture, whose id lastFloorId still holds from the prior pass.
                    if(i>1) {
                        rlLayoutParams.addRule(RelativeLayout.BELOW, lastFloorId);
                    }
                    leftMargin = itemPadding;
                    if(i!=itemCount-1){
                        bottomMargin = itemPadding;
                    }else{
                        bottomMargin = getExtraHeight();
                    }
                }
                // Indexes 0 and 1 get getExtraHeight() as their top margin. Lower right pictures
                // get none, because the previous picture's bottom margin already forms the gap
                // above them.
                rlLayoutParams.setMargins(leftMargin, (i>1)?0:getExtraHeight(), rlLayoutParams.rightMargin, bottomMargin);
                imageView.setLayoutParams(rlLayoutParams);
                int currentFloorId = 1049344 + i + 1;
                imageView.setId(currentFloorId);
                if(imageView.getParent() == null){
                    addView(imageView);
                }
                addImageViewToCache(imageView, pic.img, i);
                lastFloorId = currentFloorId;
            }

        }else {
            clean();
        }
        return  lastFloorId;
    }

}
