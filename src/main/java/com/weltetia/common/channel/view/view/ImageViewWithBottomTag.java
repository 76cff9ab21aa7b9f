/*
 * A fixed-size image view that paints a bottom strip over its image: a filled background whose
 * lower corners follow the image's rounding, plus a line of centred text. Build a TagBuilder
 * through an instance of this view (it is an inner class), set its height and text style, then
 * call build, which works out the text's vertical offset from those values. addTag turns the Tag
 * into two drawables and appends them to a list, and onDraw paints the list after the image.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.Layout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.ui.TextDrawable;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageViewWithBottomTag extends SimpleDraweeView{
    /**
     * The list holds background and text drawables in pairs, in the order addTag appends them;
     * each call adds two more.
     */
    protected List<Drawable> drawables = new ArrayList<Drawable>(2);
    protected Tag tag = null;
    /**
     * The size passed to the constructor; addTag does nothing unless both values are positive.
     */
    protected int mImageWidth = 0;
    protected int mImageHeight = 0;

    public ImageViewWithBottomTag(Context context, int imageWidth, int imageHeight) {
        super(context);
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(imageWidth, imageHeight);
        setLayoutParams(layoutParams);
    }

    /**
     * RoundRectShape takes x/y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left, so only the two lower corners are rounded.
     */
    private ShapeDrawable createCornerBackground(float bottomLeft,float bottomRight,  int bgColor){
        float[] radius = new float[8];
        radius[0] = radius[1] = 0; //0表示顶部左侧直角
        radius[2] = radius[3] = 0; //顶部右侧直角
        radius[4] = radius[5] = bottomRight;
        radius[6] = radius[7] = bottomLeft;
        RoundRectShape rr = new RoundRectShape(radius, null, null);
        ShapeDrawable drawable = new ShapeDrawable(rr);
        //设置背景色
        drawable.getPaint().setColor(bgColor);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        return drawable;
    }

    public void addTag(Tag tag) {
        if(mImageWidth <= 0 || mImageHeight <= 0) {
            return;
        }
        this.tag = tag;

        RoundingParams params ;
        float[] radius;
        float bottomLeft = 0;
        float bottomRight;
        //处理设置SimpleDraweeView的圆角背景
        if(hasHierarchy()
                && (params = getHierarchy().getRoundingParams()) != null &&
                (radius = params.getCornersRadii()) != null
                && radius.length > 4){
            // Fresco's corner radii use the same corner order, so indices 6 and 4 are the
            // bottom-left and bottom-right corners that the strip must match.
            bottomLeft = radius[6];
            bottomRight = radius[4];
        } else {
            //没有圆角时设置为0
            bottomRight = 0;
        }
        //圆角背景
        ShapeDrawable shapeDrawable = createCornerBackground(bottomLeft, bottomRight, tag.config.backgroundColor);
        // The strip spans the full width at the bottom: a 300x200 image with a tag height of 40
        // gives bounds (0, 160, 300, 200).
        shapeDrawable.setBounds(0, mImageHeight - tag.config.height, mImageWidth, mImageHeight);
        //文案
        Drawable drawable = createTagDrawable(tag.config);

        drawables.add(shapeDrawable);
        drawables.add(drawable);
    }

    private Drawable createTagDrawable(TagBuilder config) {
        TextDrawable textDrawable = new TextDrawable(getContext());
        textDrawable.setText(config.text);
        textDrawable.setTextColor(config.textColor);
        textDrawable.setTextSize(TypedValue.COMPLEX_UNIT_DIP, config.textSize);
        textDrawable.setAlignment(Layout.Alignment.ALIGN_CENTER);
        // The left margin is applied on both sides and the top moves down by topOffset. With width
        // 300, margin 10 and height 40, the text box is x 10 to 290 and starts at y 160 +
        // topOffset.
        textDrawable.setBounds(config.leftMargin, mImageHeight - config.height + config.topOffset, mImageWidth - config.leftMargin, mImageHeight);
        return textDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The drawables are painted after the image itself, so the strip covers the bottom of the
        // image.
        super.onDraw(canvas);
        if(drawables != null) {
            for(Drawable drawable: drawables) {
                if(drawable != null) {
                    drawable.draw(canvas);
                }
            }
        }
    }


    public static class Tag {
        protected TagBuilder config = null;
        public Tag(TagBuilder builder) {
            this.config = builder;
        }
    }

    public class TagBuilder {
        protected String text = null;
        /**
         * By default the background is opaque white, the text is opaque black at 14 dip, and the
         * height is 0, so the strip stays invisible until setHeight is called.
         */
        protected int backgroundColor = 0xffffffff;
        /**
         * textSize is kept in dip and converted when measured or drawn, while height and
         * leftMargin are stored already scaled through DPIUtil.
         */
        protected int textSize = 14;
        protected int textColor = 0xff000000;
        protected int height = 0;
        protected int leftMargin = 0;
        protected int topOffset = 0;

        public TagBuilder() {
        }

        public TagBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public TagBuilder setTextStyle(String text, int textColor, int textSize) {
            this.setText(text);
            this.textColor = textColor;
            this.textSize = textSize;
            return this;
        }


        public TagBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public TagBuilder setHeight(int height) {
            this.height = DPIUtil.getWidthByDesignValue720(height);
            return this;
        }

        public TagBuilder setLeftMargin(int margin) {
            this.leftMargin = DPIUtil.getWidthByDesignValue720(margin);
            return this;
        }

        /**
         * A throwaway TextView supplies a TextPaint; the line height is descent minus ascent at
         * the current textSize, rounded up.
         */
        private double measureTextHeight() {
            TextView helpText = new TextView(ImageViewWithBottomTag.this.getContext());
            TextPaint textPaint = helpText.getPaint();
            textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, getResources().getDisplayMetrics()));
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            return Math.ceil(fm.descent - fm.ascent);
        }

        private void computeTopOffset() {
            double textHeight = this.measureTextHeight();
            // This centres the text line in the strip. With a height of 40 px and a text height of
            // 19 px, (40 - 19) / 2 = 10.5 is truncated to 10; text taller than the strip gives a
            // negative offset.
            this.topOffset = (int) ((this.height - textHeight) / 2.0);
        }


        /**
         * topOffset is computed only here, so setHeight and setTextStyle must come before build.
         * Changes made to them afterwards do not move the text.
         */
        public Tag build() {
            //设置最小的上边距
            this.computeTopOffset();
            Shader shader = new Shader();
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(shader);
            return new Tag(this);
        }
    }
}
