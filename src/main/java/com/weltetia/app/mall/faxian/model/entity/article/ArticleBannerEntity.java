/*
 * Banner floor with a slogan and a jump target; FaxianHomeView.showBanner receives one of these.
 */
package com.weltetia.app.mall.faxian.model.entity.article;

import com.weltetia.common.entity.JumpEntity;

public class ArticleBannerEntity implements IFloorEntity {

	public String slogan;
	public JumpEntity jump;

	@Override
	public int getFloorType() {
		return FLOOR_BANNER;
	}
}
