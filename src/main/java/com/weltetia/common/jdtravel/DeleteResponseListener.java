/*
 * Handles the answer to one boarder's delete request, for the boarder given at construction. On
 * success it drops that boarder from the shared list and from the adapter's checked set. Otherwise
 * it shows a toast, with different text for a refusal and for a failed request.
 */
package com.weltetia.common.jdtravel;

import android.widget.Toast;

import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

/**
 * Takes a deleted boarder (delPassenger) out of the list and the selection, or says that it failed.
 */
final class DeleteResponseListener implements HttpGroup.OnCommonListener {
    final BoarderListActivity activity;
    final Boarder boarder;

    DeleteResponseListener(BoarderListActivity activity, Boarder boarder) {
        this.activity = activity;
        this.boarder = boarder;
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public final void onEnd(HttpResponse response) {
        // The code is checked on the response thread, and the flag is captured as final for the
        // runnable.
        final boolean deleted = "0".equals(response.getJSONObject().optString("code"));
        activity.post(new Runnable() {
            @Override
            public void run() {
                if (deleted) {
                    // Removal goes by Boarder.equals (document type and number), both from the
                    // static list and from the adapter's live checked list. The notify then
                    // redraws the rows.
                    BoarderListActivity.boarderList.remove(boarder);
                    activity.boarderAdapter.getSelectedBoarders().remove(boarder);
                    activity.boarderAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(activity, "删除乘机人失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public final void onError(HttpError error) {
        activity.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "删除乘机人失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
