/*
 * Shows a block of article text in a single TextView that is built in code and added to the
 * holder's root ViewGroup. On API 21 and above the view is created once in the constructor and
 * reused. Below 21 it is rebuilt on each bind of a text entity, so textView stays null until that
 * first bind.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleTextEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

public class ArticleTextHolder extends ArticleBaseHolder
{
	private TextView textView;

	public ArticleTextHolder(View rootView)
	{
		super(rootView);
		// Below API 21, textView stays null here. That is why the non-text branch of bindEntity
		// checks for null.
		if (Build.VERSION.SDK_INT >= 21) {
			textView = createTextView();
			((ViewGroup) rootView).addView(textView);
		}
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		if (entity instanceof ArticleTextEntity) {
			String mContent = ((ArticleTextEntity) entity).content;
			
			// 先把需要额外添加的View删除
			if (Build.VERSION.SDK_INT < 21) {
				((ViewGroup) itemView).removeAllViews();
				textView = createTextView();
				((ViewGroup) itemView).addView(textView);
			}
			
			// Visibility is restored explicitly because a non-text bind of this holder may have
			// set it to GONE.
			textView.setVisibility(View.VISIBLE);
			textView.setText(mContent);
		} else {
			if(null != textView){
				textView.setVisibility(View.GONE);
			}
		}
    }
	
	/**
	 * Builds the text view used by both API paths. It uses a dark grey colour and 17 dip text.
	 * Horizontal padding is DPIUtil.getWidthByDesignValue720(30), vertical padding is
	 * DPIUtil.dip2px(6), and extra line spacing comes from the 720 design scale. The text is
	 * user-selectable.
	 */
	private TextView createTextView() {
		TextView textView = new TextView(itemView.getContext());
		textView.setTextColor(Color.parseColor("#252525"));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
		textView.setPadding(DPIUtil.getWidthByDesignValue720(30), DPIUtil.dip2px(6), DPIUtil.getWidthByDesignValue720(30), DPIUtil.dip2px(6));
		textView.setLineSpacing(DPIUtil.getWidthByDesignValue720(16), 1);
		textView.setTextIsSelectable(true);
		
		return textView;
	}
}
