/*
 * Keeps the floor's elements in two stages: setFloorItemElements fills a staging list, and
 * updateElementsList copies it into the list that getItemElement, getItemCount and getMExoData
 * read. New data stays hidden from readers until updateElementsList runs, so callers must call the
 * two methods in that order. One write lock covers both lists, and the constructor sets
 * mElementsSizeLimit to 4.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class LadyActivityFloorEntity extends FloorEntity {

    private ArrayList<FloorElement> mItemElements = null;

    /**
     * Staging list filled by setFloorItemElements; the readers never use it directly.
     */
    private ArrayList<FloorElement> mItemElementsTmp = null;

    private ReentrantReadWriteLock mItemElementsLock = new ReentrantReadWriteLock();

    public LadyActivityFloorEntity() {
        super();
        mElementsSizeLimit = 4;
    }

    /**
     * Clears and refills only the staging list. A null bundle leaves it empty, and the next
     * updateElementsList then publishes an empty list.
     */
    public void setFloorItemElements(FloorElementBundle elementsBundle) {
        mItemElementsLock.writeLock().lock();
        try {
            if (mItemElementsTmp == null) {
                mItemElementsTmp = new ArrayList<FloorElement>();
            } else {
                mItemElementsTmp.clear();
            }
            if (elementsBundle != null) {
                mItemElementsTmp.addAll(elementsBundle.getElements());
            }
        } finally {
            mItemElementsLock.writeLock().unlock();
        }
    }

    /**
     * Copies the staging entries instead of sharing the list, so a later setFloorItemElements does
     * not change what readers see until this method runs again.
     */
    public void updateElementsList() {
        mItemElementsLock.writeLock().lock();
        try {
            if (mItemElements == null) {
                mItemElements = new ArrayList<FloorElement>();
            } else {
                mItemElements.clear();
            }
            if (mItemElementsTmp != null) {
                mItemElements.addAll(mItemElementsTmp);
            }
        } finally {
            mItemElementsLock.writeLock().unlock();
        }
    }

    public FloorElement getItemElement(int postion) {
        FloorElement item = null;
        mItemElementsLock.readLock().lock();
        try {
            if (mItemElements != null && postion >= 0 && postion < mItemElements.size()) {
                item = mItemElements.get(postion);
            }
        } catch (Exception e) {
        } finally {
            mItemElementsLock.readLock().unlock();
        }
        return item;
    }

    /**
     * Reads the visible list's size without the lock.
     */
    public int getItemCount() {
        return mItemElements == null ? 0 : mItemElements.size();
    }
    
    /**
     * The list is null only before the first updateElementsList; after that, even an empty list
     * replaces the contents of mExposData.
     */
    @Override
    public ArrayList<String> getMExoData() {
        mItemElementsLock.readLock().lock();
        try {
            if (mItemElements == null) {
                return super.getMExoData();
            }
            mExposData.clear();
            for (int i = 0; i < mItemElements.size(); i++) {
                mExposData.add(mItemElements.get(i).getExpo());
            }
            return mExposData;
        } finally {
            mItemElementsLock.readLock().unlock();
        }
    }

}
