/*
 * Opens AllCommentActivity from a ShaiDan row, copying every extra of the given bundle onto the
 * intent; it keeps no state.
 */
package com.weltetia.app.mall.faxianV2.jump.navigator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.faxianV2.view.activity.AllCommentActivity;

/**
 * 晒单行的跳转：评论页（全部评论，extras 带评论区 KEY_COMMENT_NETE_ENTITY）
 */
public class ShaiDanNavigator {

    public void jumpToComment(Context context, Bundle extras) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
