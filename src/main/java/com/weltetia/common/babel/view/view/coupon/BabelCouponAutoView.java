/*
 * Renders one coupon card as a RelativeLayout that stacks a background image, a body view and
 * then, depending on coupon status, a badge or a use overlay. bindCoupon drives the whole build:
 * it stores the coupon, the floor and the column count, and derives the flexible flag from the
 * floor's guide settings. It then loads the background, builds and fills the body, and calls one
 * status method. Column counts 25, 1, 2 and any other value select different drawables, layouts,
 * badge positions and text sizes. Login, the two confirmation dialogs and click handling are
 * reached through listener and callback classes that receive this view.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.RoundRectTextView;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.MarginInfo;
import com.weltetia.common.babel.model.entity.floor.CouponFreeFloorEntity;
import com.weltetia.common.babel.presenter.contract.CouponCallback;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

public class BabelCouponAutoView extends RelativeLayout {
    //单券的Event
    protected String eventId = "Babel_FreeCoupon";
    //单券的去使用的Event
    protected String eventUseId = "Babel_FreeCouponUse";
    /**
     * Badge width and height for each status, converted to pixels once when the field is
     * initialized and used as the badge's layout params.
     */
    private int completedWidth = DensityUtils.toPx(100);
    private int completedHeight = DensityUtils.toPx(62);
    private int recievedWidth = DensityUtils.toPx(100);
    private int recievedHeight = DensityUtils.toPx(78);
    private int todayCompletedWidth = DensityUtils.toPx(140);
    private int todayCcompletedHeight = DensityUtils.toPx(72);
    private int todayRecievedWidth = DensityUtils.toPx(100);
    private int todayRecievedHeight = DensityUtils.toPx(78);
    private int nobeginWidth = DensityUtils.toPx(98);
    private int nobeginHeight = DensityUtils.toPx(97);
    /**
     * Pixel sizes for the discount amount and its unit. getView raises them for single-column
     * cards, so they must be read only after getView has run.
     */
    private int discountTextSize = DensityUtils.dip2px(17);
    private int discountUnitSize = DensityUtils.dip2px(11);

    private int columnCount;
    private boolean flexible;
    private TextView lingquButton;
    CouponFreeFloorEntity couponFloorEntity;
    CouponEntity couponEntity;
    /**
     * Built with this view, so the callback holds a reference back to the card from construction
     * on.
     */
    CouponCallback couponCallback = new CouponPresenterCallback(this);

    public BabelCouponAutoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BabelCouponAutoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Used when the card is built in code; the two ids replace the default event ids above.
     */
    public BabelCouponAutoView(Context context, String pageEventId, String useEventId) {
        super(context);
        eventId = pageEventId;
        eventUseId = useEventId;
    }

    /**
     * The floor entity, its guide entity and the coupon are all read straight away, so none of
     * them may be null.
     */
    public void bindCoupon(CouponEntity couponEntity, CouponFreeFloorEntity floorEntity, int column) {
        couponFloorEntity = floorEntity;
        this.couponEntity = couponEntity;
        this.columnCount = column;
        // Flexible mode is on only when picBgColor is the string "2". It switches the background,
        // the body and the overlay placement.
        flexible = "2".equals(couponFloorEntity.p_couponGuideEntity.picBgColor);
        // The order matters. The background is added first so it lies under the body, and getView
        // must run before initView because it may change the discount sizes.
        loadBackground();
        View view = getView();
        initView(view);
        addView(view);
        //刷新UI
        if (this.couponEntity.status == 1) {
            showReceived();
        } else if (this.couponEntity.status == 2) {
            showCompleted();
        } else if (this.couponEntity.status == 3) {
            showTodayReceived();
        } else if (this.couponEntity.status == 4) {
            showTodayCompleted();
        } else {
            // Any other status, unknown values included, makes the whole card clickable through
            // the card listener. Only status 5 first adds the not-begun badge.
            if (this.couponEntity.status == 5) {
                showNotBegin();
            }
            setOnClickListener(new CouponCardClickListener(this));
        }
    }

    /**
     * The image fills the card and is stretched with FIT_XY. Flexible cards use the coupon's own
     * picUrl. Otherwise picBgColor "0" selects one set of drawables and any other value selects
     * the second set, each chosen by column count.
     */
    private void loadBackground() {
        SimpleDraweeView imageView = new SimpleDraweeView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (flexible) {
            JDImageUtils.displayImage(couponEntity.picUrl, imageView);
            return;
        }
        if ("0".equals(couponFloorEntity.p_couponGuideEntity.picBgColor)) {
            // Column 25 has its own drawable, as do 1 and 2; any other count, for example 4, falls
            // through to the three-column drawable.
            if (columnCount == 25) {
                JDImageUtils.displayImage("res:///" + R.drawable.babel_coupon_free_two_five_bg, imageView);
            } else if (columnCount == 1) {
                JDImageUtils.displayImage("res:///" + R.drawable.babel_coupon_free_one_bg, imageView);
            } else if (columnCount == 2) {
                JDImageUtils.displayImage("res:///" + R.drawable.babel_coupon_free_two_bg, imageView);
            } else {
                JDImageUtils.displayImage("res:///" + R.drawable.babel_coupon_free_three_bg, imageView);
            }
        } else {
            if (columnCount == 25) {
                JDImageUtils.displayImage("res:///" + R.drawable.coupon_card_25b_bg, imageView);
            } else if (columnCount == 1) {
                JDImageUtils.displayImage("res:///" + R.drawable.coupon_card_1b_bg, imageView);
            } else if (columnCount == 2) {
                JDImageUtils.displayImage("res:///" + R.drawable.coupon_card_2b_bg, imageView);
            } else {
                JDImageUtils.displayImage("res:///" + R.drawable.coupon_card_3b_bg, imageView);
            }
        }

    }

    /**
     * Returns the card body: a CouponFlexibleLayout for flexible cards, otherwise a layout
     * inflated for the column count, where any count other than 25, 1 or 2 uses the three-column
     * layout. Inflating with a null root drops the XML root's layout params, so they are set
     * below.
     */
    protected View getView() {
        View view;
        if (flexible) {
            view = new CouponFlexibleLayout(getContext());
        } else if (columnCount == 25) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_free_twofive, null);
        } else if (columnCount == 1) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_free_one, null);
            // Single-column cards get a larger discount, 29 and 17 dip instead of 17 and 11;
            // initView reads these fields afterwards.
            discountTextSize = DensityUtils.dip2px(29);
            discountUnitSize = DensityUtils.dip2px(17);
        } else if (columnCount == 2) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_free_two, null);
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.babel_coupon_free_three, null);
        }
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Flexible bodies receive the floor's element list and multiple plus the coupon's flexible
     * data and style. Inflated bodies are filled field by field through fixed view ids.
     */
    private void initView(View view) {
        if (view instanceof CouponFlexibleLayout) {
            ((CouponFlexibleLayout) view).setEntities(couponFloorEntity.elementList, couponFloorEntity.p_multiple);
            ((CouponFlexibleLayout) view).setTextValues(couponEntity.flexibleData, couponEntity.cpStyle);
        } else {
            TextView value = (TextView) view.findViewById(com.weltetia.common.R.id.value);
            TextView yangjiao = (TextView) view.findViewById(R.id.yangjiao);
            TextView limit = (TextView) view.findViewById(R.id.limit);
            TextView scope = (TextView) view.findViewById(R.id.scope);
            TextView illu = (TextView) view.findViewById(R.id.illus);
            TextView maxLimit = (TextView) view.findViewById(R.id.max_limit);
            // Kept as a field so bindUseButton can relabel it later. It stays null for flexible
            // cards, and the relabel is then skipped.
            lingquButton = (TextView) view.findViewById(R.id.right_lingqu);

            FontsUtil.changeTextFont(value, 4097);

            // Style "1" clears yangjiao and draws the discount with two text sizes; any other
            // style shows the discount string as given.
            if ("1".equals(couponEntity.cpStyle)) {
                yangjiao.setText("");
                setDiscountText(value, couponEntity.discount, discountTextSize, discountUnitSize);
            } else {
                value.setText(couponEntity.discount);
            }

            // Only a RoundRectTextView in the layout gets the fixed background color and the 7 dip
            // corner radius.
            if (limit instanceof RoundRectTextView) {
                limit.setBackgroundColor(0xffffd800);
                ((RoundRectTextView) limit).setBorderRadius(DensityUtils.dip2px(7));
            }

            limit.setText(couponEntity.limit);
            FontsUtil.changeTextFont(limit);

            scope.setText(couponEntity.scope);

            // An empty or null illus hides the line instead of leaving an empty gap.
            if (!TextUtils.isEmpty(couponEntity.illus)) {
                illu.setText(couponEntity.illus);
            } else {
                illu.setVisibility(View.GONE);
            }
            // maxLimit is shown only for style "1" with non-empty text; style "2", for example,
            // hides it even when maxLimit is set.
            if (!"1".equals(couponEntity.cpStyle) || TextUtils.isEmpty(couponEntity.maxLimit)) {
                maxLimit.setVisibility(View.GONE);
            } else {
                maxLimit.setText(couponEntity.maxLimit);
            }
        }
    }

    /**
     * Puts the discount into the resource string, then sizes every character but the last with
     * sizeValue and the last one with unitValue. For example, a formatted string of length 4 gives
     * lastIndex 3, so range 0 to 3 gets the amount size and range 3 to 4 the unit size.
     */
    private void setDiscountText(TextView value, String discount, int sizeValue, int unitValue) {
        String yuan = getContext().getString(R.string.babel_coupon_discount, discount);
        int lastIndex = yuan.length() - 1;
        SpannableStringBuilder span = new SpannableStringBuilder(yuan);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizeValue);
        AbsoluteSizeSpan unitSpan = new AbsoluteSizeSpan(unitValue);
        span.setSpan(sizeSpan, 0, lastIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(unitSpan, lastIndex, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setText(span);
    }

    /**
     * Starts login only when the context implements IMyActivity; with any other context the call
     * does nothing.
     */
    final void toLogin(Context context) {
        if (context instanceof IMyActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context, null);
        }
    }

    /**
     * Received state. When a use jump is set up and the card is flexible or has exactly 3 columns,
     * the use overlay replaces the badge. Otherwise a badge is pinned according to the column
     * count and the card is made unclickable.
     */
    public void showReceived() {
        // Hides a not-begun badge if one was added earlier.
        if (findViewById(R.id.coupon_nobugin_id) != null) {
            findViewById(R.id.coupon_nobugin_id).setVisibility(View.GONE);
        }
        boolean canJump = canJump();
        if (canJump && (flexible || columnCount == 3)) {
            showUseView();
        } else {
            SimpleDraweeView iconView = new SimpleDraweeView(getContext());
            LayoutParams lParams = new LayoutParams(recievedWidth, recievedHeight);
            // Columns 25 and the default case pin the badge top-right. Columns 1 and 2 pin it
            // bottom-right, 11 units up, with right margins of 85 and 14 units.
            if (columnCount == 25) {
                lParams.addRule(ALIGN_PARENT_TOP);
                lParams.addRule(ALIGN_PARENT_RIGHT);
            } else if (columnCount == 1) {
                lParams.addRule(ALIGN_PARENT_BOTTOM);
                lParams.bottomMargin = DensityUtils.toPxOffset(11);
                lParams.addRule(ALIGN_PARENT_RIGHT);
                lParams.rightMargin = DensityUtils.toPxOffset(85);
            } else if (columnCount == 2) {
                lParams.addRule(ALIGN_PARENT_BOTTOM);
                lParams.bottomMargin = DensityUtils.toPxOffset(11);
                lParams.addRule(ALIGN_PARENT_RIGHT);
                lParams.rightMargin = DensityUtils.toPxOffset(14);
            } else {
                lParams.addRule(ALIGN_PARENT_TOP);
                lParams.addRule(ALIGN_PARENT_RIGHT);
            }
            iconView.setLayoutParams(lParams);
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_recieved));
            addView(iconView);
            setClickable(false);
        }
        // This runs after the badge branch. The click listener set in bindUseButton makes the view
        // clickable again, undoing setClickable(false) above.
        if (canJump) {
            bindUseButton();
        }
    }

    /**
     * Completed state always shows a badge, never the overlay or the use button, and leaves the
     * card unclickable.
     */
    public void showCompleted() {
        SimpleDraweeView iconView = new SimpleDraweeView(getContext());
        LayoutParams lParams = new LayoutParams(completedWidth, completedHeight);
        if (columnCount == 25) {
            lParams.addRule(ALIGN_PARENT_TOP);
            lParams.addRule(ALIGN_PARENT_RIGHT);
        } else if (columnCount == 1) {
            lParams.addRule(ALIGN_PARENT_BOTTOM);
            lParams.bottomMargin = DensityUtils.toPxOffset(11);
            lParams.addRule(ALIGN_PARENT_RIGHT);
            lParams.rightMargin = DensityUtils.toPxOffset(85);
        } else if (columnCount == 2) {
            lParams.addRule(ALIGN_PARENT_BOTTOM);
            lParams.bottomMargin = DensityUtils.toPxOffset(11);
            lParams.addRule(ALIGN_PARENT_RIGHT);
            lParams.rightMargin = DensityUtils.toPxOffset(14);
        } else {
            lParams.addRule(ALIGN_PARENT_TOP);
            lParams.addRule(ALIGN_PARENT_RIGHT);
        }
        iconView.setLayoutParams(lParams);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_completed));
        addView(iconView);
        setClickable(false);

        // Hides the not-begun badge after the completed badge has been added.
        if (findViewById(R.id.coupon_nobugin_id) != null) {
            findViewById(R.id.coupon_nobugin_id).setVisibility(View.GONE);
        }

    }

    /**
     * Same flow as showReceived, but the badge uses the today drawable and the today size.
     */
    public void showTodayReceived() {

        if (findViewById(R.id.coupon_nobugin_id) != null) {
            findViewById(R.id.coupon_nobugin_id).setVisibility(View.GONE);
        }
        boolean canJump = canJump();
        if (canJump && (flexible || columnCount == 3)) {
            showUseView();
        } else {
            SimpleDraweeView iconView = new SimpleDraweeView(getContext());
            LayoutParams lParams = new LayoutParams(todayRecievedWidth, todayRecievedHeight);
            if (columnCount == 25) {
                lParams.addRule(ALIGN_PARENT_TOP);
                lParams.addRule(ALIGN_PARENT_RIGHT);
            } else if (columnCount == 1) {
                lParams.addRule(ALIGN_PARENT_BOTTOM);
                lParams.bottomMargin = DensityUtils.toPxOffset(11);
                lParams.addRule(ALIGN_PARENT_RIGHT);
                lParams.rightMargin = DensityUtils.toPxOffset(85);
            } else if (columnCount == 2) {
                lParams.addRule(ALIGN_PARENT_BOTTOM);
                lParams.bottomMargin = DensityUtils.toPxOffset(11);
                lParams.addRule(ALIGN_PARENT_RIGHT);
                lParams.rightMargin = DensityUtils.toPxOffset(14);
            } else {
                lParams.addRule(ALIGN_PARENT_TOP);
                lParams.addRule(ALIGN_PARENT_RIGHT);
            }
            iconView.setLayoutParams(lParams);
            iconView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_recieved));
            addView(iconView);
            setClickable(false);
        }
        if (canJump) {
            bindUseButton();
        }
    }

    /**
     * Same flow as showCompleted, with a larger 140 by 72 badge and the today-completed drawable.
     */
    public void showTodayCompleted() {
        SimpleDraweeView iconView = new SimpleDraweeView(getContext());
        LayoutParams lParams = new LayoutParams(todayCompletedWidth, todayCcompletedHeight);
        if (columnCount == 25) {
            lParams.addRule(ALIGN_PARENT_TOP);
            lParams.addRule(ALIGN_PARENT_RIGHT);
        } else if (columnCount == 1) {
            lParams.addRule(ALIGN_PARENT_BOTTOM);
            lParams.bottomMargin = DensityUtils.toPxOffset(11);
            lParams.addRule(ALIGN_PARENT_RIGHT);
            lParams.rightMargin = DensityUtils.toPxOffset(85);
        } else if (columnCount == 2) {
            lParams.addRule(ALIGN_PARENT_BOTTOM);
            lParams.bottomMargin = DensityUtils.toPxOffset(11);
            lParams.addRule(ALIGN_PARENT_RIGHT);
            lParams.rightMargin = DensityUtils.toPxOffset(14);
        } else {
            lParams.addRule(ALIGN_PARENT_TOP);
            lParams.addRule(ALIGN_PARENT_RIGHT);
        }
        iconView.setLayoutParams(lParams);
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_today_completed));
        addView(iconView);
        setClickable(false);
        if (findViewById(R.id.coupon_nobugin_id) != null) {
            findViewById(R.id.coupon_nobugin_id).setVisibility(View.GONE);
        }
    }

    /**
     * With no alignment rules the badge sits at the top-left. The coupon_nobugin_id tag lets the
     * other status methods find and hide it later.
     */
    public void showNotBegin() {
        SimpleDraweeView iconView = new SimpleDraweeView(getContext());
        iconView.setLayoutParams(new LayoutParams(nobeginWidth, nobeginHeight));
        iconView.setImageDrawable(getResources().getDrawable(R.drawable.babel_coupon_nobegin));
        iconView.setId(R.id.coupon_nobugin_id);
        addView(iconView);
        // bindCoupon then attaches the card click listener to this clickable card.
        setClickable(true);
    }

    /**
     * True only when the floor's jumpGuide is the string "1" and the coupon has a jump object with
     * a non-empty des. A null jumpGd ends the check before des is read.
     */
    private boolean canJump() {
        return "1".equals(couponFloorEntity.p_couponGuideEntity.jumpGuide) && couponEntity.jumpGd != null && !TextUtils.isEmpty(couponEntity.jumpGd.des);
    }

    private void showUseView() {
        // The overlay covers the whole card.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The overlay takes its placement from getMarginInfo. Only flexible cards pass on the
        // floor's button color.
        BabelCouponUseView view = new BabelCouponUseView(getContext());
        view.setMarginInfo(getMarginInfo(columnCount));
        addView(view, params);
        if (flexible) {
            view.setButtonColor(couponFloorEntity.p_couponGuideEntity.buttonColor);
        }
    }

    /**
     * Flexible cards with 3 or 25 columns put the button bottom-center, 10 dip up. Other flexible
     * cards put it at the right, vertically centered, 20 dip in.
     */
    private MarginInfo getMarginInfo(int col) {
        MarginInfo marginInfo = new MarginInfo();
        if (flexible) {
            if (col == 3 || col == 25) {
                marginInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                marginInfo.bottomMargin = DensityUtils.dip2px(10);
            } else {
                marginInfo.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                marginInfo.rightMargin = DensityUtils.dip2px(20);
            }
        } else {
            // Non-flexible cards reach this point only with 3 columns, because of the checks in
            // the show methods, and their button sits bottom-center 6 dip up.
            marginInfo.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            marginInfo.bottomMargin = DensityUtils.dip2px(6);
        }
        return marginInfo;
    }

    /**
     * Relabels the button when the layout has one, then replaces any card listener with the use
     * listener.
     */
    private void bindUseButton() {
        if (lingquButton != null) {
            lingquButton.setText(getContext().getString(R.string.babel_coupon_to_use));
        }
        this.setOnClickListener(new CouponUseClickListener(this));
    }

    /**
     * Builds a two-button dialog from the floor's loginCopywrite and local button labels. Each
     * button listener gets both this view and the dialog. The dialog is returned without being
     * shown.
     */
    final Dialog getIdengtificationDiaolog() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(),
                couponFloorEntity.p_couponGuideEntity.loginCopywrite,
                getResources().getString(R.string.babel_coupon_idengtification_dialog_left),
                getResources().getString(R.string.babel_coupon_idengtification_dialog_right));
        dialog.setOnLeftButtonClickListener(new IdentificationLeftListener(this, dialog));
        dialog.setOnRightButtonClickListener(new IdentificationRightListener(this, dialog));
        return dialog;
    }

    /**
     * Same construction as the identification dialog, but with plusCopywrite, the plus labels and
     * the plus listeners.
     */
    final Dialog getPlusDiaolog() {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(getContext(),
                couponFloorEntity.p_couponGuideEntity.plusCopywrite,
                getResources().getString(R.string.babel_coupon_plus_dialog_left),
                getResources().getString(R.string.babel_coupon_plus_dialog_right));
        dialog.setOnLeftButtonClickListener(new PlusLeftListener(this, dialog));
        dialog.setOnRightButtonClickListener(new PlusRightListener(this, dialog));
        return dialog;
    }
}
