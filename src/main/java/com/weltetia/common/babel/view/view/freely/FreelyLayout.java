/*
 * Places configured element views at absolute rectangles inside a ViewGroup. setNodes rebuilds the
 * children only when the layout key changes. It maps each node's type (and for some types its
 * style) to an element class, sizes the element from a rect scaled by ratio, and stores that rect
 * at the same index as the child. onMeasure and onLayout then size and place each child from its
 * rect. updateContents and the listener setters reach the elements through getElements, and
 * onConfigurationChanged clears the key so the next setNodes call rebuilds.
 */
package com.weltetia.common.babel.view.view.freely;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;
import com.weltetia.common.babel.view.view.freely.elements.FreelyBeanPrice;
import com.weltetia.common.babel.view.view.freely.elements.FreelyBtnListener;
import com.weltetia.common.babel.view.view.freely.elements.FreelyButton;
import com.weltetia.common.babel.view.view.freely.elements.FreelyCommix;
import com.weltetia.common.babel.view.view.freely.elements.FreelyCommixSubscript;
import com.weltetia.common.babel.view.view.freely.elements.FreelyElement;
import com.weltetia.common.babel.view.view.freely.elements.FreelyImage;
import com.weltetia.common.babel.view.view.freely.elements.FreelyPrice;
import com.weltetia.common.babel.view.view.freely.elements.FreelyProgressBar;
import com.weltetia.common.babel.view.view.freely.elements.FreelyStatus;
import com.weltetia.common.babel.view.view.freely.elements.FreelyStatusListener;
import com.weltetia.common.babel.view.view.freely.elements.FreelyText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FreelyLayout extends ViewGroup {
    private String layoutKey;

    public FreelyLayout(Context context) {
        super(context);
    }

    public FreelyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Kept parallel to the children: rect i belongs to child i.
     */
    private List<Rect> rects = new ArrayList<>();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the parent's spec sizes as they are, whatever the spec mode.
        setMeasuredDimension(widthSize, heightSize);
        // With zero parent specs, each child's exact LayoutParams size becomes an EXACTLY spec, so
        // children measure to their rect sizes.
        measureChildren(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // If the child count differs from the rect count, layout is skipped entirely rather than
        // pairing children with the wrong rects.
        if (childCount > 0 && rects != null && childCount == rects.size()) {
            Rect rect;
            for (int i = 0; i < childCount; i++) {
                rect = rects.get(i);
                getChildAt(i).layout(rect.left, rect.top, rect.right, rect.bottom);
            }
        }
    }

    public void setNodes(@NonNull List<FreelyNodeCfg> nodes, float ratio, String layoutKey) {
        // The same key makes this a no-op even if nodes or ratio differ; a null key is never
        // matched, so it rebuilds on every call.
        if (this.layoutKey == null || !this.layoutKey.equals(layoutKey)) {
            this.layoutKey = layoutKey;
            removeAllViews();
            rects.clear();

            if (elements != null) {
                elements.clear();
            } else {
                elements = new ArrayList<>();
            }

            if (nodes != null && !nodes.isEmpty()) {
                FreelyElement element;
                for (FreelyNodeCfg node : nodes) {
                    element = null;
                    // Unknown types leave element null, and null fails the instanceof check below,
                    // so that node adds no child.
                    switch (node.type) {
                        case 1:
                            element = new FreelyImage(getContext());
                            break;
                        case 2:
                            element = new FreelyText(getContext());
                            break;
                        case 3:
                            element = node.style == 2 ? new FreelyCommixSubscript(getContext()) : new FreelyCommix(getContext());
                            break;
                        case 4:
                            element = node.style == 1 ? new FreelyBeanPrice(getContext()) : new FreelyPrice(getContext());
                            break;
                        case 5:
                            element = new FreelyButton(getContext());
                            break;
                        case 6:
                            element = new FreelyProgressBar(getContext());
                            break;
                        case 7:
                            element = new FreelyStatus(getContext());
                            break;
                    }
                    if (element instanceof View) {
                        // The rect's size becomes the child's fixed size; the child and its rect
                        // are added in the same order, which keeps their indexes aligned for
                        // onLayout.
                        Rect rect = FreelyLayoutUtils.getRect(node, ratio);
                        elements.add(element);
                        element.updateStyle(node);
                        addView((View) element, new LayoutParams(rect.right - rect.left, rect.bottom - rect.top));
                        rects.add(rect);
                    }
                }
            }
        }
    }

    /**
     * Each element is looked up by its own key. Single-value types always get a one-entry map,
     * even when the value is missing or null. Other types are updated only when the value is
     * non-empty, and that value is parsed into a map.
     */
    public void updateContents(@NonNull Map<String, String> map) {
        String value;
        Map<String, String> valueMap;
        for (FreelyElement element : getElements()) {
            value = map.get(element.getKey());
            valueMap = null;
            if (needsSingleValue(element.getType())) {
                valueMap = new HashMap<>();
                valueMap.put(element.getKey(), value);
            } else if (!TextUtils.isEmpty(value)) {
                valueMap = FreelyLayoutUtils.parseMap(value);
            }

            if (valueMap != null) {
                element.updateContent(valueMap);
            }
        }
    }

    // 图片、文字、状态类型直接使用单个值
    private boolean needsSingleValue(int type) {
        return type == 1
                || type == 2
                || type == 7;
    }

    public void setBtnListener(FreelyBtnListener btnListener, String floorId, String styleId) {
        for (FreelyElement element : getElements()) {
            // Only button-type (5) elements receive the listener together with the floor and style
            // ids.
            if (element.getType() == 5) {
                element.setFreelyBtnListener(btnListener, floorId, styleId);
            }
        }
    }

    public void setStatusListener(FreelyStatusListener statusListener) {
        for (FreelyElement element : getElements()) {
            // Only status-type (7) elements receive this listener.
            if (element.getType() == 7) {
                element.setFreelyStatusListener(statusListener);
            }
        }
    }

    private List<FreelyElement> elements;

    /**
     * Rebuilds the list from the children that implement FreelyElement whenever it is null or
     * empty, so a layout with no elements rescans its children on each call.
     */
    public List<FreelyElement> getElements() {
        if (elements == null || elements.isEmpty()) {
            elements = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof FreelyElement) {
                    elements.add((FreelyElement) getChildAt(i));
                }
            }
        }

        return elements;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Clearing the key makes the next setNodes call rebuild the children and rects even with
        // an unchanged key.
        layoutKey = null;
    }
}
