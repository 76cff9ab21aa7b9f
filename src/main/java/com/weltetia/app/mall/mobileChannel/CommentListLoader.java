/*
 * Loads comment pages for the activity's bId and eId. Before each request it writes an offset
 * cursor and the page size into the params. On each response it parses Comment items, keeps the
 * last item's offset for the next request, and reports results to CommentUiHandler through
 * numbered states. Adapters are built by the activity's createAdapter2.
 */
package com.weltetia.app.mall.mobileChannel;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.select.Comment;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

final class CommentListLoader extends CommentActivity.CommentPageLoader {
    /**
     * Cursor sent under the page-number key. It is 0 for the first request, then the offset of the
     * last comment of each non-empty page.
     */
    private Long nextOffset = 0l;
    final CommentActivity activity;

    CommentListLoader(CommentActivity activity, IMyActivity imyactivity, AdapterView<?> adapterview, View view, String s) {
        activity.super(imyactivity, adapterview, view, s);
        this.activity = activity;
    }

    @Override
    public final void setSelection(int i) {
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpresponse) {
        activity.commentUiHandler.handleSendResult(4, null);
        JSONObjectProxy jsonobjectproxy = httpresponse.getJSONObject();
        ArrayList<Comment> arraylist = Comment.toList(jsonobjectproxy);
        int newCommentCount = arraylist.size();
        // True only when the first page comes back empty; it is passed along with state 0.
        boolean hasComment = newCommentCount == 0 && activity.commentPageLoader.getPageNum().intValue() == 1;
        activity.commentUiHandler.handleSendResult(0, hasComment);
        // canPub defaults to true, so a response without that field leaves sending allowed.
        activity.sendEnabled = jsonobjectproxy.optBoolean("canPub", true);
        activity.commentUiHandler.updateSendState(10, activity.sendEnabled);
        // State 6 is sent when rows are already shown and this page is empty, or when a page is
        // short. With pageSize 10, a page of 7 triggers it, but a page of 10 does not.
        if (activity.commentListView.getAdapter() != null && activity.commentListView.getAdapter().getCount() > 0 && newCommentCount == 0
                || newCommentCount > 0 && newCommentCount < pageSize.intValue())
            activity.commentUiHandler.handleSendResult(6, null);
        if (newCommentCount > 0) {
            Comment comment = arraylist.get(arraylist.size() - 1);
            nextOffset = comment.offset;
        }
        return arraylist;
    }

    @Override
    protected final void showError() {
        activity.commentUiHandler.handleSendResult(5, null);
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity the_IMyActivity,
                                                  AdapterView<?> adapterview, ArrayList<?> arraylist) {
        return activity.createAdapter2(the_IMyActivity, arraylist);
    }

    @Override
    public final void handleParamsBeforeLoading() {
        try {
            getParams().put(pageNumParamKey, nextOffset);
            getParams().put(pageSizeParamKey, pageSize);
            getParams().put("bId", activity.bId);
            getParams().put("eId", activity.eId);
        } catch(JSONException jsonexception) {
            if(Log.V)
                Log.v("NextPageLoader", "JSONException -->> ", jsonexception);
        }
    }
}
