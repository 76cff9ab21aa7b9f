/*
 * Callbacks for the search title: two search entry points, query edits, the back and clear
 * controls, and a field that became empty.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

public interface SearchTitleListener {
    void onSearch(String query, String defaultQuery);

    void onSearchSubmit(String query, String defaultQuery);

    void onQueryChanged(String query);

    void onBackClick();

    void onClearClick();

    void onEmptyQuery();
}
