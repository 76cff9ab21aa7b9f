/*
 * Error callback for category loading: it casts the emitted value to ListLoadState and, unless the
 * activity is finishing, shows baseUi's error view with a retry handler.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;

class FxArticleCategoryErrorAction implements Observable.Action {
    final FxArticleCategoryActivity activity;

    FxArticleCategoryErrorAction(final FxArticleCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        this.showLoadError((ListLoadState) o);
    }

    public void showLoadError(final ListLoadState state) {
        // A finishing activity gets no error view, so no UI is built for a closing screen.
        if (!this.activity.isFinishing()) {
            // null and 0 are passed as the first two error arguments; the retry handler calls
            // loadCategories again.
            this.activity.baseUi.showError(null, 0, new FxArticleCategoryRetryListener(this));
        }
    }
}
