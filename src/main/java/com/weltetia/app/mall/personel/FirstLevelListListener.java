/*
 * Receives the first-level message list. On success it converts the firstLevelList array into
 * MessageCenterFirstType items and posts UpdateListRunnable to copy them into the box's list and
 * refresh the screen. On a network error it posts ShowErrorRunnable2, which shows the no-network
 * view and hides the list.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.MessageCenterFirstType;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

/**
 * @ClassName FirstLevelListListener
 * @Description 目的：用于拉取服务器的消息数据
 */
//刷新消息列表的回调
final class FirstLevelListListener implements HttpGroup.OnCommonListener {
    final MessageCenterFirstBox firstBox;

    FirstLevelListListener(MessageCenterFirstBox firstBox) {
        this.firstBox = firstBox;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        final ArrayList<MessageCenterFirstType> firstList = MessageCenterFirstType.toList(httpResponse
                .getJSONObject().getJSONArrayOrNull("firstLevelList"));

        // The freshly built list is only handed to the runnable; UpdateListRunnable copies its
        // items into firstBox.firstTypes under that list's lock.
        firstBox.post(new UpdateListRunnable(this, firstList));
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        //显示“没有网络”提示界面
        firstBox.post(new ShowErrorRunnable2(this));
    }
}
