/*
 * Builds sub-floors for style codes 01, 02 and 03 and returns null for any other code; the
 * position argument is not used. Styles 02 and 03 share ChannelFloor_4Pic_LeftRight and differ
 * only in its boolean flag: false gives picture left and text right, true gives text left and
 * picture right. getLastFloorId passes the id through unchanged, and createPresenter returns
 * whatever createFloorPresenter gives, which is null in this class.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;

import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.channel.presenter.ModulePresenter;
import com.weltetia.common.channel.model.entity.FloorEntity;

/**
 * 好好吃饭楼层
 */
public class LittleFoodChannelFloor_GoodToEat extends ChannelBaseFloor {

	public LittleFoodChannelFloor_GoodToEat(Context context) {
		super(context);
	}

	public LittleFoodChannelFloor_GoodToEat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LittleFoodChannelFloor_GoodToEat(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected int getMinItemCount() {
		return 0;
	}

	protected ModulePresenter createFloorPresenter() {
		return null;
	}

	@Override
	protected ChannelBaseFloor createFloor(String style, int position) {
		if ("01".equals(style)) {
			// 4图底部
			return new ChannelFloor_4Pic_Bottom(getContext());
		} else if ("02".equals(style)) {
			// 4图整版左图右文
			return new ChannelFloor_4Pic_LeftRight(getContext(), false);
		} else if ("03".equals(style)) {
			// 4图整版左文右图
			return new ChannelFloor_4Pic_LeftRight(getContext(), true);
		} else {
			return null;
		}
	}

	@Override
	protected int getLastFloorId(FloorEntity floor, int lastFloorId) {
		return lastFloorId;
	}
	
	@Override
	protected BasePresenter createPresenter() {
		return createFloorPresenter();
	}

}
