/*
 * Renders one auction product card inside a RecyclerView. Its child positions and sizes come from
 * a server-supplied list of flexible nodes, scaled from a design width to the real card width.
 * update sizes the card, re-applies the node layout only when the node list reference changes, and
 * then binds text, price and status for auction status 0, 1 or 2. Status 1 runs a CountdownTimer
 * through TimerUtils. The timer is cancelled on detach and rebuilt on attach, and status 0 instead
 * posts an AuctionStartRunnable delayed by the remaining time. Helper listener, callback and
 * runnable objects receive this view. productEntity, timeText, hasBackground and the final set
 * methods are package-private.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.TimeUtils;
import com.weltetia.common.babel.common.utils.countdown.CountdownTimer;
import com.weltetia.common.babel.common.utils.countdown.TimerUtils;
import com.weltetia.common.babel.model.entity.FlexibleNodeConfig;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.FontsUtil;

import java.util.List;

/**
 * The view must have initView called before update, because update and the bind helpers use the
 * child views found there.
 */
public class BabelAuctionProductView extends FrameLayout implements FloorView<ProductEntity> {

  ProductEntity productEntity;
  private SimpleDraweeView auctionImage;
  private ImageView statusIcon;
  private RelativeLayout timeContainer;
  TextView timeText;
  private TextView timeLeftText;
  private TextView titleText;
  private TextView priceText;
  private TextView numberText;
  private TextView statusText;
  /**
   * The node list that was last applied. update compares it by reference, and
   * onConfigurationChanged clears it to force a re-apply.
   */
  private List<FlexibleNodeConfig> flexibleNodes;
  /**
   * Per-node flag that is reset at the top of each loop pass. Only the status-icon node sets it,
   * so that node keeps its layout size.
   */
  private boolean keepSize;
  /**
   * Set while applying a type 2, subType 4 node and read later by bindProductData. When it is
   * false, the time row gets a zero, fully transparent, background.
   */
  boolean hasBackground;
  private CountdownTimer countdownTimer;
  /**
   * Ratio of the actual card width to 525. All node widths, heights and margins are multiplied by
   * it.
   */
  private float scale;

  public BabelAuctionProductView(@NonNull Context context) {
    super(context);
  }

  public BabelAuctionProductView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void initView(String customUIKey) {
    ImageUtil.inflate(getContext(), R.layout.babel_auction_product_view, this);
    auctionImage = findViewById(R.id.auction_img);
    statusIcon = findViewById(R.id.auction_status_icon);

    timeContainer = findViewById(R.id.aution_time_container);
    timeText = findViewById(R.id.aution_time);
    timeLeftText = findViewById(R.id.aution_time_left);

    titleText = findViewById(R.id.aution_title);
    priceText = findViewById(R.id.aution_price);
    numberText = findViewById(R.id.aution_number);
    statusText = findViewById(R.id.aution_status);
  }

  @Override public void update(@NonNull ProductEntity productEntity) {
    this.productEntity = productEntity;

    // Example at density 3: 1080 - 75 = 1005. The card is (int)(1005 / 2) = 502 px wide, the scale
    // is 502 / 525 ≈ 0.956, and the height is (int)(502 * 1.6) = 803 px.
    float parentWidth = DensityUtils.getScreenWidth() - DensityUtils.dip2px(25);
    int cardWidth = (int) (parentWidth / 2);
    scale = cardWidth / 525F;
    RecyclerView.LayoutParams layoutParams =
        new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, (int) (cardWidth * 1.6F));
    this.setLayoutParams(layoutParams);

    // The node layout and click listener are set only when a different list object arrives.
    // Rebinding a recycled card with the same list skips straight to bindProductData.
    if (flexibleNodes != productEntity.flexibleNodeList) {
      flexibleNodes = productEntity.flexibleNodeList;
      applyFlexibleNodes();
      setOnClickListener(new AuctionClickListener(this));
    }

    bindProductData();
  }

  private void applyFlexibleNodes() {
    // Without a product or node list, the children keep whatever layout they already had.
    if (productEntity == null || productEntity.flexibleNodeList == null) return;

    // Both status widgets start hidden. Only a type 6 node makes one visible again, and setStatus
    // later fills only the visible ones.
    statusIcon.setVisibility(GONE);
    statusText.setVisibility(GONE);

    LayoutParams lp = null;
    for (FlexibleNodeConfig config : productEntity.flexibleNodeList) {
      keepSize = false;
      // mainType 1 places the image, 2 places text (subType 1 title, 3 number, 4 time row), 3
      // places the price, and 6 places status (subType 1 text, 2 icon).
      switch (config.mainType) {
        case 1:
          lp = (LayoutParams) auctionImage.getLayoutParams();
          break;
        case 2:
          if (config.subType == 1) {
            lp = (LayoutParams) titleText.getLayoutParams();
            titleText.setTextColor(
                BabelColorUtils.parseColor(config.textColor, 0xFF333333));
            // The configured size is divided by 3 and applied in dip. For example, a fontSize of
            // 42 gives 14 dip.
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.fontSize / 3);
            titleText.getPaint().setFakeBoldText(config.isBold == 1);
            // A non-positive textLineNum falls back to two lines.
            titleText.setLines(config.textLineNum > 0 ? config.textLineNum : 2);
            // textAlign 2 centers the text, and every other value aligns left.
            titleText.setGravity((config.textAlign == 2 ? Gravity.CENTER : Gravity.LEFT));
          } else if (config.subType == 3) {
            lp = (LayoutParams) numberText.getLayoutParams();
            numberText.setTextColor(
                BabelColorUtils.parseColor(config.textColor, 0xFF333333));
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.fontSize / 3);
            if (config.isBold == 1) FontsUtil.changeTextFont(numberText, 4097);
            else FontsUtil.changeTextFont(numberText);
            numberText.setGravity((config.textAlign == 2 ? Gravity.CENTER : Gravity.LEFT));
            // When background is not 1, the color is reset to transparent, so a recycled view does
            // not keep an earlier node's color.
            if (config.background == 1) {
              numberText.setBackgroundColor(BabelColorUtils.parseColor(config.bgColor, 0xFF333333));
            } else {
              numberText.setBackgroundColor(Color.TRANSPARENT);
            }
          } else if (config.subType == 4) {
            hasBackground = config.background == 1;
            lp = (LayoutParams) timeContainer.getLayoutParams();
            timeLeftText.setTextColor(BabelColorUtils.parseColor(config.textColor, 0xFF333333));
            timeText.setTextColor(BabelColorUtils.parseColor(config.textColor, 0xFF333333));
            timeLeftText.getPaint().setFakeBoldText(config.isBold == 1);
            if (config.isBold == 1)
              FontsUtil.changeTextFont(timeText, 4097);
            else
              FontsUtil.changeTextFont(timeText);
            // Alignment is applied to the container, so the hint and the time text move together.
            timeContainer.setGravity(config.textAlign == 2 ? Gravity.CENTER : Gravity.LEFT);
          }
          break;
        case 3:
          lp = (LayoutParams) priceText.getLayoutParams();
          priceText.setTextColor(BabelColorUtils.parseColor(config.priceColor, 0xFF333333));
          if (config.isBold == 1) FontsUtil.changeTextFont(priceText, 4097);
          else FontsUtil.changeTextFont(priceText);
          priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.priceSize / 3);
          priceText.setGravity((config.priceAlign == 2 ? Gravity.CENTER : Gravity.LEFT));
          break;
        case 6:
          if (config.subType == 1) {
            lp = (LayoutParams) statusText.getLayoutParams();
            statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.fontSize / 3);
            statusText.getPaint().setFakeBoldText(config.isBold == 1);
            statusText.setVisibility(VISIBLE);
          } else if (config.subType == 2) {
            keepSize = true; // 不对状态位做缩放
            lp = (LayoutParams) statusIcon.getLayoutParams();
            statusIcon.setVisibility(VISIBLE);
          }
          break;
      }
      // For example, a node with width 300 and left 40 at scale 0.956 gets (int)286.8 = 286 px
      // width and (int)38.24 = 38 px margin. Margins are scaled even when keepSize holds.
      if (lp != null) {
        if (!keepSize) {
          lp.width = (int) (config.width * scale);
          lp.height = (int) (config.height * scale);
        }
        lp.leftMargin = (int) (config.left * scale);
        lp.topMargin = (int) (config.top * scale);
      }
    }

    // Falls back to opaque white when p_backgroundColor cannot be parsed.
    setBackgroundColor(BabelColorUtils.parseColor(productEntity.p_backgroundColor, 0xFFFFFFFF));
  }

  private void bindProductData() {
    JDImageUtils.displayImage(productEntity.pictureUrl, auctionImage);
    titleText.setText(productEntity.name);
    // A status other than 0, 1 or 2 leaves the time, price, status and number from the previous
    // bind in place. Only the image and title are refreshed.
    switch (productEntity.status) {
      case 0:
        // Status 0 shows the start time formatted by TimeUtils. The row is tinted only when the
        // time node requested a background.
        setTimeRow(getResources().getString(R.string.babel_auction_start_time),
            TimeUtils.format(productEntity.startTime, "MM月dd日  HH:mm"),
            hasBackground ? 0xD952A67C : 0);
        setPrice(
            getResources().getString(R.string.babel_auction_start_price, productEntity.startPrice),
            productEntity.startUnit,
            0xD952A67C);
        setStatus(R.string.babel_auction_status_pre, 0xD952A67C,
            R.drawable.babel_auction_status_pre);
        numberText.setText(getResources().getString(R.string.babel_auction_browse,
            productEntity.bidCount));
        break;
      case 1:
        // The adjusted remaining time is shown at once, and the timer started by startCountdown
        // updates it afterwards.
        setCountdownText(
            startCountdown(productEntity.paimaiId, productEntity.remainTime, productEntity.p_timeMillis));
        // The empty time string makes setTimeRow leave timeText alone, so the countdown text just
        // set survives.
        setTimeRow(getResources().getString(R.string.babel_auction_ing_time), "",
            hasBackground ? 0xD9E60000 : 0);
        setPrice(
            getResources().getString(R.string.babel_auction_current_price,
                productEntity.currentPrice), productEntity.currentUnit,
            0xD9E60000);
        setStatus(R.string.babel_auction_status_ing, 0xD9E60000,
            R.drawable.babel_auction_status_ing);
        numberText.setText(getResources().getString(R.string.babel_auction_bid,
            productEntity.bidCount));
        break;
      case 2:
        setTimeRow(getResources().getString(R.string.babel_auction_end_time),
            TimeUtils.format(productEntity.endTime, "MM月dd日  HH:mm"),
            hasBackground ? 0xD9888888 : 0);
        setPrice(
            getResources().getString(R.string.babel_auction_current_price,
                productEntity.currentPrice), productEntity.currentUnit,
            0xD9888888);
        setStatus(R.string.babel_product_end_sale, 0xD9888888,
            R.drawable.babel_auction_status_over);
        numberText.setText(getResources().getString(R.string.babel_auction_bid,
            productEntity.bidCount));
        break;
    }
  }

  /**
   * 设置时间容器
   */
  private void setTimeRow(String hint, String timeText, @ColorInt int backgroundColor) {
    timeLeftText.setText(hint);
    // Empty or null time text leaves the current text as it is.
    if (!TextUtils.isEmpty(timeText)) this.timeText.setText(timeText);
    timeContainer.setBackgroundColor(backgroundColor);
  }

  /**
   * 设置价格
   */
  final void setPrice(String text, int unit, @ColorInt int textColor) {
    // A value of 0 means no unit character was appended. No unit character can sit at index 0,
    // because the unit is appended after the formatted price.
    int unitPosition = 0;
    if (unit == 1) {
      text += "万";
      unitPosition = text.length() - 1;
    } else if (unit == 2) {
      text += "亿";
      unitPosition = text.length() - 1;
    }
    // Example: "X:150" with unit 1 becomes "X:150万" and the colon is at 1. "X:" is drawn at 0.6875
    // size, "1" at 0.625, "万" at 0.625, and indices 2 to the end take textColor. With no colon,
    // indexOf returns -1, so the spans start at index 0.
    int colonPosition = text.indexOf(':');

    SpannableStringBuilder span = new SpannableStringBuilder(text);
    span.setSpan(new RelativeSizeSpan(0.625F), colonPosition + 1, colonPosition + 2,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    span.setSpan(new RelativeSizeSpan(0.6875F), 0, colonPosition + 1,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    if (unitPosition > 0)
      span.setSpan(new RelativeSizeSpan(0.625F), unitPosition, unitPosition + 1,
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字符串末尾是中文：如￥150，500.31万
    span.setSpan(new ForegroundColorSpan(textColor), colonPosition + 1, text.length(),
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    priceText.setText(span);
  }

  /**
   * 设置状态（待开拍、进行中、已结拍）
   */
  final void setStatus(@StringRes int textResId, @ColorInt int textColor,
      @DrawableRes int iconResId) {
    // Only widgets made visible by applyFlexibleNodes are updated. Hidden ones keep their old
    // content.
    if (statusIcon.getVisibility() == VISIBLE) {
      statusIcon.setBackgroundResource(iconResId);
    }
    if (statusText.getVisibility() == VISIBLE) {
      statusText.setText(textResId);
      statusText.setTextColor(textColor);
    }
  }

  /**
   * 开始倒计时
   *
   * @param remainTime 剩余时间 （传回来的时间）
   * @return 实际剩余时间（减去数据半途时间后的时间）
   */
  private long startCountdown(String paimaiId, long remainTime, long receivedTime) {
    // A remainTime of exactly 0 cancels the current timer and returns 0, which displays as
    // "00:00:00".
    long remainMillis = 0;
    if (remainTime == 0) {
      TimerUtils.cancel(countdownTimer);
    } else {
      // A negative remainTime is used by its magnitude. The time elapsed since receipt is then
      // subtracted: 60000 ms received 5000 ms ago leaves 55000 ms.
      remainTime = (remainTime < 0) ? Math.abs(remainTime) : remainTime;
      remainMillis = remainTime - (System.currentTimeMillis() - receivedTime);
      int id;
      try {
        // A paimaiId that is null or not a valid int gives timer id 0.
        id = Integer.parseInt(paimaiId);
      } catch (Exception e) {
        id = 0;
      }
      // The old timer is cancelled before it is replaced, so at most one timer per view is started
      // through this field.
      if (countdownTimer != null) TimerUtils.cancel(countdownTimer);
      countdownTimer = new CountdownTimer(id, remainMillis, new AuctionCountdownCallback(this));
      TimerUtils.start(countdownTimer);
    }
    return remainMillis;
  }

  /**
   * 显示实际剩余时间
   *
   * @param remainTime 实际剩余时间
   */
  final void setCountdownText(long remainTime) {
    // Zero or a negative value shows "00:00:00" without calling formatCountdown.
    String text = remainTime <= 0 ? "00:00:00" : TimeUtils.formatCountdown(remainTime);
    timeText.setText(text);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (productEntity != null) {// 离开画面时暂停了倒计时，重新获得焦点时再次启动
      switch (productEntity.status) {
        case 0:
          // Status 0 schedules AuctionStartRunnable to run once the time left until the start,
          // measured from receipt, has passed.
          postDelayed(new AuctionStartRunnable(this), getRemainingMillis());
          break;
        case 1:
          // Status 1 rebuilds the timer from the original remainTime and receive time, so time
          // spent detached is subtracted.
          startCountdown(productEntity.paimaiId, productEntity.remainTime, productEntity.p_timeMillis);
          break;
      }
    }
  }

  /**
   * 获得距离开拍/结拍的剩余时间
   */
  private long getRemainingMillis() {
    if (productEntity == null) return 0;
    // Example: a remainTime of 120000 ms with 30000 ms passed since p_timeMillis gives 90000 ms.
    // The result goes negative once that time has passed.
    return productEntity.remainTime - (System.currentTimeMillis() - productEntity.p_timeMillis);
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The countdown stops while the card is off screen, and onAttachedToWindow restarts it.
    TimerUtils.cancel(countdownTimer);
  }

  @Override protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Clearing the list makes the next update re-run applyFlexibleNodes with the scale recomputed
    // for the new screen width.
    if (flexibleNodes != null) {
      flexibleNodes = null;
    }
  }
}
