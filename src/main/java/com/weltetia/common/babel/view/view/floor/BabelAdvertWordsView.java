/*
 * Shows one advert, as either a text banner or an article card picked by the style passed to
 * initView. initView inflates the matching layout into this view; update then fills it from a
 * PicEntity and posts an exposure event. When the entity is null, or the article picture has a
 * zero width or height, all children are removed and view is cleared. The next show call then
 * inflates its own layout again.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelAdvertWordsView extends RelativeLayout implements FloorView<PicEntity> {
    private String style;
    /**
     * inflate with this as root and attaching returns this, so view is this layout itself and
     * findViewById searches the inflated children.
     */
    private View view;
    /**
     * A 10 dp side padding, subtracted twice from the screen width when sizing the article
     * picture.
     */
    private int floorPadding = DensityUtils.dip2px(10.0f);

    public BabelAdvertWordsView(Context context) {
        super(context);
    }

    @Override // com.weltetia.common.babel.presenter.contract.FloorView
    public void initView(String str) {
        this.style = str;
        if ("advertWords_theme_0".equals(str)) {
            // Only "advertWords_theme_0" gets the article layout; every other style, null
            // included, gets the text layout.
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.babel_articletheme_three, this);
        } else {
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.babel_adverttext, this);
        }
    }

    private void showTextAdvert(PicEntity picEntity) {
        if (picEntity == null) {
            this.view = null;
            removeAllViews();
            return;
        }
        if (this.view == null) {
            // Re-inflates after a null entity or zero-size picture cleared the layout.
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.babel_adverttext, this);
        }
        JDImageUtils.displayImage(picEntity.pictureUrl, (SimpleDraweeView) this.view.findViewById(R.id.babel_adverttext_bg));
        TextView textView = (TextView) this.view.findViewById(R.id.babel_adverttext_name);
        TextView textView2 = (TextView) this.view.findViewById(R.id.babel_adverttext_content);
        textView.setText(picEntity.name);
        textView2.setText(picEntity.content);
    }

    private void showArticleAdvert(PicEntity picEntity) {
        if (picEntity == null) {
            this.view = null;
            removeAllViews();
            return;
        }
        if (this.view == null) {
            this.view = LayoutInflater.from(getContext()).inflate(R.layout.babel_articletheme_three, this);
        }
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) this.view.findViewById(R.id.babel_articletheme_three_image);
        // A zero width or height clears the card; this also avoids dividing by a zero picWidth
        // below.
        if (picEntity.config.picHeight == 0 || picEntity.config.picWidth == 0) {
            this.view = null;
            removeAllViews();
            return;
        }
        // Keeps the picture's aspect ratio at the padded screen width. For example, a 400 × 800
        // config, a 1080 px screen and 30 px padding give 400 × 1020 / 800 = 510 px.
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (picEntity.config.picHeight * (DensityUtils.getScreenWidth() - (this.floorPadding * 2))) / picEntity.config.picWidth));
        JDImageUtils.displayImage(picEntity.pictureUrl, simpleDraweeView);
        SimpleDraweeView simpleDraweeView2 = (SimpleDraweeView) this.view.findViewById(R.id.hot_tag);
        TextView textView = (TextView) this.view.findViewById(R.id.babel_articletheme_three_name);
        TextView textView2 = (TextView) this.view.findViewById(R.id.babel_articletheme_three_content);
        textView.setText(picEntity.name);
        // The content line shows only when the subTitle flag is "1" and the content is non-empty.
        if ("1".equals(picEntity.config.subTitle) && !TextUtils.isEmpty(picEntity.content)) {
            textView2.setVisibility(View.VISIBLE);
            textView2.setText(picEntity.content);
        } else {
            textView2.setVisibility(View.GONE);
        }
        if ("1".equals(picEntity.config.isHot)) {
            simpleDraweeView2.setVisibility(View.VISIBLE);
        } else {
            simpleDraweeView2.setVisibility(View.GONE);
        }
        // The article style sets a click listener on this whole view; the text style sets none.
        setOnClickListener(new AdvertWordsClickListener(this, picEntity));
    }

    @Override // com.weltetia.common.babel.presenter.contract.FloorView
    public void update(@NonNull PicEntity picEntity) {
        if ("advertWords_theme_0".equals(this.style)) {
            showArticleAdvert(picEntity);
        } else {
            showTextAdvert(picEntity);
        }
        // Posted on every update, after either display path has run.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", picEntity.p_babelId, picEntity.expoSrv));
    }
}
