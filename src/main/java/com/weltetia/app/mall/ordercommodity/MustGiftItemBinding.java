/*
 * Holds the views of one gift row and six inputs that drive them. Type and name go together to a
 * shared adapter that fills the name text. One boolean chooses which of the left and right tags is
 * visible. Two texts and a second boolean pick the text that the right tag shows. The
 * full-invalidation bit 0x40 is part of every mask, so the pass after invalidateAll writes all of
 * these views.
 */
package com.weltetia.app.mall.ordercommodity;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.commodity.binding.BindingAdapters;

/**
 * Binds one gift row: a name plus a left and a right tag, one shown and the other hidden by
 * plainMode (set through setNoStock). Each setter records its own bit in mDirtyFlags, and executeBindings updates only the
 * views whose inputs carry a set bit.
 */
public class MustGiftItemBinding extends ViewDataBinding{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No ids are mapped, so every bound view is reached through its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  public final TextView leftTagText;
  public final TextView nameText;
  public final TextView rightTagText;
  /**
   * Set by setNoStock; true shows the left tag and hides the right one.
   */
  private boolean plainMode;
  private int mType;
  private CharSequence mName;
  /**
   * Set by setPriceAndNum; shown in the right tag while useAltText is true.
   */
  private CharSequence tipText;
  /**
   * Set by setNum; shown in the right tag while useAltText is false.
   */
  private CharSequence tipTextAlt;
  private boolean useAltText;
  /**
   * Bits: 0x1 plainMode, 0x2 type, 0x4 name, 0x8 tipText, 0x10 tipTextAlt, 0x20 useAltText, 0x40
   * full invalidation.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout rootLayout;

  public MustGiftItemBinding(DataBindingComponent _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
    // Four slots: the root at 0 and the name, right tag and left tag at 1, 2 and 3.
    final Object[] bindings = mapBindings(_bindingComponent, _root, 4, sIncludes, sViewsWithIds);
    this.nameText = ((TextView) bindings[1]);
    this.nameText.setTag(null);
    this.leftTagText = ((TextView) bindings[3]);
    this.leftTagText.setTag(null);
    this.rightTagText = ((TextView) bindings[2]);
    this.rightTagText.setTag(null);
    this.rootLayout = ((LinearLayout) bindings[0]);
    this.rootLayout.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Because 0x40 is part of every mask in executeBindings, the next pass rewrites the name,
      // the right tag's text and both visibilities.
      mDirtyFlags = 0x40;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  public void setNoStock(boolean plainMode) {
    this.plainMode = plainMode;
    synchronized(this) {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public void setType(int Type) {
    this.mType = Type;
    synchronized(this) {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  public void setName(CharSequence Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x4;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  public void setPriceAndNum(CharSequence TipText) {
    this.tipText = TipText;
    synchronized(this) {
      mDirtyFlags |= 0x8;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public void setNum(CharSequence TipTextAlt) {
    this.tipTextAlt = TipTextAlt;
    synchronized(this) {
      mDirtyFlags |= 0x10;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public void setShowPriceAndNum(boolean UseAltText) {
    this.useAltText = UseAltText;
    synchronized(this) {
      mDirtyFlags |= 0x20;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    // Taking and clearing the flags under the lock lets a setter that runs mid-pass mark a new bit
    // for a later pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final boolean plainMode = this.plainMode;
    final int Type = this.mType;
    final CharSequence Name = this.mName;
    final CharSequence TipText = this.tipText;
    final CharSequence TipTextAlt = this.tipTextAlt;
    final boolean UseAltText = this.useAltText;
    int plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt0PlainModeLeftTagTextAndroidVisibilityInt8 = 0;
    int plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt8INT0 = 0;

    // 0x41 covers plainMode and full invalidation. Example: plainMode true gives the left tag 0
    // (View.VISIBLE) and the right tag 8 (View.GONE); false gives the reverse, so exactly one tag
    // shows.
    if ((dirtyFlags & 0x41L) != 0) {

      if ((dirtyFlags & 0x41L) != 0) {
        if(plainMode) {
            dirtyFlags |= 0x100L;
            dirtyFlags |= 0x400L;
        } else {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
        }
      }


        plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt0PlainModeLeftTagTextAndroidVisibilityInt8 = ((plainMode) ? (0) : (8));
        plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt8INT0 = ((plainMode) ? (8) : (0));

    }
    CharSequence nameTextLeftTagTextAndroidTextUseAltTextRightTagTextAndroidTextTipTextTipTextAlt = null;
    // 0x78 covers tipText, tipTextAlt, useAltText and full invalidation, because a change to any
    // of them can change which text is chosen.
    if ((dirtyFlags & 0x78L) != 0) {

        if((dirtyFlags & 0x78L) != 0) {
            if(UseAltText) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        }

        nameTextLeftTagTextAndroidTextUseAltTextRightTagTextAndroidTextTipTextTipTextAlt = UseAltText ? TipText : TipTextAlt;
    }
    // 0x46 covers type, name and full invalidation, and both values go to the adapter together, so
    // changing either resends both. Example: setName alone sets 0x4, which passes this mask but
    // not 0x41 or 0x78, so the tags are left untouched.
    if ((dirtyFlags & 0x46L) != 0) {
      BindingAdapters.bindGiftTag(this.nameText, Type, Name);
    }
    if ((dirtyFlags & 0x41L) != 0) {
      this.leftTagText.setVisibility(plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt0PlainModeLeftTagTextAndroidVisibilityInt8);
      this.rightTagText.setVisibility(plainModeNameTextLeftTagTextAndroidVisibilityPlainModeLeftTagTextAndroidVisibilityInt8INT0);
    }
    if ((dirtyFlags & 0x78L) != 0) {
      // The chosen text is written to the right tag even while plainMode hides it, so it is
      // already in place when that tag is shown.
      TextViewBindingAdapter.setText(this.rightTagText, nameTextLeftTagTextAndroidTextUseAltTextRightTagTextAndroidTextTipTextTipTextAlt);
    }
  }
  /**
   * Unknown ids return false. A null passed for one of the Boolean or Integer ids fails when it is
   * unboxed.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Variable ids are the ones the setters pass to notifyPropertyChanged.
    switch(variableId) {
      case 2:
        setNoStock((Boolean) variable);
        return true;
      case 8:
        setType((Integer) variable);
        return true;
      case 5:
        setName((CharSequence) variable);
        return true;
      case 7:
        setPriceAndNum((CharSequence) variable);
        return true;
      case 6:
        setNum((CharSequence) variable);
        return true;
      case 3:
        setShowPriceAndNum((Boolean) variable);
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
   * Throws a RuntimeException when the view's tag is not this layout's tag, so only a view
   * inflated from that layout is bound.
   */
  public static MustGiftItemBinding bind(View view, DataBindingComponent bindingComponent) {
    if (!"layout/commodity_must_gift_item_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new MustGiftItemBinding(bindingComponent, view);
  }
}
