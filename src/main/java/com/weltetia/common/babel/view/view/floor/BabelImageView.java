/*
 * Shows one picture or a flat colour for a floor, optionally with a click target. A non-colour
 * image is loaded only when its URL differs from the one kept in the image_last_url tag. It is
 * reloaded through refreshImage whenever the view's size changes. update takes the first ad of the
 * floor, fixes the measured size from the floor's dimensions and hands the ad to setJumpImage,
 * while the other setJumpImage forms and setImageUrl feed the same fields that refreshImage reads.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;

public class BabelImageView extends SimpleDraweeView implements FloorView<FloorEntity> {
    private int height;
    private int width;
    private boolean fillMode;
    /**
     * Package-visible and set from the jump passed to setJumpImage or bindAd, including null.
     */
    JumpEntity jumpEntity;
    private boolean solidColor;
    private String imageUrl;

    public BabelImageView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Once update has set a positive height, the parent's measure specs are ignored and the
        // stored size is used; a 1080 px screen with a 60 px border gives width 1020.
        if(height > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Reloading on a size change requests the image again for the new bounds.
        refreshImage();
    }

    public void setImageUrl(String url, boolean fillMode) {
        this.imageUrl = url;
        this.solidColor = false;
        this.fillMode = fillMode;
        // An unchanged URL skips the reload, and after a reload the tag records the URL for the
        // next comparison.
        if(BabelImageUtils.isUrlChanged(BabelImageView.this,url)){
            refreshImage();
            setTag(R.id.image_last_url,url);
        }
    }

    public void setJumpImage(String url, JumpEntity jump, String event, String activityId, String babelId, String pageId) {
        // Defaults to fillMode true and to an image rather than a solid colour.
        setJumpImage(url, jump, event, activityId, babelId, pageId, true);
    }

    public void setJumpImage(String url, JumpEntity jump, String event, String activityId, String babelId, String pageId, boolean fillMode) {
        setJumpImage(false, url, jump, event, activityId, babelId, pageId, fillMode);
    }

    public void setJumpImage(boolean solidColor, String url, JumpEntity jump, String event, String activityId, String babelId, String pageId, boolean fillMode) {
        this.solidColor = solidColor;
        this.imageUrl = url;
        this.jumpEntity = jump;
        // In solid-colour mode the url string is parsed as a colour and drawn at once, with no
        // load and no tag update; fillMode is forced off.
        if (this.solidColor) {
            int color = BabelColorUtils.parseColor(imageUrl, 0);
            setImageDrawable(new ColorDrawable(color));
            this.fillMode = false;
        } else {
            this.fillMode = fillMode;
            if(BabelImageUtils.isUrlChanged(BabelImageView.this,imageUrl)){
                setScaleType(ImageView.ScaleType.FIT_XY);
                refreshImage();
                setTag(R.id.image_last_url,imageUrl);
            }
        }
        // A null jump clears the listener so a reused view does not keep the previous floor's
        // click.
        if (null != jump) {
            setOnClickListener(new ImageClickListener(BabelImageView.this, babelId, event, activityId,pageId));
        } else {
            setOnClickListener(null);
        }
    }

    /**
     * 广告图：点击按广告的跳转打开页面（来源为广告id），以 tag 为事件上报，带模板 tpl 与 tplTag
     */
    public void bindAd(String advertId, JumpEntity jump, String tag, String templateId, String tpl, String tplTag) {
        this.jumpEntity = jump;
        setOnClickListener(null != jump ? new ImageClickListener(BabelImageView.this, advertId, tag, tpl, tplTag) : null);
    }

    private void refreshImage() {
        if (this.solidColor) {
            // An empty colour string leaves the current drawable as it is.
            if (!TextUtils.isEmpty(imageUrl)) {
                int color = BabelColorUtils.parseColor(imageUrl, 0);
                setImageDrawable(new ColorDrawable(color));
            }
        } else {
            JDImageUtils.displayImage(imageUrl, this, null, fillMode);
        }
    }

    @Override
    public void initView(String style) {

    }

    @Override
    public void update(@NonNull FloorEntity floor) {
        // An empty or missing ads list leaves the previous image, size and listener unchanged, and
        // only the first ad is ever shown.
        if (floor.adsList != null && floor.adsList.size() != 0) {
            // Any nonzero externalBorder removes the same 20 dp; with 0 the full screen width is
            // used.
            int padding = floor.externalBorder == 0 ? 0 : DensityUtils.dip2px(20.0F);
            width = DensityUtils.getScreenWidth() - padding;
            // height changes only when both dimensions are positive; otherwise the value from an
            // earlier update stays, and a height of 0 keeps normal measuring.
            if (floor.width > 0 && floor.height > 0) {
                height = DensityUtils.getScaledHeight(floor.height, floor.width);
            }
            setJumpImage(floor.adsList.get(0).pictureUrl, floor.adsList.get(0).jump, "Babel_Banner", floor.p_activityId, floor.p_babelId, floor.p_pageId);
        }
    }
}
