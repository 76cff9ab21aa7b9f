package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * <p>This class is used to manage a group of {@link MiaoShaListTab}s.</p>
 * 
 * <div>Note that the selection inside a group is exclusive.</div>
 * 
 * @see MiaoShaListTab
 * 
 */
public class MiaoShaListTabGroup extends LinearLayout {

	// holds the checked id; the selection is empty by default
	int mCheckedId = View.NO_ID;;
	private CheckedChangeListener mOnCheckedChangeListener;
	// tracks children tabs checked state
	ChildCheckedChangeListener mChildOnCheckedChangeListener;
	// set while checked states are changed programmatically
	boolean mProtectFromCheckedChange = false;
	private EnterKeyListener mPassThroughListener;

	public MiaoShaListTabGroup(Context context) {
		super(context);
		// Only this constructor forces vertical. The attribute constructor keeps whatever the
		// attributes or defaults give.
		setOrientation(VERTICAL);
		init();
	}

	public MiaoShaListTabGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mChildOnCheckedChangeListener = new ChildCheckedChangeHandler(this);
		mPassThroughListener = new EnterKeyListener(this);
		// This goes through super because the override below only stores a delegate. That keeps
		// this listener installed.
		super.setOnHierarchyChangeListener(mPassThroughListener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
		// the user listener is delegated to passthroughlistener
		mPassThroughListener.delegate = listener;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void onFinishInflate() {
		// A checked id recorded during inflation is applied to the tab now that the children
		// exist. setCheckedId then reports it.
		super.onFinishInflate();
		// checks the appropriate button 
		if (mCheckedId != View.NO_ID) {
			mProtectFromCheckedChange = true;
			setCheckedStateForView(mCheckedId, true);
			mProtectFromCheckedChange = false;
			setCheckedId(mCheckedId);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Adding a checked tab unchecks the previous one, so at most one tab stays checked. The
		// new id becomes current before the child is attached.
		if (child instanceof MiaoShaListTab) {
			final MiaoShaListTab MiaoShaListTab = (MiaoShaListTab) child;
			if (MiaoShaListTab.isChecked()) {
				mProtectFromCheckedChange = true;
				if (mCheckedId != View.NO_ID) {
					setCheckedStateForView(mCheckedId, false);
				}
				mProtectFromCheckedChange = false;
				setCheckedId(MiaoShaListTab.getId());
			}
		}


		super.addView(child, index, params);
	}
	
	/**
	 * Checks the tab with the given id.
	 * @param id id of the tab, set to -1 to clear the selection
	 */
	public void check(int id) {
		// don't even bother
		if (id != -1 && (id == mCheckedId)) {
			return;
		}
		
		if (mCheckedId != -1) {
			setCheckedStateForView(mCheckedId, false);
		}
		
		if (id != -1) {
			setCheckedStateForView(id, true);
		}
		
		setCheckedId(id);
	}
	
	final void setCheckedId(int id) {
		// The listener fires only when the id actually changes.
		if (mCheckedId != id) {
			mCheckedId = id;
			if (mOnCheckedChangeListener != null) {
				mOnCheckedChangeListener.onCheckedChanged(mCheckedId);
			}
		}
	}
	
	final void setCheckedStateForView(int viewId, boolean checked) {
		View checkedView = findViewById(viewId);
		// Ids that aren't found, or don't belong to a MiaoShaListTab, are ignored.
		if (checkedView != null && checkedView instanceof MiaoShaListTab) {
			((MiaoShaListTab) checkedView).setChecked(checked);
		}
	}
	
	/**
	 * Returns the identifier of the checked tab in this group.
	 * Upon empty selection, the returned value is -1.
	 * 
	 * @return the unique id of the checked tab, or -1 if no tab is checked
	 *
	 */
	public int getCheckedMiaoShaListTabId() {
		return mCheckedId;
	}

	/**
	 * Clears the selection.
	 */
	public void clearCheck() {
		check(-1);
	}

	/**
	 * <p>Sets a listener to be called when the checked tab changes.</p>
	 *
	 * @param listener the callback to call on checked state change
	 */
	public void setOnCheckedChangeListener(CheckedChangeListener listener) {
		mOnCheckedChangeListener = listener;
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

	
}
