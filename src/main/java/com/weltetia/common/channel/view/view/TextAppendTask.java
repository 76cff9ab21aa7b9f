package com.weltetia.common.channel.view.view;

class TextAppendTask implements Runnable {
	final CountryFlagLoadListener holder;
	TextAppendTask(CountryFlagLoadListener h) {
		holder = h;
	}

	@Override
	public void run() {
		// Resetting to the flag span first keeps repeated runs from stacking the flag text; when it
		// is null, the text is appended to whatever is shown.
		if (holder.flagView.spannable != null) {
			holder.flagView.setText(holder.flagView.spannable);
		}
		holder.flagView.append(holder.flagText);
	}

}
