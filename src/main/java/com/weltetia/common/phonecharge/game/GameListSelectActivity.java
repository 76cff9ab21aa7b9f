/*
 * Lets the user pick a game to charge and returns the chosen name and id to the caller through
 * setResult. onCreate reads the saved hot game ids and shows the loading view. When the network is
 * up, it also sends the game list request, whose listener object receives this activity. initView
 * builds, from allProducts and hotProducts, the main list grouped by prefix, the history list, up
 * to six hot buttons, the letter index and the search views. filterGames rebuilds the search list
 * from the search box, and a pick ends in finishWithResult, including one forwarded by
 * onActivityResult for request code 200.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullScrollView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.NetUtils;

import java.util.ArrayList;

// 游戏列表界面

public class GameListSelectActivity extends MyActivity{
	// 控件
	ListView gameList = null;
	/**
	 * Container handed to ShortNameAdapter together with the letter keys.
	 */
	private LinearLayout selectLayout;
	private TextView loadingView;
	private GameProductAdapter gameAdapter = null;
	private GameProductAdapter historyAdapter = null;
	private GameProductAdapter findAdapter = null;
	private ShortNameAdapter letterAdapter = null;
	GameListSelectActivity activity = null;
	AutoCompleteTextView searchEdit;
	private ImageView backButton;
	//初始数据
	ArrayList<GameProduct> allProducts = new ArrayList<GameProduct>();
	//所有数据  热门数据  历史数据
	ArrayList<GameProduct> hotProducts = new ArrayList<GameProduct>();
	private ArrayList<GameProduct> historyProducts = new ArrayList<GameProduct>();
	private String historyLabel ="历史记录";
	String hotLabel ="热门";
	String historyKey ="历";
	String hotKey ="热";
	/**
	 * Label list for historyAdapter; it holds only historyKey when there is history, and is empty
	 * otherwise.
	 */
	private ArrayList<String> historyBrands = null;
	ArrayList<GameProduct> historyItems = null;
	ArrayList<GameProduct> findResults = null;
    private ArrayList<GameProduct> spareProducts = null;
	/**
	 * Distinct shortPrefix values in first-seen order; brandItems holds a header GameProduct for
	 * each prefix followed by the products.
	 */
	private ArrayList<String> brandNames = null;
	ArrayList<GameProduct> brandItems = null;
	ArrayList<String> letterKeys = null;
	// 存储中读取的热门游戏id串
	private String hotGameIds = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_game_charge_gamelist_select);
		activity = this;
		// Comma-separated brand ids; the empty default means initView builds no history section.
		hotGameIds = PreferenceStore.getInstanceWithName(getApplicationContext(),
				PreferenceStore.mainPrefsName).getString("hot_game_ids", "");
		loadingView = (TextView) findViewById(R.id.loading_lay);
		loadingView.setVisibility(View.VISIBLE);
		initTitleBack();
		// Without a network nothing is requested here, and the loading view is left showing.
		if(NetUtils.isNetworkAvailable()){		
			requestGameList();
		}
	}
	
	private void initTitleBack() {
		// The back button id comes from the pay module's R class, not this app's.
		backButton = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
		setTitleBack(backButton);
	}


	// 显示界面,设置监听函数
	final void initView() {
		//按首字母分组
		brandNames = new ArrayList<>();
		brandItems = new ArrayList<>();
		//从存储中把最热游戏返回的id序列化
		if(hotGameIds!=null&&!"".equals(hotGameIds.trim())) {
			// Each saved id is compared with brandId as text, and every match is inserted at index
			// 0, so the history ends up in reverse of the saved order; ids "5,9" give [product 9,
			// product 5], and a repeated id adds the product twice.
			String[] hotGidArray = hotGameIds.split(",");
			//被标记为最热的才显示在最热列表中
			for (int i = 0; i < hotGidArray.length; i++) {
				for (int j=0;j<allProducts.size();j++){
					GameProduct gp = allProducts.get(j);
					if (hotGidArray[i].trim().equals(gp.brandId + "")) {
						historyProducts.add(0,gp);
					}
				}
			}
		}
			// Groups by shortPrefix with a linear search over brandNames, adding a header whose
			// brandName is the prefix before the first product of each new prefix; a product only
			// sits under its own header when allProducts is already ordered by prefix, otherwise
			// it lands after whichever group was added last.
			for (int j = 0; j < allProducts.size(); j++) {
				GameProduct gp = allProducts.get(j);
				int index = 0;
				while (index < brandNames.size()) {
					if (brandNames.get(index).equals(gp.shortPrefix)) {
						break;
					}
					index++;
				}
				if (index == brandNames.size()) {
					brandNames.add(gp.shortPrefix);
					GameProduct headerGp = new GameProduct();
					headerGp.brandName = gp.shortPrefix;
					brandItems.add(headerGp);
				}
				brandItems.add(allProducts.get(j));
			}

		selectLayout = (LinearLayout) findViewById(R.id.game_select);
		//历史记录
		historyBrands = new ArrayList<>();
		historyItems = new ArrayList<>();
		// These products are the same objects held in allProducts. Overwriting shortPrefix with
		// historyKey happens after the grouping above, which has already used the original keys.
		if(historyProducts.size()>0){
			historyBrands.add(historyKey);
			GameProduct historyGp = new GameProduct();
			historyGp.brandName=historyLabel;
			historyGp.shortPrefix=historyKey;
			historyItems.add(historyGp);
			for(int i=0;i<historyProducts.size();i++){
				 historyGp = historyProducts.get(i);
				historyGp.shortPrefix=historyKey;
				historyItems.add(historyGp);
			}
		}

		historyList = (ListView) findViewById(R.id.lib_game_charge_game_list_his);
		historyAdapter = new GameProductAdapter(GameListSelectActivity.this,
				historyBrands, historyItems);
		historyList.setAdapter(historyAdapter);
        historyListHeight = ChargeRequestUtils.fitListViewHeight(historyList);

		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		historyLayout = (LinearLayout) findViewById(R.id.layout1);
		hotRow2 = (LinearLayout) findViewById(R.id.layout2);
		hotRow3 = (LinearLayout) findViewById(R.id.layout3);
		hotTitle =(TextView) findViewById(R.id.hot_txt);
		hotButton1 = (Button) findViewById(R.id.btn1);
		hotButton2 = (Button) findViewById(R.id.btn2);
		hotButton3 = (Button) findViewById(R.id.btn3);
		hotButton4 = (Button) findViewById(R.id.btn4);
		hotButton5 = (Button) findViewById(R.id.btn5);
		hotButton6 = (Button) findViewById(R.id.btn6);
		// The six buttons map to hotProducts indexes 0 to 5; a button with no product keeps its
		// layout text and gets no listener.
		if(hotProducts!=null&&hotProducts.size()>0) {
			hotButton1.setText(hotProducts.get(0).brandName);
			hotButton1.setOnClickListener(new FirstHotProductClickListener(this));
		}

		if(hotProducts!=null&&hotProducts.size()>1) {
			hotButton2.setText(hotProducts.get(1).brandName);
			hotButton2.setOnClickListener(new SecondHotProductClickListener(this));
		}

		if(hotProducts!=null&&hotProducts.size()>2) {
			hotButton3.setText(hotProducts.get(2).brandName);
			hotButton3.setOnClickListener(new ThirdHotProductClickListener(this));
		}
		if(hotProducts!=null&&hotProducts.size()>3) {
			hotButton4.setText(hotProducts.get(3).brandName);
			hotButton4.setOnClickListener(new FourthHotProductClickListener(this));
		}
		if(hotProducts!=null&&hotProducts.size()>4) {
			hotButton5.setText(hotProducts.get(4).brandName);
			hotButton5.setOnClickListener(new FifthHotProductClickListener(this));
		}
		if(hotProducts!=null&&hotProducts.size()>5) {
			hotButton6.setText(hotProducts.get(5).brandName);
			hotButton6.setOnClickListener(new ActivityHotBrandClickListener(this));
		}
		// Fewer than 5 hot products hides the third row, and fewer than 3 hides the second; none
		// at all also hides layout1 and the hot title. For example, 4 products fill buttons 1 to
		// 4, keep row 2 and hide row 3.
		if(hotProducts!=null&&hotProducts.size()<5) {
			hotRow3.setVisibility(View.GONE);
		}
		if(hotProducts!=null&&hotProducts.size()<3) {
			hotRow2.setVisibility(View.GONE);
		}
		if(hotProducts==null || hotProducts.size()<1){
			hotRow3.setVisibility(View.GONE);
			hotRow2.setVisibility(View.GONE);
			historyLayout.setVisibility(View.GONE);
			hotTitle.setVisibility(View.GONE);
		}
		// 快充电信游戏点卡列表
		gameList = (ListView) findViewById(R.id.lib_game_charge_game_listview);
		gameAdapter = new GameProductAdapter(GameListSelectActivity.this,
				brandNames, brandItems);
		gameList.setAdapter(gameAdapter);
        ChargeRequestUtils.fitListViewHeight(gameList);
		gameList.setOnItemClickListener(new ProductItemClickListener2(this));

		// 回到顶部
		toTopButton = (SimpleDraweeView) findViewById(R.id.lib_game_charge_to_top);
		toTopButton.setOnClickListener(new ScrollTopClickListener(this));
		scrollView = (PullScrollView) findViewById(R.id.scrollView);
		scrollView.setOnMyScrollListener(new ScrollVisibilityListener(this));
		//首字母索引
		letterKeys = brandNames;
		if(hotProducts!=null&&hotProducts.size()>0){
			letterKeys.add(0,hotKey);
		}
		if(historyProducts!=null&&historyProducts.size()>0){
			letterKeys.add(0,historyKey);
		}
        letterAdapter= new ShortNameAdapter(GameListSelectActivity.this, letterKeys,selectLayout);
		letterList = (ListView) findViewById(R.id.lib_game_charge_letter);
		letterList.setAdapter(letterAdapter);
		letterList.setOnItemClickListener(new BrandItemClickListener(this));
		loadingView.setVisibility(View.GONE);
        activity.post( new ScrollToTopRunnable(this ), 500);
		// 搜索框
		searchEdit = (AutoCompleteTextView) findViewById(R.id.game_find_edit);
		searchEdit.addTextChangedListener(new SelectSearchTextWatcher(this));
		searchEdit.setOnKeyListener(new SelectSearchKeyListener(this));
		searchEdit.setOnTouchListener(new SearchTouchListener(this));
		searchEdit.setOnFocusChangeListener(new SearchFocusListener(this));
		// 取消按钮
		cancelButton = (SimpleDraweeView) findViewById(R.id.cancle);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		// 无搜索结果
		noFindLayout = (LinearLayout) findViewById(R.id.no_find);
		noFindLine = (SimpleDraweeView) findViewById(R.id.no_find_line);

		// 搜索结果列表
		findList = (ListView) findViewById(R.id.lib_game_charge_game_list_find);
		// Starts empty; filterGames later fills it through setData.
		findAdapter = new GameProductAdapter(GameListSelectActivity.this,
				 new ArrayList<String>(), new ArrayList<GameProduct>());
		findList.setAdapter(findAdapter);
        findListHeight = ChargeRequestUtils.fitListViewHeight(findList);
		findList.setOnItemClickListener(new FindItemClickListener(this));
	}
	
	// 搜索
	final void filterGames() {
		
		// Resets the scroll and hides the no-result views before every search, so an earlier
		// result state does not linger.
		scrollView.scrollTo(0, 0);
		
		noFindLayout.setVisibility(View.GONE);
		noFindLine.setVisibility(View.GONE);

		// 获取搜索框内容
		String searchText = searchEdit.getText().toString()
				.replaceAll(" ", "");

		// Spaces are removed from both the query and each brandName before matching, so "ab c"
		// matches a brand named "a bc"; matching is a plain substring test that stops at 10 hits.
		findResults = new ArrayList<GameProduct>();
		ArrayList<String> label = new ArrayList<String>();
		// 判空
		if (!"".equals(searchText)) {
			// 内容匹配，最多10条
			int i = 0;
			while (i < allProducts.size()) {
				if(allProducts.get(i).brandName != null) {
					if (allProducts.get(i).brandName.replaceAll(" ", "")
							.contains(searchText)) {
						findResults.add(allProducts.get(i));
						if (findResults.size() == 10) {
							break;
						}
					}
				}
				i++;
			}
			// The header entry with prefix "搜" goes in at index 0 only when there are hits, so the
			// list holds at most 11 rows and its label list holds one entry or none.
			if (findResults.size() > 0) {
				GameProduct searchGp = new GameProduct();
				searchGp.brandName = "搜索结果";
				searchGp.shortPrefix = "搜";
				findResults.add(0, searchGp);
				label.add("搜");
			}
		}
		findAdapter.setData(label, findResults);
		findAdapter.notifyDataSetChanged();
		if(!"".equals(searchText)){
			findListHeight = ChargeRequestUtils.fitListViewHeight(findList);
			// A non-empty query with no hits shows the no-result views and replaces the measured
			// height with 125 dip, converted by ChargeUtils.dipToPx, plus 1.
			if (findResults.size() == 0) {
				noFindLayout.setVisibility(View.VISIBLE);
				noFindLine.setVisibility(View.VISIBLE);
				findListHeight = ChargeUtils.dipToPx(this, 125.0F) + 1;
			}
		}else{
			// An empty query leaves both lists empty and only remeasures.
			findListHeight = ChargeRequestUtils.fitListViewHeight(findList);
		}

	}

	// 结束前的一些处理 然后赋值
	final void finishWithResult(String name, String id) {
		// Logs the pick through JDMtaUtils, then returns RESULT_OK with gameName and gameId as
		// string extras.
		JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "GameCharge_PickGame", activity.getClass().getName(), name, "Charge_HomeMain");
		Intent dataRet = new Intent();
		dataRet.putExtra("gameName", name);
		dataRet.putExtra("gameId", id);
		setResult(RESULT_OK, dataRet);
		finish();
	}

	// 请求列表
	private void requestGameList() {

		// Only queues the request in the activity's async pool; GameListHttpListener, which holds
		// this activity, receives the response.
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getVirtualHost());
		setting.setFunctionId("getGameQRecgList");
		setting.putJsonParam("appKey", "android");
		setting.setEffect(1);
		setting.setListener(new GameListHttpListener(this));
		activity.getHttpGroupaAsynPool().add(setting);

	}

	/**
	 * Stored by initView and filterGames; findListHeight becomes a fixed value when a search finds
	 * nothing.
	 */
	int findListHeight;
	int historyListHeight;
	 public int measureListHeight(ListView listView, int count){

        int totalHeight = 0;
        // Returns 0 for a null ListView or a null adapter.
        if(listView==null){
            return totalHeight;
        }
        
        ListAdapter listAdapter=listView.getAdapter();
        if(listAdapter == null){
            return 0;
        }
        
        // Clamps count to the adapter size, so count 5 with 3 items measures 3 rows; measure(0, 0)
        // passes MeasureSpec.UNSPECIFIED with size 0, so each row reports its natural height.
        count = count < listAdapter.getCount()?count:listAdapter.getCount();
        for(int i=0;i<count;i++){
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
         return totalHeight ;
     }

    int spareHeight;

	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		// A result for request code 200 is forwarded to this activity's own caller, with the long
		// gameId turned into a string that is "-1" when absent; any exception, for example from a
		// null data Intent, is swallowed and the activity stays open.
		if(requestCode == 200) {
			try {
				String gameName = data.getStringExtra("gameName");
				String gameId = data.getLongExtra("gameId", -1) + "";
				finishWithResult(gameName, gameId);
			} catch (Exception e) {

			}
		}
	}
	SimpleDraweeView toTopButton;
    PullScrollView scrollView;

    SimpleDraweeView cancelButton;
	private ListView findList;

    private LinearLayout noFindLayout;
    private View noFindLine;

    private Button hotButton1;
    private Button hotButton2;
    private Button hotButton3;
    private Button hotButton4;
    private Button hotButton5;
    private Button hotButton6;
    LinearLayout historyLayout;
    private TextView hotTitle;
    LinearLayout hotRow2;
    ListView historyList;
    LinearLayout hotRow3;
    ListView letterList;
}
