/*
 * Draws the skin-change overlay for a view that delegates its drawing here. After
 * setStartChangeFlag(true), the next draw copies what view.superDraw paints, limited to the start
 * height, into a bitmap, uses that bitmap as a fill shader and tells the listener. While the flag
 * stays set, each draw paints the view normally and then covers part of the start rectangle with
 * that copy. setChangePoint shapes the covered part as the region top-left of a moving diagonal
 * cut with a shaded edge, and setClipLevel shapes it as a shrinking circle.
 */
package com.weltetia.app.mall.home.floor.animation.skinchange;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.view.View;

import com.weltetia.common.model.verticalpulltorefresh.SimpleVerticalPullToRefreshListView;
import com.weltetia.corelib.utils.Log;

public class SkinChangeImpl{

    //滑动内容的控件
    private View mContentView = null;
    private boolean startChange = false;
    /**
     * One-shot request: the next draw takes the snapshot and clears it.
     */
    private boolean saveCanvas = false;
    private Bitmap snapshot = null;

	private OnSkinChangeListener listener = null;

	public static interface OnSkinChangeListener {
		public void onSnapshotReady();
	}
	
    //换肤区域与边缘阴影的路径
    private Path mPath = null;
    private Path strokePath = null;

    //换肤效果的点
    private int mStartX = 0;
    private int mStartY = 0;
    private Paint mPaint = null;
    private Paint strokePaint  =null;

    /**
     * Stops for the edge gradient: clear at the start, faint white at 70 percent, faint black at
     * the end.
     */
    private int[] gradientColors = {Color.TRANSPARENT, 0x10FFFFFF, 0x10000000};
    private float [] gradientPositions = {0f, 0.7f, 1f};


    //滑动内容相对屏幕顶端的偏移
    private int layoutScrollTop = 0;


    /**
     * Creates the paths and paints that every other method uses and clears the view's
     * will-not-draw flag so its own drawing is reached; a null view leaves them all null, so this
     * must run first with a real view.
     */
    public <T extends View & ISkinChangeView> void init(T view) {
        if (view == null) {
            return;
        }
        mPath = new Path();
        strokePath = new Path();
        mPaint = new Paint();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(80);

        //打开控件自身的绘制
        view.setWillNotDraw(false);
    }

	public void setOnSkinChangeListener(OnSkinChangeListener listener) {
		this.listener = listener;
	}

    public void draw(ISkinChangeView view,Canvas canvas) {
        if (view == null) {
            return;
        }

        if(Log.D)
            Log.d("SkinChangeViewImpl", "onDraw");
        if(saveCanvas)
        {
            if(Log.D)
                Log.d("SkinChangeViewImpl", "mSaveCurrentCanvas = true");

            saveCanvas = false;
            // The bitmap is view width by start height; both must be positive or createBitmap
            // throws, and RGB_565 keeps no alpha.
            snapshot = Bitmap.createBitmap(view.getWidth(), mStartY, Bitmap.Config.RGB_565);
            Canvas snapCanvas = new Canvas(snapshot);
            snapCanvas.save();
            view.superDraw(snapCanvas);
            snapCanvas.restore();

            // With CLAMP, filling a path paints the snapshot pixel at the same spot, and edge
            // pixels repeat beyond the bitmap.
            BitmapShader bs = new BitmapShader(snapshot, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            mPaint.setShader(bs);
            mPaint.setStyle(Paint.Style.FILL);

    		if (listener != null) {
    			listener.onSnapshotReady();
    		}
        }

        view.superDraw(canvas);

        if(startChange) {
            // An empty path, left by calculatePath at the start or end point, means the whole
            // snapshot is shown.
            if (!mPath.isEmpty()) {
                canvas.save();
                if (Log.D)
                    Log.d("SkinChangeViewImpl", "mStartSkinChange = true");

                // Clipping to the start rectangle keeps the stroke and its shadow inside it.
                canvas.clipRect(0, 0, mStartX, mStartY);
                canvas.drawPath(mPath, mPaint);
                canvas.drawPath(strokePath, strokePaint);
                canvas.restore();
            } else {
                //未裁剪前整屏绘制
                canvas.save();
                canvas.drawBitmap(snapshot, 0, 0, null);
                canvas.restore();
            }
        }
    }

    public void setStartPoint(int x, int y) {
        mStartX = x;
        mStartY = y;
        // The shadow's y offset uses integer division, and x must not be 0; for 1080 by 600 it is
        // 3000 / 1080 = 2.
        strokePaint.setShadowLayer(20,5,y * 5 / x, 0xF0000000);
    }

    /**
     * 设置是否需要换肤
     */
    public <T extends View & ISkinChangeView> void setStartChangeFlag(T view, boolean needChangeSkin) {
        if (view == null) {
            return;
        }

        if(Log.D)
            Log.d("SkinChangeViewImpl", "setStartChangeFlag:" + needChangeSkin);

        if (needChangeSkin) {
            saveCanvas = true;

            Rect startRect = new Rect();

            //设置滑动后对应的边界
            view.getGlobalVisibleRect(startRect);
            int scrollPot[] = new int[2];

            //记录滑动内容相对屏幕的位置
            view.getScrollContentLocationOnScreen(scrollPot);
            // For example, a visible top of 200 with the content at screen y 50 gives 150.
            layoutScrollTop = -scrollPot[1] + startRect.top;
            
            if(Log.D)
                Log.d("SkinChangeViewImpl", "mLayoutScrollTop:" + layoutScrollTop + ";" + startRect.top);

        }

        // Clearing the flag stops the overlay from the next draw on; the snapshot is kept.
        startChange = needChangeSkin;


    }

    public <T extends View & ISkinChangeView> void setChangePoint(T view, float[] point) {
        if (point == null || point.length < 2) {
            return;
        }

        calculatePath(point[0], point[1]);
        if (view != null) {
        	view.invalidate(0, 0, mStartX, mStartY);
        }
    }

    /**
     * Circular animation step: the old-skin region is a circle about the top-left corner whose
     * radius is level / 10000 of the start rectangle's diagonal; at 0 and below nothing of it stays.
     */
    public <T extends View & ISkinChangeView> void setClipLevel(T view, int level) {
        mPath.reset();
        strokePath.reset();
        if (level > 0) {
            // For a 300 by 400 start rectangle the diagonal is 500, so level 5000 gives radius 250
            // and level 10000 covers the whole rectangle.
            float radius = (float) Math.hypot(mStartX, mStartY) * level / 10000f;
            mPath.addCircle(0, 0, radius, Path.Direction.CW);
        } else {
            // A non-empty path with no area, so that draw does not fall back to the whole snapshot.
            mPath.moveTo(0, 0);
            mPath.lineTo(0, 0);
        }
        if (view != null) {
            view.invalidate(0, 0, mStartX, mStartY);
        }
    }

	/**
	 * Builds the covered region as the part of the start rectangle above a cut line through the
	 * point, derived from the point's y alone; neither start size may be 0. For a 100 by 100 start
	 * and point (75, 75), fX and fY are 50, so the path runs (0,0), (100,0), (100,50), (50,100),
	 * (0,100).
	 */
	private void calculatePath(float fPointX, float fPointY) {
		float fTopRightX = mStartX;
		float fTopRightY = mStartY;
		mPath.reset();
		strokePath.reset();

		if (Log.D)
			Log.d("SkinChangeViewImpl", "calculatePath-fPointX:" + fPointX + ";fPointY:" + fPointY
							+ ";mStartX:" + mStartX + ";mStartY:" + mStartY);

		// 位于起点或终点时不计算路径
		if ((fPointX == mStartX && fPointY == mStartY) || (fPointX == 0 && fPointY == 0)) {
			return;
		}

		if (Log.D)
			Log.d("SkinChangeViewImpl", "calculatePath start");

		// 按斜率不变等比缩放 y=(sY-fy)sx/sy
		float fXLeft = mStartX * (mStartY - fPointY) / mStartY;
		// 按斜率不变等比缩放 x=(sY-fy)sy/sx
		float fYLeft = mStartY * (mStartY - fPointY) / mStartX;
		// At point (25, 25) fX and fY both come out as -50; the clamps below give fTopRightX and
		// fTopRightY of 50 and the triangle (0,0), (50,0), (0,50).
		float fX = mStartX - fXLeft - fYLeft;
		float fY = mStartY - (fXLeft + fYLeft) * mStartX / mStartY;
		// 超出边界时沿斜线截到边界上
		if (fY < 0) {
			fTopRightX = mStartX - (mStartY * -fY / mStartX);
			fY = 0;
		}
		if (fX < 0) {
			fTopRightY = mStartY - (-fX * mStartX / mStartY);
			fX = 0;
		}



		mPath.moveTo(0, 0);
		if (fY > 0) {
			mPath.lineTo(mStartX, 0);
		}
		mPath.lineTo(fTopRightX, fY);
		mPath.lineTo(fX, fTopRightY);
		if (fX > 0) {
			mPath.lineTo(0, mStartY);
		}
		mPath.close();

		setupStroke(fTopRightX, fY, fX, fTopRightY, fPointX, fPointY);

	}

	private void setupStroke(float fTopRightX, float fY, float fX, float fTopRightY, float fPointX, float fPointY) {

		// strokeW uses integer division before it becomes a float; for 100 by 100 it is 50, so the
		// edge (100,50) to (50,100) becomes (150,0) to (0,150), the same line stretched past both
		// ends.
		float strokeW = mStartX * 50 / mStartY;
		strokePath.moveTo(fTopRightX + 50, fY - strokeW);
		strokePath.lineTo(fX - 50, fTopRightY + strokeW);


		// The gradient runs from a point 80 px to the left, taken on the start rectangle's
		// diagonal, to the point itself.
		float x = fPointX - 80;
		float y = mapXToY(x);

            LinearGradient gradient = new LinearGradient(x, y, fPointX, fPointY, gradientColors, gradientPositions, Shader.TileMode.CLAMP);
		strokePaint.setShader(gradient);
	}

	private float mapXToY(float x) {
		return mStartY * x / mStartX;
	}

    public void setScrollContentView(View view) {
        mContentView = view;
    }

    /**
     * With a SimpleVerticalPullToRefreshListView only position[1] is written, with its scroll
     * offset; position[0] keeps the caller's value.
     */
    public void getScrollContentLocationOnScreen(View view, int[] position) {
        if(mContentView == null) {
            view.getLocationOnScreen(position);
        }else{
            if(mContentView instanceof SimpleVerticalPullToRefreshListView)
                position[1] = ((SimpleVerticalPullToRefreshListView) mContentView).getScrollY();
            else
                mContentView.getLocationOnScreen(position);
        }
    }

}
