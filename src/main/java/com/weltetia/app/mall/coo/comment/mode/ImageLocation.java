/*
 * Keeps an ordered list of picked images capped at mImageSize, with a trailing tag-1 entry
 * standing for the add-image slot. getBitmapList appends that slot when there is room and returns
 * the live list. setBitmapList inserts new images ahead of the slot and lets an image take its
 * place once the list is full.
 */
package com.weltetia.app.mall.coo.comment.mode;

import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class ImageLocation {
    private static final String TAG = "ImageLocation";
    private ArrayList<CooImage> bitmapList = new ArrayList<CooImage>();
    private int mImageSize;

    public ImageLocation(int maxSize) {
        this.mImageSize = maxSize;
    }
    public ArrayList<CooImage> getBitmapList() {

        // Example with a cap of 3: an empty list gains the slot and has 1 entry; [img, img] gains
        // it and has 3; a full list, or one already ending in the slot, is left as is.
        if (bitmapList.size() == 0 || (bitmapList.size() < mImageSize && bitmapList.get(bitmapList.size() - 1).tag != 1)) {
            CooImage tp = new CooImage();
            tp.tag = 1;
            bitmapList.add(bitmapList.size(), tp);
        }
        Log.d(TAG, "get img.size " + bitmapList.size());
        return bitmapList;
    }

    public void clearBitmapList() {
        if (bitmapList != null) {
            bitmapList.clear();
        }
    }

    public void setBitmapList(CooImage info) {
        if (info != null) {
            if (bitmapList.size() < mImageSize) {
                if (bitmapList.size() > 0 && bitmapList.get(bitmapList.size() - 1).tag == 1) {
                    bitmapList.add(bitmapList.size() - 1, info);
                } else {
                    bitmapList.add(info);
                }
            } else if (bitmapList.size() == mImageSize && bitmapList.get(mImageSize - 1).tag == 1) {
                bitmapList.remove(mImageSize - 1);
                bitmapList.add(info);
            }
        }
    }

}
