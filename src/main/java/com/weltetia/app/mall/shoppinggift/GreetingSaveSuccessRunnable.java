package com.weltetia.app.mall.shoppinggift;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Returns the content and the trimmed names to the caller as a GiftGreetings extra under
 * "cartItem" and as the strings "content", "sendname", "receivename", then closes the screen.
 */
final class GreetingSaveSuccessRunnable implements Runnable {
    final GreetingSaveResponseListener owner;

    GreetingSaveSuccessRunnable(GreetingSaveResponseListener greetingSaveResponseListener) {
        owner = greetingSaveResponseListener;
    }

    @Override
    public final void run() {
        ToastUtils.shortToast(owner.activity, "保存成功");
        Intent intent = new Intent();
        GiftGreetings giftGreetings = new GiftGreetings();
        giftGreetings.content = owner.activity.getContent();
        giftGreetings.sendName = owner.activity.sendNameTv.getText().toString().trim() ;
        giftGreetings.receiveName = owner.activity.receiveTv.getText().toString().trim();
        intent.putExtra("cartItem", giftGreetings);
        // The cart reads the card back from these extras (CartYbPresenter, "cartGiftCardSave").
        intent.putExtra("content", giftGreetings.content);
        intent.putExtra("sendname", giftGreetings.sendName);
        intent.putExtra("receivename", giftGreetings.receiveName);
        // -1 is Activity.RESULT_OK.
        owner.activity.setResult(Activity.RESULT_OK, intent);
        owner.activity.finish();
    }
}
