/*
 * Opens the article screen when an article row is tapped, working in one of two modes chosen by
 * which constructor ran. With extras it forwards them unchanged to the article activity. Otherwise
 * it reads the row's entry from the holder's adapter, passes its article and test ids, and reports
 * the click.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.FaxianListEntity;
import com.weltetia.app.mall.faxian.view.activity.DiscoverArticleActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ArticleClickListener implements View.OnClickListener {
    final FaxianAtcListRecyclerAdapter.ArticleViewHolder viewHolder;

    /**
     * The article of an author page's row, named by its extras ("id").
     */
    private final Bundle extras;

    /**
     * List-row mode: extras stay null, so onClick reads the entry from the holder's adapter.
     */
    ArticleClickListener(FaxianAtcListRecyclerAdapter.ArticleViewHolder holder) {
        viewHolder = holder;
        extras = null;
    }

    /**
     * Extras mode: only the given extras drive the click, and viewHolder stays null.
     */
    ArticleClickListener(RecyclerView.ViewHolder holder, Bundle extras) {
        viewHolder = null;
        this.extras = extras;
    }

    @Override
    public final void onClick(View v) {
        // The extras check must come first, because viewHolder is null in this mode.
        if (extras != null) {
            v.getContext().startActivity(new Intent(v.getContext(), DiscoverArticleActivity.class).putExtras(extras));
            return;
        }
        // The article opens only while the holder's position is still inside the adapter's list;
        // otherwise the tap does nothing.
        if (viewHolder.position < viewHolder.adapter.mList.size()) {
            Intent intent = new Intent(viewHolder.adapter.activity, DiscoverArticleActivity.class);
            intent.putExtra("id", ((FaxianListEntity) viewHolder.adapter.mList.get(viewHolder.position)).articleId);
            intent.putExtra("testId", ((FaxianListEntity) viewHolder.adapter.mList.get(viewHolder.position)).testId);
            viewHolder.adapter.activity.startActivity(intent);
            // The report carries the entry's srv, or "" when it is null or empty.
            JDMtaUtils.onClick(viewHolder.adapter.activity, "Discover_Article",
                    viewHolder.adapter.activity.getClass().getName(),
                    TextUtils.isEmpty(((FaxianListEntity) viewHolder.adapter.mList.get(viewHolder.position)).srv) ? ""
                            : ((FaxianListEntity) viewHolder.adapter.mList.get(viewHolder.position)).srv);
        }
    }
}
