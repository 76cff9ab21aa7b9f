/*
 * Base for fragments that are themselves a ScrollTabHolder and keep another ScrollTabHolder, set
 * via setScrollTabHolder, for subclasses to forward scroll events to.
 */
package com.weltetia.app.mall.category.fragment;

import com.weltetia.app.mall.category.view.ScrollTabHolder;
import com.weltetia.cleanmvp.ui.BaseFragment;

public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {
    protected ScrollTabHolder scrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        this.scrollTabHolder = scrollTabHolder;
    }
}
