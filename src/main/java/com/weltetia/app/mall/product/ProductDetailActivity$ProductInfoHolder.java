/*
 * Fills the header of the product detail screen: the name with a badge icon, ad text with an
 * optional tappable link, the price, a promo strip, a reservation count, a summary of the chosen
 * SKU, and lines for the selected extended-service options. The constructor finds every view under
 * the given root, creates the sale, price and address sub-holders, and attaches the click
 * listeners. refresh(boolean) is the single entry point and runs the update methods in a fixed
 * order. Each update reads shared state from the activity (detailEntity, basicInfo, the SKU lists,
 * leftPanel), so that data must be loaded before refresh is called. Only one countdown is kept in
 * timer, and it is cancelled before a new one starts.
 */
package com.weltetia.app.mall.product;

import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.utils.ProductHelper;
import com.weltetia.app.mall.utils.ui.MTextView;
import com.weltetia.common.global.GlobalContext;
import com.weltetia.common.entity.ProductDetailPrice;
import com.weltetia.common.entity.ProductDetailSkuColor;
import com.weltetia.common.entity.ProductDetailSkuSize;
import com.weltetia.common.entity.ServerIcon;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.utils.CountdownTask;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.ViewInflater;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import android.text.Spanned;

final class ProductDetailActivity$ProductInfoHolder
{
  /**
   * Every update method reads its data through this reference, and the listeners receive the
   * holder so they can reach it too.
   */
  final ProductDetailActivity activity;
  LinearLayout ybContainer;
  TextView priceView;
  TextView adView;
  TextView yuyueView;
  SaleBlockHolder saleHolder;
  PriceBlockHolder priceHolder;
  TextView skuInfoView;
  MTextView nameView;
  /**
   * The countdown currently running for the flash-sale strip. refresh cancels it by timerTag
   * before replacing it, so two countdowns never write to promoDetail at once.
   */
  CountdownTask timer;
  int timerTag;
  PopupWindow popup;
  View promoLayout;
  TextView promoTitle;
  TextView promoDetail;
  View rootView;
  View priceLayout;
  View skuLayout;

  /**
   * Builds a fixed 105×54 dp popup that does not take focus but is dismissed by an outside touch.
   * It is placed at the anchor's horizontal centre, lifted by its own height so that it sits above
   * the anchor. Example: an anchor at screen (100, 400) that is 60 px wide puts the popup at x 130
   * and y 400 minus the popup height. Each call replaces holder.popup.
   */
  static void showPopup(ProductDetailActivity$ProductInfoHolder holder, View anchor)
  {
    View popupView = ViewInflater.inflate(2130903759, null);
    holder.popup = new PopupWindow(popupView, DPIUtil.dip2px(105.0F), DPIUtil.dip2px(54.0F));
    holder.popup.setFocusable(false);
    holder.popup.setOutsideTouchable(true);
    // An outside touch dismisses a PopupWindow only when it has a background drawable, so an empty
    // BitmapDrawable is set for that purpose.
    holder.popup.setBackgroundDrawable(new BitmapDrawable());
    popupView.setOnClickListener(new PopupClickListener(holder));
    int[] location = new int[2];
    anchor.getLocationOnScreen(location);
    int width = anchor.getWidth();
    // 48 = Gravity.TOP
    holder.popup.showAtLocation(anchor, 48, location[0] + width / 2, location[1] - holder.popup.getHeight());
  }

  /**
   * Name, price, ad, promo and reservation views are looked up inside priceLayout, and the SKU
   * views inside skuLayout. skuInfoView reuses priceView's id but is searched under skuLayout, so
   * it resolves to a different view. The constructor also sets the activity's addressHolder as a
   * side effect.
   */
  ProductDetailActivity$ProductInfoHolder(ProductDetailActivity activity, View view)
  {
    this.activity = activity;
    this.timerTag=10010;
    this.rootView = view;
    this.priceLayout = rootView.findViewById(2131427368);
    this.skuLayout = rootView.findViewById(2131431390);
    this.nameView = ((MTextView)this.priceLayout.findViewById(2131427420));
    this.priceView = ((TextView)this.priceLayout.findViewById(2131427421));
    this.adView = ((TextView)this.priceLayout.findViewById(2131427422));

    this.promoLayout = this.priceLayout.findViewById(2131427369);
    this.promoTitle = ((TextView)this.promoLayout.findViewById(2131427424));
    this.promoDetail = ((TextView)this.promoLayout.findViewById(2131427423));
    this.yuyueView = ((TextView)this.priceLayout.findViewById(2131427425));

    this.saleHolder = new SaleBlockHolder(activity, this.rootView.findViewById(2131427375));
    this.priceHolder = new PriceBlockHolder(activity, this.priceLayout.findViewById(2131427370));

    this.skuInfoView = ((TextView)this.skuLayout.findViewById(2131427421));
    this.ybContainer = ((LinearLayout)this.skuLayout.findViewById(2131431391));
    activity.addressHolder = new AddressHolder(activity, this.rootView.findViewById(2131427377));
    this.nameView.setOnLongClickListener(new NameLongClickListener(this));
    this.nameView.setOnClickListener(new NameClickListener(this));
    this.priceLayout.setOnClickListener(new PriceLayoutClickListener(this));

    this.skuLayout.setOnClickListener(new SkuLayoutClickListener(this));
  }

  /**
   * Returns immediately when the activity reports the price as hidden, which also skips the
   * price-block refresh. During pre-sale the price text is hidden. Otherwise getJdPrice is
   * formatted by ProductHelper. The price block is refreshed only when the caller asks for it.
   */
  final void updatePrice(boolean refreshPriceBlock)
  {
    if (!ProductDetailActivity.isPriceVisible(this.activity))
    {
      return;
    }

    if (this.activity.detailEntity.mYuShouInfo.isYuShou)
    {
      this.priceView.setVisibility(View.GONE);
    }
    else
    {
      this.priceView.setVisibility(View.VISIBLE);
      if (this.activity.marketPrice.getDisplay())
      {
        this.activity.marketPrice.getValue();
      }

      CharSequence sequence = ProductHelper.formatPrice(this.activity.detailEntity.getJdPrice(), true);
      this.priceView.setText(sequence);
    }

    if (refreshPriceBlock)
    {
      PriceBlockHolder holder = this.priceHolder;
      holder.refresh();
    }
  }


  /**
   * Updates name, price, SKU text and service lines first. The promo strip is then chosen by
   * priority: a reservation hides it; otherwise a flash sale shows a countdown; otherwise a
   * special price shows the saving; otherwise it is hidden. The reservation count is updated last.
   */
  public final void refresh(boolean refreshPriceBlock)
  {
    updateNameAndAd();
    updatePrice(refreshPriceBlock);
    updateSkuText();
    updateYbCategories();
    if (this.activity.detailEntity.mYuYueInfo != null && this.activity.detailEntity.mYuYueInfo.isYuYue)
    {
      this.promoLayout.setVisibility(View.GONE);
    }
    else if (this.activity.basicInfo.miaosha)
    {
      this.promoLayout.setVisibility(View.VISIBLE);
      if (this.timer != null)
      {
        this.timer.cancel(this.timerTag);
      }
      // remainTime is in seconds and is converted to milliseconds for a one-second tick. For
      // example, 90 becomes a 90000 ms countdown.
      long remainTime = this.activity.basicInfo.miaoshaRemainTime;
      this.promoTitle.setText(2131560131);
      this.promoTitle.setCompoundDrawablesWithIntrinsicBounds(2130839590, 0, 0, 0);
      if (remainTime > 0L)
      {
        this.promoDetail.setVisibility(View.VISIBLE);
        this.timer = new MiaoshaCountdown(this, remainTime * 1000L, 1000L, this.timerTag).start();
      } else {
        // With no time left, only the detail text is cleared; its visibility stays as it was.
        this.promoDetail.setText("");
      }
    }
    else if (this.activity.basicInfo.special)
    {
      this.promoDetail.setVisibility(View.GONE);
      this.promoLayout.setVisibility(View.VISIBLE);
      ProductDetailPrice pcPrice = this.activity.detailEntity.mPcPrice;
      // dValue stays 0 when the PC price is absent, not displayed, or not parseable. A value of 0
      // selects the plain fallback title below.
      double dValue = 0.0D;
      if (pcPrice != null)
      {

        if (pcPrice.getDisplay())
        {
          String pcValue = pcPrice.getValue();
          String jdPrice = this.activity.detailEntity.getJdPrice();
          // Parse errors, such as non-numeric or null price strings, are swallowed, leaving dValue
          // at 0.
          try
          {
            Double d0 = Double.valueOf(pcValue);
            Double d1 = Double.valueOf(jdPrice);
            dValue = d0 - d1;
          } catch (Exception e) {}
        }
      }

      // Only a positive saving is shown. Example: a PC price of "199.00" and a jd price of "179.5"
      // give 19.5, formatted as "19.50" into the title string.
      if (dValue > 0.0) {
          DecimalFormat decimalFormat = new DecimalFormat("0.00");
          String diff = decimalFormat.format(dValue);
          this.promoTitle.setText(this.activity.getString(2131560140, new Object[] { diff + "" }));
      } else {
          this.promoTitle.setText(2131560158);
      }
      this.promoTitle.setCompoundDrawablesWithIntrinsicBounds(2130839641, 0, 0, 0);
    }
    else
    {
      this.promoLayout.setVisibility(View.GONE);
    }

    updateYuyueText();
  }

  /**
   * The view is hidden first, so every early return leaves it hidden. The count's first occurrence
   * in the formatted text is coloured, and nothing is shown if the text does not contain the
   * count.
   */
  final void updateYuyueText()
  {
    this.yuyueView.setVisibility(View.GONE);
    if ((this.activity.detailEntity.mYuYueInfo == null) || (this.activity.detailEntity.mYuYueInfo.yuyueNum == 0)) {
      return;
    }
    String str = String.valueOf(this.activity.detailEntity.mYuYueInfo.yuyueNum);
    String yup = this.activity.getString(2131560184, new Object[] { str });
    if (yup == null) {
      return;
    }
    int start = yup.indexOf(str);
    if (start == -1) {
      return;
    }
    SpannableStringBuilder sp = new SpannableStringBuilder(yup);
    ForegroundColorSpan fc = new ForegroundColorSpan(-898232);
    sp.setSpan(fc, start, start + str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    this.yuyueView.setText(sp);
    this.yuyueView.setVisibility(View.VISIBLE);
  }

  /**
   * The strip is shown only when both title and detail are non-empty. It uses the same icon as the
   * flash-sale strip.
   */
  final void setPromo(String title, String detail) {
    if (TextUtils.isEmpty(title) || TextUtils.isEmpty(detail)) {
      this.promoLayout.setVisibility(View.GONE);
      return;
    }
    this.promoLayout.setVisibility(View.VISIBLE);
    this.promoTitle.setCompoundDrawablesWithIntrinsicBounds(2130839590, 0, 0, 0);
    this.promoTitle.setText(title);
    this.promoDetail.setText(detail);
  }

  /**
   * Picks the first colour entry and the first size entry whose skuId equals the current productId
   * as a string. They are joined with "、 ", then leftPanel's selected text is added, then two
   * spaces and the buy count with its suffix. Example: colour "Red", size "XL", no panel text and
   * a count of 2 give "Red、 XL  2件".
   */
  final void updateSkuText() {
    String color = "";
    if ((this.activity.skuColorList != null) && (this.activity.skuColorList.size() > 0)) {
      Iterator itColor = this.activity.skuColorList.iterator();
      while (itColor.hasNext()) {
        ProductDetailSkuColor Color = (ProductDetailSkuColor)itColor.next();
        if (TextUtils.equals(Color.getSkuId(), String.valueOf(this.activity.productId))) {
          color = Color.getColor();
          break;
        }
      }
    }
    String size = "";
    if ((this.activity.skuSizeList != null) && (this.activity.skuSizeList.size() > 0)) {
      Iterator itSize = this.activity.skuSizeList.iterator();
      while (itSize.hasNext()) {
        ProductDetailSkuSize sizel = (ProductDetailSkuSize)itSize.next();
        if (TextUtils.equals(sizel.getSkuId(), String.valueOf(this.activity.productId))) {
          size = sizel.getSize();
          break;
        }
      }
    }
    String sku = "";
    if (!TextUtils.isEmpty(color)) {
      sku = sku + color;
    }
    if (!TextUtils.isEmpty(size)) {
      if (!TextUtils.isEmpty(sku)) sku = sku + "、 ";
      sku = sku + size;
    }
    if (!TextUtils.isEmpty(this.activity.leftPanel.getSelectedText())) {
      if (!TextUtils.isEmpty(sku)) sku = sku + "、 ";
      sku = sku + this.activity.leftPanel.getSelectedText();
    }
    if (!TextUtils.isEmpty(sku)) sku = sku + "  ";
    sku = sku + this.activity.leftPanel.getBuyCount() + "件";

    if (TextUtils.isEmpty(sku))
      this.skuInfoView.setVisibility(View.GONE);
    else {
      this.skuInfoView.setVisibility(View.VISIBLE);
      this.skuInfoView.setText(sku);
    }
  }

  /**
   * The container is cleared with removeAllViews before rows are added, so repeated refreshes do
   * not duplicate rows. Each row reads as platform name, two spaces, price prefix, then price. It
   * is hidden when there are no categories or nothing is selected.
   */
  public final void updateYbCategories()
  {
    if ((this.activity.detailEntity.ybCategoryList == null) || (this.activity.detailEntity.ybCategoryList.isEmpty())){
      this.ybContainer.setVisibility(View.GONE);
    } else {
      ArrayList<CartResponseNewYBDetail> ybDetails = getSelectedYbDetails();
      if ((getSelectedYbDetails() == null) || (ybDetails.isEmpty())) {
        this.ybContainer.setVisibility(View.GONE);
      }
      else
      {
        this.ybContainer.removeAllViews();
        Iterator it = ybDetails.iterator();
        while (it.hasNext()) {
          CartResponseNewYBDetail detail = (CartResponseNewYBDetail)it.next();
          if (detail != null) {
            TextView tv = (TextView)ViewInflater.inflate(2130903766, null);
            if (tv != null) {
              tv.setText(detail.getPlatformName() + "  " + GlobalContext.PRICE_PREFIX + detail.getPrice());
              this.ybContainer.addView(tv);
            }
          }
        }
        this.ybContainer.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Returns null when there are no categories. Otherwise it returns at most one entry per
   * category: the first selected detail. Example: two categories, where only the first has a
   * selected detail, yield a one-element list.
   */
  final ArrayList<CartResponseNewYBDetail> getSelectedYbDetails() {
    ArrayList list = null;
    if ((this.activity.detailEntity.ybCategoryList == null) || (this.activity.detailEntity.ybCategoryList.isEmpty())) {
      return null;
    }
    list = new ArrayList(0);
    Iterator itC = this.activity.detailEntity.ybCategoryList.iterator();
    while (itC.hasNext()) {
      CartResponseNewYBCategory category = (CartResponseNewYBCategory)itC.next();
      Iterator itD = category.getYbDetails().iterator();
      while (itD.hasNext()) {
        CartResponseNewYBDetail detail = (CartResponseNewYBDetail)itD.next();
        if (detail.isSelected()) {
          list.add(detail);
          break;
        }
      }
    }
    return list;
  }

  /**
   * Badge precedence is a one-hour icon, then the non-POP badge, then the POP badge for orders
   * posted by Jd, then none. The one-hour badge needs both the basicInfo flag and a server icon
   * whose name equals the literal string.
   */
  final void updateNameAndAd()
  {
    String name = this.activity.basicInfo.name;
    String ad = this.activity.basicInfo.adword;
    boolean isOneHour = false;
    if (this.activity.basicInfo.isOneHour) {
      ArrayList serverIcons = this.activity.detailEntity.mServerIcons;
      if ((serverIcons != null) && (!serverIcons.isEmpty())) {
        Iterator it = serverIcons.iterator();
        while (it.hasNext()) {
          ServerIcon icon = (ServerIcon)it.next();
          if ((icon != null) && ("一小时达".equals(icon.getName()))) {
            isOneHour = true;
            break;
          }
        }
      }
    }
    int pop = 0;
    if (isOneHour)
      pop = 2130839604;
    else if (!this.activity.basicInfo.isPop)
     {
      pop = 2130839659;
    } else if (this.activity.basicInfo.isPostByJd) {
      pop = 2130839588;
    } else {
      pop = 0;
    }

	if (pop != 0) {
      // Three spaces are appended and the image span covers only the last one, leaving a two-space
      // gap before the badge.
      SpannableString nameSpannable = new SpannableString(name + "   ");
      ImageSpan span = new ImageSpan(this.activity, pop, ImageSpan.ALIGN_BASELINE);
      nameSpannable.setSpan(span, nameSpannable.length() - 1, nameSpannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
      this.nameView.setMText(nameSpannable);
    } else {
      this.nameView.setMText(name);
    }
    this.nameView.invalidate();

    if (TextUtils.isEmpty(ad))
      this.adView.setVisibility(View.GONE);
    else
    {
      // A link span needs both the link text and the target URL. It covers the first occurrence of
      // the link text inside the ad; otherwise the ad is shown plain.
      String adLinkKey = this.activity.basicInfo.adLinkContent;
      String adLinkValue = this.activity.basicInfo.adLink;
      if ((TextUtils.isEmpty(adLinkKey)) || (TextUtils.isEmpty(adLinkValue))) {
        this.adView.setText(ad);
      } else {
        int start = ad.indexOf(adLinkKey);
        if (start == -1) {
          this.adView.setText(ad);
        } else {
          int end = start + adLinkKey.length();
          SpannableString span = new SpannableString(ad);
          // LinkMovementMethod is what routes taps to the span.
          span.setSpan(new ProductDetailActivity$ProductInfoHolder$ClickUrlSpan(this, adLinkValue), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
          this.adView.setMovementMethod(LinkMovementMethod.getInstance());
          this.adView.setText(span);
        }
      }
      this.adView.setVisibility(View.VISIBLE);
    }
  }
}
