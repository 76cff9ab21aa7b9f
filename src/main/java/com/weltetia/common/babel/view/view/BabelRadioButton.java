/*
 * A radio button that can show either text with checked/unchecked colours and an optional bottom
 * strip, or an image pair fetched by URL in place of its text. Callers pick a look with
 * setBackgroundStyle, setTextStyle or setImageUrls. For images, loadIcon fills checkedIcon and
 * uncheckedIcon, and updateIcon then runs applyStateIcon on the main thread. applyStateIcon puts
 * the two icons in a state list held in stateIcon. Once stateIcon is set, onDraw paints only that
 * icon and skips the normal text drawing.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.weltetia.common.babel.common.event.BabelStyle;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import java.util.HashMap;

public class BabelRadioButton extends RadioButton implements CompoundButton.OnCheckedChangeListener{
    private boolean hasCheckedImage;
    int width;
    int height;
    private Drawable stateIcon;
    private boolean fillParent;
    private boolean boldWhenChecked;
    
	public BabelRadioButton(Context context) {
		super(context);
	}

	/**
	 * The unchecked image is always requested; the checked one only when hasCheckedImage is true,
	 * so without it the checked state shows a transparent drawable. The transparent button and
	 * background leave the downloaded icons as the only visible content.
	 */
	public void setImageUrls(String uncUrl, String chkUrl, boolean hasCheckedImage, int width, int height, boolean fillParent) {
		loadIcon(uncUrl, false);
		if (hasCheckedImage) {
			loadIcon(chkUrl, true);
		}
		this.hasCheckedImage = hasCheckedImage;
		this.width = width;
		this.height = height;
		this.fillParent = fillParent;
	    setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);
        setBackgroundResource(android.R.color.transparent);
	}
	
    /**
     * Backgrounds and text colours both follow the same two-entry state order: checked and enabled
     * first, then the empty set as the catch-all.
     */
    public void setBackgroundStyle(String textColor, String checkedTextColor,
            String background, int paddingLeftAndRight) {

        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);

        Drawable bg = createStateBackground(
                BabelStyle.parseColor(background, 0xffff0000), paddingLeftAndRight);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(bg);
        } else {
            setBackgroundDrawable(bg);
        }

        // A ColorStateList takes the first entry that matches, so the empty state set must come
        // last or it would hide the checked colour.
        ColorStateList textStates = new ColorStateList(new int[][] {
                new int[] {
                        android.R.attr.state_checked, android.R.attr.state_enabled
                }, new int[] {}
        }, new int[] {
                BabelStyle.parseColor(checkedTextColor, 0xffff0000),
                BabelStyle.parseColor(textColor, 0xff000000),

        });
        setTextColor(textStates);
        setIncludeFontPadding(false);
        setSingleLine();
    }

    
    /**
     * Unlike setBackgroundStyle, this registers the view as its own check listener, which is what
     * makes boldWhenChecked take effect.
     */
    public void setTextStyle(String textColor, String checkedTextColor, boolean boldWhenChecked) {
        this.boldWhenChecked = boldWhenChecked;
        
        setGravity(Gravity.CENTER);
        setButtonDrawable(android.R.color.transparent);

        ColorStateList textStates = new ColorStateList(new int[][] {
                new int[] {
                        android.R.attr.state_checked, android.R.attr.state_enabled
                }, new int[] {}
        }, new int[] {
                BabelStyle.parseColor(checkedTextColor, 0xffff0000),
                BabelStyle.parseColor(textColor, 0xff000000),

        });
        setTextColor(textStates);
        setIncludeFontPadding(false);
        setSingleLine();
        
        setOnCheckedChangeListener(this);
    }
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (stateIcon != null) {
			int drawHeight, drawWidth, drawX, drawY;
			// setImageUrls sets Gravity.CENTER, whose vertical part is CENTER_VERTICAL, so image
			// buttons centre the icon vertically.
			int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			if (fillParent) {
				drawHeight = getHeight();
				drawWidth = getWidth();
			} else {
				// A tall icon is scaled down to the view height with its aspect ratio kept, for
				// example 200x100 in a 50 px view gives 100x50; a shorter icon keeps its intrinsic
				// size.
				if (stateIcon.getIntrinsicHeight() > getHeight()) {
					drawHeight = getHeight();
					drawWidth = getHeight() * stateIcon.getIntrinsicWidth() / stateIcon.getIntrinsicHeight();
				} else {
					drawHeight = stateIcon.getIntrinsicHeight();
					drawWidth = stateIcon.getIntrinsicWidth();
				}
			}
			switch (gravity) {
			case Gravity.CENTER_VERTICAL:
				drawY = (getHeight() - drawHeight) / 2;
				break;
			case Gravity.BOTTOM:
				drawY = getHeight() - drawHeight;
				break;
			default:
				drawY = 0;
				break;
			}
			// The icon is always centred horizontally, whatever the horizontal gravity.
			drawX = (getWidth() - drawWidth) / 2;
			stateIcon.setBounds(drawX, drawY, drawX + drawWidth, drawY + drawHeight);
			stateIcon.draw(canvas);
		} else {
			super.onDraw(canvas);
		}
	}

	public void loadIcon(String url, boolean checked) {
        // An empty URL puts a placeholder drawable in the requested slot at once, with no network
        // request.
        if (TextUtils.isEmpty(url)) {
            if (checked) {
                checkedIcon = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            } else {
                uncheckedIcon = new ExceptionDrawable(JdSdk.getInstance().getApplication().getApplicationContext(), "示例商城");
            }
            updateIcon();
        } else {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setUrl(url);
            // The listener receives the response; the "state" entry in the extra params tells it
            // which slot, checked or unchecked, the image belongs to.
            httpSetting.setListener(new RadioButtonImageListener(this));
            httpSetting.setType(5000);
            httpSetting.setBreakpointTransmission(false);
            httpSetting.setAttempts(2);
            HashMap<String, Object> moreMap = new HashMap<String, Object>();
            moreMap.put("state", checked);
            httpSetting.setMoreParams(moreMap);
            HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
        }
	}

    Drawable uncheckedIcon;
    
    Drawable checkedIcon;

    /**
     * Builds the checked indicator as a strip along the bottom edge: the filled rectangle is
     * wrapped in a bottom-anchored vertical ClipDrawable.
     */
    private Drawable createStateBackground(int color, int paddingLeftAndRight) {
        // 用单个收条线作为选中状态标识
        int [][] states = new int [][]{
                new int [] { android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[] {}
        }; 
        
        RectShape shape = new RectShape();
        ShapeDrawable defaultDrawable = new ShapeDrawable(shape);
        
        defaultDrawable.getPaint().setStyle(Paint.Style.FILL);
        defaultDrawable.getPaint().setColor(color);
        defaultDrawable.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
        ClipDrawable selected = new ClipDrawable(defaultDrawable, Gravity.BOTTOM,
                ClipDrawable.VERTICAL);
        
        StateListDrawable stateDrawalbe = new StateListDrawable();
        stateDrawalbe.addState(states[0], selected);
        stateDrawalbe.addState(states[1], new ColorDrawable(Color.TRANSPARENT));
        // A container passes its level on to the child it shows, so at 500 out of 10000 the clip
        // keeps the bottom 5% of the height, for example 2 px of a 40 px button.
        stateDrawalbe.setLevel(500);
        return stateDrawalbe;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (boldWhenChecked) {
            setTypeface(isChecked ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

	final void updateIcon() {
		// Image callbacks may come from a worker thread, and views can only be changed on the main
		// thread, so off-main calls are posted to the view's queue instead.
		if (Looper.myLooper() != Looper.getMainLooper()) {
			post(new RadioButtonRefreshRunnable(this));
		} else {
			applyStateIcon();
		}
	}
	/**
	 * Each missing icon becomes a transparent drawable, so the state list always has both entries.
	 * The first loaded image therefore shows even while the other is still loading.
	 */
	final void applyStateIcon() {
        int [][] states = new int [][]{
                new int [] { android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[] {}
        }; 
        
        StateListDrawable stateDrawalbe = new StateListDrawable();
        if (checkedIcon != null) {
            stateDrawalbe.addState(states[0], checkedIcon);
        } else {
            stateDrawalbe.addState(states[0], new ColorDrawable(Color.TRANSPARENT));
        }
        if (uncheckedIcon != null) {
            stateDrawalbe.addState(states[1], uncheckedIcon);
        } else {
            stateDrawalbe.addState(states[1], new ColorDrawable(Color.TRANSPARENT));
        }
        stateIcon = stateDrawalbe;
        
        // Installing the list as the button drawable lets the button keep its state in step with
        // checked; onDraw then draws that same drawable through stateIcon.
        setButtonDrawable(stateDrawalbe);
	}
}
