/*
 * Title bar view that inflates a shared layout and then uses XML attributes to fill in and reveal
 * only the parts a layout asks for: back and left images, title text, a right text view, a right
 * button and two extra images. Each attribute is read as a resource id, with -1 meaning absent. A
 * part whose attribute is missing keeps the state the inflated layout gives it and gets no click
 * listener. Each part that is shown gets its own handler object, built with this view. Three
 * nested interfaces with no methods form a small hierarchy under TitleClickListener.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.common.R;

public class JDCommonTitle extends RelativeLayout
{

    private ImageView backButton;
    private ImageView leftButton;
    private ImageView secondLeftImage;
    private ImageView secondRightImage;

    private TextView titleTextView;
    private TextView rightTextView;
    private Button rightButton;
    
    TitleClickListener baseClickListener;
    BackClickListener backClickListener;
    LeftClickListener leftClickListener;
    /**
     * These fields hold resource ids read from the commonTitle attributes. -1 marks an attribute
     * that is not set in XML, and every visibility check in the constructor tests against it.
     */
    private int backButtonResId;
    private int leftButtonResId;
    private int rightButtonTextResId;
    private int rightTextResId;

    private int rightTextBackgroundResId;
    /**
     * Holds a string resource id, not text; setText(int) resolves it when it is applied.
     */
    private int titleText;
    private int secondRightImageResId;
    private int secondLeftImageResId;


    public JDCommonTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_title, this, true);

        backButton = (ImageView) findViewById(R.id.title_back);

        leftButton = (ImageView) findViewById(R.id.title_left_imageView);
        secondLeftImage = (ImageView) findViewById(R.id.common_title_imageView_left);
        secondRightImage = (ImageView) findViewById(R.id.common_title_imageView_right);
        
        titleTextView = (TextView) findViewById(R.id.titleText);
        rightTextView=(TextView)findViewById(R.id.common_title_tight_textView);
        rightButton = (Button) findViewById(R.id.titleRightButton);
        // Every attribute value is copied into a field before recycle() returns the TypedArray,
        // because it must not be read after that call.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.commonTitle);

        backButtonResId = ta.getResourceId(R.styleable.commonTitle_title_back_button, -1);
        leftButtonResId = ta.getResourceId(R.styleable.commonTitle_title_left_button, -1);
        rightButtonTextResId = ta.getResourceId(R.styleable.commonTitle_title_right_button_text, -1);
        rightTextResId = ta.getResourceId(R.styleable.commonTitle_title_right_textView_text, -1);
    
        rightTextBackgroundResId = ta.getResourceId(R.styleable.commonTitle_title_right_textView_background, -1);
        titleText = ta.getResourceId(R.styleable.commonTitle_title_text, -1);
        secondRightImageResId = ta.getResourceId(R.styleable.commonTitle_title_two_right_image_src, -1);
        secondLeftImageResId = ta.getResourceId(R.styleable.commonTitle_title_two_left_image_src, -1);
        ta.recycle();


        if (backButtonResId != -1)
        {
            backButton.setImageResource(backButtonResId);
            // The back image gets TitleLeftClickListener while the left image below gets
            // TitleRightClickListener. The pairings follow these class choices, not the view
            // names, so keep them in mind when moving a view.
            backButton.setOnClickListener(new TitleLeftClickListener(this));
            backButton.setVisibility(VISIBLE);
        }
        if (leftButtonResId != -1)
        {
            leftButton.setImageResource(leftButtonResId);
            leftButton.setOnClickListener(new TitleRightClickListener(this));
            leftButton.setVisibility(VISIBLE);
        }
        if (titleText!=-1)
        {
            titleTextView.setText(titleText);
            titleTextView.setVisibility(VISIBLE);
        }
        // The right text view is shown and made clickable when either its text or its background
        // is given. For example, a background-only attribute yields a visible view that keeps the
        // layout's own text.
        if (rightTextResId!=-1||rightTextBackgroundResId!=-1)
        {
            if (rightTextResId!=-1)
            {
                rightTextView.setText(rightTextResId);
            }
            
            if (rightTextBackgroundResId!=-1)
            {
                rightTextView.setBackgroundResource(rightTextBackgroundResId);
            }
            rightTextView.setVisibility(VISIBLE);
            rightTextView.setOnClickListener(new TitleRightSecondClickListener(this));
        }

        // The right button appears only when its text attribute is set; there is no separate
        // attribute for its background or visibility.
        if (rightButtonTextResId != -1)
        {
            rightButton.setText(rightButtonTextResId);
            rightButton.setVisibility(VISIBLE);
            rightButton.setOnClickListener(new TitleRightThirdClickListener(this));
        }
        // The second right image pairs with TitleCenterClickListener and the second left image
        // with TitleCenterSecondClickListener. These two are set independently, so either can show
        // without the other.
        if(secondRightImageResId != -1){
            secondRightImage.setImageResource(secondRightImageResId);
            secondRightImage.setOnClickListener(new TitleCenterClickListener(this));
            secondRightImage.setVisibility(VISIBLE);
        }
        if(secondLeftImageResId != -1){
            secondLeftImage.setImageResource(secondLeftImageResId);
            secondLeftImage.setOnClickListener(new TitleCenterSecondClickListener(this));
            secondLeftImage.setVisibility(VISIBLE);
        }

    }

    /**
     * Declares no methods and is extended by BackClickListener and LeftClickListener below, so a
     * field of this type can hold either.
     */
    public static interface TitleClickListener
    {
        
    }

    public static interface BackClickListener extends TitleClickListener
    {

    }
    
    public static interface LeftClickListener extends TitleClickListener
    {

    }




}
