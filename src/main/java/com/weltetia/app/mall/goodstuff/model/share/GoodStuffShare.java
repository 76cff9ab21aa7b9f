/*
 * Serializable share payload: a page tag, a list of AuthorDetailItem entries, a ShareInfo and a
 * preset image base URL. AuthorDetailItem is Serializable through BaseItem; ShareInfo is a
 * non-transient field, so it must be serializable too for the object to serialize.
 */
package com.weltetia.app.mall.goodstuff.model.share;

import com.weltetia.app.mall.goodstuff.model.entity.topic.AuthorDetailItem;
import com.weltetia.common.entity.ShareInfo;

import java.io.Serializable;
import java.util.List;

public class GoodStuffShare implements Serializable {

    public String pageTag;
    public String imageBaseUrl = "https://images.example/";

    private List<AuthorDetailItem> itemList;
    private ShareInfo shareInfo;

    public List<AuthorDetailItem> getItemList() {
        return itemList;
    }

    public void setItemList(List<AuthorDetailItem> itemList) {
        this.itemList = itemList;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
