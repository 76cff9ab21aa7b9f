/*
 * Bottom navigation tab button whose checked and unchecked icons are two TabIconDrawable instances
 * inside a StateListDrawable. Both drawables hold the same Badge and RedPointState objects owned
 * by the button, so one setter affects both states. Each setter calls invalidate() on the button
 * so the new value is painted.
 */
package com.weltetia.app.mall.utils.frame;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.weltetia.app.mall.R;

/**
 * 底部导航栏Tab按钮
 */
public class TabBarButton extends RadioButton {

	/** 红标 **/
	private Badge badge = new Badge();
	/** 小红点 **/
	private RedPointState redPoint = new RedPointState();
	/**
	 * Passed to each TabIconDrawable, which reads resources and dimensions from it.
	 */
	Context context;

	public class Badge{
		/** 数字 **/
		private Integer num;
		/**
		 * Null makes the drawable skip the badge; 7 gives "7", while 150 is capped to "99+".
		 */
		public String getNum(){
			if(num == null)
				return null;
			if(num >= 100){
				return "99+";
			}
			return num.toString();
		}

		public void setNum(Integer num){
			this.num = num;
			invalidate();
		}
	}

	public class RedPointState{
		/** 小红点状态，是否显示小红点 **/
		private Boolean redPointVisible;
		/** 小浮层，是否有新内容提醒 **/
		private Boolean newTipVisible;

		public Boolean getRedPointVisible(){
			return redPointVisible;
		}

		public void setRedPointVisible(Boolean redPointVisible){
			this.redPointVisible = redPointVisible;
			invalidate();
		}

		public Boolean getNewTipVisible() {
			return newTipVisible;
		}

		public void setNewTipVisible(Boolean newTipVisible) {
			this.newTipVisible = newTipVisible;
			invalidate();
		}
	}

	public TabBarButton(Context context) {
		super(context);
		this.context = context;
	}

	public TabBarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * 设置按钮图标
	 * @param text 按钮文字
     */
	public void setTabIcons(String text, String idOn, String idOff, boolean idOnId, boolean isH) {
		// When true, idOn and idOff must be decimal resource ids or Integer.parseInt throws; when
		// false they are file paths, and an unreadable file falls back to a built-in icon.
		if(idOnId){
			setTabIconsByRes(text, Integer.parseInt(idOn), Integer.parseInt(idOff));
		}else {
			TabIconDrawable onddr = new TabIconDrawable(context, idOn, text, false, isH, 0);
			TabIconDrawable offddr = new TabIconDrawable(context, idOff, text, true,isH, 3);
			onddr.setBadge(badge);
			offddr.setBadge(badge);
			onddr.setRedPoint(redPoint);
			offddr.setRedPoint(redPoint);
			applyStateDrawable(offddr, onddr);
		}
	}

	/**
	 * 设置按钮图标
	 * @param text 按钮文字
     */
	public void setTabIconsByRes(String text, int idOnId, int idOffId) {
		TabIconDrawable onddr = new TabIconDrawable(context, idOnId, text, false, 0);
		TabIconDrawable offddr = new TabIconDrawable(context, idOffId, text, true, 3);
		onddr.setBadge(badge);
		offddr.setBadge(badge);
		onddr.setRedPoint(redPoint);
		offddr.setRedPoint(redPoint);
		applyStateDrawable(offddr, onddr);
	}

	/**
	 * The first argument is bound to checked states and the second to unchecked ones; both callers
	 * pass the drawable built from the idOff source first.
	 */
	private void applyStateDrawable(Drawable ondrawable, Drawable offdrawable){
		StateListDrawable drawable = new StateListDrawable();
		Drawable highlightdraw = getResources().getDrawable(R.drawable.bottom_bar_highlight);

		drawable.addState(new int[]{android.R.attr.state_checked,android.R.attr.state_focused},
				ondrawable);
		drawable.addState(new int[]{-android.R.attr.state_checked,android.R.attr.state_focused},
				offdrawable);
		drawable.addState(new int[]{android.R.attr.state_checked}, ondrawable);
		drawable.addState(new int[]{-android.R.attr.state_checked}, offdrawable);
		// An empty state set matches any state, and StateListDrawable picks the first matching
		// entry, so the entries above take precedence.
		drawable.addState(new int[]{}, highlightdraw);
		setButtonDrawable(drawable);
	}

	/**
	 * 获取红标
     */
	public Badge getBadge(){
		return badge;
	}

	/**
	 * 获取小红点
     */
	public RedPointState getRedPoint(){
		return redPoint;
	}

}
