/*
 * Feeds one article's comments page by page through the paging base class. Each response becomes a
 * list of CommentEntity objects, which are appended to the adapter of the second RecyclerView, and
 * footer states are posted as ArticleDataEvent over EventBus. Parsing also writes shared state on
 * the owning ArticleDetailInteractor: the detailModel flags and refreshTime, and the "offset"
 * entry of its commentLoader's request params, so the next page request starts from the last
 * comment received.
 */
package com.weltetia.app.mall.faxian.articledetail;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;
import com.weltetia.app.mall.faxian.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxian.view.adapter.DiscoverArticleAdapter;
import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class CommentPageLoader extends RecyclerPageLoader {
	final ArticleDetailInteractor owner;
	final RecyclerView recyclerView;

	/**
	 * listView goes to the base class for paging, while adapterView is the one whose adapter
	 * receives the rows.
	 */
	CommentPageLoader(ArticleDetailInteractor interactor, BaseActivity activity, RecyclerView listView, String functionId, JSONObject params, RecyclerView adapterView) {
		super(activity, listView, functionId, params);
		this.owner = interactor;
		this.recyclerView = adapterView;
	}

	protected final void onOnePageLoading() {
		EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_NOMAL"));
	}

	/**
	 * Returns false for null or empty input so the caller can tell nothing was added; otherwise
	 * the adapter must be a DiscoverArticleAdapter, or the cast throws ClassCastException.
	 */
	protected final boolean showNextPageData(ArrayList<?> list) {
		boolean shown = false;
		if ((list != null) && (!list.isEmpty())) {
			((DiscoverArticleAdapter) this.recyclerView.getAdapter()).addList((List) list);
			this.recyclerView.getAdapter().notifyDataSetChanged();
			shown = true;
		}
		return shown;
	}

	protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
		ArrayList<CommentEntity> commentList =new ArrayList<>();
		try {
			JSONObjectProxy json = response.getJSONObject();
			// optString turns a numeric 0 into "0", so a string or a number code both pass; a
			// missing or different code posts the error footer and yields an empty list.
			if((json == null)||(!json.has("code"))||(!"0".equals(json.optString("code")))){
				EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_ERROR"));
				return commentList;
			}
            // canPub defaults to true when the key is absent, so commenting stays enabled unless
            // the reply says false.
            boolean canPub = true;
            if(!json.has("canPub")){
                canPub = true;
            }else{
                canPub = json.optBoolean("canPub");
            }
			this.owner.detailModel.commentEnabled = canPub;
			this.owner.detailModel.liked = json.optBoolean("inBlack");
			JSONArray jsonArray = json.optJSONArray("commentList");
			if((jsonArray==null)||(jsonArray.length()<=0)) {
				return commentList;
			}
			// Non-object entries are skipped. refreshTime is overwritten for each comment, so it
			// ends as the last comment's offset: offsets 30, 20, 10 leave 10, and a missing offset
			// gives 0.
			for(int i=0;i<jsonArray.length();i++){
				if (jsonArray.optJSONObject(i) != null) {
					CommentEntity comment = new CommentEntity();
					comment.author = jsonArray.getJSONObject(i).optString("author");
					comment.avatar = jsonArray.getJSONObject(i).optString("avatar");
					comment.content = jsonArray.getJSONObject(i).optString("content");
					comment.publishTime = jsonArray.getJSONObject(i).optString("publishTime");
					this.owner.detailModel.refreshTime = jsonArray.getJSONObject(i).optLong("offset");
					commentList.add(comment);
				}
			}
			// Writing the offset into the loader's params makes the next page request continue
			// from it; an empty comment array returns earlier and leaves the previous offset in
			// place.
			if((this.owner.commentLoader != null) && (this.owner.commentLoader.getParams()!= null)){
				try {
					this.owner.commentLoader.getParams().put("offset", this.owner.detailModel.refreshTime);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			// Any exception posts the error footer and returns whatever comments were parsed
			// before it.
			e.printStackTrace();
			EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_ERROR"));
		}
		return commentList;
	}

	protected final void onOnePageEnd(boolean isEnd) {
		// On the last page, END is posted if rows have already been shown and NODATA if the list
		// stayed empty.
		if (isEnd) {
            if (hasData()) {
                EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_END"));
            } else {
                EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_NODATA"));
            }
		}
	}

    @Override
    protected final void onPageRequestEnd(boolean success) {
        // Posts NODATA when nothing has been shown and ERROR otherwise, whatever the success value
        // is.
        if (!hasData()) {
            EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_NODATA"));
        }else{
			EventBus.getDefault().post(new ArticleDataEvent("TYPE_FOOTER_ERROR"));
		}
    }
}
