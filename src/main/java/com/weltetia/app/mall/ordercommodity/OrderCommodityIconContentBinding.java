/*
 * Wraps a layout that includes the same icon-content item layout twice and exposes the two child
 * bindings as firstItem and secondItem. It declares no variables of its own. Invalidation, the
 * pending check and each binding pass are forwarded to both children, so driving this binding
 * keeps the two in step.
 */
package com.weltetia.app.mall.ordercommodity;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.weltetia.app.mall.R;

public class OrderCommodityIconContentBinding extends ViewDataBinding{

  public final OrderCommodityIconContentItemBinding firstItem;
  public final OrderCommodityIconContentItemBinding secondItem;

    private long mDirtyFlags = -1L;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Three slots: the root at 0 holds the two includes, which are placed in slots 1 and 2 and
        // are both built from the item layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"order_commodity_icon_content_item", "order_commodity_icon_content_item"}, new int[]{1, 2}, new int[]{R.layout.order_commodity_icon_content_item, R.layout.order_commodity_icon_content_item});
        sViewsWithIds = null;
    }
    public final LinearLayout rootLayout;

  public OrderCommodityIconContentBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, 2);
    final Object[] bindings = mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds);

      this.firstItem = ((OrderCommodityIconContentItemBinding) bindings[1]);
      this.secondItem = ((OrderCommodityIconContentItemBinding) bindings[2]);
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  /**
   * Also invalidates each child, so one call makes both included items rebind fully.
   */
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4;
    }
      firstItem.invalidateAll();
      secondItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Returns true as soon as this binding or either child has work pending. Its own flags are
      // read under the lock; the children are checked outside it.
      if(mDirtyFlags != 0) {
        return true;
      }
    }
      if(firstItem.hasPendingBindings()) {
            return true;
        }
      if(secondItem.hasPendingBindings()) {
            return true;
        }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
      // Flushes the children in order, first then second; this binding has no views of its own to
      // update.
      firstItem.executePendingBindings();
      secondItem.executePendingBindings();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No variable is an observable, so no field change needs a rebind.
    return false;
  }
  public static OrderCommodityIconContentBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/order_commodity_icon_content_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new OrderCommodityIconContentBinding(bindingComponent, view);
  }
}
