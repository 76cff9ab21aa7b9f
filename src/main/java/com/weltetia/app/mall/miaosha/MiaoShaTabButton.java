/*
 * A RadioButton whose standard button and background are transparent, and which paints over its
 * text either the checked or the unchecked drawable. The drawable is drawn as a square as tall as
 * the view and centered horizontally, with an optional badge near the icon's upper right.
 * sendStateRequest separately reports a checked state to a URL through the shared async HTTP pool.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.RadioButton;

import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.HashMap;

public class MiaoShaTabButton extends RadioButton {

	Drawable uncheckedDrawable,checkedDrawable;
	public boolean visible = true;

	public MiaoShaTabButton(Context context,Drawable uncheckedDrawable,Drawable checkedDrawable) {
		super(context);
		this.uncheckedDrawable = uncheckedDrawable;
		this.checkedDrawable = checkedDrawable;

		setGravity(Gravity.CENTER);
		setButtonDrawable(android.R.color.transparent);
		setBackgroundResource(android.R.color.transparent);

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Chosen by isChecked on every draw, and given the current drawable state so that pressed
		// or focused states show.
		Drawable drawable = isChecked()?checkedDrawable:uncheckedDrawable;
        if (drawable != null) {

            drawable.setState(getDrawableState());

            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			// Because the image is as tall as the view, drawableTop comes out as 0 for every
			// vertical gravity: BOTTOM gives height minus height, and CENTER_VERTICAL gives half
			// of 0.
			int imageHeight = getHeight();
			int drawableTop = 0;
            switch (verticalGravity) {
                case Gravity.BOTTOM:
                    drawableTop = getHeight() - imageHeight;
                    break;
                case Gravity.CENTER_VERTICAL:
					drawableTop = (getHeight() - imageHeight) / 2;
                    break;
            }

			// The icon is a square with side getHeight(); for a 200 × 60 view it spans 70 to 130
			// horizontally.
			int width = getHeight();
			int drawableLeft = (getWidth() - width) / 2;

			drawable.setBounds(drawableLeft, drawableTop, drawableLeft+width, drawableTop+imageHeight);
			drawable.draw(canvas);

			// Badge at the upper right of the icon, scaled to the screen width
			if(badgeDrawable != null){
				// In that example the badge starts at 70 + 60 * 2 / 3 = 110 px and 10 px from the
				// top. Its intrinsic size is scaled by screen width / 720, so a 20 px badge
				// becomes 30 px on a 1080 px screen.
				int left = drawableLeft+width * 2/3;
				int top = 10;
				badgeDrawable.setBounds(left,top,left+badgeDrawable.getIntrinsicWidth() * DPIUtil.getWidth()/720    ,top+badgeDrawable.getIntrinsicHeight() * DPIUtil.getWidth()/720);
				badgeDrawable.draw(canvas);
			}
		}

	}

	private Drawable badgeDrawable;
	public void setBadgeDrawable(Drawable badgeDrawable){
		this.badgeDrawable = badgeDrawable;
	}

	public Drawable getBadgeDrawable(){
		return badgeDrawable;
	}



	public void sendStateRequest(String url, boolean checked){

		// A null or empty URL sends nothing. Otherwise the request carries checked under "state",
		// is set to 2 attempts, and reports to StateRequestListener.
		if(!TextUtils.isEmpty(url)){

			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setUrl(url);
			httpSetting.setListener(new StateRequestListener(this));
			httpSetting.setType(5000);
			httpSetting.setBreakpointTransmission(false);
			httpSetting.setAttempts(2);
			HashMap<String,Object> paramMap = new HashMap<String, Object>();
			paramMap.put("state",checked);
			httpSetting.setMoreParams(paramMap);

			HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
		}

	}
}
