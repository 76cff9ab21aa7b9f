/*
 * Advances the figure pager to the page after msg.what when it has more than one page and the
 * message carries the view's current token.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

class DynamicFigureHandler extends Handler {
    final JShopDynamicFigureView figureView;
    DynamicFigureHandler(JShopDynamicFigureView figureView){this.figureView = figureView;}

    @Override
    public void handleMessage(Message msg) {
        if (this.figureView.figurePager != null && this.figureView.figurePager.size > 1) {
            long token;
            try {
                token = (Long) (msg.obj);
            } catch (Exception e) {
                return;
            }
            // Messages whose Long token differs from the view's token are dropped; a non-Long obj
            // returns early.
            if(token - this.figureView.token == 0){
                int pos = msg.what;
                this.figureView.figurePager.setCurrentItem(pos+1);
            }
        }
    }
}
