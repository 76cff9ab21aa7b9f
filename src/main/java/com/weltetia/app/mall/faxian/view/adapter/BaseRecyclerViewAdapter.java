package com.weltetia.app.mall.faxian.view.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter for RecyclerView lists; subclasses read and fill mList.
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Starts empty rather than null, so subclasses can add to it at once.
	 */
	protected List mList = new ArrayList();
	
    public class SimpleViewHolder extends RecyclerView.ViewHolder {
		protected SimpleViewHolder() {
			super(null);
		}
	}
}
