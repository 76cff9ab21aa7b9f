/*
 * Draws a five-column grid of icons and lets the user trace a path through them with a finger,
 * then checks that path against a stored example sequence. Touch events go to onTouchDown,
 * onTouchMove and onTouchUp, which append cells to selectedCells and call setState. Every setState
 * call ends in postInvalidate, so onDraw repaints connectors and icons from each cell's status
 * value. Callers must call setSize and setIconBitmaps before resetGrid or resetGridWithExample,
 * because cell positions come from width and height and drawing uses the bitmaps. Results go out
 * through userTouchListener, and the countdown and guide threads are stopped by onGameStateChanged
 * or destroy.
 */
package com.weltetia.app.mall.iconUnlockGame.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnlockIconPanelView extends View {
	/**
	 * In setState, only INITIAL, SHOW_EXAMPLE and SHOW_RESULT do work; ONGOING only triggers a
	 * redraw.
	 */
	enum PanelState {
		SHOW_EXAMPLE, INITIAL, ONGOING, SHOW_RESULT
	}

	// 是否正在滑动
	private boolean touching = false;
	// 是否按下
	private boolean pressed = false;
	// 滑动点结束
	private boolean touchEnded = true;

	/**
	 * Set when a touch lands on a cell or the game state changes; onTouchUp evaluates the attempt
	 * only while it is true, and finishAttempt and resetState clear it.
	 */
	private boolean hasPendingResult = false;

	private int width;
	private int height;
	private Paint bitmapPaint;
	private Paint linePaint;
	private Paint textPaint;

	// 非选中状态的
	private Bitmap blankBitmap;

	// 选中的底图
	private Bitmap selectedBitmap;

	// 错误的底图
	private Bitmap errorBitmap;

	/**
	 * Last move position; the trailing line runs from the last connected cell to this point.
	 */
	float touchX, touchY;

	public UnlockIconPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaints();
	}

	public UnlockIconPanelView(Context context) {
		this(context, null);
	}

	/**
	 * Needs a parent, since getParent() is used unchecked, and must come before resetGrid so
	 * initIconCells sees the real size.
	 */
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	public void setIconBitmaps(Bitmap blankBitmap, Bitmap selectedBitmap, Bitmap errorBitmap) {
		this.blankBitmap = blankBitmap;
		this.selectedBitmap = selectedBitmap;
		this.errorBitmap = errorBitmap;
	}

	private final int columnCount = 5;
	private int rowCount = 2;
	private int iconRadius = DPIUtil.getWidthByDesignValue750(40);
	/**
	 * Smaller than iconRadius, so only touches well inside an icon's drawn circle select it.
	 */
	private int hitRadius = DPIUtil.getWidthByDesignValue750(34);
	private int sidePadding = DPIUtil.getWidthByDesignValue750(35);
	private int topPadding = DPIUtil.getWidthByDesignValue750(20);
	private int bottomPadding = DPIUtil.getWidthByDesignValue750(84);
	private int lineColor = 0x99FFFFFF;
	private int errorLineColor = 0x99FF0000;
	private int textColor = 0xFFFFFFFF;
	/**
	 * Indexed [row][column], rebuilt by resetGrid and resetGridWithExample.
	 */
	private IconCell[][] iconCells = new IconCell[rowCount][columnCount];

	public void resetGridWithExample(int rowCount, List<IconCell> examples) {
		this.rowCount = rowCount;
		// setExampleCells runs last because it looks the examples up in this new grid, so
		// exampleCells holds the same objects that findCellAt returns.
		iconCells = new IconCell[this.rowCount][columnCount];
		initIconCells();
		setState(PanelState.INITIAL);
		setExampleCells(examples);
	}

	public void resetGrid(int rowCount) {
		this.rowCount = rowCount;
		iconCells = new IconCell[this.rowCount][columnCount];
		initIconCells();
		setState(PanelState.INITIAL);
	}

	private void initIconCells() {
		// padY divides by rowCount - 1, so a single row is skipped and the grid stays all null:
		// nothing is drawn or hit.
		if (rowCount > 1) {
			if (Log.D)
				Log.d("HHH_UnlockIconPanelView", "initIconCells, height: " + height);

			// The leftover width is split evenly between columns with integer division; with width
			// 750, sidePadding 35 and iconRadius 40, padX = (750 - 70 - 400) / 4 = 70, and column
			// 2 centers at 35 + 40 + 140 + 160 = 375.
			int padX = (width - sidePadding * 2 - iconRadius * 2 * columnCount) / (columnCount - 1);
			int padY = (height - (topPadding + bottomPadding) - iconRadius * 2 * rowCount) / (rowCount - 1);
			for (int i = 0; i < rowCount; i++) {
				for (int j = 0; j < columnCount; j++) {
					// The last argument is the row-major index, e.g. row 1, column 2 gives 7.
					iconCells[i][j] = new IconCell(sidePadding + iconRadius + padX * j + iconRadius * 2 * j, topPadding
							+ iconRadius + padY * i + iconRadius * 2 * i, i, j, i * columnCount + j);
				}
			}
		}
	}

	/**
	 * Cells in touch order; a cell can appear more than once, see addSelectedCell.
	 */
	private List<IconCell> selectedCells = new ArrayList<IconCell>();

	/**
	 * Target sequence for isSelectionCorrect, holding cells from iconCells.
	 */
	List<IconCell> exampleCells = new ArrayList<IconCell>();

	private void initPaints() {
		bitmapPaint = new Paint();
		bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);

		linePaint = new Paint();
		linePaint.setColor(lineColor);
		linePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		linePaint.setStrokeWidth(DPIUtil.getWidthByDesignValue750(10));
		linePaint.setAntiAlias(true);

		textPaint = new Paint();
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(textColor);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(DPIUtil.getWidthByDesignValue750(30));
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawPanel(canvas);
	}

	/**
	 * 绘制连线和图标
	 * 
	 * @param canvas
	 */
	private void drawPanel(Canvas canvas) {
		if (iconCells != null && canvas != null) {
			// Each connector takes the color of its destination cell's status; a status other than
			// 1 or 2 draws nothing, but previous still advances.
			if (selectedCells != null && selectedCells.size() > 0) {
				IconCell previous = selectedCells.get(0);
				IconCell current = null;
				for (int i = 1; i < selectedCells.size(); i++) {
					current = selectedCells.get(i);
					if (current != null && linePaint != null) {
						// 1: 选中, 2: 错误
						if (current.status == 1) {
							linePaint.setColor(lineColor);
							drawConnector(previous, current, canvas, linePaint);
						} else if (current.status == 2) {
							linePaint.setColor(errorLineColor);
							drawConnector(previous, current, canvas, linePaint);
						}
						previous = current;
					}
				}
				// While dragging, a line follows the finger from the last connected cell.
				if (touching && (!touchEnded) && hasPendingResult && linePaint != null) {
					linePaint.setColor(lineColor);
					drawTrailingLine(previous, canvas, linePaint);
				}

                if (guideVisible && linePaint != null) {
                    linePaint.setColor(lineColor);
                    drawTrailingLine(previous, canvas, linePaint);
                }
			}

			Rect rect;
			Rect tempRect;
			IconCell rowData[];
			IconCell cell;

			// Icons are drawn after the lines so they cover the line ends at each center.
			for (int i = 0; i < iconCells.length; i++) {
				rowData = iconCells[i];
				for (int j = 0; j < rowData.length; j++) {
					cell = rowData[j];
					if (cell != null) {
						rect = new Rect(cell.x - iconRadius, cell.y - iconRadius, cell.x + iconRadius, cell.y + iconRadius);
						// Status 0 is blank, 1 selected, 2 error, 3 blank with exampleText beneath
						// it.
						switch (cell.status) {
						case 0:
							canvas.drawBitmap(blankBitmap, null, rect, bitmapPaint);
							break;

                        case 1:
                            canvas.drawBitmap(selectedBitmap, null, rect, bitmapPaint);
                            break;

                        case 2:
                            canvas.drawBitmap(errorBitmap, null, rect, bitmapPaint);
                            break;

                        case 3:
                            canvas.drawBitmap(blankBitmap, null, rect, bitmapPaint);
                            if (!TextUtils.isEmpty(exampleText)) {
                                tempRect = new Rect(cell.x - iconRadius, cell.y + iconRadius - DPIUtil.getWidthByDesignValue750(15), cell.x
                                        + iconRadius, cell.y + iconRadius - DPIUtil.getWidthByDesignValue750(15) + DPIUtil.getWidthByDesignValue750(42));
                                Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
                                // Centers the text vertically in tempRect; with top 100, bottom
                                // 142, font top -30 and bottom 8, baseline = (242 - 8 + 30) / 2 =
                                // 132, so the glyphs span 102 to 140 around the box center 121.
                                int baseline = (tempRect.bottom + tempRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                                if (textPaint != null)
                                    canvas.drawText(exampleText, tempRect.centerX(), baseline, textPaint);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

	private void drawConnector(IconCell preCell, IconCell cell, Canvas canvas, Paint linePaint) {
		if (preCell != null && cell != null && canvas != null && linePaint != null)
			canvas.drawLine(preCell.x, preCell.y, cell.x, cell.y, linePaint);
	}

	private void drawTrailingLine(IconCell preCell, Canvas canvas, Paint linePaint) {
		if (preCell != null && canvas != null && linePaint != null) {
			float d = distance(preCell.x, preCell.y, touchX, touchY);
			float r = iconRadius;
			// No line is drawn while the touch point is within one icon radius of the cell center.
			if (d > r) {
				canvas.drawLine(preCell.x, preCell.y, touchX, touchY, linePaint);
			}
		}
	}

	boolean guideVisible = false;
	boolean inputEnabled = false;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event is consumed, and the parent is told again not to intercept, so scrolling
		// containers don't steal the drag.
		getParent().requestDisallowInterceptTouchEvent(true);

		// With input disabled, touches are swallowed without changing the selection.
		if (inputEnabled == false)
			return true;
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			onTouchDown(x, y);
			break;

		case MotionEvent.ACTION_MOVE:
			onTouchMove(x, y);
			break;

		case MotionEvent.ACTION_UP:
			onTouchUp();
			break;
		}

		return true;

	}

	private void onTouchDown(float x, float y) {
		touching = false;
		pressed = true;
		touchEnded = false;

		IconCell cell = findCellAt(x, y);
		if (cell != null) {
			// A first touch on any cell other than the first example cell resets that example cell
			// to blank, clearing its hint text.
			IconCell example1 = exampleCells.get(0);
			if (example1 != null && cell != example1) {
				example1.status = 0;
			}
			addSelectedCell(cell);
			hasPendingResult = true;
		}
	}

	private void onTouchMove(float x, float y) {
		touching = true;
		touchX = x;
		touchY = y;

		IconCell cell = findCellAt(x, y);
		if (cell != null) {
			addSelectedCell(cell);
			hasPendingResult = true;

			// Covers drags that start off any cell: the first cell reached clears the example
			// marker the same way.
			if (selectedCells.size() == 1) {
				IconCell example1 = exampleCells.get(0);
				IconCell selected1 = selectedCells.get(0);
				if (example1 != null && selected1 != null && example1 != selected1) {
					example1.status = 0;
				}
			}
		}

		setState(PanelState.ONGOING);
	}

	private void onTouchUp() {
		touching = false;
		pressed = false;
		touchEnded = true;

		if (hasPendingResult) {
			setState(PanelState.SHOW_RESULT);
		}
	}

	private float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	private IconCell findCellAt(float x, float y) {
		for (int i = 0; i < iconCells.length; i++) {
			for (int j = 0; j < iconCells[i].length; j++) {
				IconCell node = iconCells[i][j];
				if (node != null && distance(x, y, node.x, node.y) < hitRadius) {
					return node;
				}
			}
		}
		return null;
	}

	private void addSelectedCell(IconCell cell) {
		// A new cell is appended; a cell already in the list is appended again only if it isn't
		// the last one, so path A, B, then back over A gives A, B, A, while lingering on B adds
		// nothing.
		if (!selectedCells.contains(cell)) {
			cell.status = 1;
			selectedCells.add(cell);
		} else {
			if (selectedCells.size() > 0) {
				IconCell last = selectedCells.get(selectedCells.size() - 1);
				if (last != cell) {
					cell.status = 1;
					selectedCells.add(cell);
				}
			}
		}

		setState(PanelState.ONGOING);
	}

	/***
	 * 设置面板状态
	 * 
	 * @param state
	 */
	private void setState(PanelState state) {
		switch (state) {
		case INITIAL:
			resetState();
			break;

		case ONGOING: {
		}
			break;
		case SHOW_EXAMPLE:
			showExample();
			break;
		case SHOW_RESULT: {
			finishAttempt();
		}
			break;
		}
		// postInvalidate works from any thread, so state changes redraw safely off the UI thread.
		postInvalidate();
	}

	/**
	 * 重置状态，清除图标选中
	 */
	private void resetState() {
		selectedCells.clear();
		for (int i = 0; i < iconCells.length; i++) {
			for (int j = 0; j < iconCells[i].length; j++) {
				if (iconCells[i][j] != null) {
					iconCells[i][j].status = 0;
				}
			}
		}

        guideVisible = false;
        inputEnabled = false;
        exampleText = "";

        hasPendingResult = false;
    }

	private void finishAttempt() {
		// Input stays off after an attempt until inputEnabled is set again.
		inputEnabled = false;
		hasPendingResult = false;
		// Nothing is judged unless a listener reports the game as playing.
		if (userTouchListener != null && userTouchListener.isGamePlaying()) {
			if (isSelectionCorrect()) {
				if (userTouchListener != null)
					userTouchListener.onUnlockSuccess();
			} else {
				// On failure every selected cell turns red, which also turns each connector red in
				// drawPanel.
				Iterator<IconCell> iterator = selectedCells.iterator();
				while (iterator.hasNext()) {
					iterator.next().status = 2;
				}

				postInvalidate();

				if (userTouchListener != null)
					userTouchListener.onUnlockFail();
			}
		}
	}

	private boolean isSelectionCorrect() {
		// Order and length must both match: for example [A, B, C], the selection [A, C, B] fails
		// at index 1 and [A, B, C, A] fails on size.
		if (exampleCells != null && selectedCells != null && exampleCells.size() == selectedCells.size()) {
			IconCell exampleNode;
			IconCell selectedNode;
			for (int i = 0; i < exampleCells.size(); i++) {
				exampleNode = exampleCells.get(i);
				selectedNode = selectedCells.get(i);
				if (exampleNode == null || selectedNode == null || !exampleNode.equals(selectedNode)) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	private void showExample() {
		if (exampleCells != null && exampleCells.size() >= 0) {
			// Replaces the selection with the example path, each cell marked selected.
			selectedCells.clear();

			for (IconCell cell : exampleCells) {
				selectCell(cell);
			}
		}
	}

	private void setExampleCells(List<IconCell> cells) {
		if (cells != null && cells.size() >= 0) {
			exampleCells.clear();

			for (IconCell cell : cells) {
				try {
					// A row or column outside the grid throws, is caught and logged, and that
					// example is skipped.
					exampleCells.add(iconCells[cell.row][cell.column]);
                } catch (Exception e) {
                    if (Log.E) {
                        Log.e("HHH_UnlockIconPanelView", "setSelectedIconCells Exception");
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Unlike addSelectedCell, it neither checks for duplicates nor redraws.
     */
    final void selectCell(IconCell cell) {
        if (cell != null) {
            cell.status = 1;
            selectedCells.add(cell);
        }
    }

    public void playExample() {
        // A path needs at least two cells; shorter examples do nothing.
        if (exampleCells != null && exampleCells.size() >= 2) {
            selectedCells.clear();

            // With a listener reporting no game in progress, the countdown is skipped and only
            // logged; a null listener still starts it.
            if (userTouchListener != null && userTouchListener.isGamePlaying() == false) {
                if (Log.D)
                    Log.d("HHH_UnlockIconPanelView", "showExampleIconsAnim, mIUserTouchListener.isGamePlaying(): " + userTouchListener.isGamePlaying());
            } else {
                startCountDown();
            }
        }
    }

    // 倒计时线程
    private Thread countDownThread = null;
    private String exampleText = "";

    private void startCountDown() {
        if (Log.D)
            Log.d("HHH_UnlockIconPanelView", "showExampleCountDownAnim start.");

        try {
            // 倒计时线程
            countDownThread = new Thread(new CountDownRunnable(this));
            // A failure to start resets the panel to INITIAL.
            countDownThread.start();
        } catch (Exception e) {
            setState(PanelState.INITIAL);
            if (Log.E) {
                Log.e("HHH_UnlockIconPanelView", "showExampleCountDownAnim exception.");
                e.printStackTrace();
            }
        }
    }

    // 动画引导线程
    private Thread guideThread = null;

    final void startGuide() {
        if (Log.D)
            Log.d("HHH_UnlockIconPanelView", "showExampleGuideAnim start.");

        int sz = exampleCells.size();
        try {
            // The guide thread is given the example length.
            guideThread = new Thread(new GuideRunnable(this, sz));
            guideThread.start();
        } catch (Exception e) {
            setState(PanelState.INITIAL);
            if (Log.E) {
                Log.e("HHH_UnlockIconPanelView", "showExampleGuideAnim exception.");
                e.printStackTrace();
            }
        }
    }

    final void hideGuideLater() {
        guideVisible = false;
        // Waits 0.25 seconds per example cell, e.g. 4 cells give 1000 ms, and the runnable runs on
        // the UI thread.
        this.postDelayed(new HideGuideRunnable(this), (long) (0.25 * exampleCells.size() * 1000.0));
    }

	public void onGameStateChanged() {
		// Forcing this flag lets onTouchUp judge the current selection even if no cell was
		// touched; an empty selection then fails unless the example is empty.
		hasPendingResult = true;

		if (inputEnabled && userTouchListener != null && userTouchListener.isGamePlaying()) {
			onTouchUp();
		}

        stopThreads();
    }

    public void destroy() {
        stopThreads();

        setState(PanelState.INITIAL);
    }

    private void stopThreads() {
        try {
            if (countDownThread != null) {
                // interrupt only requests a stop and does not wait; clearing the reference lets a
                // later call start a new thread.
                countDownThread.interrupt();
                countDownThread = null;
            }

            if (guideThread != null) {
                guideThread.interrupt();
                guideThread = null;
            }
        } catch (Exception e) {
            if (Log.E) {
                Log.e("HHH_UnlockIconPanelView", "destroy thread error");
                e.printStackTrace();
            }
        }
    }

    /**
     * Supplies isGamePlaying and receives onUnlockSuccess and onUnlockFail; any of these checks
     * are skipped when it is null.
     */
    UserTouchListener userTouchListener;

	public void setUserTouchListener(UserTouchListener userTouchListener) {
		this.userTouchListener = userTouchListener;
	}
}
