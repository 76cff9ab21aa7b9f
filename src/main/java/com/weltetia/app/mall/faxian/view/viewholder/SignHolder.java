/*
 * Shows an article's author signature row. The constructor looks up the text view and the row
 * layout once, and bindEntity reads the signature text, link and hide flag from a SignEntity. It
 * then either hides the row or shows the text and sets a click listener that carries the link.
 */
package com.weltetia.app.mall.faxian.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxian.model.entity.article.SignEntity;
import com.weltetia.common.utils.CommonBridge;
import com.weltetia.common.BaseActivity;

/**
 * 署名
 * 
 */
public class SignHolder extends ArticleBaseHolder {

	/**
	 * 署名文字
	 */
	private TextView sourceText;
	/**
	 * 署名整体Item
	 */
	private RelativeLayout signLayout;

	/**
	 * 打开署名链接
	 */
	static void openAuthorUrl(SignHolder holder, String url) {
		// The link opens only when the row's context is a BaseActivity; in any other context the
		// call does nothing.
		if (holder.itemView.getContext() instanceof BaseActivity) {
			CommonBridge.goToMWithUrl((BaseActivity) holder.itemView.getContext(), url);
		}
	}

	public SignHolder(View itemView) {
		super(itemView);
		this.sourceText = (TextView) itemView.findViewById(R.id.tv_article_from);
		this.signLayout = (RelativeLayout) itemView.findViewById(R.id.layout_author_sign_item);
	}

	@Override
	public final void bindEntity(IFloorEntity entity) {
		if (entity != null) {
			// The entity must be a SignEntity, because these casts are unchecked.
			final String authorSign = ((SignEntity) entity).authorSign;
			final String authorUrl = ((SignEntity) entity).authorUrl;
			if (((SignEntity) entity).isGone) {
				hide();
			} else {
				signLayout.setVisibility(View.VISIBLE);
				sourceText.setText(authorSign);
				// Each bind sets a new listener, replacing the earlier one, so a reused row
				// carries its current link.
				signLayout.setOnClickListener(new SignClickListener(this, authorUrl));
			}
		} else {
			// A null entity hides the row, as a set isGone flag does.
			hide();
		}
	}
	
	private void hide() {
		signLayout.setVisibility(View.GONE);
	}
}
