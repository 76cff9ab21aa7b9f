/*
 * Runs the colour-shopping screen, with ColorHandler carrying results back to the main thread. A
 * colour query starts a match request on a one-thread executor. Products that are not yet known
 * have their pictures loaded, and loaded products fill up to three image slots. While
 * matchInFlight is set, further queries send nothing and only wake the extraction thread through
 * lock. setStopping, called from onDestroy, disables frame processing and wakes that thread before
 * the executor is shut down.
 */
package com.weltetia.app.mall.color;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.JDColorProductModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 颜色购：摄像头取景框中间的颜色（CameraView逐帧取色）发给服务器，下方显示颜色相近的最多三件商品。
 * CameraView的消息：0 显示新取到的商品，1 取景框的主色（arg1），2 颜色查询串（obj）。
 */
public class CameraActivity extends MyActivity {
	static final String TAG = CameraActivity.class.getSimpleName();

	/** ColorExtractLoop等在它上面；每次notify重新对焦取色一次 */
	final Object lock = new Object();
	/**
	 * volatile so that a thread other than the writer sees the new value without holding lock.
	 */
	volatile boolean stopped;
	long lastExtractTime;
	CameraView cameraView;
	View resultPanel;
	ImageView[] colorItemViews;
	private TextView colorTip;
	private TextView emptyView;

	/** 已取到、尚未显示的商品：colorIds、colorModels、colorBitmaps一一对应，0号最旧 */
	final List<String> colorIds = new ArrayList<String>();
	final List<JDColorProductModel> colorModels = new ArrayList<JDColorProductModel>();
	final List<Bitmap> colorBitmaps = new ArrayList<Bitmap>();

	/** 颜色匹配请求排队执行 */
	final ThreadPoolExecutor httpGroup = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
	JSONArrayPoxy matchWareInfos;
	/**
	 * Read and set only on the main thread in onColorQuery. While true, new colour queries queue
	 * no request.
	 */
	boolean matchInFlight;
	/** 选中的类目，逗号分隔；空为全部类目 */
	String categories = "";

	final Handler mHandler = new ColorHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_shopping);
		cameraView = (CameraView) findViewById(R.id.surfaceview);
		cameraView.setHandler(mHandler);
		resultPanel = findViewById(R.id.viewfinder_layout);
		colorItemViews = new ImageView[] { (ImageView) findViewById(R.id.image1),
				(ImageView) findViewById(R.id.image2), (ImageView) findViewById(R.id.image3) };
		for (ImageView item : colorItemViews) {
			item.setOnClickListener(new ColorProductClickListener(this));
		}
		colorTip = (TextView) findViewById(R.id.color_camera_tip);
		emptyView = (TextView) findViewById(R.id.empty_text);
		findViewById(R.id.color_close).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.category).setOnClickListener(new CategoriesClickListener(this));
		Button pauseButton = (Button) findViewById(R.id.color_shopping_btn);
		pauseButton.setOnClickListener(new PauseResumeClickListener(this, pauseButton));
		// 取色区域从结果面板的上边开始
		resultPanel.getViewTreeObserver().addOnGlobalLayoutListener(
				new LayoutListener(this, 0));
		runColorExtraction(true);
		Thread loop = new Thread(new ColorExtractLoop(this));
		loop.setName("ColorExtractLoop");
		loop.start();
	}

	/** 设定取色区域（30×30个采样点）；start为true时同时恢复逐帧处理 */
	void runColorExtraction(boolean start) {
		cameraView.resetSampleCountdown(0);
		cameraView.resetSampleCountdownAlt(0);
		if (start) {
			cameraView.enableFrameProcessing();
		}
	}

	/** 停止时不再处理帧，取色线程随之结束 */
	void setStopping(boolean stopping) {
		stopped = stopping;
		if (stopping) {
			cameraView.disableFrameProcessing();
			// notifyAll wakes every thread waiting on lock so it can see stopped. Java requires
			// holding the monitor here, or it throws IllegalMonitorStateException.
			synchronized (lock) {
				lock.notifyAll();
			}
		}
	}

	/** 一个颜色查询串：没有请求在途时发出匹配请求，并让取色线程重新对焦 */
	void onColorQuery(String query) {
		// Reached through ColorHandler on the main thread, so checking and setting matchInFlight
		// needs no lock. Example: three queries arriving while a request is out send nothing, but
		// each one wakes the loop once.
		if (!matchInFlight) {
			matchInFlight = true;
			httpGroup.execute(new ProductMatchRequest(this, query));
		}
		synchronized (lock) {
			// notify wakes a single waiter, which is enough for the one extraction thread started
			// in onCreate.
			lock.notify();
		}
	}

	/** 匹配到的商品中还没取过的，逐个加载图片；加载完成的进入colorModels */
	void handleMatchedProducts(ArrayList<JDColorProductModel> list) {
		for (JDColorProductModel model : list) {
			// Ids stay in colorIds after display, so a product returned again by a later match is
			// not loaded a second time.
			if (!colorIds.contains(model.getId())) {
				post(new ImageLoadTask(this, model.getImageUrl(), model));
			}
		}
	}

	/** 没有颜色相近的商品 */
	void showEmptyState() {
		post(new Runnable() {
			@Override
			public void run() {
				emptyView.setVisibility(View.VISIBLE);
			}
		});
	}

	/** 把取到的商品显示在结果面板上，最新的在最前；之后这些商品的id仍留在colorIds里 */
	void resetColorList() {
		// The three parallel lists are read and cleared under the colorBitmaps monitor, so index i
		// refers to the same product in each list while they are copied.
		synchronized (colorBitmaps) {
			if (colorModels.isEmpty()) {
				return;
			}
			emptyView.setVisibility(View.GONE);
			resultPanel.setVisibility(View.VISIBLE);
			int shown = 0;
			// Walks from the newest entry backwards into at most three slots. With five models,
			// indices 4, 3 and 2 go to slots 0, 1 and 2, and models 1 and 0 are dropped by the
			// clear below.
			for (int i = colorModels.size() - 1; i >= 0 && shown < colorItemViews.length; i--, shown++) {
				colorItemViews[shown].setTag(colorModels.get(i));
				colorItemViews[shown].setImageBitmap(colorBitmaps.get(i));
				colorItemViews[shown].setVisibility(View.VISIBLE);
			}
			colorModels.clear();
			colorBitmaps.clear();
		}
	}

	/** 点击的商品打开它的商品详情 */
	void onProductClicked(JDColorProductModel model) {
		if (model == null) {
			return;
		}
		// Long.valueOf throws NumberFormatException for an id that is not numeric.
		ProductNavigator.toProductDetail(this, Long.valueOf(model.getId()), "", new SourceEntity(TAG, model.getColorValue()));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 101 returning RESULT_OK with data changes the categories. getStringExtra
		// gives null when the extra is absent, and that null is stored.
		if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
			categories = data.getStringExtra("color_buy_selected_categories");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (isFinishing()) {
			// CameraStopTask is posted only when the activity is finishing. A pause that will be
			// followed by a resume leaves things running.
			post(new CameraStopTask(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Stopping comes first so the extraction thread is woken to end. shutdownNow then tries to
		// interrupt a running request and discards any still queued.
		setStopping(true);
		httpGroup.shutdownNow();
		super.onDestroy();
	}

	/** 取色结果回到主线程 */
	static final class ColorHandler extends Handler {
		final CameraActivity activity;

		ColorHandler(CameraActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			// Message codes other than 0, 1 and 2 are ignored.
			if (msg.what == 0) {
				activity.post(new ActivityCallbackTask(activity));
			} else if (msg.what == 1) {
				activity.colorTip.setBackgroundColor(msg.arg1);
			} else if (msg.what == 2) {
				activity.onColorQuery((String) msg.obj);
			}
		}
	}
}
