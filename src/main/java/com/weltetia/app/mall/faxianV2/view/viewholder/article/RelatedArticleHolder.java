/*
 * Binds the related-articles floor. The constructor paints the header with a left-to-right
 * three-colour gradient and keeps one LayoutInflater. bindData clears the container, then inflates
 * one row per article for at most three articles. Each row gets a rounded cover image, optional
 * video overlay, author, read count and tags. All rows share the listener passed to the
 * constructor.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.util.ArticleImageUtil;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.RelatedArticleEntity.RelatedArticleItem;
import com.weltetia.app.mall.home.floor.view.view.GradientTextView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.app.util.image.display.JDRoundedBitmapDisplayer;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 文章详情页，相关推荐文章布局 holder
 *
 */
public class RelatedArticleHolder extends ArticleBaseHolder {
    private final LayoutInflater inflater;
    private final LinearLayout upLayout;
    private final LinearLayout articleContainer;
    /**
     * The same listener instance goes to every row; the tags set on each row are what tell them
     * apart.
     */
    private final View.OnClickListener clickListener;

    public RelatedArticleHolder(View itemView, String webUrl, View.OnClickListener articleSubjectClickListener) {
        super(itemView, webUrl);
        articleContainer = (LinearLayout) itemView.findViewById(R.id.ll_article);
        upLayout = (LinearLayout) itemView.findViewById(R.id.ll_up);

        //渐变色
        GradientTextView head = (GradientTextView) itemView.findViewById(R.id.head);
        head.setTextGradient(
                GradientTextView.GradientType.LeftToRight,
                new int[]{
                        Color.parseColor("#ff4a7d"),
                        Color.parseColor("#ff5644"),
                        Color.parseColor("#ff6e00"),
                });

        clickListener = articleSubjectClickListener;
        Context context = itemView.getContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        // Other entity types hide the whole section and leave any earlier rows in the container.
        if (!(entity instanceof RelatedArticleEntity)) {
            upLayout.setVisibility(View.GONE);
            return;
        }
        RelatedArticleEntity articleEntity = (RelatedArticleEntity) entity;
        // itemList must be non-null, since its size is read without a check.
        List<RelatedArticleItem> relatedArticleList = articleEntity.itemList;
        //清空已添加的文章
        articleContainer.removeAllViews();
        //最多显示3篇相关文章
        if (relatedArticleList.size() > 0) {
            upLayout.setVisibility(View.VISIBLE);
            // Shows min(size, 3) rows. Example: 2 items show indices 0 and 1, and 5 items show 0,
            // 1 and 2.
            if (relatedArticleList.size() < 4) {
                // 数量小于4显示全部
                for (int i = 0; i < relatedArticleList.size(); i++) {
                    addArticleItem(i, relatedArticleList);
                }
            } else {
                // 不小于4时显示前3条数据
                for (int i = 0; i < 3; i++) {
                    addArticleItem(i, relatedArticleList);
                }
            }
        } else {
            upLayout.setVisibility(View.GONE);
        }
    }

    private void addArticleItem(int i, List<RelatedArticleItem> relatedArticleList) {
        RelatedArticleItem relateItem = relatedArticleList.get(i);
        // Inflated with no parent, so the row's root layout attributes are not applied; the
        // container supplies default params in addView.
        View aritulaItem = inflater.inflate(R.layout.layout_article_related_item, null);
        ((TextView) aritulaItem.findViewById(R.id.title)).setText(relateItem.title);

        SimpleDraweeView mask = (SimpleDraweeView) aritulaItem.findViewById(R.id.image_alpha);//图片渐变色
        ImageView videoBig = (ImageView) aritulaItem.findViewById(R.id.video);//中心播放按钮
        // A videoFlag of 1 shows the gradient mask and the play icon; any other value hides both.
        if (relateItem.videoFlag == 1) { //根据后台返回数据，是否显示一些布局
            mask.setVisibility(View.VISIBLE);
            videoBig.setVisibility(View.VISIBLE);
        } else {
            mask.setVisibility(View.GONE);
            videoBig.setVisibility(View.GONE);
        }

        SimpleDraweeView imageView = (SimpleDraweeView) aritulaItem.findViewById(R.id.image);
        // A new options object per row, with 4dp rounded corners on the cover image.
        JDDisplayImageOptions options = new JDDisplayImageOptions().
                displayer(new JDRoundedBitmapDisplayer(DPIUtil.dip2px(4)));//圆角参数
        JDImageUtils.displayImage(relateItem.indexImage, imageView, options);

        ArticleImageUtil.displayAvatar(relateItem.authorPic, (SimpleDraweeView) aritulaItem.findViewById(R.id.author_pic));
        ((TextView) aritulaItem.findViewById(R.id.author_name)).setText(relateItem.authorName);

        View pageViewImage = aritulaItem.findViewById(R.id.img_read);//显示 “read” 小图标
        // The read icon hides when pageView is empty, while the count text is still set from the
        // same value.
        pageViewImage.setVisibility(TextUtils.isEmpty(relateItem.pageView) ? View.GONE : View.VISIBLE);
        ((TextView) aritulaItem.findViewById(R.id.read_count)).setText(relateItem.pageView);

        //给单个子view添加点击监听事件
        aritulaItem.setTag(R.id.article_tag_1, relateItem.articleId);
        // The article id, the Discover_ContentArticle name, srv and videoFlag are stored as tags on
        // the item, which gets the listener passed into the constructor.
        aritulaItem.setTag(R.id.article_tag_2, "Discover_ContentArticle");
        aritulaItem.setTag(R.id.article_tag_3, relateItem.srv);
        aritulaItem.setTag(R.id.article_tag_video, relateItem.videoFlag);
        aritulaItem.setOnClickListener(clickListener);
        // Rows are appended in list order, so index 0 is at the top.
        articleContainer.addView(aritulaItem);
    }
}
