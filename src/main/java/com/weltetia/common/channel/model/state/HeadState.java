/*
 * Holds a channel header's background color, template, image url and size in public fields, with a
 * HeadEntity that is set separately; clearState leaves everything as it is.
 */
package com.weltetia.common.channel.model.state;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.channel.model.entity.HeadEntity;

public class HeadState extends BaseState {
	/**
	 * 背景色
	 */
	public String bgColor;
	/**
	 * 模板
	 */
	public String style;
	/**
	 * 头图url
	 */
	public String img;

	public int width;
	public int height;

	private HeadEntity headEntity;

	public HeadEntity getHeadEntity() {
		return headEntity;
	}

	public void setHeadEntity(HeadEntity headEntity) {
		this.headEntity = headEntity;
	}

	@Override
	public void clearState(int flag) {

	}
}
