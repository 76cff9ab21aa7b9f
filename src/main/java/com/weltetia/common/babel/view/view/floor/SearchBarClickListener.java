/*
 * Opens search from a search bar floor. A click passes the search entity and the floor's babel id
 * to the view's jumpToSearch, then logs Babel_SearchBar with the floor's activity and page ids and
 * the search entity's srv.
 */
package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class SearchBarClickListener implements View.OnClickListener {
    final FloorEntity floorEntity;
    final SearchEntity searchEntity;
    final BabelSearchView view;

    SearchBarClickListener(BabelSearchView babelSearchView, FloorEntity floorEntity, SearchEntity searchEntity) {
        this.view = babelSearchView;
        this.floorEntity = floorEntity;
        this.searchEntity = searchEntity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Both entities are fixed at construction and must be non-null by click time.
        String uuid = this.floorEntity.p_babelId;
        this.view.jumpToSearch(this.searchEntity, uuid);
        JDMtaUtils.onClick(this.view.getContext(), "Babel_SearchBar", this.floorEntity.p_activityId, this.searchEntity.srv, this.floorEntity.p_pageId);
    }
}
