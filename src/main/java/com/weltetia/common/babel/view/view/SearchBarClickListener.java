/*
 * Handles a tap on the search bar: it passes the search entity and the floor's p_babelId to the
 * view's jumpToSearch. It then reports a Babel_SearchBar click using the entity's srv and the
 * floor's p_activityId and p_pageId.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchBarClickListener implements View.OnClickListener {
    final BabelSearchView searchView;
    final FloorEntity floorEntity;
    final SearchEntity searchEntity;

    SearchBarClickListener(BabelSearchView searchView, FloorEntity floorEntity, SearchEntity searchEntity) {
        this.searchView = searchView;
        this.floorEntity = floorEntity;
        this.searchEntity = searchEntity;
    }

    @Override
    public final void onClick(View view) {
        String babelId = this.floorEntity.p_babelId;
        // Search opens before the report, and neither the floor nor the entity is null-checked, so
        // both must be set when the listener is built.
        this.searchView.jumpToSearch(this.searchEntity, babelId);
        JDMtaUtils.onClick(this.searchView.getContext(), "Babel_SearchBar", this.floorEntity.p_activityId, this.searchEntity.srv, this.floorEntity.p_pageId);
    }
}
