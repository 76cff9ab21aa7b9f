/*
 * Builds the shared click handler for the picture at a position in a horizontal picture row,
 * reading that picture's jump once, when the listener is made.
 */
package com.weltetia.common.babel.view.view.custom;

/**
 * 自定义图片横排中一张图的点击：打开该图的跳转，并上报自定义楼层点击
 */
class PhotoItemClickListener extends PhotoClickListener {

    PhotoItemClickListener(CustomPhotoView1 view, int position) {
        super(view, view.mFloorEntity, view.mList.get(position).jump);
    }
}
