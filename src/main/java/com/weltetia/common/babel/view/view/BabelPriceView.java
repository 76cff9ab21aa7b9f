/*
 * Draws one or two price rows on a canvas. Each row is a list of entities supplied by a
 * PriceDrawer, and the drawer comes from the style adapter picked in setStyle. Callers first pick
 * a style, then create drawers with setType and setSecondaryType, then set the texts; alignment,
 * orientation, spacing and visibility are plain flags. On every onDraw, updateLayout works out
 * each row's left offset and bounds rect and hands the rects to the drawers. The entities are then
 * painted by type with two Paint objects, and every entity of a row mutates that row's Paint.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.price.PriceDrawer;
import com.weltetia.common.babel.common.utils.price.PricePaintUtils;
import com.weltetia.common.babel.common.utils.price.style.BabelLayoutType;
import com.weltetia.common.babel.common.utils.price.style.BigImageStyleAdapter;
import com.weltetia.common.babel.common.utils.price.style.FlexibleStyleAdapter;
import com.weltetia.common.babel.common.utils.price.style.ListTwoStyleAdapter;
import com.weltetia.common.babel.common.utils.price.style.PriceStyleAdapter;
import com.weltetia.common.babel.common.utils.price.style.WaterfallStyleAdapter;
import com.weltetia.common.babel.common.utils.price.style.WxBigStyleAdapter;
import com.weltetia.common.babel.model.entity.BabelPriceEntity;

import java.util.List;

public class BabelPriceView extends View {
    /**
     * Shared by every entity in the primary row; each draw method overwrites colour, size or
     * style, so state left by one entity carries into the next unless reset.
     */
    protected Paint primaryPaint;
    protected Paint secondaryPaint;
    /**
     * Stays null until setType succeeds; while it is null, updateLayout does nothing and onDraw
     * paints nothing.
     */
    public PriceDrawer primaryDrawer;
    public PriceDrawer secondaryDrawer;

    /**
     * Recomputed by layoutHorizontal or layoutVertical on each updateLayout; they hold left
     * offsets in pixels.
     */
    private float primaryX = 0;
    private float secondaryX = 0;
    private float contentY = 0;

    /**
     * Controls both whether the secondary row gets bounds and is drawn, and in vertical mode
     * whether the height is split in two.
     */
    private boolean secondaryShown = true;

    private boolean vertical = false;
    /** "0" left aligned, "1" centered */
    private String textAlign = "0";

    /** gap between primary and secondary price, in dp */
    private int spacing = 10;

    /**
     * Null until setStyle matches a known type; while it is null, setType and setSecondaryType are
     * ignored.
     */
    protected PriceStyleAdapter priceStyleAdapter;

    /**
     * Allocated once here and overwritten with set() on every layout, then passed to the drawers'
     * setBounds.
     */
    private RectF primaryRect;
    private RectF secondaryRect;

    public BabelPriceView(Context context) {
        this(context, null);
    }

    public BabelPriceView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so both paints and both rects always exist before any
     * setter or draw.
     */
    public BabelPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        primaryPaint = PricePaintUtils.createPaint();
        secondaryPaint = PricePaintUtils.createPaint();

        primaryRect = new RectF();
        secondaryRect = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layout is redone on every draw, so changes to size, flags or text apply on the next
        // frame without a separate layout call.
        updateLayout();

        if (hasPrimary()) {
            drawEntities(canvas, primaryDrawer.getPriceEntities(), primaryPaint);
        }

        // Uses the same shown-and-non-null test as updateLayout, so a secondary row is never drawn
        // without fresh bounds.
        if (isSecondaryShown() && secondaryDrawer != null) {
            drawEntities(canvas, secondaryDrawer.getPriceEntities(), secondaryPaint);
        }
    }

    private void drawEntities(Canvas canvas, List<BabelPriceEntity> entities, Paint paint) {
        if (canvas == null || entities == null || paint == null) {
            return;
        }

        for (BabelPriceEntity entity : entities) {
            // Types 1 to 4 select text, bitmap, outlined label and filled label; any other type is
            // skipped without drawing.
            switch (entity.getType()) {
                case 1:
                    drawText(canvas, entity, paint);
                break;

                case 2:
                    drawImage(canvas, entity, paint);
                break;

                case 3:
                    drawRoundedLabel(canvas, entity, paint);
                break;

                case 4:
                    drawFilledLabel(canvas, entity, paint);
                break;
            }
        }
    }

    private void drawText(Canvas canvas, BabelPriceEntity entity, Paint paint) {
        if (entity == null || TextUtils.isEmpty(entity.getText())) {
            return;
        }

        paint.setTypeface(entity.getTypeface());
        paint.setTextSize(entity.getTextSize());
        paint.setColor(entity.getTextColor());
        paint.setStrikeThruText(entity.isStrikeThruText());

        // The entity's top is passed as the y argument, which Canvas.drawText treats as the text
        // baseline.
        canvas.drawText(entity.getText(), entity.getLeft(), entity.getTop(), paint);
        // Strike-through is cleared so it does not leak into later text entities that share this
        // paint.
        paint.setStrikeThruText(false);
    }

    private void drawImage(Canvas canvas, BabelPriceEntity entity, Paint paint) {
        if (entity.getDrawable() != null) {
            // The bitmap is placed with its top-left at the entity position, using whatever colour
            // and style the paint still has.
            canvas.drawBitmap(entity.getDrawable().getBitmap(), entity.getLeft(), entity.getTop(), paint);
        }
    }

    private void drawRoundedLabel(Canvas canvas, BabelPriceEntity entity, Paint paint) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }

        // The rect is inset by half the radius on every side, e.g. left 0, width 40, radius 4
        // gives left 2 and right 38.
        RectF r = new RectF(entity.getLeft() + entity.getRadius() / 2, entity.getTop() + entity.getRadius() / 2,
                entity.getLeft() + entity.getWidth() - entity.getRadius() / 2, entity.getTop() + entity.getHeight() - entity.getRadius() / 2);

        // White fill is drawn first and the outline in text colour on top of it, so the border
        // stays visible.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(r, entity.getRadius(), entity.getRadius(), paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(entity.getTextColor());
        canvas.drawRoundRect(r, entity.getRadius(), entity.getRadius(), paint);


        // Style is switched back to FILL so the label text is drawn solid rather than outlined.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(entity.getTextColor());
        paint.setTextSize(entity.getTextSize());
        paint.setTypeface(entity.getTypeface());


        // The baseline is computed from the inset rect, so the text lines up with the outlined
        // box.
        float baseLine = PricePaintUtils.getBaseline(paint, r);
        float textWidth = paint.measureText(entity.getText());
        // The text is centred in the inset rect, e.g. rect width 40 and text 24 give an offset of 8.
        float offs = (r.width() - textWidth) / 2;

        canvas.drawText(entity.getText(), r.left + offs, baseLine, paint);
    }

    private void drawFilledLabel(Canvas canvas, BabelPriceEntity entity, Paint paint) {
        if (TextUtils.isEmpty(entity.getText())) {
            return;
        }

        paint.setTextSize(entity.getTextSize());
        paint.setTypeface(entity.getTypeface());

        RectF r = new RectF(entity.getLeft(), entity.getTop(),
                entity.getLeft() + entity.getWidth(), entity.getTop() + entity.getHeight());


        paint.setColor(entity.getTextColor());
        // The paint style is not set here, so the rounded box uses whatever style the shared paint
        // has at this point.
        canvas.drawRoundRect(r, entity.getRadius(), entity.getRadius(), paint);

        // The text is drawn in white over the box filled with the entity's text colour.
        paint.setColor(Color.WHITE);
        float baseLine = PricePaintUtils.getBaseline(paint, r);
        float textWidth = paint.measureText(entity.getText());
        // The offset uses the full entity width because this rect is not inset, e.g. width 50 and
        // text 30 give 10.
        float offs = (entity.getWidth() - textWidth) / 2;

        canvas.drawText(entity.getText(), r.left + offs, baseLine, paint);
    }

    private void layoutHorizontal() {
        int w = getWidth();
        int h = getHeight();

        // Centred with a secondary row places both rows as one block. For example, w=300, primary
        // 100, secondary 60 and spacing 10px give total 70, primaryX 65 and secondaryX 175,
        // leaving 65px on the right.
        if (isCentered() && isSecondaryShown()) {
            float total = secondaryDrawer != null ? secondaryDrawer.getContentWidth() + getSpacingPx() : 0;

            primaryX = (w - primaryDrawer.getContentWidth() - total) / 2;
            secondaryX = primaryX + primaryDrawer.getContentWidth() + getSpacingPx();
        } else if (isCentered() && !isSecondaryShown()) {
            primaryX = (w - primaryDrawer.getContentWidth()) / 2.0F;
        } else if (isSecondaryShown()) {
            primaryX = 0;
            secondaryX = primaryDrawer.getContentWidth() + getSpacingPx();
        } else {
            primaryX = 0;
            secondaryX = 0;
        }

        contentY = 0;
        // Both rects run to the right edge and take the full height; only their left edges differ.
        primaryRect.set(primaryX, contentY, w, h);
        secondaryRect.set(secondaryX, contentY, w, h);
    }

    private void layoutVertical() {
        int w = getWidth();
        int h = getHeight();
        float baseHeight = h;

        // Centering here does not depend on the secondary being shown. Each
        // row is centered on its own width, e.g. w=300 with content 100 gives x=100.
        if (isCentered()) {
            this.primaryX = (w - primaryDrawer.getContentWidth()) / 2.0F;
            this.secondaryX = secondaryDrawer != null ? (w - secondaryDrawer.getContentWidth()) / 2.0F : 0;
        } else {
            this.primaryX = 0;
            this.secondaryX = 0;
        }

        // h/2 is integer division, e.g. h=45 gives 22, so the primary row gets 0..22 and the
        // secondary row 22..45.
        baseHeight = isSecondaryShown() ? (h / 2) : h;

        primaryRect.set(primaryX, 0, w, baseHeight);
        secondaryRect.set(secondaryX, baseHeight, w, h);
    }

    protected float getSpacingPx() {
        // The dp value is converted on each call, so a setSpacing change applies at the next
        // layout.
        return DensityUtils.dip2px(getContext(), spacing);
    }

    public boolean hasPrimary() {
        return primaryDrawer != null;
    }

    public boolean isSecondaryShown() {
        return secondaryShown;
    }

    public boolean isVertical() {
        return vertical;
    }

    public boolean isCentered() {
        // Only the exact string "1" centres; null or any other value means left aligned.
        return "1".equals(textAlign);
    }

    /**
     * Each adapter is built around primaryPaint. An unmatched type leaves no adapter, and a null
     * style throws on the enum switch.
     */
    public void setStyle(BabelLayoutType style) {
        switch (style) {
            case FLEXIBLE:
                priceStyleAdapter = new FlexibleStyleAdapter(getContext(), primaryPaint);
            break;

            case PTBIGIMG:
                priceStyleAdapter = new BigImageStyleAdapter(getContext(), primaryPaint);
            break;

            case PTLISTTWO:
                priceStyleAdapter = new ListTwoStyleAdapter(getContext(), primaryPaint);
            break;

            case WXBIG:
                priceStyleAdapter = new WxBigStyleAdapter(getContext(), primaryPaint);
            break;

            case WATERFALL:
                priceStyleAdapter = new WaterfallStyleAdapter(getContext(), primaryPaint);
            break;

            default:
                priceStyleAdapter = null;
            break;
        }
    }

    /**
     * Does nothing until setStyle has picked an adapter, so call setStyle first.
     */
    public void setType(int type) {
        if (priceStyleAdapter != null) {
            primaryDrawer = priceStyleAdapter.createDrawer(type);
        }
    }

    public void setSecondaryType(int type) {
        if (priceStyleAdapter != null) {
            secondaryDrawer = priceStyleAdapter.createDrawer(type);
        }
    }

    /**
     * Ignored when no primary drawer exists, so text set before setType is lost.
     */
    public void setText(String text) {
        if (hasPrimary()) {
            primaryDrawer.setText(text);
        }
    }

    public void setSecondaryText(String text) {
        if (secondaryDrawer != null) {
            secondaryDrawer.setText(text);
        }
    }

    /**
     * None of these setters invalidates the view; the new values take effect at the next onDraw.
     */
    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setSecondaryShown(boolean secondaryShown) {
        this.secondaryShown = secondaryShown;
    }

    /**
     * Skipped entirely when there is no primary drawer; secondary bounds are pushed only when that
     * row is shown and exists.
     */
    public void updateLayout() {
        if (primaryDrawer != null) {
            if (isVertical()) {
                layoutVertical();
            } else {
                layoutHorizontal();
            }

            primaryDrawer.setBounds(primaryRect);

            if (isSecondaryShown() && secondaryDrawer != null) {
                secondaryDrawer.setBounds(secondaryRect);
            }
        }
    }
}
