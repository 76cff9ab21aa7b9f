/*
 * Inflates a popup card for an author on the miaosha side. It shows an avatar, a name, a brand
 * story image with text, and a jump button whose label and target depend on the author. Both
 * constructors do the same inflation and lookups and start the jump button in the selected state.
 * bindAuthor then fills the views, picks the jump listener and passes mtaParam on to it.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.model.entity.AuthorInfoEntity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

public class MiaoshaAuthorPopView extends FrameLayout {

    private SimpleDraweeView avatarView;
    private TextView authorName;
    private SimpleDraweeView productImageView;
    private TextView productDescView;
    private TextView jumpButton;

    public MiaoshaAuthorPopView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_video_popwindow_author_miaosha, this);

        avatarView = (SimpleDraweeView) findViewById(R.id.iv_video_avatar);
        authorName = (TextView) findViewById(R.id.tv_video_name);
        productImageView = (SimpleDraweeView) findViewById(R.id.iv_video_product_img);
        productDescView = (TextView) findViewById(R.id.tv_video_product_desc);
        jumpButton = (TextView) findViewById(R.id.tv_video_jump);
        // The selected state is set only here; binding never changes it.
        jumpButton.setSelected(true);
    }

    public MiaoshaAuthorPopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.view_video_popwindow_author_miaosha, this);

        avatarView = (SimpleDraweeView) findViewById(R.id.iv_video_avatar);
        authorName = (TextView) findViewById(R.id.tv_video_name);
        productImageView = (SimpleDraweeView) findViewById(R.id.iv_video_product_img);
        productDescView = (TextView) findViewById(R.id.tv_video_product_desc);
        jumpButton = (TextView) findViewById(R.id.tv_video_jump);
        jumpButton.setSelected(true);
    }

    /**
     * Nothing happens for a null author, so the jump button keeps whatever visibility and listener
     * an earlier bind gave it.
     */
    public final void bindAuthor(AuthorInfoEntity author, String mtaParam) {
        boolean isAta = author != null;
        if (isAta) {
            // As on the Faxian card, the default author image covers both a failed load and an
            // empty picture URI.
            JDImageUtils.displayImage(author.userPic, avatarView,
                    new JDDisplayImageOptions().showImageOnFail(R.drawable.goodstuff_default_author_img)
                            .showImageForEmptyUri(R.drawable.goodstuff_default_author_img));
            authorName.setText(author.userName);
            // The brand story image gets no fallback options, unlike the avatar.
            JDImageUtils.displayImage(author.brandStoryImg, productImageView);
            productDescView.setText(author.brandStory);

            // 跳转类型：0/店铺，1/m，其他不显示
            switch (author.shoporactivity) {
                case 0:
                    jumpButton.setVisibility(VISIBLE);
                    jumpButton.setText(getContext().getString(R.string.video_pw_jump_to_shop));
                    // The listener gets this view, the author and mtaParam; shop and m jumps each
                    // have their own listener class.
                    jumpButton.setOnClickListener(new ShopJumpClickListener(this, author, mtaParam));
                    break;
                case 1:
                    jumpButton.setVisibility(VISIBLE);
                    jumpButton.setText(getContext().getString(R.string.video_pw_jump_to_m));
                    jumpButton.setOnClickListener(new MobileJumpClickListener(this, author, mtaParam));
                    break;
                // Any value other than 0 or 1 hides the button and clears its listener, so a
                // listener from an earlier bind of a shop or m author is dropped.
                default:
                    jumpButton.setVisibility(GONE);
                    jumpButton.setOnClickListener(null);
                    break;
            }
        }
    }
}
