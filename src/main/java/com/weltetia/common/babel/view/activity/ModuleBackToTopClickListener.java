/*
 * On a tap of the back-to-top control, hides the fragment's floatCloseButton and scrolls its list
 * to the top, ignoring which view was clicked.
 */
package com.weltetia.common.babel.view.activity;

import android.view.View;

class ModuleBackToTopClickListener implements View.OnClickListener {
    final BabelModuleFragment fragment;

    ModuleBackToTopClickListener(BabelModuleFragment parent){
        fragment = parent;
    }

    @Override
    public void onClick(View ignored) {
        fragment.floatCloseButton.setVisibility(View.GONE);
        fragment.scrollToTop();
    }
}
