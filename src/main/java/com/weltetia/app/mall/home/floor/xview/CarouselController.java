/*
 * Turns JSON carousel data into Commercial entries, hands them to a host view through a task
 * posted on the home fragment, and handles clicks by running the entry's jump and sending a
 * tracking event. initCarousel must run before any click, because onCarouselClick reads the
 * fragment that initCarousel stores.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.graphics.drawable.Drawable;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.skin.SkinSource;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

public class CarouselController {
	JDHomeFragment fragment;

	public void initCarousel(final JDHomeFragment homeFragment, CarouselAdapterHost carouseHost, JSONArrayPoxy data, SkinSource floorInfo) {
		fragment = homeFragment;
		// With null data nothing is posted, but the fragment is still stored for later clicks.
		if (data != null) {
			ArrayList<Commercial> commercials = Commercial.toList(data, 0);
			// Binding is deferred: the posted CarouselPostTask calls bindCarouselAdapter when the
			// fragment runs it.
			homeFragment.post(new CarouselPostTask(this, carouseHost, commercials, floorInfo));
		}
	}

	protected void bindCarouselAdapter(CarouselAdapterHost carouselHost, final ArrayList<Commercial> commercials, final SkinSource skinSource) {
		// A null or empty list sets no listener, so the host keeps whatever listener it had
		// before.
		if (commercials != null && commercials.size() > 0) {
			carouselHost.setCarouseFigureImageAdapterListener(new CarouselAdapterListener(this, commercials, skinSource));
		}
	}

	final void onCarouselClick(Commercial commercial) {
		if (CommonUtil.getInstance().isCanClick()) {
			JumpEntity jump = commercial.getJump();
			// Entries without a jump do nothing on click, and no tracking event is sent either.
			if (jump != null) {
				JumpUtil.execJump(fragment.thisActivity, jump, 1);
				String jumpSrvStr = jump.getSrv();
				JDMtaUtils.sendCommonDataWithExtParam(fragment.thisActivity, "Home_FocusPic", jumpSrvStr, "", fragment, "",
						"", "", "Home_Main", "abt", commercial.abt);
			}
		}
	}

	/**
	 * Lazily filled by CarouselAdapterListener.getJDDisplayImageOptions and then reused by all
	 * carousel listeners.
	 */
	static Drawable placeholderDrawable;

}
