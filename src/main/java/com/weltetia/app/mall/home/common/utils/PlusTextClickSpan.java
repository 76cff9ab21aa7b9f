/*
 * Clickable span holding a context and one text segment. Both the click and the drawing read that
 * segment, so each segment needs its own span.
 */
package com.weltetia.app.mall.home.common.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.PlusReChargeEntity;

/**
 * plus楼层一段文本的点击：打开该段的跳转；文字保持该段颜色，不加下划线。
 */
public class PlusTextClickSpan extends ClickableSpan {
    private final Context context;
    private final PlusReChargeEntity.PlusText plusText;

    public PlusTextClickSpan(Context context, PlusReChargeEntity.PlusText plusText) {
        this.context = context;
        this.plusText = plusText;
    }

    @Override
    public void onClick(View widget) {
        // A segment without a jump still takes clicks but does nothing.
        if (plusText.jump != null) {
            // The jump's own srv value is passed along with the jump, tagged with the floor source
            // tag.
            FloorJumpHelper.jump(context, this, plusText.jump.getSrv(), null, "", FloorJumpHelper.SOURCE_TAG, plusText.jump);
        }
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Replaces ClickableSpan's default link colour and underline with the segment's colour and
        // no underline.
        paint.setColor(plusText.textColor);
        paint.setUnderlineText(false);
    }
}
