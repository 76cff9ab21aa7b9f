/*
 * Draws a cinema seat grid, fits it to the screen width on its first draw, and lets the user drag
 * it and pinch to zoom while a small thumbnail frames the visible part. setSeatData must run
 * first: it stores the row and state lists, loads seat bitmaps and sizes from resources, and
 * requests a fresh layout. onDraw paints each seat by its state code into the view and into a new
 * thumbnail bitmap, then adds row labels, a dashed centre line and the viewport frame.
 * Single-pointer touches go to a gesture detector; two pointers drive handlePinch, which rescales
 * seats and moves offsetX/offsetY toward keeping the seat under the pinch midpoint there.
 */
package com.weltetia.common.movie.widget.seats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.widget.seats.model.SeatMap;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class SSView extends View {

	private Context mContext;

	private Bitmap bitmapNoSelect = null;

	private Bitmap bitmapSelected = null;

	private Bitmap bitmapSelecting = null;

	private Bitmap bitmapLover = null;

    private Bitmap bitmapBlackCenterLine = null;

    private Bitmap bitmapRedCenterLine = null;

    /**
     * Recreated over a new thumbBitmap on every draw; drawSeat writes into it only when
     * thumbEnabled is true.
     */
    private Canvas thumbCanvas = null;
	
	private boolean thumbEnabled = true;

	private int columnCount;

	private int rows;

	private int seatHeight = 57;

	private int seatWidth = 57;

	/**
	 * Inset in pixels applied on every side of a seat cell, leaving space between neighbouring
	 * seats.
	 */
	private int seatGap = 5;

	/**
	 * Content-to-thumbnail factor, recomputed on each draw so the grid fits inside the thumbnail
	 * less a 5-pixel margin on each side.
	 */
	private double thumbScale = 1;

	/**
	 * -1 means no pinch reference yet; the first two-pointer event stores the span here and
	 * onTouchEvent sets it back to -1 when the pinch ends.
	 */
	private double lastPinchDistance = -1;

	/**
	 * Per-step factor in the first-layout loops and span ratio during a pinch; onTouchEvent resets
	 * it to 1 when a pinch ends.
	 */
	private double zoomScale = 1;

	private boolean pinching = false;

	/**
	 * The first-layout shrink loop overwrites the minimum seat size, so pinching cannot zoom out
	 * below the fitted size.
	 */
	private int minSeatHeight = 0;

	private int maxSeatHeight = 0;

	private int minSeatWidth = 0;

	private int maxSeatWidth = 0;

	private SeatSelectionListener listener = null;

	/**
	 * Right and bottom edges of the thumbnail's dark content background; half of the right edge
	 * places the red centre line.
	 */
	private int thumbRectRight;
	
	private int thumbRectBottom;
	
	private int ss_between_offset = 2;
	
	private int ss_seat_check_size = 50;
	
    private SSThumView thumbView = null;

    private int ss_seat_thum_size_w = 120;
    private int ss_seat_thum_size_h = 90;
    private int selectStrokeWidth = 2;

    private Bitmap thumbBitmap = null;
    
    private int paddingLeft = 0;

    private int paddingRight = 0;

    private int paddingTop = 0;

    /**
     * Added to the content height and to the row label baseline.
     */
    private int extraHeight = 0;
    
    /**
     * Translation applied to the canvas before seats are drawn; changed by scrollX/scrollY and by
     * pinching.
     */
    public float offsetX = 0;

    public float offsetY = 0;

    public int contentWidth = 0;

    private int contentHeight = 0;

    GestureDetector mGestureDetector;

    /**
     * False on the single-pointer event that ends a pinch, true on later single-pointer events;
     * read through isTouchActive.
     */
    private boolean touchActive = true;
	
	/**
	 * True after ACTION_UP; the thumbnail is handed to thumbView only while this is false, so it
	 * shows only during a touch.
	 */
	private boolean released = true;

    /**
     * Set by setSeatData and cleared after the fit-to-width loops run once in onDraw.
     */
    public boolean needsLayout = true;

    private ArrayList<SeatMap> seatRows = null;

    /**
     * Entry [i][j] is the state code of seat j in row i, read by the switch in onDraw.
     */
    private ArrayList<ArrayList<Integer>> seatStates = null;
    
    private int seatPlanId = 0;

    public int lastIndex = 0;

	public SSView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		mGestureDetector = new GestureDetector(mContext, new SeatGestureListener(this));
	}

	public SSView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Must run before the view draws, because onDraw dereferences seatStates and seatRows once
	 * columnCount and rows are nonzero.
	 */
	public void setSeatData(int columnCount,
                               int rows,
                               ArrayList<SeatMap> seatRows,
                               ArrayList<ArrayList<Integer>> seatStates,
                               SSThumView ssThumView,
                               int seatPlanId) {
		this.needsLayout = true;
		this.seatPlanId = seatPlanId;
        this.thumbView = ssThumView;
		this.columnCount = columnCount;
		this.rows = rows;
		this.seatRows = seatRows;
		this.seatStates = seatStates;

		// Each drawable is cast to BitmapDrawable, so a resource of another drawable type throws
		// ClassCastException here.
		BitmapDrawable bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.movie_seat_noselect);
		bitmapNoSelect = toBitmap(bmpDraw);
		bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.movie_seat_selected);
		bitmapSelected = toBitmap(bmpDraw);
		bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.movie_seat_lover);
		bitmapLover = toBitmap(bmpDraw);
		bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.movie_seat_selecting);
		bitmapSelecting = toBitmap(bmpDraw);

        bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.black_center_line);
        bitmapBlackCenterLine = toBitmap(bmpDraw);

        bmpDraw = (BitmapDrawable) mContext.getResources().getDrawable(R.drawable.red_center_line);
        bitmapRedCenterLine = toBitmap(bmpDraw);

        ss_seat_thum_size_w = mContext.getResources().getDimensionPixelSize(R.dimen.ss_seat_thum_size_w);
        ss_seat_thum_size_h = mContext.getResources().getDimensionPixelSize(R.dimen.ss_seat_thum_size_h);		
		
		maxSeatHeight = mContext.getResources().getDimensionPixelSize(R.dimen.seat_max_height);
        maxSeatWidth = mContext.getResources().getDimensionPixelSize(R.dimen.seat_max_width);
		minSeatHeight = mContext.getResources().getDimensionPixelSize(R.dimen.seat_min_height);
		minSeatWidth = mContext.getResources().getDimensionPixelSize(R.dimen.seat_min_width);
		
        seatHeight = mContext.getResources().getDimensionPixelSize(R.dimen.seat_init_height);
		seatWidth  = mContext.getResources().getDimensionPixelSize(R.dimen.seat_init_width);
		
		ss_seat_check_size = mContext.getResources().getDimensionPixelSize(R.dimen.ss_seat_check_size);
		ss_between_offset = mContext.getResources().getDimensionPixelSize(R.dimen.ss_between_offset);
		
		// Replaces the init sizes just read: layout always starts from the minimum seat size, and
		// padding is half a seat width.
		seatWidth = minSeatWidth;
		seatHeight = minSeatHeight;
		paddingLeft = (int)Math.round(seatWidth / 2D);
		paddingRight = paddingLeft;
        // Called only after seatWidth is final, since the gap is derived from it.
        seatGap = computeSeatGap();

		this.invalidate();
	}

	public static Bitmap toBitmap(BitmapDrawable bd) {
		return bd.getBitmap();
	}
	
	/**
	 * A null bitmap fills the cell with the paint's current colour; otherwise the bitmap is
	 * stretched into the cell. The thumbnail copy is drawn only when thumbEnabled is true.
	 */
	private void drawSeat(int columnIndex, int rowIndex, Bitmap bitmap, Canvas canvas, Canvas thumbCanvas, Paint paint) {
		if (bitmap == null) {
		    canvas.drawRect(seatRect(columnIndex, rowIndex), paint);
		    if(thumbEnabled)
		    	thumbCanvas.drawRect(thumbSeatRect(columnIndex, rowIndex), paint);
		} else {
		    canvas.drawBitmap(bitmap, null, seatRect(columnIndex, rowIndex), paint);
		    if(thumbEnabled)
		    	thumbCanvas.drawBitmap(bitmap, null, thumbSeatRect(columnIndex, rowIndex), paint);
		}
	}

	/**
	 * Cell rectangle in content coordinates, before canvas translation. Example: paddingLeft 20,
	 * seatWidth 40, seatGap 2, column 1: left 20+40+2=62, right 20+80-2=98.
	 */
	private Rect seatRect(int columnIndex, int rowIndex) {
        Rect rect = null;
		try {
            rect = new Rect(paddingLeft + columnIndex * seatWidth + seatGap,
                    paddingTop + rowIndex * seatHeight + seatGap,
                    paddingLeft + (columnIndex + 1) * seatWidth - seatGap,
                    paddingTop + (rowIndex + 1) * seatHeight - seatGap);
		} catch (Exception e) {
			e.printStackTrace();
			rect = new Rect();
		}
        return rect;
    }

	/**
	 * Same cell scaled by thumbScale and shifted by the 5-pixel margin; with thumbScale 0.25 a
	 * left edge of 62 becomes (int)15.5+5=20.
	 */
	private Rect thumbSeatRect(int columnIndex, int rowIndex) {
        Rect rect = null;
        try {
            rect = new Rect((int)(thumbScale * (paddingLeft + columnIndex * seatWidth + seatGap)) + 5,
                    (int)(thumbScale * (paddingTop + rowIndex * seatHeight + seatGap)) + 5,
                    (int)(thumbScale * (paddingLeft + (columnIndex + 1) * seatWidth - seatGap)) + 5,
                    (int)(thumbScale * (paddingTop + (rowIndex + 1) * seatHeight - seatGap)) + 5);
        } catch (Exception e) {
			e.printStackTrace();
			rect = new Rect();
		}
        return rect;
    }
	
    /**
     * Callers pass absolute scroll amounts; the frame size is the view size capped at the content
     * size, so a view larger than the grid frames the whole grid.
     */
    private Rect viewportRect(int offsetX, int offsetY) {
        Rect rect = null;
        try {
            int widthViewport = this.getMeasuredWidth() < contentWidth ? this.getMeasuredWidth() : contentWidth;
            int heightViewport = this.getMeasuredHeight() < contentHeight ? this.getMeasuredHeight() : contentHeight;
            rect = new Rect((int)(5D + thumbScale * offsetX), (int)(5D + thumbScale * offsetY),
                    (int)(5D + thumbScale * offsetX + widthViewport * thumbScale),
                    (int)(5D + thumbScale * offsetY + heightViewport * thumbScale));
        } catch(Exception e) {
			e.printStackTrace();
			rect = new Rect();
		}
        return rect;
    }

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing to draw without grid dimensions, and this also keeps the state loops from
		// running before setSeatData.
		if (this.columnCount == 0 || this.rows == 0)
			return;
        // Snaps back to the origin when the grid has scrolled fully past the view's top or left
        // edge.
        if (this.offsetX + this.contentWidth < 0 || this.offsetY + this.contentHeight < 0) {
			// reset offset
			this.offsetX = 0;
			this.offsetY = 0;
		}
		Paint paint = new Paint();
		// The thumbnail is rebuilt each frame as a new bitmap cleared to transparent.
		if (seatWidth != 0 && seatHeight != 0) {
            thumbBitmap = Bitmap.createBitmap(ss_seat_thum_size_w, ss_seat_thum_size_h, Bitmap.Config.ARGB_8888);
		    thumbCanvas = new Canvas();
            thumbCanvas.setBitmap(thumbBitmap);
            thumbCanvas.save();
            Paint clearPaint = new Paint();
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            thumbCanvas.drawPaint(clearPaint);

            //calculate thumb scale
		    double scaleW = (ss_seat_thum_size_w-10) / (double)(seatWidth * columnCount + paddingLeft + paddingRight);
		    double scaleH = (ss_seat_thum_size_h-10) / (double)(seatHeight * rows);
		    thumbScale = (scaleW <= scaleH) ? scaleW : scaleH;
		    if(thumbEnabled) {
                //draw content background
                paint.setColor(0xB2000000);
                // contentWidth and contentHeight here still hold the previous draw's values, zero
                // on the first, since they are recomputed only after this block.
                thumbRectRight = 5 + (int)(thumbScale*contentWidth);
                thumbRectBottom = 5 + (int)(thumbScale*contentHeight);
                thumbCanvas.drawRect(5, 5, thumbRectRight,
                        thumbRectBottom, paint);
		    }
		}
		
		// Translating before drawing lets every seat rectangle stay in content coordinates.
		canvas.translate(offsetX, offsetY);

        contentWidth = paddingLeft + seatWidth * columnCount + paddingRight;
        contentHeight = seatHeight * rows + paddingTop + extraHeight;

        int displayWidth = DPIUtil.getWidth();

		// first layout
        while(needsLayout && contentWidth > displayWidth) {
			if (Math.round(zoomScale * seatWidth) > 0 && Math.round(zoomScale * seatHeight) > 0) {
			    zoomScale -= 0.01;
                minSeatWidth = seatWidth = (int)Math.round(zoomScale * seatWidth);
                minSeatHeight = seatHeight = (int)Math.round(zoomScale * seatHeight);
                contentWidth = paddingLeft + seatWidth * columnCount + paddingRight;
			    paddingLeft = (int)Math.round(seatWidth / 2D);
			    paddingRight = paddingLeft;
                seatGap = (int)Math.round(zoomScale * seatGap);
			    if (seatGap <= 0) {
				    seatGap = 1;
			    }
			}
		}
        
        // Grows seats by a factor rising 0.01 per pass, continuing from the shrink loop's factor,
        // until the grid is at least the display width; the minimum sizes are not updated here.
        while(needsLayout && contentWidth < displayWidth) {
			if (Math.round(zoomScale * seatWidth) > 0 && Math.round(zoomScale * seatHeight) > 0) {
			    zoomScale += 0.01;
                seatWidth = (int)Math.round(zoomScale * seatWidth);
                seatHeight = (int)Math.round(zoomScale * seatHeight);
                contentWidth = paddingLeft + seatWidth * columnCount + paddingRight;
                paddingLeft = (int)Math.round(seatWidth / 2D);
			    paddingRight = paddingLeft;
                seatGap = (int)Math.round(zoomScale * seatGap);
			    if (seatGap <= 0) {
				    seatGap = 1;
			    }
			}
		}

        needsLayout = false;
        // Both loops compute contentWidth before updating the padding, so the padding is brought
        // in line with the final seat width here.
        paddingLeft = (int)Math.round(seatWidth / 2D);

        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(0xFF000000);

        // Each row draws as many seats as its SeatMap lists, so its states list needs at least
        // that many entries; the list position is the grid column.
        for (int i = 0; i < seatStates.size(); i++) {
			ArrayList<Integer> states = seatStates.get(i);
			for (int j = 0; j < seatRows.get(i).getSeats().size(); j++) {
                seatRows.get(i).getSeat(j);
				
				// 0 fills a transparent cell; 1 to 4 draw the noselect, selected, selecting and
				// lover bitmaps; any other code draws nothing.
				switch (states.get(j)) {
				case 0:
					paint.setColor(Color.TRANSPARENT);
					drawSeat(j, i, null, canvas, thumbCanvas, paint);
					paint.setColor(0xFF000000);
					break;
				case 1:
					drawSeat(j, i, bitmapNoSelect, canvas, thumbCanvas, paint);
					break;
				case 2:
					drawSeat(j, i, bitmapSelected, canvas, thumbCanvas, paint);
					break;
				case 3:
					drawSeat(j, i, bitmapSelecting, canvas, thumbCanvas, paint);
					break;
				case 4:
					drawSeat(j, i, bitmapLover, canvas, thumbCanvas, paint);
					break;
				default:
					break;
				}
			}
		}

        // Label text is 40% of the seat height.
        paint.setTextSize(0.4f * seatHeight);

        // Drawing at -offsetX cancels the horizontal translation, so the half-seat-wide label
        // strip stays at the left edge while scrolling sideways but moves vertically with its row.
        for (int i = 0; i < seatRows.size(); i++) {
            paint.setColor(Color.parseColor("#bfbfbf"));
            canvas.drawRect(new Rect((int) -offsetX, paddingTop + seatHeight * i, (int) -offsetX + seatWidth / 2, paddingTop + (i + 1) * seatHeight + seatGap), paint);
            paint.setColor(Color.parseColor("#848689"));
            paint.setColor(Color.WHITE);

            if (seatRows.get(i).getDesc() != null) {
                // A quarter seat width is the middle of the half-seat strip; the baseline sits
                // near the cell's vertical centre.
                canvas.drawText(seatRows.get(i).getDesc(), (int) -offsetX + seatWidth / 2 / 2,
                        paddingTop + seatHeight * i + seatHeight / 2 + extraHeight / 2 + seatGap / 2, paint);
            }

        }

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.BLACK); // paint color
        paint.setStrokeWidth(1); // line width
        // Dashes of 8 pixels separated by gaps of 8, starting at phase 1.
        PathEffect effects = new DashPathEffect(new float[]{8, 8, 8, 8}, 1);
        paint.setPathEffect(effects);
        // Marks the horizontal centre of the grid across the full content height.
        canvas.drawLine(contentWidth / 2, paddingTop + seatGap, contentWidth / 2, paddingTop + seatGap + contentHeight, paint);

        if(thumbEnabled) {
            // thumbRectRight includes the 5-pixel margin, so half of it lies near the middle of
            // the thumbnail's content background.
            thumbCanvas.drawBitmap(bitmapRedCenterLine, thumbRectRight / 2, 5, paint);
            paint.setColor(0xFFF4B800);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(selectStrokeWidth);
            // Absolute offsets turn the negative scroll translation into positive thumbnail
            // positions.
            thumbCanvas.drawRect(viewportRect((int) Math.abs(offsetX), (int) Math.abs(offsetY)), paint);
            paint.setStyle(Paint.Style.FILL);
            thumbCanvas.save();
            thumbCanvas.restore();
        }
     	// The thumbnail is shown only while a finger is down; after ACTION_UP thumbView receives
     	// null.
     	if(thumbView != null){
     		if(!released)
     			thumbView.setBitmap(thumbBitmap);
     		else
     			thumbView.setBitmap(null);
     		thumbView.invalidate();
     	}
     	// Requesting another frame from inside onDraw keeps the view redrawing continuously.
     	invalidate();
	}

	/**
	 * Distance between the first two pointers; the event needs at least two.
	 */
	private float spanDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private void handlePinch(MotionEvent event) {
		double currentDistance = spanDistance(event);
		float midX = (float)((event.getX(0) + event.getX(1)) / 2D);
		float midY = (float)((event.getY(0) + event.getY(1)) / 2D);

        int columnIndex = columnAt((int)midX);
        int rowIndex = rowAt((int)midY);
		if (columnIndex == -1 || rowIndex == -1) {
			return;
		}
		// The first two-pointer event only stores the reference span and zooms nothing.
		if (lastPinchDistance < 0) {
			this.lastPinchDistance = currentDistance;
		} else {
			try {
                // Ratio of the current span to the reference: 300 px against 200 px gives 1.5.
                zoomScale = currentDistance / lastPinchDistance;
                
				if (zoomScale > 1) {
					// Caps growth at the maximum seat size. Example: seatWidth 40, maxSeatWidth
					// 50, ratio 1.5: round(60) exceeds 50, so the ratio becomes the smaller of
					// 50/40 and the height ratio.
					if (Math.round(zoomScale * seatWidth) > maxSeatWidth || Math.round(zoomScale * seatHeight) > maxSeatHeight) {
                        zoomScale = Math.min((double) maxSeatWidth / seatWidth, (double) maxSeatHeight / seatHeight);
					}	
				}
				if (zoomScale < 1) {
					if (Math.round(zoomScale * seatWidth) < minSeatWidth || Math.round(zoomScale * seatHeight) < minSeatHeight) {
                        zoomScale = Math.max((double) minSeatWidth / seatWidth, (double) minSeatHeight / seatHeight);
					}
				}
                // The reference moves by the applied ratio, so it equals the current span unless
                // the ratio was clamped.
                lastPinchDistance = lastPinchDistance * zoomScale;

				// onTouchEvent sets pinching before calling here.
				if (pinching) {
					seatWidth = (int)Math.round(zoomScale * seatWidth);
					seatHeight = (int)Math.round(zoomScale * seatHeight);
					paddingLeft = (int)Math.round(seatWidth / 2D);
					paddingRight = paddingLeft;
                    seatGap = (int)Math.round(zoomScale * seatGap);
					if (seatGap <= 0) {
						seatGap = 1;
					}
				} else {
					return;
				}
                // Scroll amount that puts the centre of the seat under the midpoint at the
                // midpoint; negative means past the left edge, so the grid snaps to 0.
                // contentWidth is the last draw's value.
                float newX = paddingLeft + seatWidth * columnIndex  + seatWidth / 2 - midX;
                if (newX < 0) {
                    offsetX = 0;
                } else {
                    if (getMeasuredWidth() + newX > contentWidth ) {
                        newX = contentWidth - getMeasuredWidth();
                    }

                    // When the grid is narrower than the view the clamped value is not positive
                    // and offsetX stays unchanged.
                    if (newX > 0) {
                        offsetX = -newX;
                    }
                }

                float newY = (paddingTop + seatHeight * rowIndex  + seatHeight / 2 - midY);
                if (newY < 0) {
                    offsetY = 0;
                } else {
                    if (getMeasuredHeight() + newY > contentHeight) {
                        newY = contentHeight - getMeasuredHeight();
                    }
                    if (newY > 0) {
                        offsetY = -newY;
                    }
                }

                invalidate();

            } catch (Exception e) {
				e.printStackTrace();
			}				
		}
	}

    public static int getContentHeight(SSView view) {
        return view.contentHeight;
    }

    /**
     * Returns the value just stored.
     */
    public static boolean setThumbEnabled(SSView view, boolean thumbEnabled) {
        view.thumbEnabled = thumbEnabled;
        return view.thumbEnabled;
    }

    /**
     * Removes the scroll offset and left padding, then integer-divides by seat width. Example: x
     * 150, offsetX -30, padding 20, width 40 gives 160/40=4. Division truncates toward zero, so
     * points less than a seat left of the grid give 0; a zero seat width gives -1.
     */
    public int columnAt(int offsetX) {

        int result = -1;

        try {
            result = (offsetX - (int)this.offsetX - paddingLeft) / this.seatWidth;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isTouchActive(SSView instance) {
        return instance.touchActive;
    }

    /**
     * Integer division runs before the multiply: width 100, check size 50, offset 2 gives
     * 100/50=2, times 2 is 4; widths below the check size give 0.
     */
    private int computeSeatGap() {
        return Math.round(seatWidth / ss_seat_check_size * ss_between_offset);
	}


    /**
     * A positive delta moves the grid left; no bounds are applied here.
     */
    public void scrollX(float deltaX) {
        this.offsetX -= deltaX;
    }

    public void scrollY(float deltaY) {
        this.offsetY -= deltaY;
    }

    public static SeatSelectionListener getListener(SSView instance) {
        return instance.listener;
    }

    /**
     * Hands out the view's own list, so changes made through it show on the next draw.
     */
    public static ArrayList getSeatStates(SSView instance) {
        return instance.seatStates;
    }

    /**
     * Same mapping as columnAt for the vertical axis; a zero seat height gives -1.
     */
    public int rowAt(int offsetY) {
        int result = -1;
        try {
            result = (offsetY - (int)this.offsetY - paddingTop) / this.seatHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setListener(SeatSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Every event is consumed; only single-pointer events reach the gesture detector.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		if (event.getPointerCount() == 1) {
			// Lifting to one finger ends the pinch and resets its reference and scale, so the next
			// pinch starts fresh.
			if (pinching) {
				pinching = false;
				touchActive = false;
				this.lastPinchDistance = -1;
				this.zoomScale = 1;
			} else {
				touchActive = true;
			}
	        mGestureDetector.onTouchEvent(event);
	        switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					released = true;
					// Redraws so the thumbnail is withdrawn from thumbView.
					invalidate();
					break;
				case MotionEvent.ACTION_DOWN:
					released = false;
					break;
				default:
					// Every other single-pointer action, moves included, keeps released false.
					released = false;
			}
		} else {
			// Two or more pointers always route to pinch handling.
			pinching = true;
			handlePinch(event);	        
		}
		return true;
	}
}
