/*
 * Draws a sign-in floor at a height scaled from the floor's design size, stacking a background
 * image, a row of sign dates, a rule button and a sign button that onLayout places by hand instead
 * of by RelativeLayout rules. initView must run before layout because it creates all four
 * children. update derives the height, the dates row offset y and btnPos from the entity's design
 * coordinates, loads the background and calls updateSign, which sets the dates and the button's
 * text, clickability and colour from the sign status.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.SignEntity;
import com.weltetia.common.babel.presenter.impl.SignPresenter;
import com.weltetia.common.babel.presenter.contract.FloorCallback;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.dialog.SignDates;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 签到专栏
 */
public class BabelSignView extends RelativeLayout implements FloorView<FloorEntity> {
    private SimpleDraweeView bgImage;
    private ImageView ruleButton;

    private SignDates signDates;

    private RoundRectTextView signButton;

    /**
     * btnPos starts at the origin, so a layout before update places the sign button at the
     * top-left.
     */
    public BabelSignView(Context context) {
        super(context);
        this.context = context;
        btnPos = new Point(0, 0);
    }

    @Override
    public void initView(String tag) {
        bgImage = new SimpleDraweeView(getContext());
        bgImage.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(bgImage);

        //充满可用空间
        signDates = new SignDates(getContext());
        // Only the height is fixed here; onLayout stretches the row to the full width at offset y.
        signDates.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.scaleSize(68f)));
        addView(signDates);

        ruleButton = new ImageView(getContext());
        ruleButton.setImageResource(R.drawable.babel_sign_rule);
        ruleButton.setLayoutParams(new LayoutParams(DensityUtils.scaleSize(95f), DensityUtils.scaleSize(28f)));
        ruleButton.setOnClickListener(new SignRuleClickListener(this));
        addView(ruleButton);

        signButton = new RoundRectTextView(getContext());
        signButton.setLayoutParams(new LayoutParams(DensityUtils.scaleSize(358), DensityUtils.scaleSize(64)));
        signButton.setBorderRadius(DensityUtils.scaleSize(32f));
        signButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.scaleSize(32f));
        signButton.setGravity(Gravity.CENTER);
        addView(signButton);

        signListener = new SignRefreshCallback(this);
        signButton.setOnClickListener(new SignButtonClickListener(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width comes from the parent but height is the field set by update, 0 until then.
        // Children get an unspecified width and an exact zero height, so only those with fixed
        // sizes in their layout params measure to a real size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        bgImage.layout(0, 0, width, height);

        int dp10 = DensityUtils.dip2px(10f);
        // Keeps the rule button 10dp in from the top-right corner, using its measured size.
        ruleButton.layout(r - l - ruleButton.getMeasuredWidth() - dp10, dp10, r - l - dp10, ruleButton.getMeasuredHeight() + dp10);
        //充满可用空间
        signDates.layout(0, y, width, y + signDates.getMeasuredHeight());

        signButton.layout(btnPos.x, btnPos.y, btnPos.x + signButton.getMeasuredWidth(), btnPos.y + signButton.getMeasuredHeight());
    }

    FloorEntity floorEntity;
    private int width, height;
    private int y;
    private Point btnPos;

    @Override
    public void update(@NonNull FloorEntity floorEntity) {
        this.floorEntity = floorEntity;
        width = DensityUtils.getScreenWidth();
        // Without a positive design size the floor keeps its previous height, y and btnPos and
        // skips updateSign; floorEntity and width are already stored by then.
        if (floorEntity.width <= 0 || floorEntity.height <= 0) {
            return;
        }
        // Example: a 1080 px screen and a 750 x 400 design give 1080 * 400 / 750 = 576.
        height = width * floorEntity.height / floorEntity.width;
        bgImage.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        if (floorEntity.configEntity != null) {
            if (floorEntity.configEntity.pos != null) {
                // Design coordinates scale by the same ratio: in that example pos.y 200 becomes
                // 200 * 576 / 400 = 288 and a btnPos.x of 196 becomes 196 * 1080 / 750 = 282.
                // Multiplying before dividing leaves truncation to the final step.
                y = floorEntity.configEntity.pos.y * height / floorEntity.height;
            }
            if (floorEntity.configEntity.btnPos != null) {
                btnPos = new Point(floorEntity.configEntity.btnPos.x * width / floorEntity.width, floorEntity.configEntity.btnPos.y * height / floorEntity.height);
            }
            // Falls back to a white background only when there is no background image URL.
            if (TextUtils.isEmpty(floorEntity.configEntity.backgroundImgUrl)) {
                setBackgroundColor(Color.WHITE);
            }
            // The request is made only when BabelImageUtils reports a changed URL; the new URL is
            // then recorded in the image's tag under image_last_url.
            if (BabelImageUtils.isUrlChanged(bgImage, floorEntity.configEntity.backgroundImgUrl)) {
                JDImageUtils.displayImage(floorEntity.configEntity.backgroundImgUrl, bgImage, null, false, new SignBgLoadingListener(this), null);
                bgImage.setTag(com.weltetia.app.pay.R.id.image_last_url, floorEntity.configEntity.backgroundImgUrl);
            }

            if ("1".equals(floorEntity.configEntity.showRule)) {
                ruleButton.setVisibility(VISIBLE);
            } else {
                ruleButton.setVisibility(GONE);
            }

            signButton.setTextColor(BabelColorUtils.parseColor(floorEntity.configEntity.textColor, Color.WHITE));
        }
        updateSign(floorEntity.signInfos);
    }

    Context context;
    FloorCallback signListener;

    SignPresenter signPresenter;

    /**
     * Needs update to have stored floorEntity first, because the colour branch reads
     * floorEntity.configEntity. Clickable is reset to true each time, so a status other than "2"
     * re-enables a button disabled earlier; "1" uses bgSignClor, "2" greys it out, anything else
     * uses bgColor, both configured colours falling back to the same orange.
     */
    final void updateSign(SignEntity signInfos) {
        if (signInfos != null) {
            signDates.update(signInfos.list, DensityUtils.getScreenWidth(), 0, false);
            //签到按钮
            signButton.setText(signInfos.signText);
            signButton.setClickable(true);
            if (floorEntity.configEntity != null) {
                if ("1".equals(signInfos.signStat)) {
                    // 可以签到
                    signButton.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.configEntity.bgSignClor, 0xfffebf44));
                } else if ("2".equals(signInfos.signStat)) {
                    // 禁止签到
                    signButton.setClickable(false);
                    signButton.setBackgroundColor(0xffc5c5c5);
                } else {
                    // 自主签到
                    signButton.setBackgroundColor(BabelColorUtils.parseColor(floorEntity.configEntity.bgColor, 0xfffebf44));
                }
            }
        }
    }
}
