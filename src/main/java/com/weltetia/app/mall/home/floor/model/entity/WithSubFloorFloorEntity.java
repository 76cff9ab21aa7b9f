/*
 * Holds a floor's sub-floor elements behind a read-write lock, so the list can be replaced while
 * other threads read its size or items. setElements copies the given items into a list the entity
 * owns. getSubFloorCount and getSubFloorByPos read that copy under the read lock. A divider height
 * above zero means sub-floors are separated.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElements;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 存在子楼层数据的楼层实体
 */
public class WithSubFloorFloorEntity extends FloorEntity{

    /**
     * Static, so one lock guards the lists of every instance, and a write on any entity blocks
     * reads on all of them.
     */
    private static ReadWriteLock mElementsLsLock = new ReentrantReadWriteLock();
    /**
     * Stays null until the first non-null setElements; readers treat null as zero items.
     */
    private ArrayList<HomeFloorNewElements> mLsElements = null;
    /** 子楼层之间的间距（像素） */
    private int mSubFloorDividerHeight = 0;

    /**
     * 设置楼层元素集合
     */
    public void setElements( ArrayList<HomeFloorNewElements> list ){
        // A null list is ignored, so the previous elements stay in place.
        if( list != null ) {
            mElementsLsLock.writeLock().lock();
            try {
                if( mLsElements == null ){
                    mLsElements = new ArrayList<>();
                }else{
                    mLsElements.clear();
                }
                mLsElements.addAll( list );
            }finally {
                mElementsLsLock.writeLock().unlock();
            }
        }
    }


    /**
     * 获取楼层子楼层数量
     */
    public int getSubFloorCount(){
        mElementsLsLock.readLock().lock();
        try {
            return mLsElements != null ? mLsElements.size() : 0;
        }finally {
            mElementsLsLock.readLock().unlock();
        }
    }

    /**
     * 根据位置，获取楼层子元素
     */
    public HomeFloorNewElements getSubFloorByPos( int position ){

        // A negative position clamps to the first item, e.g. -3 reads index 0; an index at or past
        // the size returns null.
        if( position < 0 ){
            position = 0;
        }
        mElementsLsLock.readLock().lock();
        try {
            if ( mLsElements != null && position < mLsElements.size() ){
                return mLsElements.get(position);
            }
        }finally {
            mElementsLsLock.readLock().unlock();
        }
        return null;
    }

    public void setSubFloorDividerHeight(int dividerHeight) {
        mSubFloorDividerHeight = dividerHeight;
    }

    /**
     * 子楼层间是否有divider
     */
    public boolean hasSubFloorDivider() {
        return mSubFloorDividerHeight > 0;
    }

    public void setLayoutHeight(int layoutHeight) {
        mLayoutHeight = layoutHeight;
    }
}
