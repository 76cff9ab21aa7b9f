package com.weltetia.app.mall.searchRefactor.model.filter;

import com.weltetia.common.entity.SearchFilter;

import java.util.ArrayList;

/**
 * The product list's filter state that the filter page reads when it opens: the filters of the
 * list's last response and the category chosen on the category page.
 */
public final class SearchFilterModel {
    private static final SearchFilterModel INSTANCE = new SearchFilterModel();

    private String selectedCategoryId;
    private String selectedCategoryName;
    private ArrayList<SearchFilter> filters = new ArrayList<SearchFilter>();

    public static SearchFilterModel getInstance() {
        return INSTANCE;
    }

    public String getSelectedCategoryId() {
        return selectedCategoryId;
    }

    public String getSelectedCategoryName() {
        return selectedCategoryName;
    }

    public void setSelectedCategory(String id, String name) {
        selectedCategoryId = id;
        selectedCategoryName = name;
    }

    public ArrayList<SearchFilter> getFilters() {
        return filters;
    }

    public void setFilters(ArrayList<SearchFilter> filters) {
        this.filters = filters;
    }
}
