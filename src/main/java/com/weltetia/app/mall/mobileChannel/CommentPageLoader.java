/*
 * Pages the comment list for the activity's book and entity by offset rather than by page number:
 * each request sends the offset of the last comment received. toList parses a response into
 * CommentItem objects. Through the UI controller it reports the empty state, the canComment flag
 * and when no further pages remain. Errors are reported to the controller too.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.comment.CommentItem;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

class CommentPageLoader extends CommentActivity.CommentPageLoaderBase {
    final CommentActivity commentActivity;
    // Pages are requested by the offset of the last loaded comment.
    private Long lastOffset;

    CommentPageLoader(CommentActivity commentActivity, IMyActivity context, AdapterView<?> adapterView, View loadView, String pageNumKey) {
        commentActivity.super(context, adapterView, loadView, pageNumKey);
        this.commentActivity = commentActivity;
        this.lastOffset = Long.valueOf(0);
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    @SuppressWarnings("unchecked")
    protected MySimpleAdapter createAdapter(IMyActivity context, AdapterView<?> adapterView, ArrayList<?> list) {
        return this.commentActivity.createAdapter2(context, list);
    }

    @Override
    protected ArrayList<?> toList(HttpResponse httpResponse) {
        this.commentActivity.uiController.dispatchResult(4, (Object) null);
        JSONObjectProxy response = httpResponse.getJSONObject();
        ArrayList<CommentItem> comments = CommentItem.toList(response);
        int size = comments.size();
        // Empty is reported only for the first page, so a later empty page keeps the existing list
        // on screen.
        boolean isEmpty = size == 0 && this.commentActivity.pageLoader.getPageNum().intValue() == 1;
        this.commentActivity.uiController.dispatchResult(0, Boolean.valueOf(isEmpty));
        // A response without canPub leaves commenting allowed.
        this.commentActivity.canComment = response.optBoolean("canPub", true);
        this.commentActivity.uiController.dispatchAction(10, Boolean.valueOf(this.commentActivity.canComment));
        // Because && binds tighter than ||, result 6 is sent in two cases. One is a non-empty list
        // that receives an empty page. The other is a page with fewer items than pageSize, for
        // example 4 items with pageSize 10.
        if (this.commentActivity.commentList.getAdapter() != null && this.commentActivity.commentList.getAdapter().getCount() > 0 && size == 0
                || size > 0 && size < this.pageSize.intValue()) {
            this.commentActivity.uiController.dispatchResult(6, (Object) null);
        }
        if (size > 0) {
            // The last item's offset becomes the next request's page parameter. An empty page
            // keeps the previous offset.
            this.lastOffset = ((CommentItem) comments.get(comments.size() - 1)).offset;
        }
        return comments;
    }

    @Override
    protected void showError() {
        this.commentActivity.uiController.dispatchResult(5, (Object) null);
    }

    @Override
    public void handleParamsBeforeLoading() {
        // A JSONException here is only logged, and the request goes out with whatever parameters
        // were already set.
        try {
            getParams().put(this.pageNumParamKey, this.lastOffset);
            getParams().put(this.pageSizeParamKey, this.pageSize);
            getParams().put("bId", this.commentActivity.bookId);
            getParams().put("eId", this.commentActivity.entityId);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
    }
}
