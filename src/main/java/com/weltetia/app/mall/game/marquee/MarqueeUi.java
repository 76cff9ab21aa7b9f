/*
 * Runs a find-the-icon game: icons shuffle by translation, and the player must tap the one at the
 * stop position. setup inflates the layout and stores the config and controller, addIconView
 * registers icons, and start picks a random start slot, places the countdown and posts a chain of
 * ShowIcons step tasks. runLevel moves icons by difficulty type, asks the config for stopPosition
 * and schedules LevelEndTask. A tap is matched against stopPosition, with success and tracking
 * sent to the controller, while reset cancels every posted task and hides the board;
 * package-private fields are shared with the task classes.
 */
package com.weltetia.app.mall.game.marquee;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class MarqueeUi extends RelativeLayout implements View.OnClickListener {
	/**
	 * Main-looper handler carrying every delayed game task, so reset can cancel them all in one
	 * call.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	private View maskView;
	View hideTipsView;
	private Button continueButton;
	private TextView resultText;
	private TextView hideTipsText;
	TextView findTipsText;
	
	private MarqueeController controller;
	
	MarqueeCountdownImageView countdownView;
	private RelativeLayout iconsContainer;
	/**
	 * List index is the icon's position: stopPosition and getIconOffset both index into it.
	 */
	ArrayList<MarqueeIconImageView> iconViews = new ArrayList<MarqueeIconImageView>();
	
	MarqueeConfig config;
	
	private int iconHeight = 0;
	private int containerHeight = 0;
	/*
	 * 随机从某个位置开始
	 */
	int fromPosition = 0;
	/*
	 * 图标停止的位置
	 */
	private int stopPosition = 0;
	/**
	 * Index into config.levelTypes, used for tips and result texts; forced to 0 past the
	 * configured levels.
	 */
	int level = 0;
	/*
	 * 难度类型，关卡超出配置时为 6
	 */
	private int useLevel = 0;
	/**
	 * Set through setStepCount, cleared on a wrong pick and reported with GameContinuePlay.
	 */
	private int stepCount = 0;
	
	private long lastClickTime = 0;
	/**
	 * Gate that lets only one icon tap count per round.
	 */
	boolean canSelectIcon = false;
	
	public MarqueeUi(Context context) {
		super(context);
	}

	public MarqueeUi(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeUi(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onClick(View v) {
		// The external listener sees every click, including those dropped by the debounce below.
		if (externalClickListener != null)
			externalClickListener.onClick(v);
		
		// Taps within 750 ms of the last accepted one are ignored on all views, e.g. accepted at
		// 1000, next at 1500: 1500 - 750 = 750 < 1000, dropped.
		if (System.currentTimeMillis() - 750 < lastClickTime) {
			return;
		}
		
		lastClickTime = System.currentTimeMillis();
		
		switch (v.getId()) {
		case R.id.icon:
			if (canSelectIcon) {
				/*
				 * 必须重置，以免盖招
				 */
				canSelectIcon = false;
				if (v instanceof MarqueeIconImageView) {
					MarqueeIconImageView rotationImageView = (MarqueeIconImageView) v;
					// Relies on each icon's tag holding its integer position; a non-numeric tag
					// makes parseInt throw.
					if (stopPosition == Integer.parseInt(String.valueOf(v.getTag()))) {
						rotationImageView.rotationVerticalLoop(true);
						
						controller.onSuccess();
					} else {
						// A wrong pick flips the tapped icon to the wrong-icon bitmap, and
						// StopIconTask follows once the 800 ms turn ends.
						rotateIconTo(rotationImageView, stopPosition);
						
						stepCount = 0;
						/*
						 * 打点：选择失败
						 */
						StringBuffer param = new StringBuffer();
						
						// Failure tag is the level then "_0", e.g. level 3 gives "3_0"; past the
						// configured levels it is "17_0".
						if (useLevel == 6) {
							param.append("17");
						} else {
							param.append(String.valueOf(level));
						}
						
						param.append("_0");
						
						controller.trackEvent("GamePlayResult", param.toString());
					}
				}
			}
			break;
		case R.id.marquee_continue:
			Button continueButton = (Button) v;
			// The button's label decides its action: the flaunt text set by showResult or
			// showFlauntResult means share, any other text means continue.
			if (continueButton.getText().equals(JdSdk.getInstance().getApplicationContext().getText(R.string.home_icon_game_flaunt))) {
				controller.share();

				controller.trackEvent("GameShareResult", "");
			} else {
				/*
				 * 打点：继续游戏
				 */
				StringBuffer param = new StringBuffer();
				
				if (useLevel == 6) {
					param.append("17");
				} else {
					// Reports the next level, e.g. level 2 with stepCount 4 gives "3_0_4".
					param.append(String.valueOf(level + 1));
				}
				
				param.append("_0").append("_").append(stepCount);
				
				controller.trackEvent("GameContinuePlay", param.toString());
				
				controller.start();
			}
			break;
		}
	}

	/**
	 * Must run before addIconView, start or reset, since initView finds the child views they use;
	 * the heights place the countdown and size vertical moves.
	 */
	public void setup(MarqueeConfig config, MarqueeController entrance, int iconHeight, int containerHeight) {
		this.config = config;
		controller = entrance;
		
		this.iconHeight = iconHeight;
		this.containerHeight = containerHeight;
		
		initView();
	}
	
	public void addIconView(MarqueeIconImageView view) {
		// The 800 ms turn matches the 800 ms delays in revealStopIcon and rotateIconTo.
		view.initRotation(800);
		
		view.setId(R.id.icon);
		view.setOnClickListener(this);
		
		iconViews.add(view);
		iconsContainer.addView(view);
	}
	
	private OnClickListener externalClickListener;
	
	public void setLevel(int level) {
		// Past the end, e.g. level 5 with five level types, useLevel becomes 6, which runLevel
		// handles in its default branch.
		if (level >= config.levelTypes.length) {
			useLevel = 6;
			this.level = 0;
		} else {
			useLevel = config.levelTypes[level];
			this.level = level;
		}
	}
	
	boolean playing = false;
	
	public void start() {
		// Ignored while a round is running; only reset clears playing.
		if (!playing) {
			playing = true;
			
			canSelectIcon = false;
			resultText.setVisibility(View.GONE);
			continueButton.setVisibility(View.GONE);
			/*
			 * hideTiipsView不渐退掉
			 */
			maskView.setVisibility(View.GONE);
			hideTipsText.setText(config.getHideTips(level));
			findTipsText.setText(config.getFindTips(level));
			// round(10 * random) gives 0 to 10, and % 10 folds 10 into 0, so the slot is 0 to 9
			// with 0 twice as likely.
			fromPosition = (int) Math.round(10 * Math.random()) % 10;
			
			layoutCountdown();
			
			play();
			
			if (Log.D) {
				Log.d("MarqueeUi", "fromPosition: " + fromPosition);
			}
		}
	}
	
	public void reset() {
		// Drops every pending task, including step chains and tip hiders, before hiding views.
		handler.removeCallbacksAndMessages(null);
		
		int len = iconViews.size();
		for (int i = 0; i < len; i++) {
			MarqueeIconImageView view = iconViews.get(i);
			if (view != null) {
				view.rotationVerticalLoop(false);
				view.clearAnimation();
				view.setVisibility(View.GONE);
			}
		}
		countdownView.setVisibility(View.GONE);
		findTipsText.setVisibility(View.GONE);
		resultText.setVisibility(View.GONE);
		continueButton.setVisibility(View.GONE);
		hideTipsView.setVisibility(View.GONE);
		maskView.setVisibility(View.GONE);
		
		playing = false;
	}
	
	public boolean isPlaying() {
		return playing;
	}
	
	public void setStepCount(int count) {
		stepCount = count;
	}

	private void initView() {
		ImageUtil.inflate(R.layout.game_marquee_ui, this);
		
		maskView = findViewById(R.id.marquee_mask);
		hideTipsView = findViewById(R.id.marquee_hide_tips);
		continueButton = (Button) findViewById(R.id.marquee_continue);
		continueButton.setOnClickListener(this);
		resultText = (TextView) findViewById(R.id.marquee_result);
		hideTipsText = (TextView) findViewById(R.id.marquee_hide_tips_txt);
		findTipsText = (TextView) findViewById(R.id.marquee_find_tips_txt);
		iconsContainer = (RelativeLayout) findViewById(R.id.marquee_icons);
		countdownView = (MarqueeCountdownImageView) findViewById(R.id.marquee_countdown);
	}
	
	public void setIconBitmaps(Bitmap[] headimages) {
		int headImagesLen = headimages.length;
		// Applied only when the bitmap count equals the icon count; a null or recycled bitmap
		// leaves that icon's old image but still shows it.
		if (iconViews.size() == headImagesLen) {
			int len = iconViews.size();
			for (int i = 0; i < len; i++) {
				iconViews.get(i).setVisibility(View.VISIBLE);
				
				Bitmap headimage = headimages[i];
				if (headimage != null && !headimage.isRecycled()) {
					iconViews.get(i).setImageBitmap(headimage);
				}
			}
		}
	}
	
	public void showFindTips() {
		findTipsText.bringToFront();
		findTipsText.setVisibility(View.VISIBLE);
		
		FindTipsUpdateListener updateListener = new FindTipsUpdateListener(this);
		
		// Values 7 down to 0 over 1750 ms drive FindTipsUpdateListener, and the hide task runs 250
		// ms after that ends.
		ObjectAnimator findTipsHider = ObjectAnimator.ofInt(findTipsText, "def", 7, 0);
		findTipsHider.setDuration(1750);
		findTipsHider.addUpdateListener(updateListener);
		findTipsHider.start();
		
		handler.postDelayed(new FindTipsHideTask(this), 2000);
	}
	
	public void showHideTips() {
		hideTipsView.bringToFront();
		hideTipsView.setVisibility(View.VISIBLE);
		
		handler.postDelayed(new HideTipsTask(this), 2500);
	}
	
	public void showContinueResult() {
		maskView.setVisibility(View.VISIBLE);
		
		resultText.setText(config.continueResult);
		resultText.setVisibility(View.VISIBLE);
		
		continueButton.setText(R.string.home_icon_game_continue);
		continueButton.setVisibility(View.VISIBLE);
	}
	
	public void showResult(String result) {
		maskView.setVisibility(View.VISIBLE);
		
		resultText.setText(config.getResultText(level, result));
		resultText.setVisibility(View.VISIBLE);
		
		// On the last level, e.g. level 4 with five level types, the button shows the flaunt text,
		// so the next tap shares.
		continueButton.setText(config.levelTypes.length == level + 1
				? R.string.home_icon_game_flaunt : R.string.home_icon_game_continue);
		continueButton.setVisibility(View.VISIBLE);
	}
	
	public void showFlauntResult() {
		maskView.setVisibility(View.VISIBLE);
		
		resultText.setText(config.flauntResultPrefix + config.flauntResultSuffix);
		resultText.setVisibility(View.VISIBLE);
		
		continueButton.setText(R.string.home_icon_game_flaunt);
		continueButton.setVisibility(View.VISIBLE);
	}
	
	public void revealStopIcon(String result) {
		// Needs stopPosition to be a valid index into iconViews.
		MarqueeIconImageView view = iconViews.get(stopPosition);
		if (view.getVisibility() == View.VISIBLE) {
			view.rotationVerticalLoop(false);
			view.rotationVertical(config.getStopIconBitmap(level));
			
			handler.postDelayed(new RevealResultTask(this, result), 800);
		}
	}
	
	public void rotateIconTo(MarqueeIconImageView view, int position) {
		StopCallback stopCallback = new StopCallback(this);
		StopIconTask stopIconTask = new StopIconTask(this, position, stopCallback);
		
		view.rotationVertical(config.getWrongIconBitmap(level));
		handler.postDelayed(stopIconTask, 800);
	}
	
	final void turnAllIcons(Bitmap bitmap) {
		int len = iconViews.size();
		for (int i = 0; i < len; i++) {
			iconViews.get(i).rotationVertical(bitmap);
		}
	}
	
	private void layoutCountdown() {
		// The width splits into five slots of two tenths; slot k = fromPosition % 5 is centred at
		// (2k + 1) / 10 of the width, minus 9 design units, half the countdown's width, e.g. width
		// 1080 and slot 2 gives 540 minus that.
		int left = DPIUtil.getWidth() / 10 * (2 * (fromPosition % 5) + 1)
				- DPIUtil.getWidthByDesignValue720(9);
		// Positions 5 to 9 use the lower row near the container bottom; 0 to 4 sit just below the
		// top icon row.
		int top = fromPosition >= 5 ? (containerHeight
				- DPIUtil.getWidthByDesignValue720(24)) : (iconHeight + DPIUtil.getWidthByDesignValue720(28));
		
		
		RelativeLayout.LayoutParams layoutParams 
			= (RelativeLayout.LayoutParams) countdownView.getLayoutParams();
		layoutParams.topMargin = top;
		layoutParams.leftMargin = left;
		
		countdownView.setLayoutParams(layoutParams);
	}
	
	private void play() {
		ShowIconsStep1 step1 = new ShowIconsStep1(this);
		ShowIconsStep2 step2 = new ShowIconsStep2(this, step1);
		ShowIconsStep3 step3 = new ShowIconsStep3(this, step2);
		ShowIconsStep4 step4 = new ShowIconsStep4(this, step3);
		handler.postDelayed(new ShowIconsTask(this, step4), 50);
	}
	
	final void runLevel() {
		// runningSteps is 5 to 10 and restSteps 5 to 15, so totalSteps is 10 to 25.
		int runningSteps = (int) Math.round(5 * Math.random()) + 5;
		int restSteps = (int) Math.round(10 * Math.random()) + 5;
		int totalSteps = runningSteps + restSteps;
		
		int duration;
		/*
		 * 按难度类型移动图标并计算停止位置
		 */
		switch (useLevel) {
		case 1:
			duration = totalSteps * 500;
			playLevel1(totalSteps);
			break;
		case 2:
			duration = totalSteps * 350;
			playLevel2(totalSteps);
			break;
		case 3:
			// Types 3 to 5 add one step for the pause between phases, e.g. running 6 and rest 8
			// give (14 + 1) * 300 = 4500 ms.
			duration = (totalSteps + 1) * 300;
			playLevel3(runningSteps, restSteps);
			break;
		case 4:
			duration = (totalSteps + 1) * 300;
			playLevel4(runningSteps, restSteps);
			break;
		case 5:
			duration = (totalSteps + 1) * 250;
			playLevel5(runningSteps, restSteps);
			break;
		default:
			duration = totalSteps * 100;
			playDefaultLevel(totalSteps);
			break;
		}
		
		// LevelEndTask fires 225 ms after the computed motion time, e.g. 4725 ms in the example
		// above.
		handler.postDelayed(new LevelEndTask(this), duration + 225);
	}
	
	private void playLevel1(int runningSteps) {
		moveIcons(500, runningSteps, 1, false);
		
		setStopPosition(runningSteps, 1, false);
	}
	
	private void playLevel2(int runningSteps) {
		moveIcons(350, runningSteps, 2, false);
		
		setStopPosition(runningSteps, 2, false);
	}
	
	private void playLevel3(int runningSteps, int restSteps) {
		moveIcons(300, runningSteps, 2, false);
		
		// The rest phase starts one step after the running phase ends, and the stop position uses
		// the net step count, e.g. 7 - 9 = -2.
		handler.postDelayed(new Level3StopTask(this, restSteps), 300 * (runningSteps + 1));
		
		setStopPosition(runningSteps - restSteps, 2, false);
	}
	
	private void playLevel4(int runningSteps, int restSteps) {
		moveIcons(300, runningSteps, 3, false);
		
		handler.postDelayed(new Level4StopTask(this, restSteps), 300 * (runningSteps + 1));
		
		setStopPosition(runningSteps - restSteps, 3, false);
	}
	
	private void playLevel5(int runningSteps, int restSteps) {
		moveIcons(250, runningSteps, 4, false);
		
		handler.postDelayed(new Level5StopTask(this, restSteps), 250 * (runningSteps + 1));
		
		setStopPosition(runningSteps - restSteps, 4, false);
	}
	
	private void playDefaultLevel(int runningSteps) {
		moveIcons(100, runningSteps, 4, true);
		
		setStopPosition(runningSteps, 4, true);
	}
	
	private void setStopPosition(int runningSteps, int level, boolean direction) {
		// The config maps start slot, net steps, pattern and direction to the icon index the
		// player must find.
		stopPosition = config.getStopPosition(fromPosition, runningSteps, level, direction);
		
		if (Log.D) {
			Log.d("MarqueeUi", "stopPosition: " + stopPosition);
		}
	}
	
	final void moveIcons(int duration, int runningSteps, int level, boolean direction) {
		// Offsets from the config are in columns of a fifth of the screen width and rows of the
		// container height, e.g. {2, 1} moves two columns right and one row down.
		int width = DPIUtil.getWidth() / 5;
		int height = containerHeight;
		
		int len = iconViews.size();
		for (int i = 0; i < len; i++) {
			int[] position = config.getIconOffset(i, level, direction);
			// Each icon repeats its translation runningSteps times, restarting from its own
			// position each time.
			iconViews.get(i).translate(position[0] * width, position[1] * height, duration, runningSteps);
		}
	}
	
	public void setExternalClickListener(OnClickListener listener) {
		externalClickListener = listener;
	}
}
