/*
 * Pages through an article's comments for a RecyclerView. The base loader requests each page and
 * passes the response to toList. toList checks the code, stores two flags and the last comment
 * offset in the owner's model, and converts commentList into CommentEntity items. appendPageData
 * then adds them to the comment view's adapter, and footer states are posted as ArticleEvents
 * while loading, at the end and when loading finishes.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.app.mall.faxianV2.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxianV2.view.adapter.DiscoverArticleAdapter;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentPageLoader extends RecyclerViewPageLoader
{

    final ArticleDetailInteractor owner;
    final RecyclerView recyclerView;

    /**
     * loaderView is given to the base loader, while commentView supplies the adapter that receives
     * the comments.
     */
    CommentPageLoader(ArticleDetailInteractor articleDetailInteractor, BaseActivity baseActivity, RecyclerView loaderView, String functionId, JSONObject jsonObject, RecyclerView commentView)
    {
        super(baseActivity, loaderView, functionId, jsonObject);
        owner = articleDetailInteractor;
        recyclerView = commentView;
    }

    @Override
    protected ArrayList toList(HttpResponse response)
    {
        ArrayList comments;
        comments = new ArrayList();
        try
        {
            JSONObjectProxy jsonObject = response.getJSONObject();
            // A missing body, a missing code or any code other than "0" shows the error footer and
            // returns an empty list, so appendPageData appends nothing.
            if(jsonObject == null || !jsonObject.has("code") || !"0".equals(jsonObject.optString("code")))
            {
                EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_ERROR"));
                return comments;
            }
            // canPub defaults to true only when the key is absent, whereas inBlack falls back to
            // false through optBoolean.
            boolean canPub = true;
            if(jsonObject.has("canPub"))
            {
                canPub = jsonObject.optBoolean("canPub");
            }
            boolean inBlack = jsonObject.optBoolean("inBlack");
            owner.model.articleFollowed = canPub;
            owner.model.authorFollowed = inBlack;
            JSONArray commentList = jsonObject.optJSONArray("commentList");
            if(commentList == null || commentList.length() <= 0)
            {
                return comments;
            }
            int i = 0;
            do
            {
                if(i >= commentList.length())
                {
                    break;
                }
                if(commentList.optJSONObject(i) != null)
                {
                    CommentEntity commentEntity = new CommentEntity();
                    commentEntity.author = commentList.getJSONObject(i).optString("author");
                    commentEntity.avatar = commentList.getJSONObject(i).optString("avatar");
                    commentEntity.content = commentList.getJSONObject(i).optString("content");
                    commentEntity.publishTime = commentList.getJSONObject(i).optString("publishTime");
                    // commentOffset is overwritten for each comment, so it ends as the last
                    // object's offset: offsets 10, 20 and 30 leave 30.
                    owner.model.commentOffset = commentList.getJSONObject(i).optLong("offset");
                    comments.add(commentEntity);
                }
                i++;
            } while(true);
            // The last offset is written as "offset" into the comment task's params; nothing is
            // written when there is no task or it has no params.
            if(owner.commentTask != null && owner.commentTask.getParams() != null)
            {
                try
                {
                    owner.commentTask.getParams().put("offset", owner.model.commentOffset);
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch(Exception e)
        {
            // Comments added before the exception are still returned, because the list is created
            // outside the try.
            e.printStackTrace();
            EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_ERROR"));
        }
        return comments;
    }

    @Override
    protected void onOnePageLoading()
    {
        EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_NOMAL"));
    }

    @Override
    protected void onOnePageEnd(boolean isEnd)
    {
        if(isEnd)
        {
            if(hasData())
            {
                EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_END"));
            } else
            {
                EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_NODATA"));
            }
        }
    }

    @Override
    protected void onLoadFinished(boolean isError)
    {
        // isError is not consulted: with no data the no-data footer is shown, otherwise the error
        // footer.
        if(!hasData())
        {
            EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_NODATA"));
            return;
        } else
        {
            EventBus.getDefault().post(new ArticleEvent("TYPE_FOOTER_ERROR"));
            return;
        }
    }

    @Override
    protected boolean appendPageData(ArrayList comments)
    {
        // Returning false for a null or empty page tells the base loader nothing was appended. A
        // non-empty page is cast to DiscoverArticleAdapter, so the comment view's adapter must be
        // of that type.
        if(comments == null || comments.isEmpty())
        {
            return false;
        } else
        {
            ((DiscoverArticleAdapter)recyclerView.getAdapter()).addList(comments);
            recyclerView.getAdapter().notifyDataSetChanged();
            return true;
        }
    }
}
