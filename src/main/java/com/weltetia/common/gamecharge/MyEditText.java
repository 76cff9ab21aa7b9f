/*
 * A compound input field made of a title, an EditText, a clear button and a suggestion list fed
 * from saved search history for the key held in keyword. bindListeners attaches helper listeners,
 * each given this view, for focus, touch, text changes, the clear button and suggestion clicks.
 * updateSuggestions filters the history by prefix of the typed text, and showAllSuggestions shows
 * it unfiltered; both share one adapter. refreshDisplay, reset and clear control the clear button,
 * and the second constructor takes the list and scroll view from the caller.
 */
package com.weltetia.common.gamecharge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.common.ui.JDListView;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class MyEditText extends RelativeLayout
{

	EditText inputField;

	private TextView titleView;

	ImageView clearButton;

	JDListView suggestionList;

	/**
	 * History key passed to SearchHistoryHelper; getSelName and setSelName read and write it.
	 */
	String keyword = "";

	private ScrollView scrollView;

	/**
	 * Scroll position in dp; scrollToOffset converts it to pixels.
	 */
	private int scrollOffset = 0;

	String inputText = "";

	private String hintText = "";

	/**
	 * Current suggestions handed to the adapter. showAllSuggestions replaces the list, while
	 * updateSuggestions clears and refills it in place.
	 */
	ArrayList suggestions = null;

	SuggestionAdapter suggestionAdapter;

	private int hideOffset = 0;

	GameChargeMainActivity activity = null;

	SuggestionListener suggestionListener = new MyEditTextSuggestionListener(
			this);

	/**
	 * Shows every saved entry for the current keyword, unfiltered.
	 */
	void showAllSuggestions()
	{
		// Without a context, the previous suggestions are kept instead of being reloaded.
		if (getContext() != null)
		{
			suggestions = SearchHistoryHelper.getHistory(this.keyword);
		}
		if (suggestions != null && suggestions.size() > 0)
		{
			this.suggestionList.setVisibility(View.VISIBLE);
		} else
		{
			this.suggestionList.setVisibility(View.GONE);
		}
		// The adapter is created on first use and afterwards only updated and notified, so the
		// filtered and unfiltered views share one adapter.
		if (suggestionAdapter == null)
		{
			suggestionAdapter = new SuggestionAdapter(getContext(),
					suggestions, suggestionListener, inputText);
			suggestionList.setAdapter(suggestionAdapter);
		} else
		{
			suggestionAdapter.update(suggestions, inputText);
			suggestionAdapter.notifyDataSetChanged();
		}
	}

	public MyEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		LayoutInflater inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		inflater.inflate(2130903438, this);
		this.inputField = ((EditText) findViewById(2131429652));
		this.titleView = ((TextView) findViewById(2131429650));
		this.clearButton = ((ImageView) findViewById(2131429653));
		// This constructor takes the list from the inflated layout and leaves scrollView null, so
		// scrollToOffset works only on views built with the other constructor.
		this.suggestionList = ((JDListView) findViewById(2131429655));
		this.bindListeners();
	}

	public MyEditText(Context context, ScrollView scroll, JDListView listView)
	{
		super(context);
		LayoutInflater inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		inflater.inflate(2130903438, this);
		this.inputField = ((EditText) findViewById(2131429652));
		this.titleView = ((TextView) findViewById(2131429650));
		this.clearButton = ((ImageView) findViewById(2131429653));
		this.suggestionList = listView;
		bindListeners();
		this.scrollView = scroll;
		// Throws ClassCastException unless the context is a GameChargeMainActivity.
		activity = (GameChargeMainActivity) context;
	}

	public final String getHintText()
	{
		return this.hintText;
	}

	public final void setHintText(String hintText)
	{
		this.hintText = hintText;
	}

	public final String getSelName()
	{
		return this.keyword;
	}

	public final void setSelName(String keyword)
	{
		this.keyword = keyword;
	}

	public final int getScrollOffset()
	{
		return this.scrollOffset;
	}

	public final void setScrollOffset(int scrollOffset)
	{
		this.scrollOffset = scrollOffset;
	}

	public final int getTopOffset()
	{
		return this.hideOffset;
	}

	public final void setTopOffset(int hideOffset)
	{
		this.hideOffset = hideOffset;
	}

	public final void hideList()
	{
		this.suggestionList.setVisibility(View.GONE);
	}

	public final String getName()
	{
		return this.titleView.getText().toString();
	}

	public final void setNameAndHint(String title, String hint)
	{
		this.titleView.setText(title);
		this.inputField.setHint(hint);
	}

	public final void setValue(String text)
	{
		this.inputField.setText(text);
	}

	public final String getValue()
	{
		return this.inputField.getText().toString();
	}

	private void bindListeners()
	{
		this.inputField
				.setOnFocusChangeListener(new InputFocusListener(this));
		this.inputField
				.setOnTouchListener(new InputTouchListener2(this));
		this.inputField
				.addTextChangedListener(new InputTextWatcher2(this));
		this.clearButton
				.setOnClickListener(new ClearClickListener2(this));
		this.suggestionList
				.setOnItemClickListener(new SuggestionItemClickListener(this));
	}

	public final void scrollToOffset()
	{
		this.scrollView.scrollTo(0, DPIUtil.dip2px(this.getContext(),
				this.scrollOffset));
	}

	public final boolean isInputFocused()
	{
		return this.inputField.isFocused();
	}

	protected final void updateSuggestions(String queryKeyword)
	{
		// History is reread on every call. With empty text nothing changes and the list keeps its
		// current state. Otherwise, only entries that start with the query are kept,
		// case-sensitively: history [abc, abd, x] with query "ab" gives [abc, abd].
		ArrayList cachedWords = SearchHistoryHelper.getHistory(this.keyword);
		if (!TextUtils.isEmpty(queryKeyword))
		{
			if (cachedWords.size() <= 0)
			{
				MyEditText.this.suggestionList
						.setVisibility(View.GONE);
			} else
			{
				if (suggestions == null)
				{
					suggestions = new ArrayList();
				}
				suggestions.clear();
				Iterator wordIterator = cachedWords.iterator();

				while (wordIterator.hasNext())
				{
					String suggestionItem = (String) wordIterator.next();
					if (suggestionItem.startsWith(queryKeyword))
					{
						suggestions.add(suggestionItem);
					}
				}

				if (suggestions.size() <= 0)
				{
					MyEditText.this.suggestionList
							.setVisibility(View.GONE);
				} else if ((suggestions.size() == 1)
						&& (queryKeyword.equals((String) suggestions.get(0))))
				{
					MyEditText.this.suggestionList
							.setVisibility(View.GONE);
				} else
				{
					MyEditText.this.suggestionList
							.setVisibility(View.VISIBLE);
					if (suggestionAdapter == null)
					{
						suggestionAdapter = new SuggestionAdapter(getContext(),
								suggestions, suggestionListener, queryKeyword);
						suggestionList.setAdapter(suggestionAdapter);

					} else
					{
						suggestionAdapter.update(suggestions, queryKeyword);
						suggestionAdapter.notifyDataSetChanged();
					}
				}
			}
		}
	}

	public final void hideSuggestionList()
	{
		this.suggestionList.setVisibility(View.GONE);
	}

	public final void hideClearButton()
	{
		this.clearButton.setVisibility(View.GONE);
	}


	private String regex = "";

	public final String getRegex()
	{
		return this.regex;
	}

	public final void setRegex(String regex)
	{
		this.regex = regex;
	}

	/**
	 * Leaves the field as it is but closes its suggestions and clear button, as when another
	 * control takes over.
	 */
	public final void reset()
	{
		hideSuggestionList();
		hideClearButton();
	}

	public final void clear()
	{
		// setText("") notifies the TextWatcher added in bindListeners, just as a user edit would.
		this.inputField.setText("");
		hideClearButton();
	}

	/**
	 * Shows the clear button only while the focused field holds text.
	 */
	public final void refreshDisplay()
	{
		this.clearButton.setVisibility(isInputFocused() && getValue().length() > 0 ? View.VISIBLE : View.GONE);
	}

}
