/*
 * Shows a game list grouped into sections, with a letter strip on the right edge for jumping
 * between them. onCreate sends the "getGameQRecgList" request and registers a GameListHttpListener
 * for the reply. showGameList expects hotItems and sourceItems to be filled before it runs; it
 * builds the shared sectionKeys and rows and wires up the strip and the list. The strip shows
 * sectionKeys, the adapter shows rows, and scrollToSection searches rows for a matching header.
 */
package com.weltetia.common.gamecharge;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class GameListSelectActivity extends MyActivity implements
		LetterSelectListener
{
	RelativeLayout letterContainer;

	GameLetterListView letterView = null;

	ListView listView = null;

	GameListAdapter adapter = null;

	GameListSelectActivity self = null;

	ArrayList sourceItems = new ArrayList();

	ArrayList hotItems = new ArrayList();

	private final String hotLetter = "热";

	private final String hotLabel = "热门";

	private String[] letterKeys = new String[]
	{
			hotLetter, "C", "E", "F", "H", "I", "J", "N", "O", "P", "R", "S",
			"T", "W", "X", "Y"
	};

	private String[] letterLabels = new String[]
	{
			hotLabel, "穿越火线", "穿越火线", "C", "穿越火线", "穿越火线", "穿越火线", "E",
			"穿越火线", "穿越火线", "穿越火线", "穿越火线", "F", "穿越火线", "H", "穿越火线", "I", "穿越火线",
			"穿越火线", "穿越火线", "穿越火线", "J", "穿越火线", "穿越火线", "N", "穿越火线", "穿越火线", "O",
			"穿越火线", "穿越火线", "穿越火线", "穿越火线", "P", "穿越火线", "穿越火线", "穿越火线", "R", "穿越火线",
			"穿越火线", "S", "穿越火线", "T", "穿越火线", "W", "穿越火线", "X", "穿越火线", "Y", "穿越火线"
	};

	/**
	 * Both stay null until showGameList runs; scrollToSection relies on that null check.
	 */
	ArrayList sectionKeys = null;
	ArrayList rows = null;

	/**
	 * Builds the section letters and list rows (hot games first, then one
	 * header per letter) and sets up the letter bar and the list.
	 */
	void showGameList()
	{
		sectionKeys = new ArrayList();
		rows = new ArrayList();
		// The hot section comes first. Its key in the strip is the hot letter, but its header text
		// is the longer hot label, which is why scrollToSection treats the two as a match.
		if (hotItems.size() > 0)
		{
			sectionKeys.add(hotLetter);
			GameListItem hotHeader = new GameListItem();
			hotHeader.setHeader(hotLabel);
			rows.add(hotHeader);
		}
		for (int i = 0; i < hotItems.size(); i++)
		{
			GameListItem item = (GameListItem) hotItems.get(i);
			item.setGroup(hotLabel);
			rows.add(item);
		}
		// For each item, a linear search in sectionKeys looks for its group. The first time a
		// group appears, a header row with that group name is added, so headers follow first-seen
		// order: groups C, C, E give keys [C, E] and rows [header C, item, item, header E, item].
		// A group that reappears after another group gets no new header, and its item is appended
		// at the end.
		for (int i = 0; i < sourceItems.size(); i++)
		{
			GameListItem item = (GameListItem) sourceItems.get(i);
			int keyIndex;
			for (keyIndex = 0; keyIndex < sectionKeys.size()
					&& !((String) sectionKeys.get(keyIndex)).equals(item.getGroup()); keyIndex++)
			{
			}
			if (keyIndex == sectionKeys.size())
			{
				sectionKeys.add(item.getGroup());
				GameListItem header = new GameListItem();
				header.setHeader(item.getGroup());
				rows.add(header);
			}
			rows.add(item);
		}
		// The strip is 15dp wide and full height, pinned to the right edge, and it shares
		// sectionKeys with the adapter.
		letterContainer = (RelativeLayout) findViewById(2131429627);
		letterView = new GameLetterListView(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DPIUtil.dip2px(this, 15.0F),
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		letterView.setLayoutParams(params);
		letterView.setBackgroundColor(getResources().getColor(2131296581));
		letterView.setLetterListener(this);
		letterView.setLetters(sectionKeys);
		letterContainer.addView(letterView);
		listView = (ListView) findViewById(2131429628);
		adapter = new GameListAdapter(this, sectionKeys, rows);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new GameItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);
		setContentView(2130903433);
		self = this;

		setTitleBack((ImageView) this.findViewById(2131427447));

		TextView title = ((TextView) findViewById(2131427449));
		title.setText(getResources().getText(2131559351));

		// When offline, only a toast is shown and no request is sent, so the list is never built.
		if (!NetUtils.isNetworkAvailable())
		{
			ToastUtils.showToast(self, "网络在开小差，检查后再试吧");
		} else
		{
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setFunctionId("getGameQRecgList");
			httpSetting.putJsonParam("appKey", "android");
			httpSetting.setEffect(1);
			httpSetting.setListener(new GameListHttpListener(this));
			self.getHttpGroupaAsynPool().add(httpSetting);
		}
	}

	@Override
	public final void scrollToSection(String s)
	{
		// Before showGameList has run, rows is null and the call does nothing.
		if (rows != null)
		{
			int listIndex = -1;

			// Jumps to the first row whose header text equals the given letter (the hot letter
			// matches the hot label); with no match the list does not move.
			for (int i = 0; i < rows.size(); i++)
			{
				String letter = ((GameListItem) rows.get(i)).getHeader();
				if (s.equals(letter) || (hotLetter.equals(s) && hotLabel.equals(letter)))
				{
					listIndex = i;
					break;
				}
			}
			if ((listIndex >= 0) && (listIndex < rows.size()))
			{
				listView.setSelection(listIndex);
			}
		}
	}
}
