/*
 * Shows up to three related articles in a vertical list, inside a section that also has a "more"
 * control. bindEntity clears the list and passes each chosen index to addItem. addItem inflates a
 * row, fills title, summary, images, author, time and view count, and attaches a
 * RelatedArticleClickListener. The whole section is hidden when there is no data.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.inventory.view.InventoryViewUtils;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class RelatedArticleHolder extends ArticleBaseHolder
{
	private final LinearLayout articleLayout;
	private final LinearLayout upLayout;
	private final LayoutInflater inflater;
	
	public RelatedArticleHolder(View rootView)
	{
		super(rootView);
		this.articleLayout = (LinearLayout) rootView.findViewById(R.id.ll_article);
		this.upLayout = (LinearLayout) rootView.findViewById(R.id.ll_up);
		// The "more" listener is attached once here rather than on each bind, because it does not
		// depend on the bound entity.
		rootView.findViewById(R.id.article_detail_more).setOnClickListener(new RelatedArticleMoreClickListener(this, rootView));
		this.inflater = LayoutInflater.from(rootView.getContext());
	}
	
	@Override
	public final void bindEntity(IFloorEntity entity)
	{
		if (entity instanceof RelatedArticleEntity) {
			List<RelatedArticleEntity.RelatedArticleItem> datas = ((RelatedArticleEntity) entity).itemList;
			// The list is cleared before adding rows because the holder can be bound again.
			articleLayout.removeAllViews();
			if (datas.size() > 0) {
				upLayout.setVisibility(View.VISIBLE);
				// At most three rows are shown, and the last row shown has no divider. With 2
				// items, indices 0 and 1 are added and row 1 hides its divider. With 5 items,
				// indices 0 to 2 are added and row 2 hides its divider.
				if (datas.size() < 4) {
					for (int i = 0; i < datas.size(); i++) {
						addItem(i, datas, i == (datas.size() - 1));
					}
				} else {
					for (int i = 0; i < 3; i++) {
						addItem(i, datas, i == 2);
					}
				}
			}
			else {
				// An empty list hides upLayout, as the non-matching entity branch does.
				upLayout.setVisibility(View.GONE);
			}
		}
		else {
			upLayout.setVisibility(View.GONE);
		}
    }
	
	private void addItem(int i, List<RelatedArticleEntity.RelatedArticleItem> datas, boolean isLast) {
		RelatedArticleEntity.RelatedArticleItem article = datas.get(i);
		View view = inflater.inflate(R.layout.fx_item_article, null);
		TextView title = (TextView) view.findViewById(R.id.title);
		View devideLine = view.findViewById(R.id.devider_line);
		// Only the last row added drops its divider line.
		devideLine.setVisibility(isLast ? View.GONE : View.VISIBLE);
		title.setText(article.title);
		TextView desc = (TextView) view.findViewById(R.id.desc);
		desc.setText(article.summary);
		ImageView videoFlag = (ImageView) view.findViewById(R.id.video);
		// Only a videoFlag of exactly 1 shows the video icon. Any other value hides it.
		if (1 == article.videoFlag) {
			videoFlag.setVisibility(View.VISIBLE);
			videoFlag.setBackgroundResource(R.drawable.icon_video);
		} else {
			videoFlag.setVisibility(View.GONE);
		}
		JDImageUtils.displayImage(article.indexImage, (SimpleDraweeView) view.findViewById(R.id.image));
		InventoryViewUtils.loadAuthorImage(article.authorPic, (SimpleDraweeView) view.findViewById(R.id.head_icon));
		((TextView) view.findViewById(R.id.author)).setText(article.authorName);
		((TextView) view.findViewById(R.id.time)).setText(TextUtils.isEmpty(article.showTime) ? "刚刚发布" : article.showTime);
		((TextView) view.findViewById(R.id.count)).setText(InventoryViewUtils.formatCountShort(article.pageView));
		view.setOnClickListener(new RelatedArticleClickListener(this, article));
		articleLayout.addView(view);
	}
}
