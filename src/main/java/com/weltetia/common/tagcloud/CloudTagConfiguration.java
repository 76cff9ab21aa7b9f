/*
 * Reads the CloudTagLayout XML attributes once, in the constructor, into fields. Only getters
 * expose them, so the values stay fixed for the object's life.
 */
package com.weltetia.common.tagcloud;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.weltetia.common.R;

public class CloudTagConfiguration {

  private int lineSpacing;
  private int tagSpacing;
  private int columnSize;
  private boolean fixed;
  private boolean isRight;

  public CloudTagConfiguration(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CloudTagLayout);
    try {
      // When an attribute is absent these defaults are raw pixels, not dp: 5 px between lines and
      // 10 px between tags.
      lineSpacing = a.getDimensionPixelSize(R.styleable.CloudTagLayout_lineSpacing, 5);
      tagSpacing = a.getDimensionPixelSize(R.styleable.CloudTagLayout_tagSpacing, 10);
      columnSize = a.getInteger(R.styleable.CloudTagLayout_columnSize, 3);
      fixed = a.getBoolean(R.styleable.CloudTagLayout_isFixed, false);
      isRight = a.getBoolean(R.styleable.CloudTagLayout_isRight, false);
    } finally {
      // Recycling in finally returns the TypedArray even if a read throws, and it must not be used
      // after this.
      a.recycle();
    }
  }

  public final int getLineSpacing() {
    return lineSpacing;
  }

  public final int getTagSpacing() {
    return tagSpacing;
  }

  public final boolean isFixed() {
    return fixed;
  }

  public final int getColumnSize() {
    return columnSize;
  }

  public final boolean isRight() {
    return isRight;
  }
}
