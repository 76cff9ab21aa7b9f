/*
 * Shows plain article text in a TextView built in code. From Lollipop on, one TextView is created
 * in the constructor and reused. On older versions, each bind clears the root and builds a fresh
 * one. Items of another type hide the text but leave the root visible.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleTextEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 文章ItemHolder
 *
 */

public class ArticleTextHolder extends ArticleBaseHolder {

    private TextView tv;

    public ArticleTextHolder(View itemView, String pageId) {
        super(itemView, pageId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tv = createTextView();
            ((ViewGroup)itemView).addView(tv);
        }
    }
    
    @Override
    public void bindData(IFloorEntity item) {
        if (item instanceof ArticleTextEntity) {
            
            ArticleTextEntity article = (ArticleTextEntity)item;
            String content = article.content;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                ((ViewGroup)itemView).removeAllViews();
                tv = createTextView();
                ((ViewGroup)itemView).addView(tv);
            }
            tv.setVisibility(View.VISIBLE);
            tv.setText(content);
        } else {
            // On versions before Lollipop, tv is still null until a text item has been bound once.
            if (tv != null) {
                tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the text view with a fixed colour, 16dp text, 10dp side padding and 4dp top and
     * bottom padding, and extra line spacing from a design value. The text is made selectable so
     * the user can copy it.
     */
    private TextView createTextView() {
        TextView tv = new TextView(itemView.getContext());
        tv.setTextColor(0xFF252525);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        tv.setPadding(DPIUtil.dip2px(10), DPIUtil.dip2px(4), DPIUtil.dip2px(10), DPIUtil.dip2px(4));
        tv.setLineSpacing(DPIUtil.getWidthByDesignValue720(10), 1);
        tv.setTextIsSelectable(true);
        return tv;
    }
}
