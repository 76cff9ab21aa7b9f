/*
 * Forwards a click on one built row to the list's item listener, if one is set, with the row's
 * fixed index, a null parent view and an id of 0.
 */
package com.weltetia.common.movie.widget;

import android.view.View;

final class ListItemClickListener implements View.OnClickListener {
    final LinearLayoutForListView list;
    final int index;

    ListItemClickListener(LinearLayoutForListView list, int index) {
        this.list = list;
        this.index = index;
    }

    @Override
    public final void onClick(View v){
        if(list.onItemClickListener!=null){
            list.onItemClickListener.onItemClick(null, v, index, 0);
        }
    }
}
