/*
 * Specializes the story list adapter for favorites: the constructor sets the inherited mType to 2,
 * and refresh removes an item through deleteItem, then calls the IDeleteRefresh callback, when the
 * page is the user's own and the item's isPraise flag is false.
 */
package com.jd.lib.story.adapter;

import android.content.Context;

import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.ui.util.IDeleteRefresh;
import com.weltetia.corelib.utils.Log;

public class FavoriteStoryAdapter extends StoryHomeAdapter {
    private static final String TAG = FavoriteStoryAdapter.class.getName();
    /**判断是否为自己的页面**/
    private boolean mIsSelfPage = false;
    private IDeleteRefresh mIDeleteRefresh;
    public FavoriteStoryAdapter(Context context) {
        super(context);
        mType = 2;
    }
    /**
     * Defaults to false, so refresh removes nothing until the page is marked as the user's own.
     */
    public void setSelfPage(boolean isSelfPage){
        mIsSelfPage = isSelfPage;
    }

    public void setIDeleteRefresh(IDeleteRefresh deleteRefresh){
        mIDeleteRefresh = deleteRefresh;
    }

    @Override
    protected void refresh(StoryItem pStoryItem) {
        Log.i(TAG,"refresh(StoryItem) ->");
        if(pStoryItem != null && mIDeleteRefresh != null && mIsSelfPage && !pStoryItem.isPraise){
            super.deleteItem(pStoryItem);
            mIDeleteRefresh.onDeleteRefresh();
        }
    }
}
