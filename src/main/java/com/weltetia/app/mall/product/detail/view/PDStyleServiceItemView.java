/*
 * Builds, entirely in code, one selectable row for a yanbao service: an icon on the left, a
 * checkbox on the right, the price between them and the platform name below the price. bindData
 * fills the row from a CartResponseNewYBDetail. The checked state lives only in the checkbox and
 * is changed by the owner through setChecked.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.res.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.JDImageUtils;
import android.util.TypedValue;

public class PDStyleServiceItemView extends RelativeLayout
{
  /**
   * Holds the selection state. It is not clickable itself, so taps go to the clickable row and the
   * owner decides the state.
   */
  private CheckBox mCheckBox;
  private Context context;
  private ImageView mIcon;
  private TextView mPlatformText;
  private TextView mPriceText;

  public PDStyleServiceItemView(Context context)
  {
    super(context);
    this.context = context;
    int verticalPadding = DPIUtil.dip2px(5.0F);
    // Padding is 7dp on the left, 10dp on the right and 5dp above and below.
    setPadding(DPIUtil.dip2px(7.0F), verticalPadding, DPIUtil.dip2px(10.0F), verticalPadding);
    setBackgroundResource(R.drawable.common_check_item_bg);
    setClickable(true);
    int iconSize = DPIUtil.dip2px(20.0F);
    RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
    iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // A SimpleDraweeView, so the image loader can draw into it. It shows the placeholder image
    // until bindData loads an image.
    this.mIcon = new SimpleDraweeView(this.context);
    // Children get ids so the RIGHT_OF, LEFT_OF, ALIGN_LEFT and BELOW rules can refer to siblings.
    this.mIcon.setId(2131165429);
    this.mIcon.setImageResource(R.drawable.product_detail_yanbao_empty_img);
    addView(this.mIcon, iconParams);
    RelativeLayout.LayoutParams checkBoxParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    checkBoxParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    checkBoxParams.addRule(RelativeLayout.CENTER_VERTICAL);
    this.mCheckBox = new CheckBox(this.context);
    this.mCheckBox.setId(2131165427);
    this.mCheckBox.setButtonDrawable(R.drawable.product_detail_fee_check);
    this.mCheckBox.setClickable(false);
    addView(this.mCheckBox, checkBoxParams);
    // MATCH_PARENT width is bounded by RIGHT_OF the icon and LEFT_OF the checkbox, so the price
    // fills the gap between them.
    RelativeLayout.LayoutParams priceParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    priceParams.leftMargin = DPIUtil.dip2px(8.0F);
    priceParams.rightMargin = DPIUtil.dip2px(5.0F);
    priceParams.addRule(RelativeLayout.RIGHT_OF, this.mIcon.getId());
    priceParams.addRule(RelativeLayout.LEFT_OF, this.mCheckBox.getId());
    this.mPriceText = new TextView(this.context);
    this.mPriceText.setId(2131165430);
    this.mPriceText.setTextColor(getResources().getColor(2131100446));
    this.mPriceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
    addView(this.mPriceText, priceParams);
    RelativeLayout.LayoutParams platformParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    platformParams.addRule(RelativeLayout.ALIGN_LEFT, this.mPriceText.getId());
    platformParams.addRule(RelativeLayout.BELOW, this.mPriceText.getId());
    this.mPlatformText = new TextView(this.context);
    this.mPlatformText.setId(2131165428);
    this.mPlatformText.setTextColor(getResources().getColor(2131100446));
    this.mPlatformText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
    this.mPlatformText.setSingleLine();
    addView(this.mPlatformText, platformParams);
  }

  public final void bindData(CartResponseNewYBDetail detail)
  {
    // Without an image URL the icon keeps whatever it already shows.
    if (!TextUtils.isEmpty(detail.getImgUrl()))
    {
      JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
      // Keeps the current image while loading and shows the placeholder during loading and on
      // failure.
      options.resetViewBeforeLoading(false);
      options.showImageOnLoading(R.drawable.product_detail_yanbao_empty_img);
      options.showImageOnFail(R.drawable.product_detail_yanbao_empty_img);
      JDImageUtils.displayImage(detail.getImgUrl(), this.mIcon, options);
    }
    this.mPriceText.setText(StringUtil.product_price_label + detail.getPrice());
    this.mPlatformText.setText(detail.getPlatformName());
  }

  public final void setChecked(boolean checked)
  {
    if (this.mCheckBox != null)
      this.mCheckBox.setChecked(checked);
  }

  public final boolean isChecked()
  {
    return this.mCheckBox.isChecked();
  }
}
