/*
 * Binds one article comment row, putting avatar, author name, time and text from a comment entity
 * into views looked up once in the constructor.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.article;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.common.utils.JDImageUtils;

public class CommentHolder extends ArticleBaseHolder {
    private SimpleDraweeView avatarView;
    private TextView name;
    private TextView timeView;
    private TextView contentView;

    /**
     * The row layout must contain all four ids, since each view is found once here and reused on
     * every bind.
     */
    public CommentHolder(View itemView, String shop_id) {
        super(itemView, shop_id);
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.discover_article_comment_img);
        name = (TextView) itemView.findViewById(R.id.discover_article_comment_name);
        timeView = (TextView) itemView.findViewById(R.id.discover_article_comment_time);
        contentView = (TextView) itemView.findViewById(R.id.discover_article_comment_content);
    }

    @Override
    public void bindData(IFloorEntity entity) {
        // Casts to CommentEntity on each read, so any other floor type passed here throws
        // ClassCastException.
        String authorname = ((CommentEntity) entity).author;
        String _imageUrl = ((CommentEntity) entity).avatar;
        String _content = ((CommentEntity) entity).content;
        String _time = ((CommentEntity) entity).publishTime;
        String _authorname = authorname;
        // Names over 12 characters keep their first 12 plus an ellipsis: a 15-character name shows
        // 12 characters and "...", while a name of exactly 12 is left whole.
        if (!TextUtils.isEmpty(_authorname) && _authorname.length() > 12) {
            _authorname = _authorname.substring(0, 12) + "...";
        }
        // An empty or null avatar URL falls back to a fixed bundled resource image, so a recycled
        // row never keeps the previous avatar.
        if (TextUtils.isEmpty(_imageUrl)) {
            JDImageUtils.displayImage("res:///2130838794", avatarView);
        } else {
            JDImageUtils.displayImage(_imageUrl, avatarView);
        }
        name.setText(_authorname);
        timeView.setText(_time);
        contentView.setText(_content);
    }
}
