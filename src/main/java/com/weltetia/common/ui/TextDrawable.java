/*
 * Draws text as a Drawable, laid out by a StaticLayout whose width is the text's own measured
 * width, so a line without breaks is not wrapped. The constructor takes size, typeface, style and
 * color from the theme's textAppearance. Each setter then changes the shared TextPaint and calls
 * rebuildLayout, which remeasures, resets the internal bounds and invalidates. Those bounds give
 * the intrinsic size, and the ColorStateList sets the paint color on each state change. Setters
 * that see no change skip the rebuild.
 */
package com.weltetia.common.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;

public class TextDrawable
  extends Drawable
{
  private StaticLayout layout;
  private Rect bounds;
  private CharSequence text;
  private Layout.Alignment alignment;
  private ColorStateList colorStateList;
  private Path path;
  private TextPaint paint;
  private Resources mResources;
  
  public TextDrawable(Context context)
  {
    // Text and alignment are assigned before any setter runs, because setTextSizePixels and
    // setTypeface already call rebuildLayout, which reads both.
    this.alignment = Layout.Alignment.ALIGN_NORMAL;
    this.text = "";
    
    mResources = context.getResources();
    
    this.bounds = new Rect();
    this.paint = new TextPaint(1);
    this.paint.density = this.mResources.getDisplayMetrics().density;
    this.paint.setDither(true);
    Typeface typeface = null;
    // This default goes to setTextSizePixels, so it is 15 pixels rather than scaled units unless
    // textAppearance supplies textSize.
    int textSize = 15;
    int typefaceIndex = -1;
    int styleIndex = -1;
    ColorStateList textColor = null;
    
    // Read the text attributes from the theme's textAppearance, if any
    TypedArray appearance = context.getTheme().obtainStyledAttributes(TEXT_APPEARANCE_ATTRS);
    // -1 marks a theme without textAppearance; then no attributes are read and the defaults above
    // stay.
    int appearanceId = appearance.getResourceId(0, -1);
    appearance.recycle();
    TypedArray a = appearanceId != -1 ? context.obtainStyledAttributes(appearanceId, TEXT_ATTRS) : null;
    if (a != null)
    {
      for (int i = 0; i < a.getIndexCount(); i++)
      {
        int attr = a.getIndex(i);
        // getIndex returns positions within TEXT_ATTRS, so cases 0 to 3 are textSize, typeface,
        // textStyle and textColor in that order; reordering the array means renumbering these
        // cases.
        switch (attr)
        {
        case 0: 
          textSize = a.getDimensionPixelSize(attr, textSize);
          break;
        case 1: 
          typefaceIndex = a.getInt(attr, typefaceIndex);
          break;
        case 2: 
          styleIndex = a.getInt(attr, styleIndex);
          break;
        case 3: 
          textColor = a.getColorStateList(attr);
          break;
        }
      }
      a.recycle();
    }
    
    // A missing textColor falls back to a single-color list built from this constant.
    setTextColor(textColor == null ? ColorStateList.valueOf(-16777216) : textColor);
    setTextSizePixels(textSize);
    // Values 1 to 3 select the stock families. Any other value, including the default -1, leaves
    // typeface null, so setTypeface falls back to the default typeface or
    // Typeface.defaultFromStyle.
    switch (typefaceIndex)
    {
    case 1: 
      typeface = Typeface.SANS_SERIF;
      break;
    case 2: 
      typeface = Typeface.SERIF;
      break;
    case 3: 
      typeface = Typeface.MONOSPACE;
    }
    setTypeface(typeface, styleIndex);
    // Forces a layout and invalidate even when none of the setters above saw a change.
    rebuildLayout();
  }
  


  public void setText(CharSequence text)
  {
    // null becomes an empty string. Empty text measures zero wide, so getIntrinsicWidth and
    // getIntrinsicHeight then report -1.
    this.text = (text == null ? "" : text);
    rebuildLayout();
  }
  


  public void setTextSize(int unit, float value)
  {
    // applyDimension converts the value to pixels using the display metrics, e.g. 16 in
    // TypedValue.COMPLEX_UNIT_DIP at density 2.0 becomes 32 pixels.
    setTextSizePixels(TypedValue.applyDimension(unit, value, this.mResources.getDisplayMetrics()));
  }
  
  private void setTextSizePixels(float pixels)
  {
    // An equal size skips the rebuild, so repeated calls with the same value don't invalidate.
    if (pixels != paint.getTextSize())
    {
      paint.setTextSize(pixels);
      rebuildLayout();
    }
  }
  

  public void setAlignment(Layout.Alignment alignment)
  {
    if (this.alignment != alignment)
    {
      this.alignment = alignment;
      rebuildLayout();
    }
  }
  

  public void setTypeface(Typeface typeface)
  {
    if (this.paint.getTypeface() != typeface)
    {
      this.paint.setTypeface(typeface);
      rebuildLayout();
    }
  }
  


  public void setTypeface(Typeface typeface, int style)
  {
    // A positive style derives a styled typeface. Zero or a negative value clears any faked bold
    // and skew and uses the typeface as given.
    if (style > 0)
    {
      if (typeface == null) {
        typeface = Typeface.defaultFromStyle(style);
      } else
        typeface = Typeface.create(typeface, style);
      setTypeface(typeface);
      
      // Fake the parts of the style that the typeface itself lacks
      int need = style & ~(typeface != null ? typeface.getStyle() : 0);
      paint.setFakeBoldText((need & 0x1) != 0);
      paint.setTextSkewX((need & 0x2) != 0 ? -0.25F : 0.0F);
    }
    else
    {
      paint.setFakeBoldText(false);
      paint.setTextSkewX(0.0F);
      setTypeface(typeface);
    }
  }
  
  public void setTextColor(int color)
  {
    setTextColor(ColorStateList.valueOf(color));
  }
  
  public void setTextColor(ColorStateList colorStateList)
  {
    // isStateful and updateColorForState call methods on this list, so it must not be null.
    this.colorStateList = colorStateList;
    updateColorForState(getState());
  }
  
  private void rebuildLayout()
  {
    // With a path, draw renders the text along it, so no layout is kept and the bounds are
    // emptied; otherwise a StaticLayout is built.
    if (this.path != null)
    {
      this.layout = null;
      this.bounds.setEmpty();
    }
    else
    {
      // The measured width is rounded up, e.g. 42.3 pixels becomes 43, so the line fits without
      // wrapping; explicit line breaks still start new lines and add to the height.
      double width = Math.ceil(Layout.getDesiredWidth(this.text, this.paint));
      this.layout = new StaticLayout(this.text, this.paint, (int)width, this.alignment, 1.0F, 0.0F, false);
      // These internal bounds, not getBounds(), drive getIntrinsicWidth and getIntrinsicHeight.
      this.bounds.set(0, 0, this.layout.getWidth(), this.layout.getHeight());
    }
    invalidateSelf();
  }
  
  private boolean updateColorForState(int[] state)
  {
    // A state with no entry in the list yields -1. Returning true only on a real change lets
    // onStateChange tell the framework a redraw is needed.
    int textColor = this.colorStateList.getColorForState(state, -1);
    if (this.paint.getColor() != textColor)
    {
      this.paint.setColor(textColor);
      return true;
    }
    return false;
  }
  
  protected void onBoundsChange(Rect bounds)
  {
    // Copies the assigned bounds over the measured ones, so after setBounds the intrinsic size
    // reports the assigned size until the next rebuildLayout.
    this.bounds.set(bounds);
  }
  
  public boolean isStateful()
  {
    return this.colorStateList.isStateful();
  }
  
  protected boolean onStateChange(int[] state)
  {
    return updateColorForState(state);
  }
  
  public int getIntrinsicHeight()
  {
    // -1 is the Drawable convention for having no intrinsic size, returned while the stored bounds
    // are empty.
    return this.bounds.isEmpty() ? -1 : this.bounds.bottom - this.bounds.top;
  }
  
  public int getIntrinsicWidth()
  {
    return this.bounds.isEmpty() ? -1 : this.bounds.right - this.bounds.left;
  }
  
  public void draw(Canvas canvas)
  {
    Rect bounds = getBounds();
    
    // Saving and then restoring to this count undoes the translate, so the layout draws at the
    // bounds' origin and the caller's canvas is left unchanged.
    int count = canvas.save();
    canvas.translate(bounds.left, bounds.top);
    if (this.path == null) {
      this.layout.draw(canvas);
    } else
      canvas.drawTextOnPath(this.text.toString(), this.path, 0.0F, 0.0F, this.paint);
    canvas.restoreToCount(count);
  }
  
  public void setAlpha(int alpha)
  {
    if (this.paint.getAlpha() != alpha) {
      this.paint.setAlpha(alpha);
      invalidateSelf();
    }
  }
  
  public int getOpacity()
  {
    return PixelFormat.TRANSLUCENT;
  }
  
  public void setColorFilter(ColorFilter colorFilter)
  {
    if (this.paint.getColorFilter() != colorFilter) {
      this.paint.setColorFilter(colorFilter);
      invalidateSelf();
    }
  }
  
  /**
   * A single-attribute query, used only to find the theme's textAppearance resource id.
   */
  private static final int[] TEXT_APPEARANCE_ATTRS = { android.R.attr.textAppearance };
  
  /**
   * This order fixes the indices matched by the constructor's switch.
   */
  private static final int[] TEXT_ATTRS = { android.R.attr.textSize, android.R.attr.typeface,
      android.R.attr.textStyle, android.R.attr.textColor };
}
