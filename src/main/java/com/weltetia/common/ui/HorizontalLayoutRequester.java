package com.weltetia.common.ui;

/**
 * Runnable that calls requestLayout on the held HorizontalListView when run.
 */
final class HorizontalLayoutRequester implements Runnable 
{

	final HorizontalListView listView;
	HorizontalLayoutRequester(HorizontalListView listView)
	{
		this.listView = listView;
	}
	public final void run() {
        listView.requestLayout();
    }
}
