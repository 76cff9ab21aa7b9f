/*
 * A SwipeFlingAdapterView whose stacked cards can take per-depth offsets, shrink amounts and
 * alphas from caller arrays. When translations or scales are unset or shorter than MAX_VISIBLE,
 * stacking and scroll progress fall back to the superclass. Otherwise applyStackEffect places each
 * card at its depth slot, and onScrollProgress slides the cards toward the slot above as the top
 * card is dragged.
 */
package com.weltetia.common.babel.view.view.carousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 自定义的SwipeFlingAdapterView，叠加层数由MAX_VISIBLE决定，通过setTranslations设置偏移量，
 * 通过setScales设置层叠缩放比, 调用setAlphas设置透明度
 */
public class CustomSwipeFlingAdapterView extends SwipeFlingAdapterView {

    /**
     * The arrays are indexed by stack depth and kept as given, so later changes made by the caller
     * show on the next layout or scroll.
     */
    private int [] translations;
    private float [] scales;
    private float [] alphas;

    public CustomSwipeFlingAdapterView(Context context) {
        this(context,null);
    }

    public CustomSwipeFlingAdapterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomSwipeFlingAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void applyStackEffect(View view, int position) {
        if (translations == null || translations.length < MAX_VISIBLE || scales == null || scales.length < MAX_VISIBLE) {
            super.applyStackEffect(view, position);
        } else {
            // Depths above 3 reuse slot 3. Each scale entry is a shrink amount; e.g. 0.1 gives a
            // card at 90% size.
            if (position > -1 && position < MAX_VISIBLE) {
                if (position > 3) {
                    position = 3;
                }
                if (vertical) {
                    view.offsetTopAndBottom(translations[position]);
                } else {
                    view.offsetLeftAndRight(translations[position]);
                }
                view.setScaleX(1 - scales[position]);
                view.setScaleY(1 - scales[position]);
                if (alphaEnabled) {
                    if (alphas != null && alphas.length >= MAX_VISIBLE) {
                        view.setAlpha(alphas[position]);
                    } else {
                        // Fallback alpha: depth 0 stays opaque because (int) Math.pow(2, -1) is 0,
                        // depth 1 gives 1 - SCALE_STEP, and depth 2 gives 1 - 4 * SCALE_STEP.
                        view.setAlpha(1 - (int) Math.pow(2, position -1) * (SCALE_STEP * position));
                    }
                }
            }
        }
    }

    @Override
    protected void onScrollProgress(float progress) {
        if (translations == null || translations.length < MAX_VISIBLE || scales == null || scales.length < MAX_VISIBLE) {
            super.onScrollProgress(progress);
        } else {
            int childCount = getChildCount();
            if (childCount <= 1) {
                return;
            }
            int start;
            int colIndex;
            // Walks at most the three children below currentPosition, deepest first, with colIndex
            // counting down to 1.
            if (childCount == 2) {
                start = currentPosition - 1;
                colIndex = 1;
            } else if (childCount == 3) {
                start = currentPosition - 2;
                colIndex = 2;
            } else {
                start = currentPosition - 3;
                colIndex = 3;
            }

            progress = Math.abs(progress);

            for (int i = start; i < currentPosition; i++, colIndex--) {

                View v = getChildAt(i);
                if (colIndex < MAX_VISIBLE) {
                    int distance;
                    if (colIndex < 1) {
                        distance = 0;
                    } else {
                        // Interpolates from this card's slot toward the one above; e.g.
                        // translations {0, 20, 40} at colIndex 2 and progress 0.5 give (40 - 20) *
                        // 0.5 + 20 = 30.
                        distance = (int) ((translations[colIndex] - translations[colIndex-1])*( 1-progress) + translations[colIndex-1]);
                    }
                    if (vertical) {
                        // Offsetting by the difference from the current top places the card at
                        // distance plus topOffset, wherever it was before.
                        v.offsetTopAndBottom(distance - v.getTop() + topOffset);
                    } else {
                        v.offsetLeftAndRight(distance - v.getLeft() + leftOffset);
                    }
                    float tempDistance;
                    if (colIndex < 1) {
                        tempDistance = 0;
                    } else {
                        tempDistance = (scales[colIndex] - scales[colIndex-1])*( 1-progress) + scales[colIndex-1];
                    }
                    v.setScaleX(1 - tempDistance);
                    v.setScaleY(1 - tempDistance);
                }
                if (alphaEnabled) {
                    if (alphas != null && alphas.length >= MAX_VISIBLE && colIndex < MAX_VISIBLE) {
                        v.setAlpha((alphas[colIndex] - alphas[colIndex-1])*( 1-progress) + alphas[colIndex-1]);
                    } else {
                        // Without a full alphas array, the fallback formula is used with a
                        // fractional depth, colIndex minus progress.
                        v.setAlpha(1 - (int) Math.pow(2, colIndex -1) * (SCALE_STEP * (colIndex - progress)));
                    }
                }
            }
        }
    }

    public void setAlphas(float[] alphas) {
        this.alphas = alphas;
    }

    public void setTranslations(int[] translations) {
        this.translations = translations;
    }

    public void setScales(float[] scales){
        this.scales = scales;
    }
}
