/*
 * Switches the list footer among three states. State 0 hides the error and no-data views and
 * shrinks the error footer to 1 pixel high. State 1 shows the error view at wrap-content height,
 * and state 2 shows the no-data view and lets its footer wrap content. Nothing is changed unless
 * errorFooter and errorView exist, and then a redraw is requested.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.AbsListView;

final class FooterStateUpdateTask implements Runnable {

    final MiaoShaCategoryInnerListView view;
    final int state;

    FooterStateUpdateTask(MiaoShaCategoryInnerListView view, int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public void run() {
        if (view.errorFooter != null && view.errorView != null) {
            // Any other state value changes nothing but still triggers the redraw below.
            switch (state) {
                case 0:
                    // 刷新中,隐藏异常页
                    view.errorView.setVisibility(View.GONE);
                    view.noDataView.setVisibility(View.GONE);
                    // A 1-pixel height collapses the error footer without removing it from the
                    // list.
                    AbsListView.LayoutParams norParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1);
                    view.errorFooter.setLayoutParams(norParams);
                    break;
                case 1:
                    view.errorView.setVisibility(View.VISIBLE);
                    AbsListView.LayoutParams errorParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    view.errorFooter.setLayoutParams(errorParams);
                    break;
                case 2:
                    // 显示异常页，进行刷新操作后需要进行隐藏
                    view.noDataView.setVisibility(View.VISIBLE);
                    AbsListView.LayoutParams noDataParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
                    view.noDataFooter.setLayoutParams(noDataParams);
                    break;
            }
            view.postInvalidate();
        }
    }
}
