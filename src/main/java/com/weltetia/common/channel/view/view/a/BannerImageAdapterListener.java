/*
 * Feeds a carousel from a list of banners. The page count is the list size and each page's image
 * URL is the entry's img field. A click on a page jumps through that entry's jump from the owner's
 * activity, then sends a tracking event. Each item is cast to PicEntity, so the list may hold only
 * those.
 */
package com.weltetia.common.channel.view.view.a;

import com.weltetia.app.mall.utils.ui.view.CarouseFigureImagePagerAdapter;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.channel.model.entity.PicEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

class BannerImageAdapterListener implements CarouseFigureImagePagerAdapter.CarouseFigureImageAdapterListener {
	final CarouselBannerHelper owner;
	final List list;

	BannerImageAdapterListener(CarouselBannerHelper carouselBannerHelper, List list){
		this.owner=carouselBannerHelper;
		this.list=list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public String getImageUrl(int position) {
		return ((PicEntity)list.get(position)).img;
	}

	@Override
	public void onClick(int position) {
		JumpUtil.execJump(owner.activity, ((PicEntity)list.get(position)).jump, 3);//常规频道混合页轮播图
		// The tracking call is wrapped so that any Throwable from it, including one from
		// jump.getSrv(), cannot break the click once the jump has run.
		try {
			JDMtaUtils.sendCommonData(owner.activity, "GeneralChannel_BannerPic", "", "", owner.activity, ((PicEntity)list.get(position)).jump.getSrv(), "", "", "GeneralChannel_MixPage",null);
		} catch (Throwable e) {
			if (Log.E) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public JDDisplayImageOptions getJDDisplayImageOptions() {
		return null;
	}
}
