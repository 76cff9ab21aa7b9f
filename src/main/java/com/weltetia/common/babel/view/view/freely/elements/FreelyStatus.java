/*
 * A text element whose content is a status value. updateStyle stores the key and config,
 * updateContent looks the status up and maps it through statusConfig, and a click hands the stored
 * status to the status listener.
 */
package com.weltetia.common.babel.view.view.freely.elements;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;
import com.weltetia.common.babel.view.view.freely.elements.absview.AbsTextView;
import com.weltetia.common.babel.view.view.freely.utils.FreelyLayoutUtils;

import java.util.Map;

/**
 * 状态元素（如投票按钮）：内容为状态值，显示配置 statusConfig 中该状态的文字（无配置时显示状态值），点击把当前状态交给状态监听
 */
public class FreelyStatus extends AbsTextView {
    /**
     * Set only through setFreelyStatusListener; onClicked dereferences it, which holds because the
     * click handler exists only while a listener is set.
     */
    private FreelyStatusListener statusListener;
    /**
     * Holds the raw status from the last updateContent, before it is mapped to display text; a
     * click reports this value, not the text shown.
     */
    private String status;

    public FreelyStatus(Context context) {
        super(context);
    }

    public FreelyStatus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FreelyStatus(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateStyle(FreelyNodeCfg nodeCfg) {
        // A null config leaves the key and the previous style unchanged.
        if (nodeCfg == null) {
            return;
        }
        this.mKey = nodeCfg.key;
        this.mNodeCfg = nodeCfg;
        FreelyLayoutUtils.apply(this, nodeCfg);
        setBackgroundColor(BabelColorUtils.parseColor(nodeCfg.bgColor, 0));
    }

    @Override
    public void updateContent(Map<String, String> stringMap) {
        status = stringMap.get(mKey);
        String text = status;
        // Example: status "1" with statusConfig {"1": "Voted"} shows Voted, while a status that is
        // absent from the config, or any status when there is no config, shows the raw value.
        if (mNodeCfg != null && mNodeCfg.statusConfig != null && mNodeCfg.statusConfig.containsKey(status)) {
            text = mNodeCfg.statusConfig.get(status);
        }
        setText(text);
    }

    @Override
    public void setFreelyStatusListener(FreelyStatusListener statusListener) {
        this.statusListener = statusListener;
        // Clearing the listener also removes the click handler, so a tap never reaches onClicked
        // with a null listener.
        setOnClickListener(statusListener == null ? null : new StatusClickListener(this));
    }

    void onClicked() {
        statusListener.onStatusClick(this, status);
    }

    @Override
    public int getType() {
        // Type 7 marks this as the status element.
        return 7;
    }

    static class StatusClickListener implements View.OnClickListener {
        final FreelyStatus statusView;

        StatusClickListener(FreelyStatus statusView) {
            this.statusView = statusView;
        }

        @Override
        public void onClick(View v) {
            statusView.onClicked();
        }
    }
}
