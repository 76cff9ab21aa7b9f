/*
 * Plain data holder for one list entry: image URL, text, red-point flag and count, each a public
 * field.
 */
package com.weltetia.common.widget.popupwindow;

public class ListPopupWindowMoudle {
    public String info;
    public boolean isShowRedPoint;
    public String imageUrl;
    public int count;

    /**
     * Arguments come in a different order from the fields: the image comes first, then the text.
     */
    public ListPopupWindowMoudle(String image, String infoStr, boolean showRedPoint, int unReadCount) {
        this.imageUrl = image;
        this.info = infoStr;
        this.isShowRedPoint = showRedPoint;
        this.count = unReadCount;
    }
}
