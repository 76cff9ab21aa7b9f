/*
 * Shows an underlined link title. A click follows the entity's jump and then reports the title to
 * an optional listener.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleLink19Entity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;

/**
 * 文章ItemHolder
 *
 */

public class ArticleLink19Holder extends ArticleBaseHolder {

    private final TextView titleView;

    LinkClickListener listener;
    
    public ArticleLink19Holder(View itemView, String pageId, LinkClickListener l) {
        super(itemView, pageId);
        titleView = itemView.findViewById(R.id.link_title);
        // The underline is set on the view's Paint once, so it applies to every title this holder
        // shows.
        titleView.getPaint().setUnderlineText(true);
        listener = l;
    }
    
    @Override
    public void bindData(IFloorEntity item) {
        if(item instanceof ArticleLink19Entity) {
            ArticleLink19Entity data = (ArticleLink19Entity)item;
            titleView.setText(data.title);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump runs first, then the listener, which is skipped when none was
                    // given.
                    data.jump.onClick(v.getContext());
                    if (listener != null) {
                        listener.onLinkClick(data.title);
                    }
                }
            });
        }

    }

    /**
     * Callback that receives the clicked link's title.
     */
    public interface LinkClickListener {
        void onLinkClick(String title);
    }
}
