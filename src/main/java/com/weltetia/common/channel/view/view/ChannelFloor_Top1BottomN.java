/*
 * Lays out a floor with one full-width picture on top and a row of bottom pictures below it.
 * setTopItemHeight fixes the top height and derives the bottom and floor heights from it.
 * getLastFloorId then sizes each view from those values, splits the width among the bottom
 * pictures with the rounding remainder on the last one, and chains the views with RelativeLayout
 * rules on fixed ids.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

/**
 * [ 上一 下n ]
 *
 */
public class ChannelFloor_Top1BottomN extends ChannelBaseFloor {
    private int bottomCount = 1;
    private int mItemPadding = 0;
    private int topItemHeight = 0;
    private int bottomItemHeight = 0;
    public ChannelFloor_Top1BottomN(Context context,int bottomCount,int mFloorHeight, int mItemPadding){
        super(context);
        this.mItemPadding = mItemPadding;
        this.bottomCount = bottomCount;
        // Stored as the unscaled design value; setTopItemHeight scales it.
        this.mFloorHeight = mFloorHeight;
    }

    public ChannelFloor_Top1BottomN(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_Top1BottomN(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * If no positive height was set, falls back to half of the floor height minus the unscaled
     * padding and caches the result in the field.
     */
    private int getTopItemHeight() {
        if(topItemHeight > 0){
            return topItemHeight;
        }
        topItemHeight =  (mFloorHeight - mItemPadding)>>1;
        return topItemHeight;
    }
    /**
     * Reads mFloorHeight as a design value, so it must run once, after construction and before
     * layout. Without it, bottomItemHeight stays 0.
     */
    public void setTopItemHeight(int mTopItemHeight) {
        topItemHeight = getScaledWidth(mTopItemHeight);

        if(bottomCount!=1 && bottomCount!=0){
            // For two or more bottom pictures, the design height belongs to items split by a
            // 2-unit gap. getHeightForWidth gets that reference size plus the width under the real
            // padding, and the floor height becomes top plus bottom.
            int itemWidth = (getLayoutWidth() - getScaledWidth(2) * (bottomCount - 1))/bottomCount;
            int itemHeight = getScaledWidth(mFloorHeight) - topItemHeight;
            int paddedItemWidth = (getLayoutWidth() - getScaledWidth(mItemPadding) * (bottomCount - 1))/bottomCount;
            bottomItemHeight = getHeightForWidth(itemWidth, itemHeight, paddedItemWidth);
            mFloorHeight = topItemHeight+bottomItemHeight;
        }else if(bottomCount == 1){
            mFloorHeight = getScaledWidth(mFloorHeight);
            // A single bottom picture takes the scaled floor height minus the top height and one
            // scaled gap.
            bottomItemHeight = mFloorHeight - topItemHeight - getScaledWidth(mItemPadding);
        }else if(bottomCount == 0){
            mFloorHeight = getScaledWidth(mFloorHeight);
            bottomItemHeight = 0;
        }
    }



    @Override
    protected int getMinItemCount() {
        return (this.bottomCount + 1);
    }

    @Override
    protected ChannelBaseFloor createFloor(String pattern, int position) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        // Requires exactly bottomCount + 1 pictures; otherwise clean() runs and the incoming id is
        // returned.
        if(floor != null && floor.picList != null && floor.picList.size() == getMinItemCount()){
            List<PicEntity> pics = floor.picList;
            if(!isItemCountValid(pics)){
                clean();
                return lastFloorId;
            }
            int itemPadding = getScaledWidth(mItemPadding);
            int itemCount = bottomCount + 1;
            int topItemHeight = getTopItemHeight();
            // These locals shadow the fields; the top height may be computed lazily by the call
            // above.
            int bottomItemHeight = this.bottomItemHeight;
            int topItemWidth = getLayoutWidth();
            // With no bottom items the width is 0. For example, width 720, 3
            // items and padding 10 give (720 - 20) / 3 = 233, with bottomOffset 700 - 699 = 1.
            int bottomItemWidth = bottomCount > 0 ? (getLayoutWidth() - (bottomCount-1)*itemPadding)/bottomCount : 0;
            // The pixels lost to rounding, which only the last bottom picture receives.
            int bottomOffset = getLayoutWidth()-(bottomCount-1)*itemPadding - bottomItemWidth*bottomCount;

            // With no bottom pictures itemCount is 1, so only the top picture is laid out.
            for(int i=0; i<itemCount;i++){
                PicEntity pic = pics.get(i);
                int itemWidth;
                int itemHeight;
                if(i==0){
                    itemWidth = topItemWidth;
                    itemHeight = topItemHeight;
                }else if(i != itemCount-1){
                    itemWidth = bottomItemWidth;
                    itemHeight = bottomItemHeight;
                }else{
                    itemWidth = bottomItemWidth + bottomOffset;
                    itemHeight = bottomItemHeight;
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
                int rightMargin = rlLayoutParams.rightMargin;
                if(i!=0){
                    // bottom items sit below the top item (id 1049345) and line up side by side
                    rlLayoutParams.addRule(RelativeLayout.BELOW, 1049345);
                    // Only the second and later bottom pictures chain RIGHT_OF the previous id and
                    // take the left gap. The first keeps its existing left margin.
                    if(i>1) {
                        rlLayoutParams.addRule(RelativeLayout.RIGHT_OF, lastFloorId);
                        leftMargin = itemPadding;
                    }
                }else {
                    // The top picture's bottom margin forms the gap above the bottom row.
                    bottomMargin = itemPadding;
                }
                rlLayoutParams.setMargins(leftMargin, 0, rightMargin, bottomMargin);
                imageView.setLayoutParams(rlLayoutParams);
                int currentFloorId = 1049344 + i + 1;
                imageView.setId(currentFloorId);
                if(imageView.getParent() == null){
                    addView(imageView);
                }
                addImageViewToCache(imageView, pic.img, i);
                // The last bottom picture's id is returned, for example 1049348 for three bottom
                // pictures.
                lastFloorId = currentFloorId;
            }

        }else {
            clean();
        }
        return  lastFloorId;
    }
}
