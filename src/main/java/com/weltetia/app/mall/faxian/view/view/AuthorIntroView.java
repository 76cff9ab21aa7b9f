/*
 * Inflates the author header layout into itself and fills it from an AuthorIntroEntity: background
 * image, avatar, name, article-count line and synopsis. Every constructor calls initViews, so the
 * child views are looked up once before bindData can run. bindData then copies the entity's values
 * into those views, and when the entity is null it only stores the references and leaves the views
 * as they were.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public class AuthorIntroView extends FrameLayout {
  AuthorIntroEntity entity;
  SimpleDraweeView backPic;
  SimpleDraweeView avatar;
  TextView nameView;
  TextView pagesView;
  TextView synopsisView;
  MvpBaseActivity activity;

  public AuthorIntroView(Context context) {
    super(context);
    initViews(context);
  }

  public AuthorIntroView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    initViews(context);
  }

  public AuthorIntroView(Context context, AttributeSet attributeSet, int i) {
    super(context, attributeSet, i);
    initViews(context);
  }

  private void initViews(Context context) {
    // Inflating with this view as root attaches the layout to it and returns the root itself, so
    // the cast and the lookups below operate on this FrameLayout.
    FrameLayout frameLayout = (FrameLayout) ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.discover_author_intro_view, this);
    this.backPic = (SimpleDraweeView) frameLayout.findViewById(R.id.backPic);
    this.avatar = (SimpleDraweeView) frameLayout.findViewById(R.id.avatar);
    this.nameView = (TextView) frameLayout.findViewById(R.id.name);
    this.pagesView = (TextView) frameLayout.findViewById(R.id.total_pages);
    this.synopsisView = (TextView) frameLayout.findViewById(R.id.synopsis);
  }

  /**
   * Synchronized on this view, so two concurrent callers cannot interleave their field and view
   * updates.
   */
  public final synchronized void bindData(MvpBaseActivity mvpBaseActivity, AuthorIntroEntity authorIntroEntity) {
    this.activity = mvpBaseActivity;
    this.entity = authorIntroEntity;
    if (this.entity != null) {
      String backgroundPic = this.entity.backgroundPic;
      String authorPic = this.entity.getAuthorPic();
      String authorName = this.entity.authorName;
      String authorArticleNum = this.entity.getAuthorArticleNum();
      String authorSynopsis = this.entity.authorSynopsis;
      // The background falls back to the bg_normal color both when loading fails and when the uri
      // is empty, while the avatar below sets only a failure fallback.
      JDImageUtils.displayImage(backgroundPic, this.backPic, new JDDisplayImageOptions().showImageOnFail(R.color.bg_normal).showImageForEmptyUri(R.color.bg_normal));
      JDImageUtils.displayImage(authorPic, this.avatar, new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img));
      this.nameView.setText(authorName);
      // The author_pages resource is a format pattern; the article count string is substituted
      // into it using the default locale, e.g. a count of "12" fills its placeholder with 12.
      this.pagesView.setText(String.format(getResources().getString(R.string.author_pages), authorArticleNum));
      this.synopsisView.setText(authorSynopsis);
    }
  }
}
