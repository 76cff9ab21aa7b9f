/*
 * TextView base for text-like custom-layout elements such as text and status: it keeps the key and
 * config that updateStyle stores, and it leaves both listeners ignored unless a subclass overrides
 * them.
 */
package com.weltetia.common.babel.view.view.freely.elements.absview;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.TextView;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.elements.FreelyBtnListener;
import com.weltetia.common.babel.view.view.freely.elements.FreelyElement;
import com.weltetia.common.babel.view.view.freely.elements.FreelyStatusListener;

/**
 * 以 TextView 为底的自定义布局元素：保存内容键和节点配置；按钮和状态监听只有按钮、状态元素接收，其他元素不用
 */
public abstract class AbsTextView extends TextView implements FreelyElement {
    /**
     * Stays null until updateStyle gets a non-null config, so content lookups before styling use a
     * null key.
     */
    protected String mKey;
    protected FreelyNodeCfg mNodeCfg;

    public AbsTextView(Context context) {
        super(context);
    }

    public AbsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getKey() {
        return mKey;
    }

    @Override
    public void setFreelyBtnListener(FreelyBtnListener freelyBtnListener, String activityId, String pageId) {
    }

    /**
     * FreelyStatus overrides this method to attach its click handler; the text element keeps this
     * empty version.
     */
    @Override
    public void setFreelyStatusListener(FreelyStatusListener statusListener) {
    }
}
