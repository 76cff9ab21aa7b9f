/*
 * Holds a list of CountdownXViewDataEntity items for a countdown floor, the item currently shown
 * and its index, and the timing values for elapsed time. setDataEntities and getDataEntity go
 * through a read/write lock, but the current-item, index and count accessors do not.
 * setInitialTimeMillis must be called before setWidthChangedOffset and getTimeOffset, because both
 * measure against initialTimeMillis. getMExoData rebuilds the shared exposure list from each
 * item's expo.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.os.SystemClock;

import com.weltetia.app.mall.home.floor.common.utils.ServerTimeHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CountdownXViewFloorEntity extends FloorEntity {

    private List<CountdownXViewDataEntity> mCountdownDataEntities = null;
    /**
     * Set independently of the list and of mCurrentIndex; nothing in this class keeps the three in
     * step.
     */
    private CountdownXViewDataEntity mCurrentDataEntity = null;
    private ReentrantReadWriteLock mItemElementsLock = new ReentrantReadWriteLock();
    private int mCurrentIndex;
    private long initialTimeMillis;
    private long widthChangedOffset;
    public CountdownXViewFloorEntity() {
        super();
    }
    
    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list are
     * seen here without the lock.
     */
    public void setDataEntities (List<CountdownXViewDataEntity> dataEntities) {
        mItemElementsLock.writeLock().lock();
        try {
            mCountdownDataEntities = dataEntities;
        } finally {
            mItemElementsLock.writeLock().unlock();
        }
    }
    
    /**
     * A negative or out-of-range position, or no list yet, returns null.
     */
    public CountdownXViewDataEntity getDataEntity (int position) {
        CountdownXViewDataEntity dataEntity = null;
        mItemElementsLock.readLock().lock();
        try {
            if (mCountdownDataEntities != null && position >= 0 && position < mCountdownDataEntities.size()) {
                dataEntity = mCountdownDataEntities.get(position);
            }
        } catch (Exception e) {
        } finally {
            mItemElementsLock.readLock().unlock();
        }
        return dataEntity;
    }

    /**
     * Reads the list size without the lock.
     */
    public int getCountdownDataSize () {
        return mCountdownDataEntities == null ? 0 : mCountdownDataEntities.size();
    }

        public void setCurrentDataEntity (CountdownXViewDataEntity currentDataEntity) {
        mCurrentDataEntity = currentDataEntity;
    }
    
    public CountdownXViewDataEntity getCurrentDataEntity () {
        return mCurrentDataEntity;
    }

    public void setInitialTimeMillis (long initialTimeMillis) {
        this.initialTimeMillis = initialTimeMillis;
    }

    /**
     * 服务器时间发生变化时，设置相对偏移量
     */
    public void setWidthChangedOffset() {
        // With initialTimeMillis 10000 and serverTimeMillis 8000 the offset is 2000. A server time
        // ahead of initialTimeMillis gives a negative value, which the getter below turns into 0.
        widthChangedOffset = initialTimeMillis - ServerTimeHolder.serverTimeMillis;
    }

    private long getWidthChangedOffset() {
        return widthChangedOffset > 0 ? widthChangedOffset : 0;
    }

    /**
     * 当前时间相对于 initialTimeMillis 的偏移量
     */
    public long getTimeOffset() {
        // Example: an offset of 2000, elapsedRealtime 15000 and initialTimeMillis 10000 give 2000
        // + 15000 - 10000 = 7000.
        return getWidthChangedOffset() + SystemClock.elapsedRealtime() - initialTimeMillis;
    }
    
    public void setCurrentIndex (int currentIndex) {
        mCurrentIndex = currentIndex;
    }
    
    public int getCurrentIndex () {
        return mCurrentIndex;
    }
    
    /**
     * Falls back to the base result while no list is set. Once a list is set, even an empty one,
     * its expo values replace the contents of mExposData.
     */
    @Override
    public ArrayList<String> getMExoData() {
        mItemElementsLock.readLock().lock();
        try {
            if (mCountdownDataEntities == null) {
                return super.getMExoData();
            }
            mExposData.clear();
            for (int i = 0 ; i < mCountdownDataEntities.size() ; i++) {
                mExposData.add(mCountdownDataEntities.get(i).expo);
            }
            return mExposData;
        } finally {
            mItemElementsLock.readLock().unlock();
        }
    }
    
}
