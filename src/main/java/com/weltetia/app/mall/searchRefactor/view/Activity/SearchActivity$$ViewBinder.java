/*
 * ButterKnife binder for SearchActivity. bind finds the title view, hot word view and suggestion
 * list in the source by their ids and stores each one, cast to its field's type, on the target.
 * unbind sets the same three fields back to null.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchHotwordView;
import com.weltetia.app.mall.searchRefactor.view.baseview.SearchTitleView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when an id is missing, so the
        // search layout must contain all three ids.
        target.titleView = (SearchTitleView) finder.castView((View) finder.findRequiredView(source, R.id.search_header, "field 'titleView'"), R.id.search_header, "field 'titleView'");
        target.hotwordView = (SearchHotwordView) finder.castView((View) finder.findRequiredView(source, R.id.view_hotword, "field 'hotwordView'"), R.id.view_hotword, "field 'hotwordView'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_tipdata, "field 'listView'"), R.id.list_tipdata, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so the activity must not use the views again.
        target.titleView = null;
        target.hotwordView = null;
        target.listView = null;
    }
}
