/*
 * Gives direct access to the icon and text views of one icon-content item. It binds no variables,
 * so its only state is the dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.weltetia.app.mall.ordercommodity;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class OrderCommodityIconContentItemBinding extends ViewDataBinding{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the icon and text ids to slots 1 and 2; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    public final SimpleDraweeView icon;
    public final LinearLayout rootLayout;
    public final TextView text;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.text, 2);
  }
  public OrderCommodityIconContentItemBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
    final Object[] bindings = mapBindings(_bindingComponent, _root, 3, sIncludes, sViewsWithIds);
    this.icon = ((SimpleDraweeView) bindings[1]);
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    this.text = ((TextView) bindings[2]);
    setRootTag(_root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit; it keeps hasPendingBindings true until the next pass clears it.
      mDirtyFlags = 0x1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected void executeBindings() {
    // Only clears the pending flag; callers fill the icon and text through the public fields.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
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
  /**
   * Throws a RuntimeException unless the view carries this item layout's tag.
   */
  public static OrderCommodityIconContentItemBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/order_commodity_icon_content_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new OrderCommodityIconContentItemBinding(bindingComponent, view);
  }
}
