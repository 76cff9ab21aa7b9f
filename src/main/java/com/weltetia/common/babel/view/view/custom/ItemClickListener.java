/*
 * Binds the picture at a list position to the shared click handling of PhotoClickListener.
 */
package com.weltetia.common.babel.view.view.custom;

/**
 * 自定义图片列表中一张图的点击：打开该图的跳转，并上报自定义楼层点击
 */
class ItemClickListener extends PhotoClickListener {

    ItemClickListener(CustomPhotoList list, int position) {
        // The entry's jump is read once here, so later changes to the list do not change this
        // listener.
        super(list, list.mFloorEntity, list.mList.get(position).jump);
    }
}
