/*
 * Lets the user search game brands by name and pick one, returning the chosen name and brand id to
 * the calling screen. onCreate reads the full game list and a hot list from intent extras, wires
 * the search field and close controls, and fills up to six hot-brand buttons. Each search call
 * filters gameList by substring and hands the matches, under a header row, to historyAdapter.
 * setListViewHeight then resizes the list to its content. selectGame ends the activity with
 * RESULT_OK.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public class GameListSelectFindActivity extends MyActivity
{

	private LinearLayout			hotLayout;

	private Button					brandButton1;

	private Button					  brandButton2;

	private Button				  brandButton3;

	private Button				 brandButton4;

	private Button					 brandButton5;
	
	private Button					 brandButton6;

	private ListView			historyListView;

	private TextView				 hotText;

	private LinearLayout			brandLayout2;
	
	private LinearLayout			brandLayout3;

	//返回键
	private ImageView titleBackView;
	
	// 查询描述
	private TextView				findTextView;
	
	// 搜索文本框
	AutoCompleteTextView			searchEdit;
	
	// 关闭键
	SimpleDraweeView				cancelView;
	
	// 显示查询结果
	private GameProductAdapter			historyAdapter	= null;
	
	private LinearLayout			noFindLayout;
	private View	
	                   line3;
	/**
	 * Replaced in onCreate by the "gameList" extra. search scans it in stored order.
	 */
	private ArrayList<GameProduct>	gameList		= new ArrayList<GameProduct>();
	
	ArrayList<GameProduct>			hotList			= new ArrayList<GameProduct>();
	
	/**
	 * Marker set as shortPrefix on the header row and appended to historyKeys. historyKeys gains
	 * one copy on every search that finds matches.
	 */
	private String					historyKey		= "历";
	
	private ArrayList<String>		historyKeys		= null;
	
	private ArrayList<GameProduct>	historyProducts	= null;
	
	/**
	 * Rebuilt from scratch on each search call, so no earlier matches carry over.
	 */
	ArrayList<GameProduct>			searchResults	= null;
	private JDHandler				handler			= new JDHandler();
	
	//返回选中的游戏
	void selectGame(GameProduct product, String gameName)
	{
		// Records the pick as an analytics click event tagged with the game name before the result
		// is returned.
		JDMtaUtils.onClickWithPageId(this, "GameCharge_PickGame", getClass().getName(), gameName, "Charge_HomeMain");
		
		Intent data = new Intent();
		data.putExtra("gameName", gameName);
		// The caller receives the product's brandId under the "gameId" key.
		data.putExtra("gameId", product.brandId);
		setResult(RESULT_OK, data);
		finish();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {  
       super.onCreate(savedInstanceState); 
       setContentView(R.layout.lib_game_charge_gamelist_find);
       // Both lists come straight from the intent; if an extra is absent, the field becomes null.
       if(getIntent() != null){
       	gameList = getIntent().getParcelableArrayListExtra("gameList");
       	hotList = getIntent().getParcelableArrayListExtra("gameHotList");
       }
       
       noFindLayout = ((LinearLayout) findViewById(R.id.no_find));
       titleBackView = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
       setTitleBack(titleBackView);
       findTextView = (TextView) findViewById(R.id.game_find_txt);
       searchEdit = (AutoCompleteTextView) findViewById(R.id.game_find_edit);
       searchEdit.requestFocus();
       
       // Posted with a 500 ms delay through the handler instead of running inside onCreate.
       handler.postDelayed(new ShowKeyboardRunnable(this), 500);
       //回车键事件监听  
       searchEdit.setOnKeyListener(new SearchKeyListener(this));  
       searchEdit.setOnTouchListener(new SearchFocusTouchListener(this));
       searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
       cancelView = (SimpleDraweeView) findViewById(R.id.cancle);
       cancelView.setOnClickListener(new CloseFindClickListener(this));
       
       findTextView.setOnClickListener(new FindTextClickListener(this));  
       
       
       searchEdit.addTextChangedListener(new SearchTextWatcher(this));
       
       historyKeys = new ArrayList<String>();
       historyProducts = new ArrayList<GameProduct>();
       historyListView = (ListView) findViewById(R.id.lib_game_charge_game_list_his);
       // The adapter starts with empty lists, so no rows appear until search runs.
       historyAdapter = new GameProductAdapter(this, historyKeys, historyProducts);
       historyListView.setAdapter(historyAdapter);
       setListViewHeight(historyListView);
       //设置点击查询结果中item的跳转
       historyListView.setOnItemClickListener(new FindResultItemClickListener(this));
       
       hotLayout = (LinearLayout) findViewById(R.id.layout1);
       brandLayout2 = (LinearLayout) findViewById(R.id.layout2);
       brandLayout3 = (LinearLayout) findViewById(R.id.layout3);
       hotText = (TextView) findViewById(R.id.hot_txt);
      
       line3 = findViewById(R.id.line3);
       brandButton1 = (Button) findViewById(R.id.btn1);
       brandButton2 = (Button) findViewById(R.id.btn2);
       brandButton3 = (Button) findViewById(R.id.btn3);
       brandButton4 = (Button) findViewById(R.id.btn4);
       brandButton5 = (Button) findViewById(R.id.btn5);
       brandButton6 = (Button) findViewById(R.id.btn6);
       
       // Button n shows hotList item n-1 and gets a click listener only when that item exists. For
       // example, with 3 hot items, buttons 4 to 6 keep their layout text and have no listener.
       if (hotList != null && hotList.size() > 0) {
         brandButton1.setText(hotList.get(0).brandName);
         brandButton1.setOnClickListener(new FindHotBrand0ClickListener(this));
       }
       if (hotList != null && hotList.size() > 1) {
         brandButton2.setText(hotList.get(1).brandName);
         brandButton2.setOnClickListener(new FindHotBrand1ClickListener(this));
       }
       
       if (hotList != null && hotList.size() > 2) {
         brandButton3.setText(hotList.get(2).brandName);
         brandButton3.setOnClickListener(new FindHotBrand2ClickListener(this));
       }
       if (hotList != null && hotList.size() > 3) {
         brandButton4.setText(hotList.get(3).brandName);
         brandButton4.setOnClickListener(new FindHotBrand3ClickListener(this));
       }
       if (hotList != null && hotList.size() > 4) {
         brandButton5.setText(hotList.get(4).brandName);
         brandButton5.setOnClickListener(new FindHotBrand4ClickListener(this));
       }
       if (hotList != null && hotList.size() > 5) {
         brandButton6.setText(hotList.get(5).brandName);
         brandButton6.setOnClickListener(new FindHotBrand5ClickListener(this));
       }
       
       // Rows are hidden by count. With 4 items only layout3 is hidden, with 2 items both layout2
       // and layout3 are hidden, and with 5 items both stay visible.
       if (hotList != null && hotList.size() < 5) {
         brandLayout3.setVisibility(View.GONE);
       }
       
      if (hotList != null && hotList.size() < 3) {
         brandLayout2.setVisibility(View.GONE);
       }
       
      // A null or empty hot list hides the whole hot section, including its title and separator
      // line.
      if ((hotList == null) || (hotList.size() <= 0)) {
        hotLayout.setVisibility(View.GONE);
        hotText.setVisibility(View.GONE);
        line3.setVisibility(View.GONE);
      }
       
	}

	// 按关键字过滤游戏列表并更新到ListView中显示
	public final void search()
	{
		noFindLayout.setVisibility(View.GONE);
		// Spaces are stripped from both the key and each brand name before matching. A key of "ab
		// c" becomes "abc", which matches a brand named "a bcd" (compared as "abcd").
		String key = searchEdit.getText().toString().replaceAll(" ", "");
		
		searchResults = new ArrayList<GameProduct>();
		historyProducts = new ArrayList<GameProduct>();
		
		if (!"".equals(key))
		{
			// i mirrors the number of matches. The loop stops at the tenth match, so the list
			// shows at most 11 rows including the header.
			int i = 0;
			int length = gameList.size();
			for (int g = 0; g < length; g++)
			{
				if (gameList.get(g).brandName != null
								&& gameList.get(g).brandName.replaceAll(" ", "").contains(key))
				{
					searchResults.add(gameList.get(g));
					i++;
					if (i == 10) break;
				}
			}
			// The header row is added only when something matched, so a search with no matches
			// leaves the list empty.
			if (searchResults.size() > 0)
			{
				//在搜索结果前加入标题项
				GameProduct product = new GameProduct();
				product.brandName = "搜索结果";
				product.shortPrefix = historyKey;
				searchResults.add(0, product);
				historyKeys.add(historyKey);
			}
		}else{
			noFindLayout.setVisibility(View.GONE);
		}
		
		// The adapter is refreshed even for an empty key, so clearing the field empties the list.
		historyAdapter.setData(historyKeys, searchResults);
		historyAdapter.notifyDataSetChanged();
		if (!"".equals(key))
		{
			setListViewHeight(historyListView);
			
			// The no-result view is shown only for a non-empty key with zero matches; an empty key
			// always keeps it hidden.
			if(searchResults.size() == 0){
				noFindLayout.setVisibility(View.VISIBLE);
			}else{
				noFindLayout.setVisibility(View.GONE);
			}
			
		}else{
			setListViewHeight(historyListView);
		}
		
	}
	
	/**
	 * Sets the list's height to the sum of its row heights plus one divider between each pair of
	 * rows. For example, 3 rows of 60 px with a 2 px divider give 3*60 + 2*2 = 184 px.
	 */
	private static void setListViewHeight(ListView listView)
	{

		if (listView != null)
		{
			ListAdapter adapter = listView.getAdapter();
			if (adapter != null)
			{
				int totalHeight = 0;
				for (int i = 0; i < adapter.getCount(); i++)
				{
					// Passing null builds a fresh row view for each position, so every row is
					// measured on its own.
					View listItem = adapter.getView(i, null, listView);
					// measure(0, 0) passes an unspecified spec, so each row reports its natural
					// height.
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
				}
				
				ViewGroup.LayoutParams params = listView.getLayoutParams();
				params.height = totalHeight + listView.getDividerHeight()
								* (adapter.getCount() - 1);
				listView.setLayoutParams(params);
			}
		}
		
	}
	
	
	
}
