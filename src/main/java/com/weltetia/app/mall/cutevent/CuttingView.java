/*
 * Draws a fading finger trail on a transparent surface and counts swipes that cross a hit area
 * during a timed round. onTouchEvent runs on the UI thread, appends move points and increments
 * count on hits. The DrawLoop runnable runs on its own thread, reports elapsed time and the final
 * count through mHandler, and redraws the trail from the same points list. Both threads lock on
 * points whenever they change it, and the stopped flag ends both input recording and the loop.
 */
package com.weltetia.app.mall.cutevent;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.weltetia.app.mall.utils.touch.TimedPoint;
import com.weltetia.app.mall.utils.touch.TouchRange;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CuttingView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Hits in the current round: touch handling writes it and the draw loop reports it.
     */
    private int count = 0;
    private boolean stopped = false;
    /**
     * Round length. With the default 0, the loop ends on its first pass once mHandler is set.
     */
    private int durationMillis = 0;
    /**
     * -1 means the current stroke has no previous move point, so the first move of a stroke can
     * never count a hit.
     */
    private int lastX = -1;
    private int lastY = -1;
    /**
     * Moves are recorded only while their y is at most this value.
     */
    int topLimit = 0;
    /**
     * Receives what 1 with the elapsed milliseconds, what 2 with the final count, and an empty
     * what 3 when count has grown. While it is null, the loop only draws and never ends on time.
     */
    Handler mHandler = null;
    // 画布,在SurfaceView中自带的
    SurfaceHolder holder = null;
    // 绘图的画笔
    Paint paint = null;
    // 绘图的线程
    Thread drawThread = null;
    TouchRange hitTester = null;// 命中测试
    // 画笔经过的路线的点的集合
    List<TimedPoint> points = new ArrayList<TimedPoint>(25);

    public CuttingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        holder = getHolder();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 让view支持透明色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.DONUT) {
            // Placing the surface above the window and using a translucent format lets cleared
            // pixels show the views underneath.
            this.setZOrderOnTop(true);
        }
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        holder.addCallback(this);
        this.setFocusable(true);
        hitTester = new TouchRange(0, 0, 0, 0);// 命中测试
        // The thread is only created here; run() records the round start time when the thread
        // begins.
        drawThread = new Thread(new DrawLoop());

    }

    public final void setDurationMillis(int value) {
        durationMillis = value;
    }

    /**
     * Ends the round: it empties the trail and stops touch recording. The draw loop exits at its
     * next check of stopped, and the interrupt wakes it if it is sleeping. The thread reference is
     * then dropped.
     */
    public final void clear() {
        synchronized (points) {
            points.clear();
        }
        stopped = true;
        if (drawThread != null) {
            if (drawThread.isAlive()) {
                drawThread.interrupt();
            }
            drawThread = null;
        }
    }

    /**
     * 绘画部分
     * 
     * @ClassName: DrawLoop
     * @Description: 绘画runable部分，循环执行
     */
    final class DrawLoop implements Runnable {
        /**
         * Holds the value of count at the last what 3 notice, so each notice stands for new hits
         * only.
         */
        private int lastCount = 0;

        @Override
        public final void run() {
            // startTime fixes the round start for the timeout and elapsed-time messages.
            // currentTime records when the last what 3 was sent.
            long startTime = System.currentTimeMillis();
            long currentTime = startTime;
            while (!stopped) {
                long currentTimeMillis = System.currentTimeMillis();
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    // Example: with durationMillis 10000 and 10030 ms elapsed, the remainder is
                    // negative, so the loop stops, empties the trail and sends what 2 with the
                    // count.
                    if (durationMillis - (currentTimeMillis - startTime) <= 0) {
                        stopped = true;
                        synchronized (points) {
                            points.clear();
                        }
                        msg.what = 2;
                        msg.obj = count;
                    } else {
                        msg.what = 1;
                        msg.obj = currentTimeMillis - startTime;
                        // What 3 is sent only when count has risen since the last notice and more
                        // than 50 ms have passed since that notice.
                        if (count > lastCount && (currentTimeMillis - currentTime) > 50) {
                            lastCount = count;
                            currentTime = currentTimeMillis;
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                    mHandler.sendMessage(msg);
                }

                try {
                    if (CuttingView.this.holder != null) {
                        // lockCanvas returns null while the surface is not available, and in that
                        // case this frame is skipped.
                        Canvas canvas = CuttingView.this.holder.lockCanvas();// 锁定画布
                        if (canvas != null) {
                            // CLEAR mode wipes the whole frame to transparent, so only the current
                            // trail shows.
                            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);// 清除屏幕
                            if (points != null) {
                                synchronized (points) {
                                    try {
                                        for (int i = 0; i < points.size(); i++) {
                                            try {
                                                final TimedPoint item = points.get(i);
                                                // Each frame ages the points by one tick, and points
                                                // whose time exceeds 20 are removed before drawing.
                                                item.tick();
                                                if (item.getTime() > 20) {// 存在过久的点移除
                                                    points.remove(i);
                                                }
                                            } catch (Exception e) {
                                                Log.d("CuttingViewErr", "sizeof(pointTouch):" + points.size() + String.valueOf(i) + "failed");
                                            }
                                        }
                                        int size = points.size();
                                        // Draws a segment from each point to the one before it.
                                        // Width grows by 2.6 per step from each end and is capped
                                        // at 30. With 10 points, segments 1 to 5 get widths 2.6 to
                                        // 13, and segments 6 to 9 get 10.4 down to 2.6.
                                        for (int i = 0; i < size && i < points.size(); i++) {
                                            if (i != 0) {
                                                TimedPoint tempPoint1 = points.get(i - 1);
                                                TimedPoint tempPoint2 = points.get(i);
                                                final int x1 = tempPoint1.x;
                                                final int y1 = tempPoint1.y;
                                                final int x2 = tempPoint2.x;
                                                final int y2 = tempPoint2.y;
                                                // 线条两端细、中间粗
                                                if (i > points.size() / 2) {
                                                    float sf = (points.size() - i) * 2.6f;
                                                    if (sf > 30f) {
                                                        sf = 30f;
                                                    }
                                                    paint.setStrokeWidth(sf);
                                                } else {
                                                    float sf = i * 2.6f;
                                                    if (sf > 30f) {
                                                        sf = 30f;
                                                    }
                                                    paint.setStrokeWidth(sf);
                                                }
                                                canvas.drawLine(x1, y1, x2, y2, paint);
                                            }
                                        }
                                        // 控制走过的点的数量，超过20个时只保留最近的19个
                                        if (size > 20) {
                                            while (true) {
                                                if (size > 19) {
                                                    points.remove(0);
                                                    size--;
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }

                            if (canvas != null && holder != null) {
                                CuttingView.this.holder.unlockCanvasAndPost(canvas);// 结束锁定画图，并提交改变
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long curTime1 = System.currentTimeMillis();
                long currentTimeInstance = System.currentTimeMillis();
                // The two readings are taken back to back, so each pass sleeps close to the full
                // 50 ms, which keeps the loop near 20 passes a second.
                if (currentTimeInstance - curTime1 < (50)) {
                    try {
                        Thread.sleep(50 - (currentTimeInstance - curTime1));
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }// end while
        }
    }

    /**
     * The surface callbacks do nothing; drawing depends only on lockCanvas returning a canvas.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Once the round has stopped, touches go to the superclass without being recorded.
        if (!stopped) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                // Down and up both reset the stroke. A new stroke therefore never links to the
                // previous one, and its first move only sets the anchor point.
                case MotionEvent.ACTION_DOWN:
                    synchronized (points) {
                        lastX = -1;
                        lastY = -1;
                        points.clear();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    synchronized (points) {
                        lastX = -1;
                        lastY = -1;
                        points.clear();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (y <= topLimit) {
                        if (lastX != -1 && lastY != -1) {
                            if (stopped) {
                                break;
                            }
                            // A hit means the segment from the last recorded point to this one
                            // overlaps hitTester. Each overlapping move adds one to count.
                            boolean overlaps = hitTester.overlaps((int) x, (int) y, lastX, lastY);
                            if (overlaps) {
                                count += 1;
                            }
                        }
                        lastX = (int) x;
                        lastY = (int) y;
                        TimedPoint point = new TimedPoint((int) x, (int) y);
                        synchronized (points) {
                            points.add(point);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        // Every event is also passed to the superclass, and its result is returned.
        return super.onTouchEvent(event);
    }
}
