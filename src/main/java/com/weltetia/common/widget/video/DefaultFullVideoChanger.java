/*
 * Swaps a player view between its slot in the page and the window's decor view. toFullScreen
 * records the parent, child index and layout params, detaches the player and adds it to the decor
 * view at full size. It also sets the fullscreen window flag and requests landscape, and
 * toSmallScreen undoes each step from the recorded values and requests portrait. Both end in
 * changeState, which keeps the fullScreen flag, the player's own UI state and the optional
 * listener in step. The button listener toggles between the two, and after sensorEnable, device
 * turns call them too.
 */
package com.weltetia.common.widget.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Moves a player between its place in the page and the whole window, in landscape, on its full
 * button; with the sensor on, turning the phone does the same.
 */
public class DefaultFullVideoChanger {

	public interface ScreenChangeListener {
		void onScreenChange(boolean fullScreen);
	}

	private final Activity activity;
	private final AutoReportPlayer player;
	private ViewGroup smallParent;
	private int smallIndex;
	private ViewGroup.LayoutParams smallParams;
	/**
	 * True between a toFullScreen and the next toSmallScreen; both return early when the state
	 * already matches, so repeated calls from the button and the sensor do nothing.
	 */
	private boolean fullScreen;
	private ScreenChangeListener screenChangeListener;
	private OrientationEventListener orientationListener;
	// Last orientation band the sensor reported: 0 none yet, 1 landscape, 2 upright.
	private int sensorBand;

	public DefaultFullVideoChanger(Activity activity, AutoReportPlayer player) {
		this.activity = activity;
		this.player = player;
	}

	public View.OnClickListener getFullBtnOnClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (fullScreen) {
					toSmallScreen();
				} else {
					toFullScreen();
				}
			}
		};
	}

	public void setScreenChangeListener(ScreenChangeListener screenChangeListener) {
		this.screenChangeListener = screenChangeListener;
	}

	final void toFullScreen() {
		// A player that is in no page has no place to come back to.
		if (fullScreen || !(player.getParent() instanceof ViewGroup)) {
			return;
		}
		smallParent = (ViewGroup) player.getParent();
		// Index and params are kept so the player goes back into the same position and size among
		// its siblings, instead of being appended with other params.
		smallIndex = smallParent.indexOfChild(player);
		smallParams = player.getLayoutParams();
		smallParent.removeView(player);
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		changeState(true);
	}

	final void toSmallScreen() {
		if (!fullScreen) {
			return;
		}
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.removeView(player);
		smallParent.addView(player, smallIndex, smallParams);
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		changeState(false);
	}

	private void changeState(boolean fullScreen) {
		this.fullScreen = fullScreen;
		player.setUiFullScreenState(fullScreen);
		if (screenChangeListener != null) {
			screenChangeListener.onScreenChange(fullScreen);
		}
	}

	/**
	 * Landscape (60 to 120 or 240 to 300 degrees) goes full screen, upright (within 30 degrees)
	 * comes back.
	 */
	public void sensorEnable() {
		if (orientationListener == null) {
			orientationListener = new OrientationEventListener(activity) {
				@Override
				public void onOrientationChanged(int orientation) {
					// Angles between the bands, such as 45 or 200 degrees, match neither branch
					// and leave everything as it is, so a phone held at a slant does not flip back
					// and forth.
					if (orientation == ORIENTATION_UNKNOWN) {
						return;
					}
					if ((orientation > 60 && orientation < 120) || (orientation > 240 && orientation < 300)) {
						// Acting only on entering a band means a run of landscape readings calls
						// toFullScreen once. If the button returns to small while the phone is
						// still sideways, nothing changes until the phone leaves landscape and
						// comes back to it.
						if (sensorBand != 1) {
							sensorBand = 1;
							toFullScreen();
						}
					} else if (orientation < 30 || orientation > 330) {
						if (sensorBand != 2) {
							sensorBand = 2;
							toSmallScreen();
						}
					}
				}
			};
		}
		// On a device with no usable sensor the listener stays off and only the button switches.
		if (orientationListener.canDetectOrientation()) {
			orientationListener.enable();
		}
	}

	public void sensorDisable() {
		if (orientationListener != null) {
			orientationListener.disable();
		}
	}
}
