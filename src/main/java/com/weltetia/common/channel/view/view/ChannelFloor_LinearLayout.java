/*
 * Lays out one row of a fixed number of pictures separated by a padding gap. The constructor
 * settles the floor height. getLastFloorId trims the picture list to that count and passes it to
 * layoutPics, which creates or reuses each view, chains it RIGHT_OF the previous one, and returns
 * the last id.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.PicEntity;

import java.util.List;

/**
 *  LinearLayout
 *
 */
public class ChannelFloor_LinearLayout extends ChannelBaseFloor{
    private int mItemCount = 0;
    private float ratio = -1.0F;
    private int mItemPadding = 0;
    public ChannelFloor_LinearLayout(Context context,int mItemCount,int mFloorHeight,int mItemPadding) {
        super(context);
        this.mItemCount = mItemCount;
        this.mItemPadding = mItemPadding;
        // With two or more items, the design height belongs to items split by a 2-unit gap.
        // getHeightForWidth receives that reference width and height, plus the width each item
        // gets under mItemPadding. With zero or one item, the design height is scaled directly,
        // which also avoids dividing by zero.
        if(mItemCount!=1 && mItemCount!=0){
            int itemWidth = (getLayoutWidth() - getScaledWidth(2) * (mItemCount - 1))/mItemCount;
            int itemHeight = getScaledWidth(mFloorHeight);
            int paddedItemWidth = (getLayoutWidth() - getScaledWidth(mItemPadding) * (mItemCount - 1))/mItemCount;
            this.mFloorHeight = getHeightForWidth(itemWidth, itemHeight, paddedItemWidth);
        }else{
            this.mFloorHeight = getScaledWidth(mFloorHeight);
        }
    }

    public ChannelFloor_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelFloor_LinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected int getMinItemCount() {
        return mItemCount;
    }

    @Override
    protected ChannelBaseFloor createFloor(String pattern, int position) {
        return null;
    }

    @Override
    protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
        // Extra pictures are allowed and subList keeps only the first mItemCount; a shorter list
        // clears the floor.
        if(floor != null && floor.picList != null && floor.picList.size() >= mItemCount){
            List<PicEntity> pics = floor.picList;
            if(floor.picList.size() > mItemCount) {
                pics = floor.picList.subList(0,mItemCount);
            }
            if(!isItemCountValid(pics)){
                clean();
            }else{
                // Only a valid list moves the id forward; after clean() the caller's id is
                // returned unchanged.
                lastFloorId = layoutPics(floor.pattern,pics,lastFloorId);
            }
        }else {
            clean();
        }
        return  lastFloorId;
    }

    public int layoutPics(String type,List<PicEntity> pics, int parentId) {
        // For pattern types not accepted here, nothing is laid out and parentId is returned as
        // passed.
        if(LittleFoodChannelFloor_NormalFloor.isKnownFloorStyle(type)){
            int itemCount = getMinItemCount();
            int itemPadding = getScaledWidth(mItemPadding);
            // Item widths round down, and itemOffset keeps the leftover pixels. For example, width
            // 721, three items and a 10-pixel gap give 701 / 3 = 233 and an offset of 2.
            int itemWidth = (getLayoutWidth() - itemPadding * (itemCount - 1)) / itemCount;
            int itemOffset = getLayoutWidth() - itemPadding * (itemCount - 1) - itemWidth * itemCount;
            int itemHeight = getLayoutHeight();
            int previousId = 0;
            for (int i = 0; i < itemCount; i++) {
                PicEntity pic = pics.get(i);
                SimpleDraweeView imageView = getPicImageView(i,pic);
                if (imageView == null) {
                    // Some pattern types hand the leftover to chosen items: all of it to index 1
                    // for 007, half each to indexes 1 and 2 for 010, and half to index 1 for 003,
                    // 004 and 009. Halves round down, so an offset of 1 adds nothing. This sizing
                    // applies only to newly created views.
                    if (("007".equals(type)) && (i == 1)) {
                        imageView = createImageView(itemWidth + itemOffset, itemHeight, ratio);
                    } else if (("010".equals(type)) && ((i == 1) || (i == 2))) {
                        imageView = createImageView(itemWidth + (itemOffset >> 1), itemHeight, ratio);
                    } else if (("003".equals(type)|| "004".equals(type) || "009".equals(type)) && (i == 1)) {
                        imageView = createImageView(itemWidth + (itemOffset >> 1), itemHeight, ratio);
                    } else {
                        imageView = createImageView(itemWidth, itemHeight, ratio);
                    }
                }
                setOnClickListener(imageView, pic.jump);
                // The cast requires the view to already carry RelativeLayout.LayoutParams, since
                // none are created here.
                RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                if(i != 0){
                    rlLayoutParams.addRule(RelativeLayout.RIGHT_OF, previousId);
                }
                int leftMargin = rlLayoutParams.leftMargin;
                if(i!=0){leftMargin=itemPadding;}
                int rightMargin = rlLayoutParams.rightMargin;
                if(i==itemCount) {rightMargin=itemPadding;}
                rlLayoutParams.setMargins(leftMargin, 0, rightMargin, 0);
                imageView.setLayoutParams(rlLayoutParams);
                // view ids are 1049344 + index + 1
                int id = 1049344 + i + 1;
                imageView.setId(id);
                if(imageView.getParent() == null){
                    addView(imageView);
                }
                addImageViewToCache(imageView, pic.img, i);
                // parentId ends as the last item's id, for example 1049347 for three items.
                parentId = id;
                previousId = id;
            }
        }
        return parentId;
    }
}
