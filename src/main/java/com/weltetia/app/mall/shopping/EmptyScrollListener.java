/*
 * Reacts to scrolling of the empty-cart scroll view. At the top it shows a one-time toast after a
 * successful add, then shows or hides the scroll-to-top image depending on where the recommend
 * view stands.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

class EmptyScrollListener implements PullScrollView.OnMyScrollListener {

    final JDShoppingCartFragment fragment;

    EmptyScrollListener(JDShoppingCartFragment jDShoppingCartFragment) {
        this.fragment = jDShoppingCartFragment;
    }

    @Override // com.handmark.pulltorefresh.library.PullScrollView.OnMyScrollListener
    public void onScroll(int l, int t, int oldl, int oldt) {
        // t is the new vertical offset. isAddSuccess is cleared before the toast, so the message
        // appears once per add rather than on every later scroll event at the top.
        if (t == 0 && this.fragment.getPresenter().isAddSuccess) {
            this.fragment.getPresenter().isAddSuccess = false;
            this.fragment.showTopToast(
                    ((JDShoppingCartFragment) this.fragment).thisActivity.getResources().getString(
                            R.string.shopping_cart_recommendation_add_to_cart));
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll ");
        }
        // When the recommend view is missing or not shown, the image is hidden and the position
        // checks are skipped.
        if (this.fragment.recommendPageView == null
                || !this.fragment.recommendPageView.isShown()) {
            if (Log.D) {
                Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll gone");
            }
            this.fragment.scrollToTopImage.setVisibility(View.INVISIBLE);
            return;
        }
        // The image is visible only when the first visible position is 0, there is at least one
        // child, and that child's top is 0 or more. For example, a first child top of -12 hides
        // it.
        if (this.fragment.recommendPageView.getFirstVisiblePosition() != 0
                || this.fragment.recommendPageView.getChildCount() <= 0
                || this.fragment.recommendPageView.getChildAt(0).getTop() < 0) {
            this.fragment.scrollToTopImage.setVisibility(View.INVISIBLE);
        } else {
            this.fragment.scrollToTopImage.setVisibility(View.VISIBLE);
        }
        if (Log.D) {
            Log.d("JDShoppingCartFragment", " setEmptyListener ---> onScroll VISIBLE");
        }
    }
}
