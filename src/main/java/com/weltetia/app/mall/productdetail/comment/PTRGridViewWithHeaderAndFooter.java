/*
 * Adapts GridViewWithHeaderAndFooter to the pull-to-refresh library as a vertically pulled adapter
 * view. From API 9 on, createRefreshableView builds an OverscrollGridView, which passes each
 * overScrollBy call to OverscrollHelper so edge overscroll can feed the pull. Older versions get a
 * plain InnerGridView. Both inner grids send setEmptyView to the outer view, while
 * setEmptyViewInternal reaches the grid's own setEmptyView. getColumnWidthCompatible gives the
 * column width on every API level.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.weltetia.common.ui.GridViewWithHeaderAndFooter;

import java.lang.reflect.Field;

public class PTRGridViewWithHeaderAndFooter extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

	public PTRGridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public PTRGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PTRGridViewWithHeaderAndFooter(Context context, Mode mode) {
		super(context, mode);
	}

	public PTRGridViewWithHeaderAndFooter(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	@Override
	public Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		
		GridViewWithHeaderAndFooter gv;
		if (Build.VERSION.SDK_INT >= 9) {
			gv = new OverscrollGridView(context, attrs);
		} else {
			gv = new InnerGridView(context, attrs);
		}
		return gv;
	}

	class InnerGridView	extends GridViewWithHeaderAndFooter implements EmptyViewMethodAccessor {
		
		public InnerGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PTRGridViewWithHeaderAndFooter.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
		
		/**
		 * getColumnWidth is used from Jelly Bean on. Earlier, GridView's mColumnWidth field is
		 * read by reflection. The lookup walks up the superclass chain from the runtime class
		 * until it reaches GridView itself, since the field is declared there. Reflection failures
		 * are rethrown as RuntimeException.
		 */
		@Override
		public int getColumnWidthCompatible() {
			int columnWidth = 0;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				columnWidth = super.getColumnWidth();			
			} else {
				try {
					Class<?> sc = getClass();
					String sn = GridView.class.getName();
					while (null != sc && !sc.getName().equals(sn)) {
						sc = sc.getSuperclass();
					}
					Field f = sc.getDeclaredField("mColumnWidth");
					f.setAccessible(true);
					columnWidth = f.getInt(this);
				} catch (NoSuchFieldException e) {
					throw new RuntimeException(e);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
			return columnWidth;
		}

		
	}

	@TargetApi(9)
	final class OverscrollGridView extends InnerGridView {

		public OverscrollGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
			int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

			// The grid's own result is returned unchanged. The helper only receives the deltas,
			// the scroll positions and whether a touch drove the scroll.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
					maxOverScrollX, maxOverScrollY, isTouchEvent);

			OverscrollHelper.overScrollBy(PTRGridViewWithHeaderAndFooter.this, deltaX, scrollX, deltaY, scrollY,
					isTouchEvent);

			return returnValue;
		}
	}
}
