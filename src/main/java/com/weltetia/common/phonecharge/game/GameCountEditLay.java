/*
 * Builds an account input row with a title, an EditText and a clear icon, tied to a separate
 * suggestion list view that shows stored account history. Focus, touch, text-change, item-click
 * and clear events go to listener objects that are each constructed with this layout.
 * refreshSuggestions loads the full history for inputKey, while filterSuggestions narrows it to
 * entries that start with the typed text. Both methods share the list field and one adapter on the
 * suggestion list, which is created the first time either method needs it.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.ArrayList;

public class GameCountEditLay extends RelativeLayout
{

	private GameCountAdapter			suggestAdapter;
	EditText						inputEdit;
	ImageView						cancelIcon;

	public String					inputKey					= "";

	// QQ号码偏移量
	public float					scrollOffsetDp				= 0f;
	public int						custom;
	// 前缀
	String						prefix						= "";
	public String					regex = "";
	ArrayList<String>				list						= null;
	public float					extraOffset					= 0f;

	private TextView				titleText;

	Context						context						= null;
	GameCountListLay				suggestListLay;

	ChargeActivityCallback callback;
	
	private ScrollView	scrollView;

	String						hintText					= "";

	/**
	 * Created at field initialisation, before the constructor body runs, and given to each adapter
	 * this class creates.
	 */
	private AccountChangeCallback	suggestListener				= new AccountChangeHandler(this);

	/**
	 * 游戏账号输入布局
	 */
	public GameCountEditLay(Context context , ScrollView scrollView  , GameCountListLay suggestListLay,ChargeActivityCallback callback)
	{
		super(context);
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lib_game_charge_mytxt, this);
		inputEdit = (EditText)findViewById(R.id.lib_game_charge_input_qq);
		titleText = (TextView)findViewById(R.id.lib_game_charge_input_txt);
		cancelIcon = (ImageView)findViewById(R.id.lib_game_cancle_iv);
		this.suggestListLay = suggestListLay;
		// Must run after suggestListLay is assigned, because it calls
		// suggestListLay.getListView(); scrollView, context and callback are still null at this
		// point.
		this.bindListeners();
		this.scrollView = scrollView;
		this.context =  context;
		this.callback = callback;
	}

	public String getName()
	{
		return titleText.getText().toString();
	}

	public void setTitleAndHint(String title , String hint)
	{
		hintText = hint;
		titleText.setText(title);
		inputEdit.setHint(hint);
	}

	public String getValue()
	{

		return inputEdit.getText().toString();
	}

	public void setValue(String value)
	{
		inputEdit.setText(value);
	}

	public void clear()
	{
		inputEdit.setText("");
	}

	/**
	 * 绑定监听事件
	 */
	private void bindListeners()
	{
		inputEdit.setOnFocusChangeListener(new CountFocusChangeListener(this));
		inputEdit.setOnTouchListener(new CountTouchListener(this));
		inputEdit.addTextChangedListener(new CountTextWatcher(this));
		suggestListLay.getListView().setOnItemClickListener(new AccountItemClickListener(this));
		cancelIcon.setOnClickListener(new ClearInputClickListener(this));
	}

	/**
	 * 滚动到输入框的位置
	 * 
	 */
	public void scrollToInput()
	{
		// Scrolls only when hosted by a QBChargeActivity; the target y is scrollOffsetDp passed
		// through ChargeUtils.dipToPx, and x stays 0.
		if (context instanceof QBChargeActivity)
		{
			scrollView.scrollTo(0,ChargeUtils.dipToPx(getContext(), scrollOffsetDp));
		}
	}

	public boolean isInputFocused()
	{
		return inputEdit.isFocused();
	}

	/**
	 * 根据指定的value 刷新suggestions， 恢复为原始值
	 */
	final void refreshSuggestions()
	{
		// When getContext() is null the previous list is kept; a null or empty list hides the
		// suggestion view, but the adapter is still created or updated with it.
		if (getContext() != null)
		{
			list = GameUtils.getAccountLog(inputKey);
		}
		if (list != null && list.size() > 0)
		{
			suggestListLay.setVisibility(View.VISIBLE);
		}
		else
		{
			suggestListLay.setVisibility(View.GONE);
		}
		if (suggestAdapter == null)
		{
			suggestAdapter = new GameCountAdapter(getContext() , list , suggestListener , prefix);
			suggestListLay.getListView().setAdapter(suggestAdapter);
		}
		else
		{
			suggestAdapter.updateData(list , prefix);
			suggestAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 过滤出以value开头的 suggestions加入到adapter source中
	 * 
	 * @param value
	 */
	protected void filterSuggestions(String value)
	{
		ArrayList<String> list = GameUtils.getAccountLog(inputKey);
		// An empty value does nothing, so the suggestion view and adapter stay as they were.
		if (TextUtils.isEmpty(value) == false)
		{
			if (list.size() > 0)
			{
				if (this.list == null)
				{
					this.list = new ArrayList<String>();
				}
				// Keeps only stored entries that start with value; for example, history 12345,
				// 12399, 67890 with value 123 leaves 12345 and 12399 and shows the list.
				this.list.clear();
				for (String num : list)
				{
					if (num.startsWith(value) == false)
						continue;
					this.list.add(num);
				}
				if (this.list.size() > 0)
				{
					// A single match that equals the whole typed value hides the list: value 12345
					// with only 12345 stored hides it and returns before the adapter is touched.
					if (this.list.size() == 1 && value.equals(this.list.get(0)))
					{
						suggestListLay.setVisibility(View.GONE);
						return;
					}
					suggestListLay.setVisibility(View.VISIBLE);
					if (suggestAdapter == null)
					{
						// Unlike refreshSuggestions, which passes prefix, this passes the typed
						// value as the adapter's last argument.
						suggestAdapter = new GameCountAdapter(getContext() , this.list , suggestListener , value);
						suggestListLay.getListView().setAdapter(suggestAdapter);
					}
					else
					{
						suggestAdapter.updateData(this.list , value);
						suggestAdapter.notifyDataSetChanged();
					}
				}
				else
				{
					suggestListLay.setVisibility(View.GONE);
				}
			}
			else
			{
				suggestListLay.setVisibility(View.GONE);
			}
		}

	}
}
