/*
 * A title bar that inflates its own child views and configures them from six styleable attributes
 * read by position: left icon, right icon, second right icon, title text, title icon and right
 * button text. Each attribute that is present sets its view's content and visibility. The
 * clickable views forward to one TitleClickListener that is looked up at click time, so
 * setOnTitleClickListener may be called after construction. setTitleText later replaces the title
 * with plain text.
 */
package com.weltetia.common.jdtravel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class TravelTitle extends RelativeLayout {

    private ImageView leftImageView, rightImageView,rightImageView2,titleImageView;
    private TextView rightButton, titleTextView;
    private ImageView leftSplitLine;

    /**
     * Resource ids read from the styled attributes; -1 marks an attribute that was not given, and
     * the matching view then keeps its state from the inflated layout.
     */
    int leftDrawableId ,rightDrawableId,titleTextResId,titleDrawableId, rightDrawableId2;
    int rightBtnTextResId;
    TitleClickListener clickListener;

    /**
     * Passing null attrs yields defaults for every attribute, so all ids are -1 and only the
     * layout's own defaults show.
     */
    public TravelTitle(Context context) {
        this(context, null);
    }

    public TravelTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.flight_title, this, true);

        leftImageView = (ImageView) findViewById(R.id.jdtravel_title_left_img);
        rightImageView = (ImageView) findViewById(R.id.jdtravel_title_right_img);
        rightImageView2= (ImageView) findViewById(R.id.jdtravel_title_right_img2);
        rightButton = (TextView) findViewById(R.id.jdtravel_title_right_btn);
        titleTextView = (TextView) findViewById(R.id.jdtravel_title_title_text);
        titleImageView = (ImageView) findViewById(R.id.jdtravel_title_title_icon);
        leftSplitLine= (ImageView) findViewById(R.id.jdtravel_title_left_split_line);

        // Attributes are read by position, so indices 0 to 5 depend on the declaration order of
        // the travel_title styleable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.travel_title);

        leftDrawableId = array.getResourceId(0, -1);
        rightDrawableId = array.getResourceId(1, -1);
        rightDrawableId2 = array.getResourceId(2, -1);

        rightBtnTextResId = array.getResourceId(5, -1);

        titleTextResId = array.getResourceId(3,-1);
        titleDrawableId = array.getResourceId(4, -1);



        // The left split line appears only together with the left icon.
        if(leftDrawableId!=-1){
            leftImageView.setImageResource(leftDrawableId);
            leftImageView.setVisibility(VISIBLE);
            leftSplitLine.setVisibility(VISIBLE);
            leftImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clickListener is read when tapped, so while it is null the tap is ignored.
                    if(clickListener!=null){
                        clickListener.onLeftClicked();
                    }
                }
            });
        }

        if (rightDrawableId!=-1){
            rightImageView.setImageResource(rightDrawableId);
            rightImageView.setVisibility(VISIBLE);
            rightImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onRightClicked();
                    }
                }
            });
        }
        // This icon is made INVISIBLE rather than VISIBLE, so it keeps its layout space but is not
        // drawn and receives no touches while in that state.
        if(rightDrawableId2!=-1){
            rightImageView2.setImageResource(rightDrawableId2);
            rightImageView2.setVisibility(INVISIBLE);
            rightImageView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onRightClicked();
                    }
                }
            });
        }

        if(rightBtnTextResId!=-1){
            rightButton.setText(rightBtnTextResId);
            rightButton.setVisibility(VISIBLE);
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        // All three right-side views call onRightClicked, so the listener cannot
                        // tell which one was tapped.
                        clickListener.onRightClicked();
                    }
                }
            });
        }

        if(titleTextResId!=-1){
            titleTextView.setText(titleTextResId);
            titleTextView.setVisibility(VISIBLE);
        }
        if(titleDrawableId!=-1){
            titleImageView.setImageResource(titleDrawableId);
            titleImageView.setVisibility(VISIBLE);
        }

        // Recycled only after every getResourceId call, since the array must not be read once
        // recycled.
        array.recycle();

    }

    public void setOnTitleClickListener(TitleClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Hides the title icon so the text replaces it, whatever the attributes chose.
     */
    public void setTitleText(String title) {
        titleImageView.setVisibility(GONE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(title);
    }



    public interface TitleClickListener{
        public void onTitleTapped();
        public void onLeftClicked();
        public void onRightClicked();
    }
}
