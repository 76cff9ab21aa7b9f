/*
 * Inflates a popup card for an author and fills it with an avatar, a name and a description. Both
 * constructors inflate the same layout and look up the three child views, so bindAuthor can be
 * called right after construction.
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

public class FaxianAuthorPopView extends FrameLayout {

    private SimpleDraweeView avatarView;
    private TextView authorName;
    private TextView authorDesc;

    public FaxianAuthorPopView(Context context) {
        super(context);
        inflate(getContext(), R.layout.view_video_popwindow_author_faxian, this);

        avatarView = (SimpleDraweeView) findViewById(R.id.iv_video_avatar);
        authorName = (TextView) findViewById(R.id.tv_video_name);
        authorDesc = (TextView) findViewById(R.id.tv_video_desc);
    }

    public FaxianAuthorPopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.view_video_popwindow_author_faxian, this);

        avatarView = (SimpleDraweeView) findViewById(R.id.iv_video_avatar);
        authorName = (TextView) findViewById(R.id.tv_video_name);
        authorDesc = (TextView) findViewById(R.id.tv_video_desc);
    }

    /**
     * A null author leaves every view unchanged, so text and images from an earlier bind, or the
     * layout defaults, stay visible.
     */
    public final void bindAuthor(AuthorInfoEntity author) {
        boolean isata = author != null;
        if (isata) {
            // The default author image is used both when the picture fails to load and when
            // userPic is empty, so a missing avatar falls back to it.
            JDImageUtils.displayImage(author.userPic, avatarView,
                    new JDDisplayImageOptions().showImageOnFail(R.drawable.goodstuff_default_author_img)
                            .showImageForEmptyUri(R.drawable.goodstuff_default_author_img));
            authorName.setText(author.userName);
            authorDesc.setText(author.synopsis);
        }
    }
}
