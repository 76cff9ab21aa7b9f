/*
 * Keeps the category-icon floor's elements in a list guarded by a read/write lock.
 * setFloorItemElements replaces the contents, getItemElement reads one element by position, and
 * getMExoData rebuilds the exposure list from each element's expo value. The constructor sets the
 * base limit mElementsSizeLimit to 5.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.FloorElementBundle;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CategoryIconFloorEntity extends FloorEntity {

  private ArrayList<FloorElement> mItemElements = null;

  private ReentrantReadWriteLock mItemElementsLock = new ReentrantReadWriteLock();

  public CategoryIconFloorEntity() {
    super();
    mElementsSizeLimit = 5;
  }

  /**
   * Reads the list without taking the lock, unlike the other accessors.
   */
  public int getItemCount() {
    return mItemElements == null ? 0 : mItemElements.size();
  }

  /**
   * The list object is reused and cleared rather than replaced. A null bundle leaves the list
   * empty instead of null, so getMExoData then returns an empty list rather than the base class
   * result.
   */
  public void setFloorItemElements(FloorElementBundle elementsBundle) {
    mItemElementsLock.writeLock().lock();
    try {
      if (mItemElements == null) {
        mItemElements = new ArrayList<FloorElement>();
      } else {
        mItemElements.clear();
      }
      if (elementsBundle != null) {
        mItemElements.addAll(elementsBundle.getElements());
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
   * Refills the shared mExposData list from the base class in element order. Before any
   * setFloorItemElements call it falls back to the base implementation.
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
