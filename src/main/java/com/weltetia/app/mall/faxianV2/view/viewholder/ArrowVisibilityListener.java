/*
 * Reacts to each layout of the tag group. The arrow shows only when the tags wrap onto more than
 * one line, and the reported height is saved in the owner so a later expand animates to it.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.view.View;

import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;

class ArrowVisibilityListener implements TagGroup.LayoutChangeListener {
    final ArticleTagItem owner;
    final View arrowView;

    ArrowVisibilityListener(ArticleTagItem owner,
                            View arrowView) {
        this.owner = owner;
        this.arrowView = arrowView;
    }

    @Override
    public void onLayoutChanged(int lines, int viewCount, int height) {
        if (lines > 1)
            arrowView.setVisibility(View.VISIBLE);
        else
            arrowView.setVisibility(View.GONE);

        owner.height = height;
    }
}
