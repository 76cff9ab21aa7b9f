/*
 * Describes a floor laid out as a row of items with a center icon. Heights are given as 720-wide
 * design values and stored as pixels converted through DPIUtil. The item text size starts from 36
 * on a 1242-wide design, while item widths stay as raw 720-design numbers. The item list is
 * replaced by setItemEntityList, grown by addItemEntityToList, and read by size and by position,
 * all under one static read-write lock shared by every instance. The width list stays null until
 * setItemsWidthsBy720Design is first called.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LinearWithCenterIconFloorEntity extends FloorEntity {
    /**
     * Opaque black as an ARGB int, returned by getItemDefaultTextColor.
     */
    protected final int ITEMTEXTCOLOR_DEFAULT = 0xff000000;
    protected int mCenterIconHeight = 0;
    protected int mLinearItemHeight = 0;
    protected float mItemTextSizePx = DPIUtil.getWidthByDesignValue(36, 1242); /*默认设置为36*/

    protected ArrayList<Integer> mItemWidthBy720Design = null;

    static ReadWriteLock mEntityItemLsLock = new ReentrantReadWriteLock();  /*关于mLsItemEntity */
    protected List<LinearWithCenterIconFloorItemEntity> mLsItemEntity = new ArrayList<LinearWithCenterIconFloorItemEntity>();

    public LinearWithCenterIconFloorEntity() {
        // mItemDividerWidth is inherited from FloorEntity; this floor starts with no divider
        // between items.
        mItemDividerWidth = 0;
    }

    public void setCenterIconHeightBy720Design(int value) {
        mCenterIconHeight = DPIUtil.getWidthByDesignValue720(value);
    }

    public int getCenterIconHeightBy720Design() {
        return mCenterIconHeight;
    }

    public void setLinearItemHeightBy720Design(int value) {
        mLinearItemHeight = DPIUtil.getWidthByDesignValue720(value);
    }

    public int getLinearItemHeightBy720Design() {
        return mLinearItemHeight;
    }


    public void setItemsWidthsBy720Design(ArrayList<Integer> widthsBy720Design) {
        // Copies the given widths into a list this object creates instead of keeping the caller's
        // list; passing null leaves it empty.
        if (null == mItemWidthBy720Design) {
            mItemWidthBy720Design = new ArrayList<Integer>();
        }
        mItemWidthBy720Design.clear();
        if (null != widthsBy720Design) {
            mItemWidthBy720Design.addAll(widthsBy720Design);
        }
    }

    public ArrayList<Integer> getItemWidthBy720Design() {
        return mItemWidthBy720Design;
    }

    public void setItemEntityList(List<LinearWithCenterIconFloorItemEntity> lsItemEntity) {
        mEntityItemLsLock.writeLock().lock();
        try {
            // Clearing first means a null argument leaves an empty list rather than the old items.
            mLsItemEntity.clear();
            if (lsItemEntity != null) {
                mLsItemEntity.addAll(lsItemEntity);
            }
        } finally {
            mEntityItemLsLock.writeLock().unlock();
        }
    }

    public void addItemEntityToList(final LinearWithCenterIconFloorItemEntity item) {
        if (item != null) {
            mEntityItemLsLock.writeLock().lock();
            try {
                mLsItemEntity.add(item);
            } finally {
                mEntityItemLsLock.writeLock().unlock();
            }
        }
    }

    public float getItemTextSizePx() {
        return mItemTextSizePx;
    }

    public int getItemDefaultTextColor(){
        return this.ITEMTEXTCOLOR_DEFAULT;
    }

    public int getItemEntityListSize() {
        mEntityItemLsLock.readLock().lock();
        try {
            return mLsItemEntity.size();
        } finally {
            mEntityItemLsLock.readLock().unlock();
        }
    }

    public LinearWithCenterIconFloorItemEntity getItemEntityByPos(int pos) {
        // Negative positions clamp to 0, and positions past the end give null instead of throwing.
        if (pos < 0) {
            pos = 0;
        }
        mEntityItemLsLock.readLock().lock();
        try {
            return null != mLsItemEntity && pos < mLsItemEntity.size() ? mLsItemEntity.get(pos) : null;
        } finally {
            mEntityItemLsLock.readLock().unlock();
        }
    }
}
