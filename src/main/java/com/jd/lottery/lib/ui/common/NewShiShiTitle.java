/*
 * Title bar view that inflates a fixed layout and reads up to six optional parts from styled
 * attributes: left icon, two right icons, a right text button, title text and title image. A part
 * is shown and made clickable only when its attribute gives a resource. The value -1 stands for
 * "not given" and is also checked later by the visibility and clickable setters. Clicks go to the
 * TitleClickListener field, except the second right icon, which goes to TitleClickListenerEx. Both
 * fields are read at click time, so listeners may be set after construction. The arrow is always
 * clickable and acts like the title.
 */
package com.jd.lottery.lib.ui.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;

public class NewShiShiTitle extends RelativeLayout {

    private Context mContext;

    private ImageView leftImageView;
    private ImageView rightImageView;
    private ImageView rightImageView2;
    private TextView rightButton;
    private TextView titleTextView;
    private ImageView arrowImageView;
    private ImageView titleImageView;

    TitleClickListener titleClickListener;
    TitleClickListenerEx mTitleClickListenerEx;

    /**
     * Resource ids read from attributes, each -1 when the attribute is absent.
     */
    int leftDrawableId;
    int rightDrawableId;
    int rightDrawableId2;
    int rightBtnTextResId;
    int titleTextResId;
    int titleDrawableId;

    public interface TitleClickListener {
        void onLeftClicked();

        void onRightClicked();

        void onTitleClicked();
    }

    /** The back icon and the title (with its arrow), which opens the choice of play. */
    public interface OnTitleClickListener {
        void onArrowClicked();

        void onBackClicked();
    }

    public interface TitleClickListenerEx {

        void onRight2Clicked();

    }

    /**
     * Replaces any earlier TitleClickListener, including one set through the OnTitleClickListener
     * overload.
     */
    public void setOnTitleClickListener(final TitleClickListener titleClickListener) {
        this.titleClickListener = titleClickListener;
    }

    /** The back icon calls onBackClicked, the title onArrowClicked; the right icons stay with the other listeners. */
    public void setOnTitleClickListener(final OnTitleClickListener onTitleClickListener) {
        // Adapts the two-method listener into the single field. Right-icon and right-button clicks
        // are dropped with this adapter.
        setOnTitleClickListener(new TitleClickListener() {
            public void onLeftClicked() {
                onTitleClickListener.onBackClicked();
            }

            public void onRightClicked() {
            }

            public void onTitleClicked() {
                onTitleClickListener.onArrowClicked();
            }
        });
    }

    public NewShiShiTitle(Context context) {
        this(context, null);
    }

    public NewShiShiTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        // Inflation happens before the edit-mode check, so the layout editor can still draw the
        // layout. In edit mode no views are looked up and no attributes are read.
        LayoutInflater.from(context).inflate(R.layout.newshishi_title, this, true);
        if (this.isInEditMode()) {
            return;
        }
        leftImageView = (ImageView) findViewById(R.id.stuan_title_left_img);
        rightImageView = (ImageView) findViewById(R.id.stuan_title_right_img);
        rightImageView2 = (ImageView) findViewById(R.id.stuan_title_right_img2);
        rightButton = (TextView) findViewById(R.id.stuan_title_right_btn);
        titleTextView = (TextView) findViewById(R.id.stuan_title_title_text);
        titleImageView = (ImageView) findViewById(R.id.stuan_title_title_icon);
        arrowImageView = (ImageView) findViewById(R.id.newshishi_title_arrow_icon);
        // The arrow starts pointing down on every new instance.
        setArrowDown();

        TypedArray custom = context.obtainStyledAttributes(attrs, R.styleable.tempTitle);

        // The -1 default marks an absent attribute, which the checks below and the setters rely
        // on.
        leftDrawableId = custom.getResourceId(R.styleable.tempTitle_drawableLeft, -1);
        rightDrawableId = custom.getResourceId(R.styleable.tempTitle_drawableRight, -1);
        rightDrawableId2 = custom.getResourceId(R.styleable.tempTitle_drawableRight2, -1);
        rightBtnTextResId = custom.getResourceId(R.styleable.tempTitle_textRight, -1);
        titleTextResId = custom.getResourceId(R.styleable.tempTitle_textTitle, -1);
        titleDrawableId = custom.getResourceId(R.styleable.tempTitle_drawableTitle, -1);

        // The left icon stays as the layout defines it, with no click handler, unless drawableLeft
        // is given.
        if (leftDrawableId != -1) {
            leftImageView.setImageResource(leftDrawableId);
            leftImageView.setVisibility(View.VISIBLE);
            leftImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onLeftClicked();
                    }
                }
            });
        }

        if (rightDrawableId != -1) {

            rightImageView.setImageResource(rightDrawableId);
            rightImageView.setVisibility(View.VISIBLE);
            rightImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onRightClicked();
                    }
                }
            });

        }

        // Only the second right icon reports to mTitleClickListenerEx rather than
        // titleClickListener.
        if (rightDrawableId2 != -1) {

            rightImageView2.setImageResource(rightDrawableId2);
            rightImageView2.setVisibility(View.VISIBLE);
            rightImageView2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mTitleClickListenerEx != null) {
                        mTitleClickListenerEx.onRight2Clicked();
                    }
                }
            });
        }

        if (rightBtnTextResId != -1) {
            rightButton.setText(rightBtnTextResId);
            rightButton.setVisibility(View.VISIBLE);
            // The text button and the first right icon both report onRightClicked, so the listener
            // cannot tell them apart.
            rightButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onRightClicked();
                    }
                }
            });
        }

        if (titleTextResId != -1) {
            titleTextView.setText(titleTextResId);
            titleTextView.setVisibility(View.VISIBLE);
            titleTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClicked();
                    }
                }
            });
        }

        // The title text and the title image can both be shown if both attributes are given. The
        // setTitle methods below show only one.
        if (titleDrawableId != -1) {
            titleImageView.setImageResource(titleDrawableId);
            titleImageView.setVisibility(View.VISIBLE);
            titleImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (titleClickListener != null) {
                        titleClickListener.onTitleClicked();
                    }
                }
            });
        }

        // The arrow is wired regardless of attributes and reports onTitleClicked like the title
        // itself.
        arrowImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked();
                }
            }
        });
        // All attribute values have been read by now, so the TypedArray is handed back here.
        custom.recycle();
    }

    /**
     * Shows the text and hides the title image. Each call sets a new click handler on the text,
     * replacing the old one.
     */
    public void setTitleText(final int textID) {
        titleImageView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(textID);
        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked();
                }
            }
        });
    }

    public void setTitleText(String text) {
        titleImageView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(text);
        titleTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked();
                }
            }
        });
    }

    /**
     * Shows the image and hides the title text, the mirror of setTitleText.
     */
    public void setTitleImageResource(final int resID) {
        titleTextView.setVisibility(View.GONE);
        titleImageView.setVisibility(View.VISIBLE);
        titleImageView.setImageResource(resID);
        titleImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (titleClickListener != null) {
                    titleClickListener.onTitleClicked();
                }
            }
        });
    }

    /**
     * The right icon wins over the text button. If both drawableRight and textRight were given,
     * only the icon is changed; if neither was, nothing happens.
     */
    public void setnRightClickable(boolean clickable) {
        if (rightDrawableId != -1) {
            rightImageView.setClickable(clickable);
        } else if (rightBtnTextResId != -1) {
            rightButton.setClickable(clickable);
        }
    }

    /**
     * Uses the same precedence as setnRightClickable. With neither right attribute given, the call
     * has no effect.
     */
    public void setRightVisibility(int visibility) {
        if (rightDrawableId != -1) {
            rightImageView.setVisibility(visibility);
        } else if (rightBtnTextResId != -1) {
            rightButton.setVisibility(visibility);
        }
    }

    /**
     * Has no effect unless drawableRight2 was given in the attributes.
     */
    public void setRight2Visibility(int visibility) {
        if (rightDrawableId2 != -1) {
            rightImageView2.setVisibility(visibility);
        }
    }

    public void setOnTitleClickListenerEx(TitleClickListenerEx titleClickListenerEx) {
        mTitleClickListenerEx = titleClickListenerEx;
    }

    /**
     * Unlike the visibility setters, this acts on the right icon whether or not drawableRight was
     * given.
     */
    public void setRightImageViewBackgroundResource(int resid) {
        rightImageView.setBackgroundResource(resid);
    }

    /**
     * Drawn pointing down on construction; setArrowUp is its counterpart.
     */
    public void setArrowDown() {
        arrowImageView.setImageResource(R.drawable.lottery_titlebar_arrow_down);
    }

    public void setArrowUp() {
        arrowImageView.setImageResource(R.drawable.lottery_titlebar_arrow_up);
    }
}
