/*
 * Steps the WheelScroller's Scroller once per message and reports the change in y since the
 * previous step. It resends the same message until the Scroller finishes.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler
{
	final WheelScroller outer;

	ScrollHandler(final WheelScroller outer)
	{
		this.outer = outer;
	}

	@Override
	public void handleMessage(Message msg)
	{
		outer.scroller.computeScrollOffset();
		int currY = outer.scroller.getCurrY();
		int delta = outer.scrollOffset - currY;
		outer.scrollOffset = currY;
		if (delta != 0)
		{
			outer.listener.onScrollBy(delta);
		}

		if (Math.abs(currY - outer.scroller.getFinalY()) < 1)
		{
			outer.scroller.forceFinished(true);
		}

		if (!outer.scroller.isFinished())
		{
			outer.handler.sendEmptyMessage(msg.what);
		} else if (msg.what == 0)
		{
			outer.finishScroll();
		} else
		{
			outer.notifyScrollFinished();
		}
	}
}
