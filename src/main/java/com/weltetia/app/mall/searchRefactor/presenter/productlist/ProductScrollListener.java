/*
 * Scroll listener for the product list. In category search, scroll-state changes arm drag tracking
 * and show or hide the coupon bar. On each scroll it shows or hides top-only widgets, updates the
 * "page / total" counter, and moves the sort tabs up or down by comparing the first visible item
 * with the one saved when the drag began. It reads and writes shared presenter state: isFirstLoad,
 * isRefreshing, firstVisibleItem, isScrolling and listPosition.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.view.ui.ProductListView;
import com.weltetia.corelib.utils.Log;

final class ProductScrollListener implements AbsListView.OnScrollListener {
    final ProductListPresenter presenter;

    ProductScrollListener(ProductListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        /** 0:滑动停止  1:列表被拖动 2:列表处于惯性滑动 */
        if (Log.D) {
            Log.d("ProductListPresenter", "onScrollStateChanged() -->> scrollState = " + scrollState);
        }
        // Outside category search, scroll-state changes do nothing, so isFirstLoad is never armed
        // and no drag start is recorded.
        if (presenter.isCategorySearch) {
            switch (scrollState) {
                case 0:
                    // Idle also clears isRefreshing, which re-enables the page counter in
                    // onScroll.
                    presenter.isFirstLoad = false;
                    presenter.isRefreshing = false;
                    ((ProductListView) presenter.getUI()).showCouponBar();
                    return;
                case 1:
                    // Dragging arms isFirstLoad, so the next onScroll records the drag's starting
                    // position into firstVisibleItem.
                    presenter.isFirstLoad = true;
                    ((ProductListView) presenter.getUI()).hideCouponBar();
                    return;
                case 2:
                    // A fling clears isFirstLoad, so the fling does not replace the drag start
                    // stored at the first onScroll after dragging.
                    presenter.isFirstLoad = false;
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (Log.D) {
            Log.d("ProductListPresenter", "onScroll() -->> firstVisibleItem = " + firstVisibleItem);
        }
        // listPosition is refreshed on every scroll, so -listPosition below always reflects the
        // current top layout height.
        presenter.listPosition = ((ProductListView) presenter.getUI()).getTopLayoutHeight();
        // The promotion bar shows from index 7 onward and hides for indexes 0 through 6.
        if (firstVisibleItem > 6) {
            ((ProductListView) presenter.getUI()).showPromotionBar();
        } else {
            ((ProductListView) presenter.getUI()).hidePromotionBar();
        }
        // The shop and activity views show only at index 0. The three flag checks cannot be true
        // together: shop with activity, shop without activity, or no shop but an activity.
        // productListModel.getProductList() must be non-null when shopInfo is set.
        if (presenter.shopInfo != null) {
            if (!TextUtils.isEmpty(presenter.productListModel.getProductList().betterBrandAdvice)) {
                if (firstVisibleItem == 0) {
                    ((ProductListView) presenter.getUI()).showAdviceView();
                } else {
                    ((ProductListView) presenter.getUI()).hideAdviceView();
                }
            }
            if (presenter.shopInfo.hasRecommendShop && presenter.shopInfo.hasRecommendActivityWithShop) {
                if (firstVisibleItem == 0) {
                    ((ProductListView) presenter.getUI()).showShopAndAty();
                } else {
                    ((ProductListView) presenter.getUI()).hideShopAndAty();
                }
            }
            if (presenter.shopInfo.hasRecommendShop && !presenter.shopInfo.hasRecommendActivityWithShop) {
                if (firstVisibleItem == 0) {
                    ((ProductListView) presenter.getUI()).showShopWithoutAty();
                } else {
                    ((ProductListView) presenter.getUI()).hideShopWithoutAty();
                }
            }
            if (!presenter.shopInfo.hasRecommendShop && presenter.shopInfo.hasRecommendActivityWithoutShop) {
                if (firstVisibleItem == 0) {
                    ((ProductListView) presenter.getUI()).showAtyWithoutShop();
                } else {
                    ((ProductListView) presenter.getUI()).hideAtyWithoutShop();
                }
            }
        }
        if (presenter.drawerShown && firstVisibleItem == 0) {
            ((ProductListView) presenter.getUI()).hideScanEntry();
        }
        // Voice search is toggled only while the presenter reports busy.
        if (presenter.isBusy()) {
            if (firstVisibleItem == 0) {
                ((ProductListView) presenter.getUI()).showVoiceSearch();
            } else {
                ((ProductListView) presenter.getUI()).hideVoiceSearch();
            }
        }
        if (!presenter.isRefreshing) {
            // Count of items up to the bottom of the screen; e.g. firstVisibleItem 10 and 5
            // visible give 15.
            int lastVisible = firstVisibleItem + visibleItemCount;
            // With no known total, only the current page from lastVisible and pageSize is shown,
            // without a "/ total" part.
            if (presenter.productSize <= 0) {
                ((ProductListView) presenter.getUI()).setCountNum("" + SearchViewHelper.ceilDivide(lastVisible, presenter.pageSize));
            } else {
                int actualCount;

                // label rows inserted into the list are not counted as products
                if (presenter.hasDualLabels) {
                    if (presenter.secondDisplayMode != -1) {
                        if (lastVisible >= presenter.secondDisplayMode && (presenter.fourthLabelPosition == -1 || lastVisible < presenter.fourthLabelPosition)) {
                            lastVisible--;
                        }
                    }
                    if (presenter.fourthLabelPosition != -1) {
                        if (lastVisible >= presenter.fourthLabelPosition) {
                            lastVisible--;
                        }
                    }
                    lastVisible--;
                    actualCount = lastVisible * 2;
                } else {
                    // Single-column case. One row is removed first, then firstLabelPosition and
                    // listSpacing are treated as label positions the same way. E.g. lastVisible 12
                    // gives 11; with firstLabelPosition 4 and listSpacing -1 it becomes 10.
                    actualCount = lastVisible - 1;
                    if (presenter.firstLabelPosition != -1) {
                        if (actualCount >= presenter.firstLabelPosition && (presenter.listSpacing == -1 || actualCount < presenter.listSpacing)) {
                            actualCount--;
                        }
                    }
                    if (presenter.listSpacing != -1) {
                        if (actualCount >= presenter.listSpacing) {
                            actualCount--;
                        }
                    }
                }
                // Capped at productSize so the current page never passes the total; both sides use
                // pageSize.
                int shownCount = actualCount > presenter.productSize ? presenter.productSize : actualCount;
                ((ProductListView) presenter.getUI()).setCountNum(SearchViewHelper.ceilDivide(shownCount, presenter.pageSize) + " / " + SearchViewHelper.ceilDivide(presenter.productSize, presenter.pageSize));
            }
        }
        // firstVisibleItem keeps the first visible item at the start of a drag; it is the reference for
        // scroll direction below.
        if (presenter.isFirstLoad) {
            presenter.firstVisibleItem = firstVisibleItem;
            presenter.isFirstLoad = false;
        }
        // firstChild is used only in the top branch, where firstVisibleItem is 0 and so it is the
        // first attached child.
        View firstChild = view.getChildAt(firstVisibleItem);
        // Above the drag start, tab 0 is selected and isScrolling is set. Below it,
        // -listPosition is selected. Equal leaves everything unchanged.
        if (firstVisibleItem != 0) {
            if (firstVisibleItem < presenter.firstVisibleItem) {
                ((ProductListView) presenter.getUI()).setScrollOffset(0);
                if (presenter.drawerShown) {
                    ((ProductListView) presenter.getUI()).hideScanEntry();
                }
                // isScrolling stays true until the list is back at index 0 with its first child
                // flush at the top, which blocks applyScrollOffset in the else branch.
                presenter.isScrolling = true;
            } else if (firstVisibleItem > presenter.firstVisibleItem) {
                ((ProductListView) presenter.getUI()).setScrollOffset(-presenter.listPosition);
                presenter.isScrolling = false;
            }
        } else {
            // At index 0, isScrolling clears only when the first child's top is exactly 0; a
            // partly scrolled first row keeps the previous value.
            if (firstVisibleItem == 0 && firstChild != null && firstChild.getTop() == 0) {
                presenter.isScrolling = false;
            }
            if (!presenter.isScrolling) {
                ProductListPresenter.applyScrollOffset(presenter, firstChild, -presenter.listPosition);
            }
        }
    }
}
