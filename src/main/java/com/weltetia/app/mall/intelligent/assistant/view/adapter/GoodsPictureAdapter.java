/*
 * Thin subclass of GoodsPicAdapter that passes the items and page size to the parent, forwards the
 * complete list through setAllItems, and exposes one entry by its position.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.content.Context;

import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.presenter.adapter.GoodsPicAdapter;

import java.util.List;

/**
 * 商品图片消息的列表：先显示一页，全部商品（fullData）留给“查看更多”。dataPosition 是这条消息在聊天列表里的位置。
 */
public class GoodsPictureAdapter extends GoodsPicAdapter {

    public GoodsPictureAdapter(Context context, List<ChatMessageDataEntity> items, int pageSize, int dataPosition) {
        super(context, items, pageSize);
    }

    public void setFullData(List<ChatMessageDataEntity> fullData) {
        setAllItems(fullData);
    }

    /**
     * Indexes straight into getItems(), so a position outside that list throws
     * IndexOutOfBoundsException.
     */
    public ChatMessageDataEntity getItemDataEntity(int position) {
        return getItems().get(position);
    }
}
