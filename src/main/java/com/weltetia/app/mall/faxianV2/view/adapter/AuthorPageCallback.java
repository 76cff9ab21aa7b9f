/*
 * Turns an author-page HTTP response into a mixed list of articles, goods and inventories, then
 * gives each parsed page to the sub-adapter registered under this pager position. toList reads
 * page.content and picks an entity type from each entry's releaseType. validateData pushes the
 * list into the matching adapter. prepareResponse and prepareParams add and remove an "offset"
 * request parameter that is built from the last loaded item.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.widget.BaseRecyclerViewAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPullToRefreshRecyclerView;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class AuthorPageCallback extends FaxianPullToRefreshRecyclerView.HandleDataListener {

	final AuthorArticlesPagerAdaper adapter;
	/**
	 * Key into adapter.adapters that selects which sub-adapter receives the data.
	 */
	final int position;

	AuthorPageCallback(AuthorArticlesPagerAdaper adapter, int idx) {
		this.adapter = adapter;
		this.position = idx;
	}

	@Override
	public ArrayList<IAuthorEntity> toList(HttpResponse response) {
		IAuthorEntity author = null;
		JSONObjectProxy paged = response.getJSONObject().getJSONObjectOrNull("page");
		JSONArrayPoxy array = null;
		if (null != paged) {
			array = paged.getJSONArrayOrNull("content");
		}
		// Shared across iterations, but each entry sets it before use, because entries without
		// releaseType are skipped.
		int type = 0;
		ArrayList<IAuthorEntity> articles = null;
		if (null != array) {
			if (array.length() == 0) {
				articles = new ArrayList<IAuthorEntity>();
			} else {
				articles = new ArrayList<IAuthorEntity>();
				for (int i = 0; i < array.length(); i++) {
					JSONObjectProxy content = array.getJSONObjectOrNull(i);
					// Null entries and entries lacking releaseType are skipped instead of failing
					// the whole page.
					if (null != content && content.has("releaseType")) {
						type = content.optInt("releaseType");
					} else {
						continue;
					}

					if (1 == type) {
						author = new ArticleEntity().parse(content);
					} else if (2 == type) {
						author = new AuthorGoodEntity(content);
					} else if (3 == type) {
						author = new AuthorInventoryEntity(content);
					} else {
						// Unknown releaseType values are dropped, so the result can be shorter
						// than content.
						continue;
					}
					articles.add(author);
				}
			}
		}
		// Null when page or content is missing, and an empty list when content is empty.
		return articles;
	}

	@Override
	public boolean validateData(ArrayList<?> list, int type) {
		// indexOfKey is negative when no adapter is registered here; the list is then discarded,
		// but true is still returned.
		if (adapter.adapters.indexOfKey(position) >= 0) {
			((BaseRecyclerViewAdapter) adapter.adapters.get(position)).setData(list, type);
		}
		return true;
	}

	@Override
	public JSONObject prepareResponse(ArrayList<?> list, JSONObject param, int type) {

		String offset = "";

		// Only requests with type 0 and a non-empty list get an offset. For example, a last item
		// with type 2 and id 55 gives "2_55".
		if (null != param && param.optInt("type", -1) == 0 && list.size() > 0) {
			// The last item's "type_id" is sent as the paging offset
			Object obj = list.get(list.size() - 1);

			if (obj instanceof ArticleEntity) {
				offset = ((ArticleEntity) obj).type + "_" + ((ArticleEntity) obj).articleId;
			} else if (obj instanceof AuthorGoodEntity) {
				offset = ((AuthorGoodEntity) obj).type + "_" + ((AuthorGoodEntity) obj).id;
			} else if (obj instanceof AuthorInventoryEntity) {
				offset = ((AuthorInventoryEntity) obj).type + "_" + ((AuthorInventoryEntity) obj).id;
			}

			try {
				param.put("offset", offset);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return param;
		}
		return super.prepareResponse(list, param, type);
	}

	@Override
	public JSONObject prepareParams(JSONObject param) {

		// Strips any offset left by prepareResponse and returns without calling the base class.
		if (null != param && param.has("offset")) {
			param.remove("offset");
			return param;
		}
		return super.prepareParams(param);
	}
}
