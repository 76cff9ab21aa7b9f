/*
 * Runs the category jump of a search floor on click and logs Babel_CategoryButton with the floor's
 * activity and page ids and the jump's srv value.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SearchCategoryClickListener implements View.OnClickListener {
    final FloorEntity floorEntity;
    final SearchEntity searchEntity;
    final BabelSearchView view;

    /**
     * Takes the search entity before the floor entity, the reverse of SearchBarClickListener's
     * constructor.
     */
    SearchCategoryClickListener(BabelSearchView babelSearchView, SearchEntity searchEntity, FloorEntity floorEntity) {
        this.view = babelSearchView;
        this.searchEntity = searchEntity;
        this.floorEntity = floorEntity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // There is no null check here, so searchEntity.jump must be set whenever this listener is
        // attached.
        JumpUtil.execJump(this.view.getContext(), this.searchEntity.jump, 6);
        JDMtaUtils.onClick(this.view.getContext(), "Babel_CategoryButton", this.floorEntity.p_activityId, this.searchEntity.jump.getSrv(), this.floorEntity.p_pageId);
    }
}
