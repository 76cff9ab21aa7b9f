/*
 * Requests page 1, with 20 orders per page, for the fragment's current type when run; type 3 uses
 * requestTicketOrderList, which takes no type, and every other type uses requestOrderList.
 */
package com.weltetia.common.movie.fragment;

class LoadOrderListRunnable implements Runnable {
    final OrderListFragmentMovie fragment;

    LoadOrderListRunnable(OrderListFragmentMovie orderlistfragmentmovie) {
        fragment = orderlistfragmentmovie;
    }

    public void run() {
        if (fragment.type != 3) {
            fragment.requestOrderList(fragment.type, 20, 1);
        } else {
            fragment.requestTicketOrderList(20, 1);
        }
    }
}
