/*
 * A tappable row that shows a title and the current choice from a pick list. A tap on the
 * container runs a SelecterClickListener given the title. showOptions starts a DataLoadTask with
 * the current options, the previous value, the level and levelKey, and results come back through a
 * SelecterItemCallback bound to this view. Value, label and index are plain fields set through
 * setters, and the row displays only what setShowValue is given. The context must be a
 * GameChargeMainActivity.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MySelecter extends RelativeLayout
{

	/**
	 * Value of the current choice. It is kept apart from the displayed text, which setShowValue
	 * sets separately.
	 */
	String selectedValue = "";

	String selectedLabel = "";

	int level = 0;

	private ArrayList currentOptions = new ArrayList();

	ArrayList options = new ArrayList();

	private TextView hintView;

	/**
	 * Key passed to DataLoadTask; getSelName and setSelName read and write it.
	 */
	String levelKey = "game_level";

	int selectedIndex = 0;

	private TextView selectedText;

	GameChargeMainActivity activity;

	private RelativeLayout container;

	/**
	 * Options given at construction. showOptions uses options instead, which stays empty until
	 * setOptions is called.
	 */
	ArrayList initialOptions;

	private ChargeCallback callback = new SelecterItemCallback(this);

	public MySelecter(Context context, String title, ArrayList options)
	{
		super(context);
		// Throws ClassCastException unless the context is a GameChargeMainActivity.
		this.activity = (GameChargeMainActivity) context;
		LayoutInflater inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		inflater.inflate(2130903436, this);
		this.container = ((RelativeLayout) findViewById(2131429642));
		this.selectedText = ((TextView) findViewById(2131429643));
		this.hintView = ((TextView) findViewById(2131429645));
		this.container.setOnClickListener(new SelecterClickListener(this, title));
		this.initialOptions = options;

	}

	public final GameChargeMainActivity getActivity()
	{
		return this.activity;
	}

	public final String getValue()
	{
		return this.selectedValue;
	}

	public final void setValue(String selectedValue)
	{
		this.selectedValue = selectedValue;
	}

	public final void setSelectedLabel(String selectedLabel)
	{
		this.selectedLabel = selectedLabel;
	}

	public final void setLevel(int level)
	{
		this.level = level;
	}

	public final void setOptions(ArrayList options)
	{
		this.options = options;
	}

	public final int getSelectedIndex()
	{
		return this.selectedIndex;
	}

	public final void setSelectedIndex(int selectedIndex)
	{
		this.selectedIndex = selectedIndex;
	}

	public final String getShowValue()
	{
		return this.selectedText.getText().toString();
	}

	public final void setShowValue(String selectedText)
	{
		this.selectedText.setText(selectedText);
	}

	public final void setName(String hintText)
	{
		this.hintView.setText(hintText);
	}

	public final String getSelectedLabel()
	{
		return this.selectedLabel;
	}

	public final String getName()
	{
		return this.hintView.getText().toString();
	}

	protected final void showOptions(String previousSelectedValue)
	{
		int level = this.level;
		// With null or empty options, no task is created. Otherwise the task is constructed and
		// not stored, and its outcome reaches this view only through callback.
		this.currentOptions = this.options;
		if ((this.currentOptions != null) && (this.currentOptions.size() > 0))
		{
			new DataLoadTask(this.activity, this.currentOptions,
					previousSelectedValue, level, this.levelKey, callback);

		}
	}


	private int topOffset = 0;

	public final int getTopOffset()
	{
		return this.topOffset;
	}

	public final void setTopOffset(int topOffset)
	{
		this.topOffset = topOffset;
	}

	public final String getSelName()
	{
		return this.levelKey;
	}

	public final void setSelName(String selName)
	{
		this.levelKey = selName;
	}

	final ArrayList getOptions()
	{
		return this.options;
	}

}
