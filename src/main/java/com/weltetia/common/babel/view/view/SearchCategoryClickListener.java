/*
 * Handles a tap on the category button: it opens the search entity's own jump target, then reports
 * a Babel_CategoryButton click with that target's srv and the floor's p_activityId and p_pageId.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchCategoryClickListener implements View.OnClickListener {
    final BabelSearchView searchView;
    final SearchEntity searchEntity;
    final FloorEntity floorEntity;

    SearchCategoryClickListener(BabelSearchView searchView, SearchEntity searchEntity, FloorEntity floorEntity) {
        this.searchView = searchView;
        this.searchEntity = searchEntity;
        this.floorEntity = floorEntity;
    }

    @Override
    public final void onClick(View view) {
        JumpUtil.execJump(this.searchView.getContext(), this.searchEntity.jump, 6);
        // jump is not null-checked here, so getSrv() requires the search entity to carry a jump
        // target.
        JDMtaUtils.onClick(this.searchView.getContext(), "Babel_CategoryButton", this.floorEntity.p_activityId, this.searchEntity.jump.getSrv(), this.floorEntity.p_pageId);
    }
}
