/*
 * Builds the one-line summary of the current product style on the detail page: color, size and
 * spec text, fee name, buy count, a prompt string when yanbao categories exist, and a list of the
 * selected yanbao services. showStyleUI is the entry point. When styleABTest is 0 it compares the
 * sku list with the one shown last, rebuilds the color, size and spec maps through buildStyleMaps
 * and addStyleItem, copies them into styleData and posts that on EventBus. Otherwise it reads the
 * texts straight from the product's sku show lists. DetailEvents received later change the fee
 * selection, buy count or services and redraw the text.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.product.detail.entity.style.PDStyleDataEntity;
import com.weltetia.app.mall.product.detail.entity.style.PDStyleItemEntity;
import com.weltetia.app.mall.product.detail.event.DetailEvent;
import com.weltetia.common.entity.ColorSizeEntity;
import com.weltetia.common.entity.ProductDetailEntity;
import com.weltetia.common.entity.ProductFeeInfo;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;
import com.weltetia.common.res.StringUtil;
import com.weltetia.common.utils.ImageUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class PDStyleInputView extends PDBaseRelativeView
{
  /**
   * Slot 0 holds color, 1 size and 2 spec text for the current sku. Spec text built by
   * addStyleItem carries a "sequence-" prefix, for example "3-64GB".
   */
  public String[] currentTexts;
  /**
   * Copy of currentTexts taken at the end of showStyleUI. refreshStyleText reads only this copy,
   * so later writes through styleData.currentTexts don't reach the summary.
   */
  public String[] displayTexts;
  private TextView styleText;
  private LinearLayout yanbaoLayout;
  private View bottomLine;
  /**
   * False only when the sku ids match the previously shown list position by position.
   */
  boolean isChangeStyleData;
  /**
   * Reference to the list shown last, compared by skuId on the next showStyleUI call.
   */
  private List<ColorSizeEntity> lastColorSizes;
  /**
   * skuId of every non-null entry in mColorSizes, rebuilt by buildStyleMaps; updateStyleData hands
   * the maps over only when the current skuId is in it.
   */
  private List<String> skuIds;
  /**
   * When null, showStyleUI skips updateStyleData and the refreshStyleData event.
   */
  PDStyleDataEntity styleData;
  private String feeName;
  /**
   * Fee option received through the refreshStyleFeeInfo event; getFeeName drops it once no fee in
   * the product list has the same skuId and ft.
   */
  private ProductFeeInfo.FeeInfo selectedFeeInfo;
  /**
   * True after showStyleUI and false after a fee event; it is forwarded as isInitFeetype in every
   * fee bundle.
   */
  private boolean isInitFeeType;
  /**
   * Set by refreshYanbaoLayout when any category has a selected detail.
   */
  private boolean hasSelectedYanbao = false;
  /**
   * TreeMaps order items by key as strings, so spec keys sort by their sequence prefix as text:
   * "10-x" comes before "2-y".
   */
  private Map<String, PDStyleItemEntity> colorMap = new TreeMap<String, PDStyleItemEntity>();
  private Map<String, PDStyleItemEntity> sizeMap = new TreeMap<String, PDStyleItemEntity>();
  private Map<String, PDStyleItemEntity> specMap = new TreeMap<String, PDStyleItemEntity>();
  private int buyNum = 1;
  /**
   * True when the fee matched for the current sku has a type other than "1". It hides the buy
   * count, the yanbao prompt and the yanbao layout.
   */
  private boolean isSpecialFee = false;

  public PDStyleInputView(Context context)
  {
    super(context);
  }

  public PDStyleInputView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }

  @Override
  protected final void _initView()
  {
    this.styleText = ((TextView)findViewById(R.id.style_info_item_text));
    this.yanbaoLayout = ((LinearLayout)findViewById(R.id.pd_style_yanbao_layout));
    this.bottomLine = findViewById(R.id.style_bottom_line);
    // The click listener gets this view; the toStyle event triggers it through performClick.
    setOnClickListener(new PDStyleInputClickListener(this));
  }

  @Override
  protected final String getModuleKey()
  {
    return "pd_PDStyleInputView";
  }

  @Override
  public final void release()
  {
    this.styleText = null;
    this.yanbaoLayout = null;
  }

  /**
   * resetNum sets the buy count back to 1.
   */
  public final void showStyleUI(boolean resetNum)
  {
    // A fresh array each call, so texts of the previous sku don't linger and the array already
    // handed to styleData stays unchanged.
    this.currentTexts = new String[3];
    if (this.mProduct.styleABTest == 0)
    {
      // The style data counts as changed unless every sku matches the last shown list
      boolean changed;
      // Example: last skus [A,B] and new skus [A,C] mismatch at index 1, so changed stays true;
      // [A,B] against [A,B] gives false. A null or empty last list, or a different size, counts as
      // changed.
      if ((this.lastColorSizes != null) && (!this.lastColorSizes.isEmpty()))
      {
        int lastSize = this.lastColorSizes.size();
        int size;
        if (this.mProduct.mColorSizes == null)
          size = 0;
        else
          size = this.mProduct.mColorSizes.size();
        if (lastSize == size)
        {
          changed = true;
          for (int i = 0; i < size; i++)
          {
            ColorSizeEntity lastEntity = this.lastColorSizes.get(i);
            ColorSizeEntity entity = this.mProduct.mColorSizes.get(i);
            if ((lastEntity != null) && (entity != null))
            {
              if (!TextUtils.equals(lastEntity.skuId, entity.skuId))
              {
                changed = true;
                break;
              }
              changed = false;
            }
          }
        }
        else
          changed = true;
      }
      else
        changed = true;
      this.lastColorSizes = this.mProduct.mColorSizes;
      this.isChangeStyleData = changed;
      // Besides the maps, this fills currentTexts for the selected sku, so it has to run before
      // the clone below.
      buildStyleMaps();
      if (this.styleData != null)
      {
        updateStyleData();
        EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_refreshStyleData", this.styleData));
      }
    }
    else
    {
      // For each of color, size and spec, takes the showValue of the first item whose skuId equals
      // the product id as a string. A slot stays null when nothing matches.
      if ((this.mProduct.skuColor != null) && (this.mProduct.skuColor.showList != null) && (!this.mProduct.skuColor.showList.isEmpty()))
      {
        int size = this.mProduct.skuColor.showList.size();
        for (int i = 0; i < size; i++)
        {
          ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = this.mProduct.skuColor.showList.get(i);
          if ((item != null) && (String.valueOf(this.mProduct.id).equals(item.skuId)))
          {
            this.currentTexts[0] = item.showValue;
            break;
          }
        }
      }
      else
        this.currentTexts[0] = null;
      if ((this.mProduct.skuSize != null) && (this.mProduct.skuSize.showList != null) && (!this.mProduct.skuSize.showList.isEmpty()))
      {
        int size = this.mProduct.skuSize.showList.size();
        for (int i = 0; i < size; i++)
        {
          ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = this.mProduct.skuSize.showList.get(i);
          if ((item != null) && (String.valueOf(this.mProduct.id).equals(item.skuId)))
          {
            this.currentTexts[1] = item.showValue;
            break;
          }
        }
      }
      else
        this.currentTexts[1] = null;
      if ((this.mProduct.skuSpec != null) && (this.mProduct.skuSpec.showList != null) && (!this.mProduct.skuSpec.showList.isEmpty()))
      {
        int size = this.mProduct.skuSpec.showList.size();
        for (int i = 0; i < size; i++)
        {
          ProductDetailEntity.SkuColorSizeSpec.SkuColorSizeSpecItem item = this.mProduct.skuSpec.showList.get(i);
          if ((item != null) && (String.valueOf(this.mProduct.id).equals(item.skuId)))
          {
            this.currentTexts[2] = item.showValue;
            break;
          }
        }
      }
      else
        this.currentTexts[2] = null;
      // Posts "none" instead of style data, so the listener has no maps in this mode.
      EventBus.getDefault().post(new DetailEvent("pd_ProductDetailActivity_refreshStyleData", "none"));
    }
    this.displayTexts = ((String[])this.currentTexts.clone());
    this.isInitFeeType = true;
    if (resetNum)
    {
      this.buyNum = 1;
      this.hasSelectedYanbao = false;
    }
    // The yanbao layout is rebuilt first because refreshStyleText reads hasSelectedYanbao.
    // refreshStyleText sets isSpecialFee through getFeeName, so the visibility is set again
    // afterwards with the current value.
    refreshYanbaoLayout();
    refreshStyleText();
    this.yanbaoLayout.setVisibility((this.hasSelectedYanbao) && (!this.isSpecialFee) ? 0 : 8);
  }

  /**
   * styleData then holds the very map and array objects this view keeps. Clearing them later
   * through styleData, as the else path does, also empties colorMap, sizeMap and specMap once they
   * have been shared.
   */
  final void updateStyleData()
  {
    if ((this.skuIds != null) && (!this.skuIds.isEmpty()) && (this.skuIds.contains(this.mProduct.skuId)))
    {
      this.styleData.colorMap = this.colorMap;
      this.styleData.sizeMap = this.sizeMap;
      this.styleData.specMap = this.specMap;
      this.styleData.currentTexts = this.currentTexts;
      this.styleData.isChangeStyleData = this.isChangeStyleData;
      return;
    }
    if (this.styleData.colorMap != null)
      this.styleData.colorMap.clear();
    if (this.styleData.sizeMap != null)
      this.styleData.sizeMap.clear();
    if (this.styleData.specMap != null)
      this.styleData.specMap.clear();
    this.styleData.isChangeStyleData = true;
  }

  /**
   * On a null or empty list it returns before clearing, leaving the previous maps and skuIds in
   * place. A dimension is filled only when the title has a name for it.
   */
  final void buildStyleMaps()
  {
    List<ColorSizeEntity> colorSizes = this.mProduct.mColorSizes;
    if ((colorSizes == null) || (colorSizes.isEmpty()))
      return;
    if (!this.colorMap.isEmpty())
      this.colorMap.clear();
    if (!this.sizeMap.isEmpty())
      this.sizeMap.clear();
    if (!this.specMap.isEmpty())
      this.specMap.clear();
    this.skuIds = new ArrayList<String>();
    for (int i = 0; i < colorSizes.size(); i++)
    {
      ColorSizeEntity entity = colorSizes.get(i);
      if (entity == null)
        continue;
      this.skuIds.add(entity.skuId);
      if ((this.mProduct.mColorSizeTitle != null) && (!TextUtils.isEmpty(this.mProduct.mColorSizeTitle.colorName)))
        addStyleItem(colorSizes, this.colorMap, entity.color, entity.specSequence, 0);
      if ((this.mProduct.mColorSizeTitle != null) && (!TextUtils.isEmpty(this.mProduct.mColorSizeTitle.sizeName)))
        addStyleItem(colorSizes, this.sizeMap, entity.size, entity.specSequence, 1);
      if ((this.mProduct.mColorSizeTitle != null) && (!TextUtils.isEmpty(this.mProduct.mColorSizeTitle.specName)))
        addStyleItem(colorSizes, this.specMap, entity.spec, entity.specSequence, 2);
    }
  }

  // type: 0 color, 1 size, 2 spec; spec keys carry a "sequence-" prefix
  private void addStyleItem(List<ColorSizeEntity> colorSizes, Map<String, PDStyleItemEntity> map, String value, int specSequence, int type)
  {
    // Null, empty or whitespace-only values add no item.
    if ((TextUtils.isEmpty(value)) || (TextUtils.isEmpty(value.trim())))
      return;
    // Example: specSequence 3 and spec " 64GB " give the key "3-64GB"; color " Red " gives "Red".
    String key = value.trim();
    if (type == 2)
      key = specSequence + "-" + key;
    // The first entry with a given value creates the item, and the scan below already collects
    // every sku sharing that value, so repeats are skipped.
    if (map.containsKey(key))
    {
      return;
    }
    PDStyleItemEntity itemEntity = new PDStyleItemEntity();
    List<String> itemSkuIds = new ArrayList<String>();
    for (int i = 0; i < colorSizes.size(); i++)
    {
      String entityValue = "";
      ColorSizeEntity colorSizeEntity = colorSizes.get(i);
      if (colorSizeEntity == null)
        continue;
      switch (type)
      {
      case 0:
        entityValue = colorSizeEntity.color;
        break;
      case 1:
        entityValue = colorSizeEntity.size;
        break;
      case 2:
        entityValue = colorSizeEntity.specSequence + "-" + colorSizeEntity.spec;
        break;
      default:
        break;
      }
      if ((entityValue != null) && (TextUtils.equals(key, entityValue.trim())))
      {
        // Marks the item for the currently shown sku and stores its key as that dimension's
        // current text.
        if (TextUtils.equals(this.mProduct.skuId, colorSizeEntity.skuId))
        {
          itemEntity.isSelect = true;
          this.currentTexts[type] = key;
        }
        itemSkuIds.add(colorSizeEntity.skuId);
      }
    }
    itemEntity.skuIds = itemSkuIds;
    if (type == 2)
      itemEntity.valueTxt = key.substring(String.valueOf(specSequence).length() + 1);
    else
      itemEntity.valueTxt = key;
    itemEntity.specSequence = specSequence;
    map.put(key, itemEntity);
  }

  /**
   * Example: displayTexts ["Red","XL","3-64GB"], fee "Std", buyNum 2, yanbao categories present
   * and none selected gives "Red、  XL、  64GB、  Std   2件  " followed by the prompt string.
   */
  private void refreshStyleText()
  {
    ProductDetailEntity product = this.mProduct;
    StringBuffer buffer = new StringBuffer();
    for (int i = 0; i < this.displayTexts.length; i++)
    {
      if (TextUtils.isEmpty(this.displayTexts[i]))
        continue;
      if (buffer.length() > 0)
        buffer.append("、  ");
      // Only the spec slot has its text cut after the first "-".
      if ((this.displayTexts[i].indexOf("-") != -1) && (i == 2))
        buffer.append(this.displayTexts[i].substring(this.displayTexts[i].indexOf("-") + 1));
      else
        buffer.append(this.displayTexts[i]);
    }
    // getFeeName also sets isSpecialFee, so the checks below use the value for the current sku.
    this.feeName = getFeeName();
    if (!TextUtils.isEmpty(this.feeName))
    {
      if (buffer.length() > 0)
        buffer.append("、  ");
      buffer.append(this.feeName);
    }
    if ((this.buyNum > 0) && (!this.isSpecialFee))
    {
      if (buffer.length() > 0)
        buffer.append("   ");
      buffer.append(this.buyNum + "件");
    }
    if ((product.ybCategoryList != null) && (!product.ybCategoryList.isEmpty()) && (!this.hasSelectedYanbao) && (!this.isSpecialFee))
    {
      if (buffer.length() > 0)
        buffer.append("  ");
      buffer.append(this.context.getString(R.string.pd_sale_buy_yanbao));
    }
    String text = buffer.toString();
    // An empty summary hides the text view (8 is GONE) instead of showing a blank line.
    if (!TextUtils.isEmpty(text))
    {
      this.styleText.setVisibility(0);
      this.styleText.setText(text);
      return;
    }
    this.styleText.setVisibility(8);
  }

  /**
   * Returns the name of the fee for the current skuId and posts it. When a fee is selected, only a
   * fee with the same ft qualifies; otherwise the first fee for the sku wins.
   */
  private String getFeeName()
  {
    if ((this.mProduct.productFeeInfo != null) && (this.mProduct.productFeeInfo.getFeeInfos() != null) && (!this.mProduct.productFeeInfo.getFeeInfos().isEmpty()))
    {
      // Drop the selected fee info when it no longer belongs to the current fee list
      if (this.selectedFeeInfo != null)
      {
        boolean found = false;
        Iterator<ProductFeeInfo.FeeInfo> iterator = this.mProduct.productFeeInfo.getFeeInfos().iterator();
        while (iterator.hasNext())
        {
          ProductFeeInfo.FeeInfo info = iterator.next();
          if ((info != null) && (TextUtils.equals(info.getSkuId(), this.selectedFeeInfo.getSkuId())) && (TextUtils.equals(info.getFt(), this.selectedFeeInfo.getFt())))
          {
            found = true;
            break;
          }
        }
        if (!found)
          this.selectedFeeInfo = null;
      }
      // If the selected ft is not offered for this sku, no fee matches and the method returns null
      // without posting an event.
      for (ProductFeeInfo.FeeInfo info : this.mProduct.productFeeInfo.getFeeInfos())
      {
        if ((info != null) && (TextUtils.equals(info.getSkuId(), this.mProduct.skuId)))
        {
          if ((this.selectedFeeInfo != null) && (!TextUtils.equals(info.getFt(), this.selectedFeeInfo.getFt())))
            continue;
          this.isSpecialFee = !TextUtils.equals(info.getType(), "1");
          sendFeeInfoEvent(info);
          return info.getName();
        }
      }
      this.isSpecialFee = false;
      return null;
    }
    // Without any fee list the selection is cleared and the default fee bundle is posted.
    this.isSpecialFee = false;
    this.selectedFeeInfo = null;
    sendFeeInfoEvent(null);
    return null;
  }

  private void sendFeeInfoEvent(ProductFeeInfo.FeeInfo feeInfo)
  {
    Bundle bundle = new Bundle();
    // With no fee, type "1" and ft "100" are sent.
    bundle.putString("key", feeInfo == null ? "1" : feeInfo.getType());
    bundle.putString("key1", feeInfo == null ? "100" : feeInfo.getFt());
    bundle.putBoolean("isInitFeetype", this.isInitFeeType);
    EventBus.getDefault().post(new DetailEvent("pd_PDStyleInputView_refresh_add2car", bundle));
  }

  public final int getBuyNum()
  {
    return this.buyNum;
  }

  private void refreshYanbaoLayout()
  {
    // Rule 3 is RelativeLayout.BELOW; the bottom line sits under the service list when a service
    // is shown, otherwise under the summary text.
    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.bottomLine.getLayoutParams();
    this.hasSelectedYanbao = false;
    if ((this.mProduct.ybCategoryList == null) || (this.mProduct.ybCategoryList.isEmpty()))
    {
      this.yanbaoLayout.setVisibility(8);
      layoutParams.addRule(3, R.id.style_info_item_text);
      this.bottomLine.setLayoutParams(layoutParams);
      return;
    }
    // Cleared first, so repeated refreshes don't stack rows.
    this.yanbaoLayout.removeAllViews();
    if ((this.mProduct.ybCategoryList != null) && (!this.mProduct.ybCategoryList.isEmpty()))
    {
      Iterator<CartResponseNewYBCategory> iterator = this.mProduct.ybCategoryList.iterator();
      while (iterator.hasNext())
      {
        // Show only the first selected service of each category
        for (CartResponseNewYBDetail detail : iterator.next().getYbDetails())
        {
          if (detail.isSelected())
          {
            if (detail != null)
            {
              TextView textView = (TextView)ImageUtil.inflate(R.layout.pd_product_yanbao_item, null);
              if (textView != null)
              {
                // Each row shows the platform name, two spaces, then the price label and price.
                textView.setText(detail.getPlatformName() + "  " + StringUtil.product_price_label + detail.getPrice());
                this.yanbaoLayout.addView(textView);
              }
            }
            this.hasSelectedYanbao = true;
            break;
          }
        }
      }
    }
    layoutParams.addRule(3, this.hasSelectedYanbao ? R.id.pd_style_yanbao_layout : R.id.style_info_item_text);
    this.bottomLine.setLayoutParams(layoutParams);
    this.yanbaoLayout.setVisibility((this.hasSelectedYanbao) && (!this.isSpecialFee) ? 0 : 8);
  }

  /**
   * Events are dropped once the view is detached. Each name is handled by one branch and then
   * returns.
   */
  public void onEventMainThread(DetailEvent event)
  {
    if ((event == null) || (this.detached))
      return;
    if (TextUtils.equals("pd_ProductDetailActivity_refreshStyleFeeInfo", event.name))
    {
      this.selectedFeeInfo = ((ProductFeeInfo.FeeInfo)event.data);
      this.isInitFeeType = false;
      refreshStyleText();
      // The layout visibility follows isSpecialFee, which refreshStyleText has just recomputed for
      // the new fee.
      this.yanbaoLayout.setVisibility(!this.isSpecialFee ? 0 : 8);
      return;
    }
    if (TextUtils.equals("pd_PDStyleInputView_refreshNum", event.name))
    {
      // The event data must be an Integer buy count.
      this.buyNum = ((Integer)event.data).intValue();
      refreshStyleText();
      return;
    }
    if (TextUtils.equals("pd_PDStyleInputView_refreshYanbao", event.name))
    {
      refreshYanbaoLayout();
      refreshStyleText();
      return;
    }
    // Opens the style selector through the click listener only while the view is VISIBLE.
    if ((TextUtils.equals("pd_PDStyleInputView_toStyle", event.name)) && (getVisibility() == 0))
      performClick();
  }
}
