/*
 * Applies order list results on the UI thread for OrderListFragmentMovie. Message 0 reports a
 * failed request. Message 1 carries a page of orders, or null on failure, and rebuilds the list
 * view. Message 2 carries a ticket information result and shows it in a dialog. It reads and
 * writes the fragment's list, refreshing, position and adapter fields, which the refresh and
 * scroll listeners also set.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.adapter.OrderAdapter;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.util.List;

class OrderListHandler extends Handler {
    final OrderListFragmentMovie fragment;

    OrderListHandler(final OrderListFragmentMovie orderListFragment) {

        fragment = orderListFragment;

    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                fragment.onRequestFailed(message.obj, fragment.pullListView, null);
                break;
            case 1:
                fragment.onRefreshDone(fragment.pullListView, null);

                if (message.obj != null) {
                    List elist = (List) message.obj;
                    // a page loaded by pulling up is appended to the current list
                    if (fragment.refreshing) {
                        fragment.list.addAll(elist);
                    } else {
                        // Without refreshing, the page replaces the list; refreshing is cleared
                        // only at the end of the display block below.
                        fragment.list = elist;
                    }

                    if (!StringDateUtils.isListEmpty(fragment.list)) {
                        try {
                            fragment.pullListView.setVisibility(View.VISIBLE);
                            fragment.emptyLayout.setVisibility(View.GONE);
                            fragment.loadingView.setVisibility(View.GONE);
                            fragment.adapter = new OrderAdapter(fragment.mContext, fragment, fragment.list, fragment.type);
                            fragment.mListView.setAdapter(fragment.adapter);
                            // position is the index set by OrderListScrollListener or
                            // OrderListRefreshListener, so the rebuilt list scrolls back to it.
                            fragment.mListView.setSelection(fragment.position);
                            fragment.refreshing = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (fragment.list.size() == 0) {
                        fragment.noData();
                        fragment.showNoMovies();
                    }

                } else {
                    // A null payload is the failure signal from the result listeners, and it goes
                    // to showRetryEmpty rather than to the no-movies state.
                    fragment.noData();
                    fragment.showRetryEmpty();
                }
                fragment.updateTabColors(fragment.type);

                break;
            case 2: {
                // This default text is used when the result is missing, unsuccessful or has null
                // data; otherwise the server's data string is shown.
                String s1 = "获取取票信息失败，请稍后再试或联系客服\n电话400-555-0100";
                if (message.obj != null) {
                    SerResult serResult = (SerResult) message.obj;
                    if (serResult.success && serResult.data != null) {
                        s1 = (String) serResult.data;
                    }
                }
                JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(fragment.mContext, "取票信息", s1, "我知道了");
                jdDialog.setOnLeftButtonClickListener(new ListDialogDismissListener(this, jdDialog));
                jdDialog.show();
            }
            break;
            default:
                break;
        }

    }
}
