/*
 * Holds the views of one suit item and drives them from a commodity and a boolean. The commodity
 * supplies the main image URL, that image's opacity, the other-stock layout's visibility and a
 * second image that holds a price-icon URL. The boolean switches off clicks on the toggle area.
 * Setters store their input, set a bit and request a rebind. executeBindings takes and clears the
 * bits under the lock and updates only the views that depend on marked inputs. The first pass,
 * forced by invalidateAll, writes every one of them.
 */
package com.weltetia.app.mall.ordercommodity;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.commodity.binding.BindingAdapters;
import com.weltetia.app.mall.settlement.view.CommodityDimTextView;
import com.weltetia.common.entity.OrderCommodity;

/**
 * Binds one item of a suit: the product image with its stock state, a price icon shown only when
 * it has a URL, and a clickable area (the icon-list toggle) that is disabled while the item has a single icon.
 */
public class SuitItemContentBinding extends ViewDataBinding{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps ids to slots 5 to 22; slots 0 to 4 are the root and the four views found through binding
   * tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_commodity_suit_item_left_container, 5);
    sViewsWithIds.put(R.id.order_commodity_suit_item_left_other_stock, 6);
    sViewsWithIds.put(R.id.order_commodity_suit_item_big_text, 7);
    sViewsWithIds.put(R.id.order_commodity_suit_item_no_stock, 8);
    sViewsWithIds.put(R.id.order_commodity_suit_item_left_title_image, 9);
    sViewsWithIds.put(R.id.order_commodity_suit_item_right_container, 10);
    sViewsWithIds.put(R.id.order_commodity_suit_item_name, 11);
    sViewsWithIds.put(R.id.order_commodity_suit_item_dim_layout, 12);
    sViewsWithIds.put(R.id.order_commodity_suit_item_dim_text, 13);
    sViewsWithIds.put(R.id.order_commodity_suit_item_dim_arrow, 14);
    sViewsWithIds.put(R.id.order_commodity_suit_item_num, 15);
    sViewsWithIds.put(R.id.order_commodity_suit_jdprice_layout, 16);
    sViewsWithIds.put(R.id.order_commodity_suit_jdprice_RMB, 17);
    sViewsWithIds.put(R.id.order_commodity_suit_jdprice_integer, 18);
    sViewsWithIds.put(R.id.order_commodity_suit_jdprice_point, 19);
    sViewsWithIds.put(R.id.order_item_suit_commodity_pull_down_img, 20);
    sViewsWithIds.put(R.id.order_commodity_suit_icon_list, 21);
    sViewsWithIds.put(R.id.order_commodity_suit_gift_item, 22);
  }
  public final SimpleDraweeView dimArrow;
  public final RelativeLayout dimLayout;
  public final CommodityDimTextView dimText;
  public final RelativeLayout leftContainer;
  public final SimpleDraweeView leftImage;
  public final TextView otherStockText;
  public final SimpleDraweeView leftTitleImage;
  public final TextView nameText;
  public final ImageView noStockIcon;
  public final TextView numText;
  public final RelativeLayout clickableLayout;
  public final LinearLayout otherStockLayout;
  public final RelativeLayout rightContainer;
  public final TextView integerText;
  public final RelativeLayout priceLayout;
  public final TextView pointText;
  public final TextView rmbText;
  public final ImageView pullDownIcon;
  /**
   * Set by setSingleIcon; true makes the clickable area unclickable.
   */
  private boolean selected;
  /**
   * May be null, which passes null to both image URLs, keeps full opacity and hides the
   * other-stock layout and the price icon.
   */
  private OrderCommodity commodity;
  /**
   * Bits: 0x1 the boolean, 0x2 the commodity, 0x4 full invalidation. The starting value -1 marks
   * everything dirty until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  /**
   * Image in slot 2 that shows the commodity's price icon; it is the only view besides leftImage
   * that gets an image URL here.
   */
  private final SimpleDraweeView iconView;
  public final LinearLayout giftItem;
  public final LinearLayout iconList;
  public final TextView bigText;

  public SuitItemContentBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
    // Fills 23 slots. leftTitleImage at slot 9 and the other id-mapped views are looked up here,
    // but executeBindings does not write to them.
    final Object[] bindings = mapBindings(_bindingComponent, _root, 23, sIncludes, sViewsWithIds);
    this.rootLayout = ((RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.iconView = ((SimpleDraweeView) bindings[2]);
    this.iconView.setTag(null);
    this.giftItem = ((LinearLayout) bindings[22]);
    this.iconList = ((LinearLayout) bindings[21]);
    this.bigText = ((TextView) bindings[7]);
    this.dimArrow = ((SimpleDraweeView) bindings[14]);
    this.dimLayout = ((RelativeLayout) bindings[12]);
    this.dimText = ((CommodityDimTextView) bindings[13]);
    this.leftContainer = ((RelativeLayout) bindings[5]);
    this.leftImage = ((SimpleDraweeView) bindings[1]);
    this.leftImage.setTag(null);
    this.otherStockText = ((TextView) bindings[6]);
    this.leftTitleImage = ((SimpleDraweeView) bindings[9]);
    this.nameText = ((TextView) bindings[11]);
    this.noStockIcon = ((ImageView) bindings[8]);
    this.numText = ((TextView) bindings[15]);
    this.clickableLayout = ((RelativeLayout) bindings[3]);
    this.clickableLayout.setTag(null);
    this.otherStockLayout = ((LinearLayout) bindings[4]);
    this.otherStockLayout.setTag(null);
    this.rightContainer = ((RelativeLayout) bindings[10]);
    this.integerText = ((TextView) bindings[18]);
    this.priceLayout = ((RelativeLayout) bindings[16]);
    this.pointText = ((TextView) bindings[19]);
    this.rmbText = ((TextView) bindings[17]);
    this.pullDownIcon = ((ImageView) bindings[20]);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * Replaces the pending bits with 0x4, which both masks in executeBindings include.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * Example: true sets bit 0x1, which passes mask 0x5 but not 0x6, so the next pass only makes the
   * area unclickable.
   */
  public void setSingleIcon(boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public boolean getSingleIcon() {
    return this.selected;
  }
  /**
   * Sets bit 0x2, which passes only mask 0x6. The next pass rebinds both images, the opacity and
   * the other-stock layout, and leaves clickability as it is.
   */
  public void setCommodity(OrderCommodity Commodity) {
    this.commodity = Commodity;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    // Copying and zeroing the flags under the lock means a setter that runs during this pass marks
    // a fresh bit for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final boolean Selected = this.selected;
    final OrderCommodity Commodity = this.commodity;

        boolean SelectedBooelanInput = false;
        if((dirtyFlags & 0x5L) != 0) {

            if((dirtyFlags & 0x5L) != 0) {
                if(Selected) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


                SelectedBooelanInput = !Selected;

        }
        String commodityImageUrlCommoditySamPriceIcon = null;
        boolean commodityIsNoStock = false;
        boolean commodityIsOpen = false;
        String commodityImageUrl = null;

        // Mask 0x6 is the commodity's bit or full invalidation; the four commodity values are read
        // once here and reused below.
        if((dirtyFlags & 0x6L) != 0) {

                commodityImageUrlCommoditySamPriceIcon = ((Commodity != null) ? Commodity.getSamPriceIcon() : null);
                commodityImageUrl = ((Commodity != null) ? Commodity.getImageUrl() : null);

                commodityIsNoStock = ((Commodity != null) ? Commodity.isNoStock() : false);
                commodityIsOpen = ((Commodity != null) ? Commodity.isOpen : false);

            if((dirtyFlags & 0x6L) != 0) {
                if(commodityIsNoStock) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(commodityIsOpen) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        int iconViewAndroidVisibilityCommodityImageUrlCommoditySamPriceIconAndroidVisibilityInt0Int8 = 0;
        int otherStockLayoutVisibility = 0;
        float leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00 = 0;
        if((dirtyFlags & 0x6L) != 0) {

                // TextUtils.isEmpty is true for both null and a zero-length string, so a commodity
                // without a price icon, or no commodity at all, hides the icon view.
                boolean commoditySamPriceIconEmpty = TextUtils.isEmpty(commodityImageUrlCommoditySamPriceIcon);
                // Items out of stock are drawn half transparent.
                leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00 = commodityIsNoStock ? 0.5F : 1.0F;
                // 0 is View.VISIBLE and 8 is View.GONE, so the other-stock layout shows only while
                // the commodity is open.
                otherStockLayoutVisibility = commodityIsOpen ? 0 : 8;
                if((dirtyFlags & 0x6L) != 0) {
                    if(commoditySamPriceIconEmpty) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // Example: a non-empty icon URL gives 0 and shows the view; a null commodity
                // leaves the URL null, which gives 8 and hides it.
                iconViewAndroidVisibilityCommodityImageUrlCommoditySamPriceIconAndroidVisibilityInt0Int8 = commoditySamPriceIconEmpty ? 8 : 0;
        }
        if((dirtyFlags & 0x6L) != 0) {
            // The icon's visibility and URL are written together in this block, so clearing the
            // commodity also hides the icon.
            this.iconView.setVisibility(iconViewAndroidVisibilityCommodityImageUrlCommoditySamPriceIconAndroidVisibilityInt0Int8);
            BindingAdapters.bindImageUrl(this.iconView, commodityImageUrlCommoditySamPriceIcon);
            BindingAdapters.bindImageUrl(this.leftImage, commodityImageUrl);
            this.otherStockLayout.setVisibility(otherStockLayoutVisibility);
            // View.setAlpha exists from API level 11, so on older devices the image stays opaque.
            if(getBuildSdkInt() >= 11) {
                this.leftImage.setAlpha(leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Clickability is the inverse of the boolean.
            this.clickableLayout.setClickable(SelectedBooelanInput);
        }
  }
  /**
   * Unknown ids return false; a null passed for id 4 fails when it is unboxed.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids are the ones the setters pass to notifyPropertyChanged.
    switch(variableId) {
      case 4:
        setSingleIcon((Boolean) variable);
        return true;
      case 1:
        setCommodity((OrderCommodity) variable);
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No variable is an observable, so no field change needs a rebind.
    return false;
  }
  /**
   * Throws a RuntimeException unless the view carries this suit item layout's tag.
   */
  public static SuitItemContentBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/commodity_suit_item_layout_content_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new SuitItemContentBinding(bindingComponent, view);
  }
}
