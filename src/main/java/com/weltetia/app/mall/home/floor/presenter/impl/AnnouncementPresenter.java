/*
 * Presenter for the two-line announcement floor. It builds on the base announcement presenter,
 * which handles the flipping and layout. It reads each item's floor element and the label sizes
 * from the two-line entity.
 */
package com.weltetia.app.mall.home.floor.presenter.impl;

import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.Announcement2LineFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.AnnouncementFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.Announcement2LineFloorEngine;

/**
 * 两行快报楼层的 presenter：快报的翻页和布局，加上每条的楼层元素和标签尺寸。
 */
public class AnnouncementPresenter extends AnnouncementFloorPresenter {

	@SuppressWarnings({"unchecked", "rawtypes"})
	public AnnouncementPresenter(Class<Announcement2LineFloorEntity> eClass, Class<Announcement2LineFloorEngine> bClass) {
		// The raw Class casts let the two-line classes pass through the superclass constructor's
		// type parameters. The resulting unchecked warning is suppressed.
		super((Class) eClass, (Class) bClass);
	}

	private Announcement2LineFloorEntity entity() {
		// Relies on floorEntity being built from the Announcement2LineFloorEntity class given to
		// the constructor; any other type would throw ClassCastException here.
		return (Announcement2LineFloorEntity) floorEntity;
	}

	@Override
	public FloorElement getFloorElement(int index) {
		return entity().getFloorElement(index);
	}

	public int getLabelWidth() {
		return entity().getLabelWidth();
	}

	public int getLabelHeight() {
		return entity().getLabelHeight();
	}

	public int getLabelLeftMargin() {
		return entity().getLabelLeftMargin();
	}

	public int getInnerPadding() {
		return entity().getInnerPadding();
	}
}
