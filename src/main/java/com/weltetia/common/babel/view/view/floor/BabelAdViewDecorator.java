/*
 * Renders one advertising floor. It has a background that fills the floor (an image, or a solid
 * color), and over it an optional received-coupon badge, an optional reminder button, up to two
 * product pictures and two titles placed from design coordinates. update is the entry point: it
 * takes the first ad and calls setAdDataWithStyle, updatePuzzle and updateNotifyButton in that
 * order, then posts an exposure event. initView passes the style to the background and stores it,
 * and update checks that style to choose the fixed height that onMeasure applies. Overlay views
 * are created lazily, kept in fields, and attached or removed on each update rather than rebuilt.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.NotifyEntity;
import com.weltetia.common.babel.model.entity.PicCfgEntity;
import com.weltetia.common.babel.model.entity.PicEntity;
import com.weltetia.common.babel.model.entity.puzzle.PuzzlePicEntity;
import com.weltetia.common.babel.model.entity.puzzle.TitleEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelActivityNotifyButton;
import com.weltetia.common.babel.view.view.TextWithImgView;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDReminderNewUtils;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

public class BabelAdViewDecorator extends RelativeLayout implements FloorView<FloorEntity> {
    /**
     * Added first in the constructor, so every later child draws on top of it.
     */
    BabelImageView backgroundView;
    /**
     * Read by onMeasure. Only update sets it, and only for the "ttt_compose_ad" style; otherwise
     * it stays 0.
     */
    private int height;
    /**
     * Created by updateNotifyButton on first need; later it is removed from the layout but kept
     * for reuse.
     */
    private BabelActivityNotifyButton notifyButton;
    private ImageView couponIcon;
    private String mStyle;
    /**
     * These match the titleIndex values 0 and 1 that updatePuzzle passes to updateTitleView.
     */
    private final int mainTitleIndex = 0;
    private final int subTitleIndex = 1;
    private TextWithImgView mainTitleView;
    private TextWithImgView subTitleView;
    /**
     * Two slots, matching the cap of 2 in updateSkuPics. A slot stays null until a picture and a
     * config both exist for that index.
     */
    private BabelImageView[] skuPicViews = new BabelImageView[2];

    public BabelAdViewDecorator(Context context) {
        super(context);
        this.backgroundView = new BabelImageView(context);
        // MATCH_PARENT on both axes so the background covers the whole floor.
        this.backgroundView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(this.backgroundView);
    }

    @Override // android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive height forces an EXACTLY spec of that height. Zero or -1 keeps the parent's
        // spec, which is how styleId "1" falls back to normal measuring.
        super.onMeasure(widthMeasureSpec, this.height > 0 ? View.MeasureSpec.makeMeasureSpec(this.height, View.MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    public void setAdData(String url, JumpEntity jumpEntity, String eventId, String activityId, String babelId, String pageId) {
        // Plain image path: url is always treated as an image URL here, never as a color.
        setAdDataWithStyle(false, url, jumpEntity, eventId, activityId, babelId, pageId);
    }

    /**
     * When solidColor is true, url is a color rather than an image URL and is rewritten as hex. A
     * negative ARGB int prints as 8 digits, so an unparseable color (default -1) becomes "#FFFFFFFF".
     */
    public void setAdDataWithStyle(boolean solidColor, String url, JumpEntity jumpEntity, String eventId, String activityId, String babelId, String pageId) {
        if (solidColor) {
            url = String.format("#%06X", Integer.valueOf(BabelColorUtils.parseColor(url, -1)));
        }
        this.backgroundView.setJumpImage(solidColor, url, jumpEntity, eventId, activityId, babelId, pageId, !solidColor);
        // The badge shows only when the jump params parse as JSON and receiveStatus is exactly
        // "1". Any other value, empty params or a null jump hides it.
        if (jumpEntity != null && JDJSON.parseObject(jumpEntity.params) != null && !TextUtils.isEmpty(JDJSON.parseObject(jumpEntity.params).optString("receiveStatus")) && "1".equals(JDJSON.parseObject(jumpEntity.params).optString("receiveStatus"))) {
            showCouponIcon();
        } else if (this.couponIcon != null && indexOfChild(this.couponIcon) != -1) {
            this.couponIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Created once and pinned to the parent's top-right corner. The 50 and 6
     * margins are raw pixels, not density-scaled.
     */
    private void showCouponIcon() {
        // Built on the first call only; later calls reuse the same view and params.
        if (this.couponIcon == null) {
            this.couponIcon = new ImageView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.rightMargin = 50;
            layoutParams.topMargin = 6;
            this.couponIcon.setLayoutParams(layoutParams);
            this.couponIcon.setImageResource(R.drawable.babel_coupon_recieved);
            addView(this.couponIcon);
        }
        // Runs on every call, so a badge hidden by an earlier update becomes visible again.
        this.couponIcon.setVisibility(View.VISIBLE);
    }

    /**
     * adIndex indexes floorEntity.adsList. The button shows only when all notify fields are present and
     * positive; any failure removes it. The click listener is bound on first creation with that
     * call's entity and tags, and later calls keep it.
     */
    public void updateNotifyButton(FloorEntity floorEntity, int adIndex, int floorWidth, int floorHeight, String remindEventId, String cancelEventId) {
        // adIndex must be a valid index into adsList, because adsList.get(adIndex) runs before the
        // ad is null-checked.
        if (floorEntity != null && "1".equals(floorEntity.notifyFlag) && floorEntity.notifyEntity != null && floorEntity.notifyEntity.domHeight > 0 && floorEntity.adsList.get(adIndex) != null && !TextUtils.isEmpty(floorEntity.adsList.get(adIndex).push_msg) && !TextUtils.isEmpty(floorEntity.adsList.get(adIndex).push_url) && floorEntity.adsList.get(adIndex).push_time > 0) {
            NotifyEntity notifyEntity = floorEntity.notifyEntity;
            PicEntity picEntity = floorEntity.adsList.get(adIndex);
            if (this.notifyButton == null) {
                this.notifyButton = new BabelActivityNotifyButton(getContext());
                this.notifyButton.setOnClickListener(new NotifyButtonClickListener(this, picEntity, notifyEntity, cancelEventId, floorEntity, remindEventId));
            }
            // Passes false, so this refresh only sets the style and never clicks the button or
            // shows the toast.
            updateNotifyStyle(floorEntity.notifyEntity, picEntity, false);
            // Reattaches the button if an earlier call removed it.
            if (indexOfChild(this.notifyButton) == -1) {
                addView(this.notifyButton);
            }
            // The button is attached by now. addView without params gives it the default
            // RelativeLayout params, so the cast holds.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.notifyButton.getLayoutParams();
            // Design coordinates are scaled by floorHeight / domHeight. For example, x = 100,
            // floorHeight = 600 and domHeight = 300 give a 200 px margin.
            layoutParams.leftMargin = (notifyEntity.x * floorHeight) / notifyEntity.domHeight;
            // Both x and y use the height ratio, and floorWidth is not used. For example, y = 50,
            // floorHeight = 600 and domHeight = 300 give a 100 px top margin.
            layoutParams.topMargin = (notifyEntity.y * floorHeight) / notifyEntity.domHeight;
            return;
        }
        if (this.notifyButton != null) {
            // If the button is no longer a child, removeView leaves the layout unchanged.
            removeView(this.notifyButton);
        }
    }

    /**
     * adIndex is the ad index, floorWidth × floorHeight the floor size in pixels. The final visibility pass always runs,
     * so parts whose flag is 0 are removed even when nothing was drawn.
     */
    public void updatePuzzle(FloorEntity floorEntity, int adIndex, int floorWidth, int floorHeight) {
        // Drawing needs picPuzzle exactly 1 and a puzzle object; anything else skips straight to
        // the visibility pass.
        if (floorEntity != null && floorEntity.picPuzzle == 1 && floorEntity.puzzle != null) {
            if (floorEntity.puzzle.skuPicFlag == 1) {
                updateSkuPics(floorEntity, adIndex, floorWidth, floorHeight);
            }
            if (floorEntity.puzzle.mainTitleFlag == 1) {
                updateTitleView(floorEntity.puzzle.mainTitle, 0, floorWidth, floorHeight);
                // The main title shows the ad's name and the subtitle shows its desc.
                this.mainTitleView.setText(floorEntity.adsList.get(adIndex).name);
            }
            if (floorEntity.puzzle.subTitleFlag == 1) {
                updateTitleView(floorEntity.puzzle.subTitle, 1, floorWidth, floorHeight);
                this.subTitleView.setText(floorEntity.adsList.get(adIndex).desc);
            }
        }
        // Also runs with a null floorEntity, which updateTitleVisibility treats as "remove
        // everything".
        updateTitleVisibility(floorEntity);
    }

    private void updateSkuPics(FloorEntity floorEntity, int adIndex, int floorWidth, int floorHeight) {
        PuzzlePicEntity puzzlePicEntity;
        PicCfgEntity picCfgEntity;
        // A count of 0 removes both pictures. Counts above 2 are clamped because only two slots
        // exist.
        int picCount = floorEntity.puzzle.skuPicNum;
        if (picCount == 0) {
            hideSkuPics();
            return;
        }
        if (picCount > 2) {
            picCount = 2;
        }
        PicEntity picEntity = floorEntity.adsList.get(adIndex);
        for (int index = 0; index < picCount; index++) {
            // If proList is null, the loop body does nothing, and existing picture views keep
            // their last state.
            if (picEntity.proList != null) {
                if (index < picEntity.proList.size()) {
                    puzzlePicEntity = picEntity.proList.get(index);
                } else {
                    puzzlePicEntity = null;
                }
                // Index n pairs the nth product with the nth picture config, so either list
                // running short leaves that slot unfilled.
                if (index < floorEntity.puzzle.picCfgList.size()) {
                    picCfgEntity = floorEntity.puzzle.picCfgList.get(index);
                } else {
                    picCfgEntity = null;
                }
                if (puzzlePicEntity != null && picCfgEntity != null) {
                    if (this.skuPicViews[index] == null) {
                        this.skuPicViews[index] = new BabelImageView(getContext());
                        this.skuPicViews[index].setOnClickListener(new SkuPicClickListener(this));
                        // -1 as an ARGB int is opaque white.
                        this.skuPicViews[index].setBackgroundColor(-1);
                    }
                    if (indexOfChild(this.skuPicViews[index]) == -1) {
                        addView(this.skuPicViews[index]);
                    }
                    // The -1 sizes make calcPuzzleRect scale w and h itself, and keepInside false
                    // disables clamping. For example, x = 375, dw = 750 and floorWidth = 1080 give
                    // leftMargin 540.
                    Rect calcPuzzleRect = calcPuzzleRect(picCfgEntity.x, picCfgEntity.y, picCfgEntity.w, picCfgEntity.h, picCfgEntity.dw, picCfgEntity.dh, floorWidth, floorHeight, -1, -1, false);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.skuPicViews[index].getLayoutParams();
                    layoutParams.leftMargin = calcPuzzleRect.left;
                    layoutParams.topMargin = calcPuzzleRect.top;
                    layoutParams.width = calcPuzzleRect.width();
                    layoutParams.height = calcPuzzleRect.height();
                    // Makes the view visible again in case an earlier count of 1 hid it.
                    this.skuPicViews[index].setVisibility(View.VISIBLE);
                    this.skuPicViews[index].setImageUrl(puzzlePicEntity.pictureUrl, true);
                } else if (this.skuPicViews[index] != null) {
                    // The pair is incomplete, so the view keeps its place and attachment but loses
                    // its image.
                    this.skuPicViews[index].setImageUrl("", true);
                }
            }
        }
        // With a count of 1 the loop never visits slot 1, but that slot may still hold an earlier
        // picture, so it is hidden here.
        if (picCount == 1 && this.skuPicViews[1] != null) {
            this.skuPicViews[1].setVisibility(View.GONE);
        }
    }

    /**
     * titleIndex selects the main title (0) or the subtitle. Widths and x scale by floorWidth / dw,
     * y by floorHeight / dh. For example, w = 375, dw = 750 and floorWidth = 1080 give 540 px.
     */
    private void updateTitleView(TitleEntity titleEntity, int titleIndex, int floorWidth, int floorHeight) {
        TextWithImgView textWithImgView;
        if (titleIndex == 0) {
            if (this.mainTitleView == null) {
                this.mainTitleView = createTitleView();
            }
            textWithImgView = this.mainTitleView;
        } else {
            if (this.subTitleView == null) {
                this.subTitleView = createTitleView();
            }
            textWithImgView = this.subTitleView;
        }
        // Reattaches a title that updateTitleVisibility removed earlier.
        if (indexOfChild(textWithImgView) == -1) {
            addView(textWithImgView);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) textWithImgView.getLayoutParams();
        // The cast to float comes before dividing; in int arithmetic 375 / 750 would be 0.
        marginLayoutParams.width = (int) (floorWidth * ((float) titleEntity.w / titleEntity.dw));
        marginLayoutParams.leftMargin = (int) (floorWidth * ((float) titleEntity.x / titleEntity.dw));
        // y scales by dh, while width and x use dw.
        marginLayoutParams.topMargin = (int) (floorHeight * ((float) titleEntity.y / titleEntity.dh));
        TextView textView = textWithImgView.getTextView();
        // bgStyle "1" sets a color background, "2" sets an image strip, and any other value clears
        // the background and padding.
        if ("1".equals(titleEntity.bgStyle)) {
            textWithImgView.setTextBackground(titleEntity.bgColor, 0);
            // Padding is 20 scaled units horizontally and 10 vertically, in both background
            // styles.
            textView.setPadding(DensityUtils.scaleSize(20.0f), DensityUtils.scaleSize(10.0f), DensityUtils.scaleSize(20.0f), DensityUtils.scaleSize(10.0f));
        } else if ("2".equals(titleEntity.bgStyle)) {
            textWithImgView.ensureImageView();
            SimpleDraweeView imageView = textWithImgView.getImageView();
            if (imageView != null) {
                // The strip is as wide as the title and 60 scaled units tall.
                imageView.setLayoutParams(new FrameLayout.LayoutParams((int) (floorWidth * ((float) titleEntity.w / titleEntity.dw)), DensityUtils.scaleSize(60.0f)));
                textWithImgView.setImageUrl(titleEntity.bgPicUrl);
            }
            textView.setPadding(DensityUtils.scaleSize(20.0f), DensityUtils.scaleSize(10.0f), DensityUtils.scaleSize(20.0f), DensityUtils.scaleSize(10.0f));
        } else {
            textWithImgView.resetBackground();
            textView.setPadding(0, 0, 0, 0);
        }
        // -16777216 is 0xFF000000, opaque black, used when fontColor can't be parsed.
        textView.setTextColor(BabelColorUtils.parseColor(titleEntity.fontColor, -16777216));
        // Integer division before the sp size. For example, fontSize 40 gives 13.
        textView.setTextSize(titleEntity.fontSize / 3);
        // Only alignStyle 1 centers the text; every other value aligns it left.
        if (titleEntity.alignStyle == 1) {
            textView.setGravity(Gravity.CENTER);
        } else {
            textView.setGravity(Gravity.LEFT);
        }
    }

    /**
     * The FrameLayout params give center vertical gravity and a full-width default.
     * updateTitleView overwrites the width and margins.
     */
    private TextWithImgView createTitleView() {
        TextWithImgView textWithImgView = new TextWithImgView(getContext());
        // Drops the extra font padding above and below the text, so the box height follows the
        // font metrics.
        textWithImgView.getTextView().setIncludeFontPadding(false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textWithImgView.setLayoutParams(layoutParams);
        return textWithImgView;
    }

    private void updateTitleVisibility(FloorEntity floorEntity) {
        // Any nonzero picPuzzle counts here, while updatePuzzle draws only for 1. So for other
        // values, views stay attached unless their flag is 0.
        if (floorEntity != null && floorEntity.picPuzzle != 0 && floorEntity.puzzle != null) {
            if (floorEntity.puzzle.skuPicFlag == 0) {
                hideSkuPics();
            }
            if (floorEntity.puzzle.mainTitleFlag == 0 && this.mainTitleView != null) {
                removeView(this.mainTitleView);
            }
            if (floorEntity.puzzle.subTitleFlag == 0 && this.subTitleView != null) {
                removeView(this.subTitleView);
                return;
            }
            return;
        }
        // No puzzle: remove the pictures and both titles.
        hideSkuPics();
        if (this.mainTitleView != null) {
            removeView(this.mainTitleView);
        }
        if (this.subTitleView != null) {
            removeView(this.subTitleView);
        }
    }

    private void hideSkuPics() {
        if (this.skuPicViews != null) {
            for (int i = 0; i < this.skuPicViews.length; i++) {
                if (this.skuPicViews[i] != null) {
                    // Views are removed but kept in the array, so updateSkuPics can reattach them.
                    removeView(this.skuPicViews[i]);
                }
            }
        }
    }

    // Scales a rect given in design units (dw x dh) to the view size (viewWidth x viewHeight); a size of -1 takes the scaled design size.
    private Rect calcPuzzleRect(int x, int y, int w, int h, int dw, int dh, int viewWidth, int viewHeight, int rectWidth, int rectHeight, boolean keepInside) {
        Rect rect = new Rect();
        // A zero design size returns an empty rect before any division.
        if (dw == 0 || dh == 0) {
            return rect;
        }
        // Both coordinates are truncated toward zero when cast to int.
        int left = (int) ((float) x / dw * viewWidth);
        int top = (int) (viewHeight * ((float) y / dh));
        // The bitwise AND of two ints is -1 only when both are -1, so a single -1 keeps the passed
        // sizes.
        if ((rectWidth & rectHeight) == -1) {
            rectWidth = (int) (viewWidth * ((float) w / dw));
            rectHeight = (int) (viewHeight * ((float) h / dh));
        }
        // Clamping shifts the rect back inside the view, then pins it at 0. For example, x = 700,
        // dw = 750 and viewWidth = 1080 give left 1008 and width 144; the right edge at 1152 pulls left
        // to 936.
        if (keepInside) {
            int right = left + rectWidth;
            if (right - viewWidth > 0) {
                left -= right - viewWidth;
            }
            int bottom = rectHeight + top;
            if (bottom - viewHeight > 0) {
                top -= bottom - viewHeight;
            }
            if (left < 0) {
                left = 0;
            }
            if (top < 0) {
                top = 0;
            }
        }
        rect.left = left;
        rect.top = top;
        // Right and bottom are built from the final left and top, so clamping moves the rect
        // without changing its size.
        rect.right = left + rectWidth;
        rect.bottom = top + rectHeight;
        return rect;
    }

    /**
     * pushTime is epoch milliseconds. The time counts as reached only strictly after it.
     */
    final boolean isPushTimeReached(long pushTime) {
        // Compares the current time with pushTime; an exactly equal millisecond is not yet
        // reached.
        return new Date().after(new Date(pushTime));
    }

    /**
     * notifyButton must already exist. The state becomes Look once the push time has passed, and
     * clickWhenReached also clicks it and shows a toast. Otherwise the state is Cancel if a reminder is registered
     * and Remind if not. Unparseable colors fall back to opaque black.
     */
    final void updateNotifyStyle(NotifyEntity notifyEntity, PicEntity picEntity, boolean clickWhenReached) {
        if (isPushTimeReached(picEntity.push_time)) {
            this.notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Look, BabelColorUtils.parseColor(notifyEntity.lookBtColor, -16777216));
            if (clickWhenReached) {
                this.notifyButton.performClick();
                ToastUtils.showToastInCenter(getContext(), getContext().getString(R.string.babel_activity_notify_look_now));
            }
        } else if (JDReminderNewUtils.checkReminder("BABEL", picEntity.advertId, picEntity.push_time)) {
            this.notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Cancel, BabelColorUtils.parseColor(notifyEntity.cancelBtColor, -16777216));
        } else {
            this.notifyButton.setStyle(BabelActivityNotifyButton.NotifyStyle.Remind, BabelColorUtils.parseColor(notifyEntity.notifyBtColor, -16777216));
        }
    }

    @Override // com.weltetia.common.babel.presenter.contract.FloorView
    public void initView(String style) {
        // Passes the style to the background view and keeps it for update's height check.
        this.backgroundView.initView(style);
        this.mStyle = style;
    }

    @Override // com.weltetia.common.babel.presenter.contract.FloorView
    public void update(@NonNull FloorEntity floorEntity) {
        boolean solidColor;
        if ("ttt_compose_ad".equals(this.mStyle)) {
            // styleId "1" stores -1, which onMeasure treats like 0 and measures normally. Other
            // styles take the shared floor height.
            this.height = "1".equals(floorEntity.styleId) ? -1 : BabelColorUtils.BabelListHeightHelper.getFloorHeight();
        }
        List<PicEntity> list = floorEntity.adsList;
        // A puzzle with bgColorStyle 1 paints the background with puzzle.bgColor instead of the
        // ad's picture.
        if (floorEntity.picPuzzle == 1 && floorEntity.puzzle != null && floorEntity.puzzle.bgColorStyle == 1) {
            solidColor = true;
        } else {
            solidColor = false;
        }
        if (list != null && list.size() > 0) {
            // Only the first ad is shown, so index 0 goes to the puzzle and notify steps.
            setAdDataWithStyle(solidColor, solidColor ? floorEntity.puzzle.bgColor : list.get(0).pictureUrl, list.get(0).jump, "Babel_Multiple", floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
            updatePuzzle(floorEntity, 0, floorEntity.width, floorEntity.height);
            // The two event ids are passed as the remind and cancel tags of the button's click
            // listener.
            updateNotifyButton(floorEntity, 0, floorEntity.width, floorEntity.height, "Babel_MultipleOrder", "Babel_MultipleOrderCancel");
            // One exposure event per update, carrying the first ad's expoSrv.
            EventBus.getDefault().post(new ExpoEvent("send_expo_srv", floorEntity.p_babelId, list.get(0).expoSrv, "Babel_MultipleExpo"));
            return;
        }
        // Empty or missing ad list: the background gets an empty url and a null jump, which also
        // hides the coupon badge.
        setAdDataWithStyle(solidColor, "", null, "Babel_Multiple", floorEntity.p_activityId, floorEntity.p_babelId, floorEntity.p_pageId);
        // Passing null makes updatePuzzle skip drawing and remove every puzzle part, and makes
        // updateNotifyButton remove the button.
        updatePuzzle(null, 0, 0, 0);
        updateNotifyButton(null, 0, 0, 0, "", "");
    }
}
