/*
 * Presenter for a left-one, right-one floor with a title. The base class binds the floor data
 * first; then the floor UI is reset, and it is filled again only when the entity holds at least
 * two items. In that case the UI gets the floor model and a starting selection.
 */
package com.weltetia.app.mall.home.floor.countdown;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TitleFloorEntity;
import com.weltetia.app.mall.home.floor.parser.Left1Right1TitleFloorParser;
import com.weltetia.app.mall.home.floor.view.baseUI.FloorIndexUI;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;

/**
 * 带标题的左一右一楼层
 */
public final class FloorModel extends BaseFloorPresenter<Left1Right1TitleFloorEntity, Left1Right1TitleFloorParser, FloorIndexUI> {

	public FloorModel(Class<Left1Right1TitleFloorEntity> entityClass, Class<Left1Right1TitleFloorParser> parserClass) {
		super(entityClass, parserClass);
	}

	public Left1Right1TitleFloorEntity getEntity() {
		return entity;
	}

	@Override
	protected void bindData(HomeFloorNewModel floorModel, HomeFloorNewElements elements) {
		super.bindData(floorModel, elements);
		FloorIndexUI ui = getUI();
		if (ui != null) {
			// Clearing comes first, so a floor with fewer than two items is left empty rather than
			// showing old views.
			ui.clearItems();
			if (entity.list.size() >= 2) {
				ui.bindFloorModel(floorModel);
				// When the title is shown, the selection is the title view's resource id;
				// otherwise it is index 0.
				ui.setSelectedIndex(entity.isShowTitle() ? R.id.mallfloor_floor_title : 0);
			}
		}
	}

	public FloorType getFloorType() {
		return entity.type;
	}

}
