/*
 * Adapter from the view callback to JumpHandler: onHide routes the stored intent through the
 * Kepler jump and onShow through the regular jump, both with the same context.
 */
package com.weltetia.app.mall.basic;

import android.content.Context;
import android.content.Intent;

import com.weltetia.common.kepler.KeplerViewCallback;

final class KeplerJumpCallback implements KeplerViewCallback {
    final Context context;
    final Intent intent;
    KeplerJumpCallback(Context context,Intent intent){
        this.context=context;
        this.intent=intent;
    }
    @Override
    public void onHide() {
        JumpHandler.gotoKeplerAction(context,intent);
    }

    @Override
    public void onShow() {
        JumpHandler.gotoAction(context, intent);
    }
}
