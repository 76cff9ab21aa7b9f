/*
 * Holds a floor's type, jump target and a list of items of any type. The list is guarded by a
 * static read-write lock, which every instance of the class shares. Callers fill the list with
 * resetList and read it through getListSize and getListEntityByPos. Until the first non-empty
 * reset the list is null, so reads report size 0 and null items.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class    Left1Right1TitleFloorEntity extends FloorEntity {
    public FloorType type = null;
    public JumpEntity jump;
    private List<Object> list;
    static ReadWriteLock mListLock = new ReentrantReadWriteLock();


    public int getListSize() {
        mListLock.readLock().lock();
        try {
            return list != null ? list.size() : 0;
        } finally {
            mListLock.readLock().unlock();
        }
    }

    public Object getListEntityByPos(int pos) {
        // Negative positions clamp to 0, so getListEntityByPos(-3) returns the first item, or null
        // when the list is empty or absent.
        if (pos < 0) {
            pos = 0;
        }

        mListLock.readLock().lock();
        try {
            return list != null && pos < list.size() ? list.get(pos) : null;
        } finally {
            mListLock.readLock().unlock();
        }
    }

    public void resetList(ArrayList<Object> items) {
        // Null or empty input returns early and leaves the current contents as they were instead
        // of clearing them.
        if (items == null || items.size() <= 0) {
            return;
        }
        mListLock.writeLock().lock();
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            list.clear();
            list.addAll(items);
        } finally {
            mListLock.writeLock().unlock();
        }
    }
}
