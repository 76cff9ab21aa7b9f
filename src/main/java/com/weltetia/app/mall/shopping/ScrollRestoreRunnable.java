/*
 * Jumps the cart list to the saved cut-price position at the presenter's index, updates the
 * cut-price toast and advances the index cyclically. A missing index, entry, scrollPos or
 * scrollTop ends the run with nothing changed.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.shopping.presenter.PresenterInterface;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;

class ScrollRestoreRunnable implements Runnable {
    final JDShoppingCartFragment fragment;

    ScrollRestoreRunnable(JDShoppingCartFragment cartFragment) {
        fragment = cartFragment;
    }

    public void run() {
        int index = fragment.getPresenter().cutPriceScrollIndex;
        int count = fragment.getPresenter().getCutPriceCount();
        ArrayList<HashMap<String, Integer>> scrollList = fragment.getPresenter().getCutPriceScrollList();
        if (index >= scrollList.size() || scrollList.get(index) == null || scrollList.get(index).get("scrollPos") == null || scrollList.get(index).get("scrollTop") == null) {
            return;
        }
        int scrollPos = scrollList.get(index).get("scrollPos").intValue();
        int scrollTop = scrollList.get(index).get("scrollTop").intValue();
        // Positions above 3, or exactly 3 with a nonzero top, are restored only if they fall
        // within the list's count; for example, pos 3 with top 0 is skipped.
        if ((scrollPos > 3 || scrollPos == 3 && scrollTop != 0) && scrollPos < fragment.shoppingListView.getCount()) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", (new StringBuilder()).append(" run ---> scrollTop : ").append(scrollTop).toString());
                Log.d("JDShoppingCartFragment", (new StringBuilder()).append(" run ---> scrollPos : ").append(scrollPos).toString());
            }
            // The offset is the saved top negated plus 43 dp; with top 100 and 43 dp at 86 px, it
            // is -14.
            fragment.shoppingListView.setSelectionFromTop(scrollPos, -scrollTop + DPIUtil.dip2px(43F));
            fragment.shoppingListScroll.setScrollPos(scrollPos);
            fragment.shoppingListScroll.setScrollTop(-scrollTop + DPIUtil.dip2px(43F));
        }
        if (index < count - 1) {
            fragment.setCutPriceToastVisibility(View.VISIBLE);
        } else if (index == count - 1) {
            fragment.setCutPriceToastVisibility(View.GONE);
        }
        PresenterInterface presenter = fragment.getPresenter();
        int nextIndex = 1 + index;
        // Wraps to 0 after the last entry, so index 2 of 3 gives 3 % 3 = 0; count must be positive
        // here.
        presenter.cutPriceScrollIndex = nextIndex % count;
    }
}
