/*
 * Holds direct references to the views of one order-form commodity row and feeds them from two
 * inputs. The commodity supplies the product image URL, that image's opacity and the visibility of
 * the other-stock layout. The boolean decides whether the toggle area accepts clicks. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views whose inputs are marked.
 * The invalidation bit is part of both masks, so the first pass after construction writes every
 * bound view.
 */
package com.weltetia.app.mall.ordercommodity;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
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
 * Binds one commodity row of the order form: product image with its stock state, plus a clickable
 * area (the icon-list toggle) that is disabled while the row has a single icon. executeBindings never touches samPriceIcon,
 * redemptionItem or the other id-only views.
 */
public class FillOrderCommodityItemBinding extends ViewDataBinding{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each id to its slot in the array that mapBindings fills, using slots 4 to 22. Slots 0 to
   * 3 belong to the root and the three views found through their binding tags.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_commodity_item_left_container, 4);
    sViewsWithIds.put(R.id.order_commodity_item_left_other_stock, 5);
    sViewsWithIds.put(R.id.order_commodity_item_big_text, 6);
    sViewsWithIds.put(R.id.order_commodity_item_no_stock, 7);
    sViewsWithIds.put(R.id.order_commodity_item_right_container, 8);
    sViewsWithIds.put(R.id.order_commodity_item_name, 9);
    sViewsWithIds.put(R.id.order_commodity_item_dim_layout, 10);
    sViewsWithIds.put(R.id.order_commodity_item_dim_text, 11);
    sViewsWithIds.put(R.id.order_commodity_item_dim_arrow, 12);
    sViewsWithIds.put(R.id.order_commodity_item_num, 13);
    sViewsWithIds.put(R.id.order_commodity_jdprice_layout, 14);
    sViewsWithIds.put(R.id.order_commodity_jdprice_RMB, 15);
    sViewsWithIds.put(R.id.order_commodity_jdprice_integer, 16);
    sViewsWithIds.put(R.id.order_commodity_jdprice_point, 17);
    sViewsWithIds.put(R.id.order_commodity_sam_price_icon, 18);
    sViewsWithIds.put(R.id.fill_order_commodity_pull_down_img, 19);
    sViewsWithIds.put(R.id.order_commodity_icon_list, 20);
    sViewsWithIds.put(R.id.order_commodity_gift_item, 21);
    sViewsWithIds.put(R.id.order_commodity_redemption_item, 22);
  }
  public final SimpleDraweeView dimArrow;
  public final RelativeLayout dimLayout;
  public final CommodityDimTextView dimText;
  public final RelativeLayout leftContainer;
  public final SimpleDraweeView leftImage;
  public final TextView otherStockText;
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
   * Set by setSingleIcon; while it is true, executeBindings makes the clickable area unclickable.
   */
  private boolean selected;
  /**
   * May be null; executeBindings then uses a null URL, full opacity and a hidden other-stock
   * layout.
   */
  private OrderCommodity commodity;
  /**
   * Bit 0x1 marks the boolean, 0x2 the commodity and 0x4 a full invalidation. Starting at -1 marks
   * everything dirty until the constructor's invalidateAll narrows the value to 0x4.
   */
  private long mDirtyFlags = -1L;
  public final RelativeLayout rootLayout;
  public final LinearLayout giftItem;
  public final LinearLayout iconList;
  public final TextView bigText;
  public final LinearLayout redemptionItem;
  public final SimpleDraweeView samPriceIcon;

  public FillOrderCommodityItemBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
    // Fills 23 slots: the root at 0, leftImage, clickableLayout and otherStockLayout at 1 to 3,
    // and the id-mapped views at the indices from sViewsWithIds.
    final Object[] bindings = mapBindings(_bindingComponent, _root, 23, sIncludes, sViewsWithIds);
    this.dimArrow = ((SimpleDraweeView) bindings[12]);
    this.dimLayout = ((RelativeLayout) bindings[10]);
    this.dimText = ((CommodityDimTextView) bindings[11]);
    this.leftContainer = ((RelativeLayout) bindings[4]);
    this.leftImage = ((SimpleDraweeView) bindings[1]);
    // The binding tag is no longer needed once the view is found, so it is cleared; the same is
    // done for the other tagged views.
    this.leftImage.setTag(null);
    this.otherStockText = ((TextView) bindings[5]);
    this.nameText = ((TextView) bindings[9]);
    this.noStockIcon = ((ImageView) bindings[7]);
    this.numText = ((TextView) bindings[13]);
    this.clickableLayout = ((RelativeLayout) bindings[2]);
    this.clickableLayout.setTag(null);
    this.otherStockLayout = ((LinearLayout) bindings[3]);
    this.otherStockLayout.setTag(null);
    this.rightContainer = ((RelativeLayout) bindings[8]);
    this.integerText = ((TextView) bindings[16]);
    this.priceLayout = ((RelativeLayout) bindings[14]);
    this.pointText = ((TextView) bindings[17]);
    this.rmbText = ((TextView) bindings[15]);
    this.rootLayout = ((RelativeLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.pullDownIcon = ((ImageView) bindings[19]);
    this.giftItem = ((LinearLayout) bindings[21]);
    this.iconList = ((LinearLayout) bindings[20]);
    this.bigText = ((TextView) bindings[6]);
    this.redemptionItem = ((LinearLayout) bindings[22]);
    this.samPriceIcon = ((SimpleDraweeView) bindings[18]);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(_root);
    // Schedules a first full pass, so the views reflect the default inputs (false and null) before
    // any setter runs.
    invalidateAll();
  }

  /**
   * Replaces the pending bits with 0x4 instead of adding to them. Both masks in executeBindings
   * include 0x4, so the next pass rewrites every bound view.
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
   * The id 4 sent to listeners is the same id that setVariable accepts for this input. Example:
   * calling this with true sets bit 0x1, so the next pass makes the area unclickable and leaves
   * the image alone.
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
   * Sets bit 0x2, which passes only mask 0x6. The next pass therefore recomputes the image, its
   * opacity and the other-stock layout, and leaves clickability as it is.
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
    // a fresh bit. That change then gets its own later pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final boolean Selected = this.selected;
    final OrderCommodity Commodity = this.commodity;

        boolean SelectedBooelanInput = false;
        // Mask 0x5 is the boolean's bit or the full-invalidation bit.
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
        String commodityImageUrl = null;
        boolean commodityIsNoStock = false;
        boolean commodityIsOpen = false;

        // Mask 0x6 is the commodity's bit or the full-invalidation bit. With a null commodity all
        // three values keep their defaults: no URL, in stock, not open.
        if((dirtyFlags & 0x6L) != 0) {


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
        int otherStockLayoutVisibility = 0;
        float leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00 = 0;
        if((dirtyFlags & 0x6L) != 0) {

                // Items out of stock are drawn half transparent.
                leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00 = commodityIsNoStock ? 0.5F : 1.0F;
                // 0 is View.VISIBLE and 8 is View.GONE, so the other-stock layout shows only while
                // the commodity is open.
                otherStockLayoutVisibility = commodityIsOpen ? 0 : 8;
        }
        if((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.bindImageUrl(this.leftImage, commodityImageUrl);
            this.otherStockLayout.setVisibility(otherStockLayoutVisibility);
            // View.setAlpha exists from API level 11, so on older devices the image stays fully
            // opaque.
            if(getBuildSdkInt() >= 11) {
                this.leftImage.setAlpha(leftImageAndroidAlphaCommodityIsNoStockCommodityIsOpenFloat050Float10Float10Float00);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Clickability is the inverse of the boolean: passing true makes the area unclickable.
            this.clickableLayout.setClickable(SelectedBooelanInput);
        }
  }
  /**
   * Returns false for any other id, so a caller can tell the variable is not part of this layout.
   * A null passed for id 4 fails when it is unboxed to boolean.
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
   * Throws a RuntimeException for any view whose tag is not this layout's tag, instead of binding
   * the wrong view tree.
   */
  public static FillOrderCommodityItemBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/fill_order_commodity_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FillOrderCommodityItemBinding(bindingComponent, view);
  }
}
