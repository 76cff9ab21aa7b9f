/*
 * Applies results posted to the cinema list fragment, on the handler's thread, keyed by message
 * what. What 0 reports a failed request, and what 1 fills the cinema list from a SerResult. What 2
 * stores the region filter items and shows them, and what 4 applies a chosen region to the labels
 * and the adapter. The fragment's fields are the shared state, and selectedRegion set by what 4 is
 * also applied whenever what 1 builds a new adapter.
 */
package com.weltetia.common.movie.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.weltetia.common.movie.adapter.CinemaListAdapter;
import com.weltetia.common.movie.models.KeyValueItem;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class CinemaListHandler extends Handler {

    final CinemaListFragmentMovie fragment;

    CinemaListHandler(final CinemaListFragmentMovie fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // On failure the fragment decides what to show from msg.obj, and it gets the
                // pull-to-refresh scroll view to stop.
                fragment.onRequestFailed(msg.obj, fragment.pullRefreshScroll, null);
                break;
            case 1: {
                // Refresh state ends before the result is checked, so a null or failed result
                // still stops the refresh indicator.
                fragment.onRefreshDone(fragment.pullRefreshScroll, fragment.loadingView);

                // A null obj, a result with success false, and an empty data list each end in
                // showNoCinemaData.
                if (null != msg.obj) {
                    SerResult settleSerResult = ((SerResult) msg.obj);

                    if (settleSerResult.success) {
                        if (!StringDateUtils.isListEmpty((List) settleSerResult.data)) {
                            fragment.cinemaListView.setVisibility(View.VISIBLE);
                            fragment.loadingView.setVisibility(View.GONE);

                            // With a movieId, menu 1 hides and menu 3 shows unless playType is 2;
                            // for example, playType 2 leaves menu 3 as it was. Without a movieId,
                            // menu 1 shows and menu 3 hides.
                            if (fragment.movieId != null) {
                                fragment.menu1Layout.setVisibility(View.GONE);

                                if (fragment.playType != 2) {
                                    fragment.menu3Layout.setVisibility(View.VISIBLE);
                                }

                                if (fragment.movie != null) {
                                    fragment.tv_title.setText(fragment.movie.movieName);
                                }
                            } else {
                                fragment.menu1Layout.setVisibility(View.VISIBLE);
                                fragment.menu3Layout.setVisibility(View.GONE);
                            }

                            fragment.cinemaList = (List) settleSerResult.data;
                            fragment.cinemaAdapter = new CinemaListAdapter(fragment.mContext, fragment.cinemaList);
                            // This re-applies a region chosen through what 4, which may have been
                            // picked before this list arrived.
                            fragment.cinemaAdapter.setFilterCinemaId(fragment.selectedRegion);
                            fragment.cinemaListView.setAdapter(fragment.cinemaAdapter);
                            // Returns the scroll view to the top after the new list is attached.
                            fragment.scrollView.smoothScrollTo(0, 0);
                        } else {
                            fragment.showNoCinemaData();
                        }
                    } else {
                        fragment.showNoCinemaData();
                    }
                } else {
                    fragment.showNoCinemaData();
                }
                break;
            }
            case 2:
                if (null != msg.obj) {
                    SerResult settleSerResult = ((SerResult) msg.obj);

                    if (settleSerResult.success) {
                        // The server's list object itself is kept, so the head item inserted below
                        // becomes part of filterItems.
                        fragment.filterItems = (List<KeyValueItem>) settleSerResult.data;

                        if (!StringDateUtils.isListEmpty(fragment.filterItems)) {
                            // A head item labelled for all cinemas goes to index 0; for example,
                            // server items [A, B] become [all, A, B].
                            KeyValueItem headItem = new KeyValueItem();
                            headItem.id = "";
                            headItem.value = "全部影院";
                            fragment.filterItems.add(0, headItem);
                            // showRegions receives the same list object as filterItems, so it sees
                            // the head item too.
                            fragment.showRegions((List<KeyValueItem>) settleSerResult.data);
                        }
                    } else {
                        // When success is false the server's memo is shown as a toast; a null obj
                        // is passed over with no message.
                        ToastUtils.showToast(settleSerResult.memo);
                    }
                }
                break;
            case 4: {
                // msg.obj is the chosen region item. A null item skips the update but still hides
                // the loading view.
                KeyValueItem item = ((KeyValueItem) msg.obj);

                if (item != null) {
                    fragment.selectedRegion = item.id;

                    // Each of the three labels shows the item's value passed through ellipsize
                    // with a limit of 5.
                    fragment.allCinemaText1.setText(StringDateUtils.ellipsize(item.value, 5));
                    fragment.allCinemaText2.setText(StringDateUtils.ellipsize(item.value, 5));
                    fragment.allCinemaText3.setText(StringDateUtils.ellipsize(item.value, 5));

                    // Before the cinema list loads there is no adapter, so only selectedRegion is
                    // stored for what 1 to use. Setting the adapter again makes the ListView
                    // rebuild its rows with the new filter.
                    if (fragment.cinemaAdapter != null) {
                        fragment.cinemaAdapter.setFilterCinemaId(fragment.selectedRegion);
                        fragment.cinemaListView.setAdapter(fragment.cinemaAdapter);
                    }
                }

                fragment.loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
