/*
 * Holds the question-and-answer floor's list of AnswerElementEntity items, together with fixed
 * rotation timing and scaled logo and margin sizes. setList rebuilds the list from a JSON array
 * under the write lock. getListItemCount, isListEmpty and getListItem read the list under the read
 * lock, so a reader never sees a half-built list.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 问答楼层
 */
public class AnswerFloorEntity extends FloorEntity {

    /**
     * Null until the first setList call with a non-null array; the getters treat null like an
     * empty list.
     */
    private ArrayList<AnswerElementEntity> mElementList;

    private final int START_DELAY_TIME = 1000;

    private int mRotateTime = 4;

    private int mLogoHeight = FloorSizeUtil.scale(170);

    private int mLogoWidth = FloorSizeUtil.scale(40);

    private int mLogoMargin = FloorSizeUtil.scale(30);

    private String mLogoImageUrl = "";

    private int marginHorizontal = FloorSizeUtil.scale(21);

    /**
     * Static, so one lock guards the lists of every instance: a setList on any floor briefly
     * blocks reads on all the others.
     */
    static ReadWriteLock mElementListLock = new ReentrantReadWriteLock();

    public void setLogoImageUrl(String logoImageUrl) {
        // Stores the result of ColorUtil.checkUrl, so getLogoImageUrl returns the checked value
        // rather than the raw input.
        mLogoImageUrl = ColorUtil.checkUrl(logoImageUrl);
    }

    public int getListItemCount() {
        int childCount = 0;
        mElementListLock.readLock().lock();
        try {
            childCount = (mElementList == null) ? 0 : mElementList.size();
        } finally {
            mElementListLock.readLock().unlock();
        }
        return childCount;
    }

    public boolean isListEmpty() {

        boolean isListEmpty = false;

        mElementListLock.readLock().lock();
        try {
            if (mElementList == null || mElementList.isEmpty()) {
                isListEmpty = true;
            }
        } finally {
            mElementListLock.readLock().unlock();
        }

        return isListEmpty;

    }

    /**
     * getListItemCount takes the read lock again inside this method; the reentrant read lock
     * allows that nesting. A position outside 0..count-1, such as 3 on a three-item list, returns
     * null.
     */
    public AnswerElementEntity getListItem(int position) {
        AnswerElementEntity listItem = null;
        mElementListLock.readLock().lock();
        try {
            int count = getListItemCount();
            if (position >= 0 && position < count) {
                listItem = mElementList.get(position);
            }
        } finally {
            mElementListLock.readLock().unlock();
        }
        return listItem;
    }
    
    public int getStartDelayTime() {
        return START_DELAY_TIME;
    }
    
    public int getRotateTime() {
        return mRotateTime;
    }

    /**
     * A null array returns at once and keeps the previous list. Otherwise the list is cleared in
     * place and refilled, and null entries are skipped. An exception partway through is swallowed
     * and leaves whatever was added so far, and the finally block still releases the write lock.
     */
    public void setList(JDJSONArray jsonArray) {

        if (jsonArray == null) {
            return;
        }
        mElementListLock.writeLock().lock();
        try {
            if (mElementList == null) {
                mElementList = new ArrayList<AnswerElementEntity>();
            } else {
                mElementList.clear();
            }
            for (int i = 0; i < jsonArray.size(); i++) {
                if (jsonArray.getJSONObject(i) != null) {
                    AnswerElementEntity element = new AnswerElementEntity(jsonArray.getJSONObject(i));
                    mElementList.add(element);
                }
            }
        } catch (Exception e) {
        } finally {
            mElementListLock.writeLock().unlock();
        }
    }

    public int getLogoMargin() {
        return mLogoMargin;
    }

    public int getLogoHeight() {
        return mLogoHeight;
    }

    public int getLogoWidth() {
        return mLogoWidth;
    }

    public String getLogoImageUrl() {
        return mLogoImageUrl;
    }

    /**
     * Recomputed on each call. The result is 0 when the layout already has a left/right margin
     * above zero, and otherwise the scaled value of 21, so the field only keeps the last result.
     */
    public int getMarginHorizontal() {
        if (getLayoutLeftRightMargin() > 0) {
            marginHorizontal = 0;
        } else {
            marginHorizontal = FloorSizeUtil.scale(21);
        }
        return marginHorizontal;
    }
}
