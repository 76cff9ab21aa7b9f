package com.weltetia.common.babel.view.view.floor;

import android.view.View;

import com.weltetia.common.babel.model.entity.ContentEntity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * An article of the shopping guide opens its jump and reports the guide's click (its exposure is
 * Babel_InfoshoppingguideExpo). An article without a jump does nothing.
 */
class ArticleClickListener implements View.OnClickListener {
    final BabelArticleThemeItemView itemView;

    ArticleClickListener(BabelArticleThemeItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onClick(View v) {
        ContentEntity content = itemView.content;
        if (content != null && content.jump != null) {
            JumpUtil.execJump(itemView.getContext(), content.jump, 6);
            JDMtaUtils.onClick(itemView.getContext(), "Babel_Infoshoppingguide", content.p_activityId, content.jump.getSrv(), content.p_pageId);
        }
    }
}
