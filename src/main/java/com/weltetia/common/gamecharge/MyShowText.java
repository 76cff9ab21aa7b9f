/*
 * A read-only row of two text views, a title and a content line, inflated from one layout and
 * filled through setTitle and setContent.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MyShowText extends RelativeLayout
{
	private TextView titleView;

	private TextView contentView;

	public MyShowText(Context context)
	{
		super(context);
		LayoutInflater inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		// Inflates into this view itself, so the two TextViews are then found among its own
		// children.
		inflater.inflate(2130903437, this);
		this.titleView = ((TextView) findViewById(2131429647));
		this.contentView = ((TextView) findViewById(2131429648));

	}

	public final void setTitle(String title)
	{
		this.titleView.setText(title);
	}

	public final void setContent(String content)
	{
		this.contentView.setText(content);
	}
}
