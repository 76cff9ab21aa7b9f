/*
 * A single picture card whose children are built at run time and positioned by left and top
 * margins inside this frame, from design coordinates scaled by a rate. bindCoordinates rebuilds
 * the picture, title, subtitle, like count and publisher row only when the coordinate config's md5
 * changes. bindEntity then fills those children, shows or hides each by the config flags, and
 * posts an exposure event. update derives the rate and compact mode from the page type before
 * calling both. A configuration change clears the md5 so the next bind rebuilds.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.Configuration;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.ConfigEntity;
import com.weltetia.common.babel.model.entity.CoordinateCfgEntity;
import com.weltetia.common.babel.model.entity.CoordinateEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

public class BabelGoodStuffItemView extends FrameLayout implements FloorView<PicEntity> {

    private SimpleDraweeView img;
    private TextView title;
    private TextView subTitle;
    private TextView collectCountView;
    private View publisherLayout;
    private SimpleDraweeView publisherAvatar;
    private TextView publisherNameView;
    /**
     * Compact mode fills the width with a square picture and narrows the texts. It is read only
     * while bindCoordinates builds children, so it must be set before the first bind of a
     * coordinate config.
     */
    private boolean compact;
    /**
     * Fixed pixel height forced by onMeasure when positive. Only the ttt_compose_goodStuff page
     * type sets it.
     */
    private int height;
    /**
     * md5 of the coordinate config last built. An equal value skips the rebuild.
     */
    private String lastCoorMd5;
    private String pageType;

    public BabelGoodStuffItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive height replaces the parent's height spec with an exact one; otherwise the
        // parent's spec is used as given.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Removes all children and rebuilds them from the coordinate config. Each element's x and y
     * are design units multiplied by rate and truncated: with rate 0.96, x = 60 gives a left
     * margin of 57px. A null config, or one with the same md5 as the last build, leaves the
     * current children in place.
     */
    public void bindCoordinates(CoordinateCfgEntity coordinateCfgEntity, float rate) {
        if (coordinateCfgEntity == null) {
            return;
        }
        if (lastCoorMd5 != null && lastCoorMd5.equals(coordinateCfgEntity.coorMD5)) {
            return;
        } else {
            lastCoorMd5 = coordinateCfgEntity.coorMD5;
        }
        removeAllViews();
        CoordinateEntity entity = coordinateCfgEntity.picture;
        if (entity != null) {
            int left = (int) (entity.x * rate);
            int top = (int) (entity.y * rate);
            LayoutParams imgLP;
            // Compact pictures match the parent's width and become squares through aspect ratio 1.
            // Otherwise they are a fixed 230 scaled-dp square.
            if (compact) {
                imgLP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            } else {
                imgLP = new LayoutParams(DensityUtils.scaleDp(230), DensityUtils.scaleDp(230));
            }
            img = new SimpleDraweeView(getContext());
            img.setAspectRatio(1.0f);
            imgLP.leftMargin = left;
            imgLP.topMargin = top;
            img.setLayoutParams(imgLP);
            addView(img);
        }
        entity = coordinateCfgEntity.mainTitle;
        if (entity != null) {
            int left = (int) (entity.x * rate);
            int top = (int) (entity.y * rate);
            // Titles are 295 scaled dp wide in compact mode and 342 otherwise.
            int width = DensityUtils.scaleDp(compact ? 295 : 342);
            title = new TextView(getContext());
            LayoutParams titleLP = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            titleLP.leftMargin = left;
            titleLP.topMargin = top;
            title.setLayoutParams(titleLP);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setLines(1);
            title.getPaint().setFakeBoldText(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setTextColor(0xff333333);
            addView(title);
        }
        entity = coordinateCfgEntity.subTitle;
        if (entity != null) {
            int left = (int) (entity.x * rate);
            int top = (int) (entity.y * rate);
            int width = DensityUtils.scaleDp(compact ? 295 : 342);
            subTitle = new TextView(getContext());
            LayoutParams subTitleLP = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            subTitleLP.leftMargin = left;
            subTitleLP.topMargin = top;
            subTitle.setLayoutParams(subTitleLP);
            subTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            subTitle.setLines(compact ? 1 : 2);
            subTitle.setEllipsize(TextUtils.TruncateAt.END);
            subTitle.setTextColor(0xff999999);
            addView(subTitle);
        }
        entity = coordinateCfgEntity.collectCount;
        if (entity != null) {
            int left = (int) (entity.x * rate);
            int top = (int) (entity.y * rate);
            int width = DensityUtils.scaleDp(108);
            collectCountView = new TextView(getContext());
            LayoutParams collectCountLP = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
            collectCountLP.leftMargin = left;
            collectCountLP.topMargin = top;
            collectCountView.setLayoutParams(collectCountLP);
            collectCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            collectCountView.setLines(1);
            collectCountView.setEllipsize(TextUtils.TruncateAt.END);
            collectCountView.setTextColor(0xffB5B5B5);
            addView(collectCountView);
        }
        entity = coordinateCfgEntity.publisher;
        if (entity != null) {
            int left = (int) (entity.x * rate);
            int top = (int) (entity.y * rate);
            int avatarSize = DensityUtils.scaleDp(30);
            LinearLayout publisherLayoutV = new LinearLayout(getContext());
            publisherLayoutV.setOrientation(LinearLayout.HORIZONTAL);
            publisherLayoutV.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams publisherLayoutLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            publisherLayoutLP.leftMargin = left;
            publisherLayoutLP.topMargin = top;
            publisherLayoutV.setLayoutParams(publisherLayoutLP);

            publisherAvatar = new SimpleDraweeView(getContext());
            // The hierarchy rounds the avatar to a circle.
            publisherAvatar.setHierarchy(GenericDraweeHierarchyBuilder.newInstance(getResources()).setRoundingParams(RoundingParams.asCircle()).build());
            LinearLayout.LayoutParams publisherAvatarLP = new LinearLayout.LayoutParams(avatarSize, avatarSize);
            publisherAvatar.setLayoutParams(publisherAvatarLP);
            publisherLayoutV.addView(publisherAvatar);

            int publishNameWidth = DensityUtils.scaleDp(100);
            publisherNameView = new TextView(getContext());
            LinearLayout.LayoutParams publisherNameLP = new LinearLayout.LayoutParams(publishNameWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            publisherNameLP.leftMargin = DensityUtils.scaleDp(10);
            publisherNameView.setLayoutParams(publisherNameLP);
            publisherNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            publisherNameView.setLines(1);
            publisherNameView.setEllipsize(TextUtils.TruncateAt.END);
            publisherNameView.setTextColor(0xff686868);
            publisherLayoutV.addView(publisherNameView);
            publisherLayout = publisherLayoutV;
            addView(publisherLayoutV);
        }
    }

    /**
     * Fills only those children that the last bindCoordinates built. A null picture entity changes
     * nothing, including the click listener.
     */
    public void bindEntity(ConfigEntity configEntity, PicEntity entity) {
        if (entity == null) {
            return;
        }
        // Posted on every bind, including repeated binds of the same entity.
        EventBus.getDefault().post(new ExpoEvent("send_expo_srv", entity.p_babelId, entity.expoSrv, "Babel_GoodsExpo"));
        if (img != null) {
            JDImageUtils.displayImage(entity.pictureUrl, img);
        }
        if (title != null) {
            title.setText(entity.name);
        }
        if (subTitle != null) {
            // configEntity may be null, which hides these views. Flag value 1 means
            // show. The subtitle is also hidden when content is empty.
            if (configEntity != null && configEntity.showSubTitle == 1 && !TextUtils.isEmpty(entity.content)) {
                subTitle.setVisibility(View.VISIBLE);
                subTitle.setText(entity.content);
            } else {
                subTitle.setVisibility(View.GONE);
            }
        }
        if (collectCountView != null) {
            if (configEntity != null && configEntity.showCollectCount == 1) {
                collectCountView.setVisibility(View.VISIBLE);
                collectCountView.setText(getContext().getString(R.string.babel_good_stuff_like_num, entity.likeNum));
            } else {
                collectCountView.setVisibility(View.GONE);
            }
        }
        if (publisherLayout != null) {
            // On any page type other than ttt_nest_feeds_goodStuff_1 the publisher row stays
            // visible, even when the flag hides the name and avatar inside it. On that page type
            // the row needs showPublisher equal to 1.
            if ((configEntity != null && configEntity.showPublisher == 1) || !"ttt_nest_feeds_goodStuff_1".equals(pageType)) {
                publisherLayout.setVisibility(View.VISIBLE);
            } else {
                publisherLayout.setVisibility(View.GONE);
            }
        }
        if (publisherNameView != null) {
            if (configEntity != null && configEntity.showPublisher == 1) {
                publisherNameView.setVisibility(View.VISIBLE);
                publisherNameView.setText(entity.authorName);
            } else {
                publisherNameView.setVisibility(View.GONE);
            }
        }
        if (publisherAvatar != null) {
            if (configEntity != null && configEntity.showPublisher == 1) {
                publisherAvatar.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(entity.authorPic, publisherAvatar);
            } else {
                publisherAvatar.setVisibility(View.GONE);
            }
        }
        // Each bind attaches a new listener, so clicks refer to the latest entity.
        setOnClickListener(new ItemClickListener(this, entity));
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void initView(String pageType) {
        this.pageType = pageType;
        setBackgroundColor(0xffffffff);
    }

    @Override
    public void update(@NonNull PicEntity data) {
        // Maps the 1125-unit design width to the screen; a 1080px screen gives 0.96.
        float rate = DensityUtils.getScreenWidth() / 1125.0f;
        // ttt_compose_goodStuff makes the card compact with a fixed list height.
        // ttt_nest_feeds_goodStuff_1 makes it compact with 42 scaled dp of bottom padding. Other
        // page types keep the current mode.
        if ("ttt_compose_goodStuff".equals(pageType)) {
            compact = true;
            height = BabelColorUtils.BabelListHeightHelper.getListHeight();
        } else if ("ttt_nest_feeds_goodStuff_1".equals(pageType)) {
            compact = true;
            setPadding(0, 0, 0, DensityUtils.scaleDp(42));
        }
        bindCoordinates(data.p_coordinate, rate);
        bindEntity(data.config, data);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the md5 forces the next bindCoordinates to rebuild the children with the rate
        // its caller passes then.
        if (lastCoorMd5 != null) {
            lastCoorMd5 = null;
        }
    }
}
