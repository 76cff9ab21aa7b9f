/*
 * Reloads page 1 of the order list, 20 per page, when clicked; type 3 uses requestTicketOrderList,
 * and other types pass the type to requestOrderList.
 */
package com.weltetia.common.movie.fragment;

import android.view.View;

class RefreshOrderClickListener implements View.OnClickListener {
    final OrderListFragmentMovie fragment;

    RefreshOrderClickListener(OrderListFragmentMovie orderlistfragmentmovie) {

        fragment = orderlistfragmentmovie;

    }

    public void onClick(View view) {
        if (fragment.type != 3) {
            fragment.requestOrderList(fragment.type, 20, 1);
        } else {
            fragment.requestTicketOrderList(20, 1);
        }
    }
}
