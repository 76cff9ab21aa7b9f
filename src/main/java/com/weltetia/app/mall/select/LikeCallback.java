/*
 * Applies a like result to one list item inside NextPageLoader.modifyData. The message's arg1 is
 * the item's index in the loader's list and arg2 the like count from the server; the item is
 * marked liked and given that count.
 */
package com.weltetia.app.mall.select;

import android.os.Message;

import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

final class LikeCallback implements NextPageLoader.ItemModifier {
  private final LikeHandler handler;
  private final Message message;

  LikeCallback(LikeHandler handler, Message msg) {
    this.handler = handler;
    this.message = msg;
  }

  @Override
  public final void modify(ArrayList<Object> objs) {
    RecommendItem2 item2 = (RecommendItem2) objs.get(this.message.arg1);
    if (item2.hasLiked != 1) {
      item2.hasLiked = 1;
    }
    if (item2.likeCnt != this.message.arg2) {
      item2.likeCnt = this.message.arg2;
    }
    // Only a new like, code 0, is logged; a repeated like, code 1, updates the item without
    // logging.
    if (this.message.what == 0) {
      JDMtaUtils.onClick(this.handler.activity, "GoodProduct_Thumb", RecommendActivity.class.getName(), this.message.arg1 + "_" + item2.id);
    }
  }
}
