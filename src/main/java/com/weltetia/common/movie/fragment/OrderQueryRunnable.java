/*
 * Requests details for the stored order id when run, reading the fragment's type at that moment
 * rather than at construction.
 */
package com.weltetia.common.movie.fragment;

class OrderQueryRunnable implements Runnable {
    final OrderInfoFragmentMovie fragment;
    final String orderId;

    OrderQueryRunnable(OrderInfoFragmentMovie orderinfofragmentmovie, String s) {
        fragment = orderinfofragmentmovie;
        orderId = s;

    }

    public void run() {
        fragment.requestOrderDetail(orderId, fragment.type);
    }
}
