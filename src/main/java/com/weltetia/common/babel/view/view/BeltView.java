/*
 * Inflates a belt layout into this frame and lets bind arrange it by an int type. Type 1 shows a
 * belt image with a centered name and an optional time, 2 shows only a label box with a counter
 * price and a "¥" price, and 3 shows the belt image with a vertically centered name plus the label
 * box. setLarge must come before bind, because bind reads the flag both when adjustSize sizes the
 * label box and when choosing placeholders. Each measure pass posts a BeltLayoutTask that is given
 * this view.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.utils.JDImageUtils;

public class BeltView extends FrameLayout {

    LinearLayout labelBox;
    private SimpleDraweeView labelImage;
    private TextView beltNameText;
    private TextView timeText;
    private TextView priceText;

    /**
     * Picks big or small placeholders and, for types other than 2, the label box size; false until
     * setLarge is called.
     */
    private boolean large = false;

    /**
     * Label box size in pixels from the last adjustSize call; zero until a bind that is not hidden
     * and has a nonzero type.
     */
    int width;
    int height;
    /**
     * Shared by every bind; each image branch overwrites both placeholders before loading, so one
     * bind's placeholders never carry into the next.
     */
    private JDDisplayImageOptions imageOptions;

    public BeltView(Context context) {
        this(context, null);
    }

    public BeltView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BeltView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageOptions = new JDDisplayImageOptions();
        init(context);
    }

    public void setLarge(boolean isLarge) {
        large = isLarge;
    }

    /**
     * Type 2 gets 2 dp margins above both texts and a 60x52 dp box; other types get 56x46 dp with
     * 1 dp margins when large, else 56x50 dp with 2 dp margins. The casts require the two texts to
     * sit in a LinearLayout and the box in a FrameLayout; the params objects are changed in place.
     */
    private void adjustSize(int type) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) priceText.getLayoutParams();
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) timeText.getLayoutParams();
        if (type == 2) {
            params.topMargin = DensityUtils.dip2px(getContext(), 2);
            params1.topMargin = DensityUtils.dip2px(getContext(), 2);
            width = DensityUtils.dip2px(getContext(), 60);
            height = DensityUtils.dip2px(getContext(), 52);
        } else {
            if (large) {
                params.topMargin = DensityUtils.dip2px(getContext(), 1);
                params1.topMargin = DensityUtils.dip2px(getContext(), 1);
                width = DensityUtils.dip2px(getContext(), 56);
                height = DensityUtils.dip2px(getContext(), 46);
            } else {
                params.topMargin = DensityUtils.dip2px(getContext(), 2);
                params1.topMargin = DensityUtils.dip2px(getContext(), 2);
                width = DensityUtils.dip2px(getContext(),56) ;
                height = DensityUtils.dip2px(getContext(), 50);
            }
        }
        LayoutParams layoutParams = (LayoutParams) labelBox.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
    }

    /**
     * Measuring is left to FrameLayout; the posted task runs later from the view's message queue.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        post(new BeltLayoutTask(this));
    }

    /**
     * A hidden module or type 0 makes the view INVISIBLE and leaves children alone. Any nonzero
     * type other than 1, 2 or 3 makes it visible and resizes it, but keeps children as the last
     * bind left them. Texts are written before the emptiness checks, so an empty name or price
     * hides the view after it is filled.
     */
    public void bind(boolean isModuleHidden, int type, String beltTime, String beltName,
                     String counterPrice, String jdPrice, String beltImageUrl) {
        if (isModuleHidden) {
            setVisibility(INVISIBLE);
        } else {
            if (type == 0) {
                setVisibility(INVISIBLE);
            } else {
                setVisibility(VISIBLE);
                adjustSize(type);
                // Type 1: belt image and belt box show, the label is hidden, and name and time are
                // centered.
                if (type == 1) {
                    beltImage.setVisibility(View.VISIBLE);
                    if (large) {
                        imageOptions.showImageForEmptyUri(R.drawable.babel_big_image_belt);
                        imageOptions.showImageOnFail(R.drawable.babel_big_image_belt);
                    } else {
                        imageOptions.showImageForEmptyUri(R.drawable.babel_small_image_belt);
                        imageOptions.showImageOnFail(R.drawable.babel_small_image_belt);
                    }
                    JDImageUtils.displayImage(beltImageUrl,beltImage,imageOptions);

                    labelImage.setVisibility(View.INVISIBLE);
                    labelBox.setVisibility(View.INVISIBLE);
                    beltBox.setVisibility(View.VISIBLE);//上边label隐藏后，上边区域改为下边上字的区域

                    beltTimeText.setVisibility(View.VISIBLE);//时间恢复显示

                    beltBox.setGravity(Gravity.CENTER);
                    beltNameText.setText(beltName);
                    beltTimeText.setText(beltTime);

                    if(TextUtils.isEmpty(beltName)) {
                        setVisibility(INVISIBLE); //名称为空时整体隐藏
                    }

                    if(TextUtils.isEmpty(beltTime)) { //时间为空时不显示时间
                        beltTimeText.setVisibility(View.GONE);
                    }
                } else if (type == 2) {
                    // Type 2: only the label image and label box show, holding both prices.
                    beltImage.setVisibility(View.INVISIBLE);
                    beltBox.setVisibility(View.INVISIBLE);

                    labelImage.setVisibility(View.VISIBLE);
                    labelBox.setVisibility(View.VISIBLE);

                    timeText.setText(counterPrice);
                    // A null jdPrice yields "¥null", which the check below then hides.
                    priceText.setText("¥" + jdPrice);

                    if(TextUtils.isEmpty(jdPrice)) {
                        setVisibility(INVISIBLE); //价格为空时整体隐藏
                    }
                } else if (type == 3) {
                    // Type 3: belt image with label-style placeholders, the label box without its
                    // image, and a belt box holding only the name.
                    beltImage.setVisibility(View.VISIBLE);
                    if (large) {
                        imageOptions.showImageForEmptyUri(R.drawable.babel_big_image_belt_label);
                        imageOptions.showImageOnFail(R.drawable.babel_big_image_belt_label);
                    } else {
                        imageOptions.showImageForEmptyUri(R.drawable.babel_small_image_belt_label);
                        imageOptions.showImageOnFail(R.drawable.babel_small_image_belt_label);
                    }
                    JDImageUtils.displayImage(beltImageUrl,beltImage,imageOptions);

                    labelImage.setVisibility(View.INVISIBLE);
                    labelBox.setVisibility(View.VISIBLE);
                    beltBox.setVisibility(View.VISIBLE);

                    beltBox.setGravity(Gravity.CENTER_VERTICAL);
                    beltTimeText.setVisibility(View.GONE);

                    beltNameText.setText(beltName);

                    timeText.setText(counterPrice);
                    priceText.setText("¥" + jdPrice);

                    if(TextUtils.isEmpty(jdPrice)) {
                        setVisibility(INVISIBLE); //价格为空时整体隐藏
                    }
                }

            }
        }
    }

    /**
     * Fills every child field; bind dereferences them without null checks, so this must run first,
     * as the constructor does.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.babel_belt_layout, this);
        beltImage = findView(R.id.ivBelt);
        labelImage = findView(R.id.ivLabel);
        labelBox = findView(R.id.llLabel);
        beltNameText = findView(R.id.tvBelt);
        timeText = findView(R.id.tvTime);
        priceText = findView(R.id.tvPrice);

        beltBox = findView(R.id.llBelt);
        beltTimeText = findView(R.id.tvBeltTime);
    }

    /**
     * Unchecked cast to the assignment's type; an id whose view is of another class throws
     * ClassCastException at the assignment in init.
     */
    private <T extends View> T findView(int viewId) {
        return (T) findViewById(viewId);
    }

    private SimpleDraweeView beltImage;
    private TextView beltTimeText;
    private LinearLayout beltBox;
}
