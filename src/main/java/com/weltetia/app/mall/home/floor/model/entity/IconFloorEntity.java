/*
 * Holds an icon grid floor's app entries and layout values: items per row, row count, text colour,
 * background URL and sizes converted from the 720 design. setAppEntries replaces the entries and
 * recomputes mLayoutHeight from the rows actually filled, so the per-row and row settings must be
 * set before the entries. Every method that touches the entry list is synchronized on the
 * instance, so a list swap by one thread is not seen half done by another.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import android.graphics.Color;

import com.weltetia.common.entity.AppEntry;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The icon floor's settings: its app entries, the grid (items a row and rows) and the icon and
 * text sizes, on the 720-wide design.
 */
public class IconFloorEntity extends FloorEntity {

    public static final String APP_CENTER_CODE = "appcenter";

    /**
     * Final and only refilled in place; each read and write of it happens inside a synchronized
     * method of this class.
     */
    private final ArrayList<AppEntry> mAppEntries = new ArrayList<AppEntry>();
    private int mItemCountPreRow = 5;
    private int mRowCount = 2;
    private int mTextColor = Color.DKGRAY;
    private String mBgUrl = "";
    private int mImageSize = DPIUtil.getWidthByDesignValue720(80);
    private int mItemHeight = DPIUtil.getWidthByDesignValue720(128);
    private int mItemSpacing = DPIUtil.getWidthByDesignValue720(12);
    private int mTextTopMargin = DPIUtil.getWidthByDesignValue720(8);
    private int mTextSizePx = DPIUtil.getWidthByDesignValue720(22);

    public synchronized void setAppEntries(List<AppEntry> entries) {
        mAppEntries.clear();
        if (entries != null) {
            mAppEntries.addAll(entries);
        }
        // Ceiling division capped at mRowCount: with 5 per row and 2 rows, 7 entries give (7+4)/5
        // = 2 rows and 3 entries give 1; no entries give 0 rows, leaving only the 30-unit extra
        // height.
        int rows = Math.min(mRowCount, (getIconShowCount() + mItemCountPreRow - 1) / mItemCountPreRow);
        mLayoutHeight = rows * (mItemHeight + mItemSpacing) + DPIUtil.getWidthByDesignValue720(30);
    }

    public synchronized AppEntry getAppEntry(int pos) {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        return pos >= 0 && pos < mAppEntries.size() ? mAppEntries.get(pos) : null;
    }

    public synchronized int getAppEntryCount() {
        return mAppEntries.size();
    }

    /** The grid shows at most its rows full of entries. */
    public synchronized int getIconShowCount() {
        return Math.min(mAppEntries.size(), mItemCountPreRow * mRowCount);
    }

    /** A red dot on any entry shows on the app-center entry. */
    public synchronized boolean hasRedDot() {
        for (AppEntry entry : mAppEntries) {
            if (entry.getRedDot() == 1) {
                return true;
            }
        }
        return false;
    }

    /** The modules of the entries that animate to a second icon. */
    public synchronized ArrayList<String> getAnimatedModuleIds() {
        ArrayList<String> ids = new ArrayList<String>();
        for (AppEntry entry : mAppEntries) {
            // Both icon2 and operateIconId must be non-empty; it is the id, not the icon, that is
            // collected.
            if (entry.icon2 != null && !entry.icon2.isEmpty() && entry.operateIconId != null && !entry.operateIconId.isEmpty()) {
                ids.add(entry.operateIconId);
            }
        }
        return ids;
    }

    public void setItemCountPreRow(int itemCountPreRow) {
        // Clamped to at least 1 so the row division in setAppEntries cannot divide by zero.
        mItemCountPreRow = Math.max(1, itemCountPreRow);
    }

    public int getItemCountPreRow() {
        return mItemCountPreRow;
    }

    public void setRowCount(int rowCount) {
        mRowCount = Math.max(1, rowCount);
    }

    public int getRowCount() {
        return mRowCount;
    }

    public void setBgUrl(String bgUrl) {
        mBgUrl = bgUrl == null ? "" : bgUrl;
    }

    public String getBgUrl() {
        return mBgUrl;
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getImageSize() {
        return mImageSize;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getItemSpacing() {
        return mItemSpacing;
    }

    public int getTextTopMargin() {
        return mTextTopMargin;
    }

    public int getTextSizePx() {
        return mTextSizePx;
    }
}
