/*
 * On each message, redraws the time tag and queues another empty message on the tag's handler 500
 * ms later, so the tag keeps redrawing on a repeating tick.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.os.Handler;
import android.os.Message;

class CountdownTickHandler extends Handler {
	
	final MiaoShaLiveTimeTag timeTag;
	
	CountdownTickHandler(MiaoShaLiveTimeTag timeTag){
		this.timeTag = timeTag;
	}
	
    @Override
    public void handleMessage(Message message) {
        timeTag.invalidate();
        timeTag.handler.sendEmptyMessageDelayed(0, 500);
        super.handleMessage(message);
    }
};
