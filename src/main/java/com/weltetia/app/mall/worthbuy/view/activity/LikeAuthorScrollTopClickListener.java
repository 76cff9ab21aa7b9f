/*
 * Jumps the liked-authors list back to its first item when the scroll-to-top control is tapped;
 * scrollToPosition moves there at once, without a smooth scroll.
 */
package com.weltetia.app.mall.worthbuy.view.activity;

import android.view.View;

final class LikeAuthorScrollTopClickListener
    implements android.view.View.OnClickListener
{
    final WorthbuyLikeAuthorFragment fragment;

    LikeAuthorScrollTopClickListener(WorthbuyLikeAuthorFragment worthbuylikeauthorfragment)
    {
        fragment = worthbuylikeauthorfragment;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.recyclerView.scrollToPosition(0);
    }
}
