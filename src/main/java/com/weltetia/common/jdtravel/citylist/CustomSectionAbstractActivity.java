/*
 * Builds a sectioned city list for an activity and scrolls it to a section when a letter is
 * touched or typed. onCreate finds the list, the letter bar and the hint view, and a subclass then
 * calls setupListView. That call sorts the cities from getCities, builds custom sections from
 * getSectionMap followed by letter sections, and hands them to CityListAdapter. The cities array
 * filled during sorting is read by section building and by getPositionForSection, so setupListView
 * must run before any letter lookup.
 */
package com.weltetia.common.jdtravel.citylist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 抽象的分段显示类，负责sortadapter的显示和搜索交互，可根据具体需求进行扩展
 * 如自行定制分段头和列表显示模式
 * 
 */
@SuppressLint("NewApi")
public abstract class CustomSectionAbstractActivity extends MyActivity
  implements AdapterView.OnItemClickListener, MyLetterView.OnTouchingLetterChangedListener
{
  private TextView letterHint;
  private MyLetterView letterView;
  protected SectionIndexerListView listView;
  protected CityListAdapter adapter;
  private City2[] cities;
  /**
   * One shared task, so removing and reposting it restarts the hide timer instead of stacking
   * several hides.
   */
  private CustomSectionAbstractActivity.HideLetterTask hideTask = new CustomSectionAbstractActivity.HideLetterTask();
  public int headerCount = 0;
  private boolean sortEnabled = true;
  private Handler handler = new FirstFilterTwoItemSecondMyCarClick(this);

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.flight_city_main);
    this.listView = ((SectionIndexerListView)findViewById(R.id.list));
    this.letterView = ((MyLetterView)findViewById(R.id.myView));
    this.letterHint = ((TextView)findViewById(R.id.tvLetter));
    this.listView.setLetterTextView(this.letterHint);

  }
  //选城市
  protected void setupListView()
  {
	  Log.d("CustomSectionAbstractActivity", "doCallBack in");
    // Sorting fills the cities array that buildSections reads, so it must come first.
    sortCities();
    this.adapter = new CityListAdapter(getLayoutInflater(), buildSections());
    this.listView.setAdapter(this.adapter);
    this.listView.setTextFilterEnabled(true);
    this.letterView.setOnTouchingLetterChangedListener(this);
    this.letterHint.setVisibility(View.INVISIBLE);
    this.listView.setOnItemClickListener(this);
  }

  private void sortCities()
  {
    // getCities must not return null; an empty array skips sorting and yields no sections.
    this.cities = getCities();
    if (this.cities.length > 0) {
      Log.d("CustomSectionAbstractActivity", "doSortForStringArray mNicks size =" + this.cities.length);
      if (this.sortEnabled) {
        Arrays.sort(this.cities, new CityComparator());
      }
    }
  }
  
  /**
   * Custom sections come first, then one section per letter from A to Z that has a city, and each
   * letter row holds exactly one city. For example, a city with cityPinyinAll "BEIJING" and no
   * symbol custom becomes a one-city row under "B".
   */
  ArrayList<Pair<String, ArrayList<ArrayList<City2>>>> buildSections() {
	  ArrayList localArrayList = new ArrayList();
	  addCustomSections(localArrayList);
	  for (int i = 65; i <= 90; i++) {
			  char c = (char)i;
			  ArrayList localArrayList2 = new ArrayList();
			  Pair localPair = new Pair(String.valueOf(c), localArrayList2);
			  // A city goes under a letter only when its cityPinyinAll starts with that uppercase
			  // letter and its custom is not "#", "$" or "&". Every custom must be non-null here.
			  for (int j = 0; j < this.cities.length; j++) {
				  String str = this.cities[j].cityPinyinAll;
				  boolean isPublicChar = (this.cities[j].custom.equals("#")) || (this.cities[j].custom.equals("$"))
					  || (this.cities[j].custom.equals("&"));
				  if ((!str.startsWith(String.valueOf(c))) || (isPublicChar)) {
					  continue;
				  }
				  ArrayList localArrayList3 = new ArrayList();
				  localArrayList3.add(this.cities[j]);
				  localArrayList2.add(localArrayList3);
			  }
			  if (localArrayList2.size() > 0) {
				  localArrayList.add(localPair);
			  }
	  }
	  return localArrayList;
  }

  private void addCustomSections(ArrayList<Pair<String, ArrayList<ArrayList<City2>>>> paramArrayList)
  {
    // Only "&" cities reach this flag, because "#" and "$" cities take the grouping branches.
    boolean bool = false;

    // Keys run in this order, so the sections come as "&", then "#", then "$", each titled by its
    // map value.
    String[] arrayOfString1 = new String[3];
    arrayOfString1[0] = "&";
    arrayOfString1[1] = "#";
    arrayOfString1[2] = "$";

    Map localMap = getSectionMap();
    if (localMap != null)
    {
      Iterator localObject = localMap.keySet().iterator();

      for (int i = 0; i < 3; i++)
      {
        String str3 = arrayOfString1[i];
        ArrayList localArrayList = new ArrayList();
        Pair localPair = new Pair(localMap.get(str3), localArrayList);
        int j = this.cities.length;
        int k = 0;
        ArrayList localArrayList2 = new ArrayList();
        for (int m = 0; m < j; m++)
        {
          if ((this.cities[m].custom == null) || (!this.cities[m].custom
            .equals(str3)))
            continue;
          // "#" and "$" cities are packed into rows of up to three. With seven cities, k counts 1,
          // 2, 3, the fourth closes the row and starts a new one with k = 1, giving rows of 3, 3
          // and 1.
          if ((!str3.equals("#")) && (!str3.equals("$"))) {
            Log.d("CustomSectionAbstractActivity", "doCustemSection mNicks[i].custom =" + this.cities[m].custom + " mNicks[i].cityCN =" + this.cities[m].cityName + " i =" + m);

            // only the first city of this section is added, once
            if (bool)
              continue;
            ArrayList localArrayList3 = new ArrayList();
            localArrayList3.add(this.cities[m]);
            localArrayList.add(localArrayList3);
            bool = true;
          }
          else if (k < 3) {
            localArrayList2.add(this.cities[m]);
            k++;
          }
          else {
            localArrayList.add(localArrayList2);
            localArrayList2 = new ArrayList();
            localArrayList2.add(this.cities[m]);
            k = 1;
          }
        }

        // Adds the last open row, which holds one to three cities.
        if (k > 0) {
          localArrayList.add(localArrayList2);
        }
        if (localArrayList.size() > 0) {
          paramArrayList.add(localPair);
        }
      }
    }
    // Logs each custom section title and its cities and does not change the list.
    for(Pair<String, ArrayList<ArrayList<City2>>> localObject : paramArrayList) {
    	Log.d("TTTTTT",localObject.first);
    	Iterator localIterator1 = ((ArrayList)localObject.second).iterator();

    	while (localIterator1.hasNext()) {
    		Iterator localIterator2 = ((ArrayList)localIterator1.next()).iterator();

    		while (localIterator2.hasNext()) {
    			City2 localCity2 = (City2)localIterator2.next();
		        Log.d("TTTTTT", localCity2.toString());
    		}
    	}
    }
  }

  @Override
  public void onTouchingLetterChanged(String s) {
	  Log.d("CustomSectionAbstractActivity", " onTouchingLetterChanged  s == " + s);
	  // Touches before setupListView or on an empty list are ignored.
	  if ((this.adapter == null) || (this.adapter.getCount() <= 0)) {
		  return;
	  }
	  int i = getPositionForSection(s);
	  // s without match pinyin in header;
	  if (i < 0) {
		  // Falls back to comparing the uppercased input with the cityPinyinShort of each row's
		  // first city, skipping symbol cities. The first match is selected and no hint is shown.
		  int j = this.listView.getCount();
		  String str = "";
		  if (!TextUtils.isEmpty(s)) {
			  str = s.toUpperCase(Locale.PRC);
		  }
		  for (int k = 0; k < j; k++) {
			  City2 localCity1 = (City2)((ArrayList)this.adapter.getItem(k)).get(0);
			  boolean bool = (localCity1.custom.equals("#")) || (localCity1.custom.equals("$"))
				  || (localCity1.custom.equals("&"));
			  if ((str.equals(localCity1.cityPinyinShort)) && (!bool)) {
				  this.listView.setSelection(k);
				  Log.d("CustomSectionAbstractActivity", "city.cityPinyinShort = " + localCity1.cityPinyinShort + "  s = " + s
					  + "    index = " + k);
				  break;
			  }
		  }
	  } else {
		  // The index excludes custom cities, so headerCount is added back.
		  this.listView.setSelection(this.headerCount + i);
		  Log.d("CustomSectionAbstractActivity", "mCountSize = " + this.headerCount + " total = " + (i + this.headerCount));

		  this.letterHint.setText(s);
		  this.letterHint.setVisibility(View.VISIBLE);
		  this.handler.removeCallbacks(this.hideTask);
		  this.handler.postDelayed(this.hideTask, 1500L);
	  }
  }

  /**
   * Returns the index of the first city whose cityPinyinAll starts with the input, minus the custom
   * cities seen up to it, or -1. An input that starts with a section title is replaced by that
   * title's key; the first title in map iteration order wins.
   */
  public int getPositionForSection(String str)
  {
	  int index = 0;
	  String s = str;
	  Map localMap = getSectionMap();
	  if (localMap != null) {
		  Iterator localIterator = localMap.keySet().iterator();
		  while (localIterator.hasNext()) {
			  String tmpStr = (String)localIterator.next();
			  if (!str.startsWith((String)localMap.get(tmpStr))) {
				  continue;
			  }
			  s = tmpStr;
			  break;
		  }
	  }
	  Log.d("CustomSectionAbstractActivity", "  ==  s  ==   " + s);
	  index = -1;
	  int remindSize = 0;
	  // remindSize counts custom cities up to the match. With cities [&X, #Y, BEIJING] whose first
	  // two pinyins don't start with "B", input "B" gives 2 - 2 = 0.
	  for (int i = 0; i < this.cities.length; i++) {
		  String str2 = this.cities[i].cityPinyinAll;
		  boolean bool = (this.cities[i].custom.equals("#")) || (this.cities[i].custom.equals("$"))
			  || (this.cities[i].custom.equals("&"));
		  if (bool) {
			  remindSize++;
		  }
		  if (str2.startsWith(s)) {
			  index = i - remindSize;
			  break;
		  }
		  index = -1;
	  }
		  return index;
  }

  /**
   * Every city returned needs non-null custom and cityPinyinAll values, since section building and
   * lookup call methods on them.
   */
  public abstract City2[] getCities();

  /**
   * Maps "&", "#" and "$" to section titles; null leaves out custom sections and title matching.
   */
  protected abstract Map<String, String> getSectionMap();

  private class HideLetterTask
    implements Runnable
  {
    private HideLetterTask()
    {
    }

    @Override
    public void run()
    {
      // GONE rather than the INVISIBLE set in setupListView, so the hidden hint takes no layout
      // space.
      CustomSectionAbstractActivity.this.letterHint.setVisibility(View.GONE);
    }
  }
}
