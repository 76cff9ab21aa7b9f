/*
 * Builds and runs the game top-up form. Picking a game in GameListSelectActivity, or restoring a
 * saved one, queues two HTTP requests through the host GameChargeMainActivity. Selecter and text
 * fields built from charge nodes are stacked into contentLayout at running dp offsets. fieldViews
 * holds those fields in screen order, and layout shifting, validation, clearing and saving all
 * walk it. saveState flattens the fields into six parallel comma-joined strings, and onCreateView
 * reads them back and passes them with the detail request in the order restoreFields and
 * addSelecterAt take them. updateSubmitState enables submit only when the required input is
 * present, and a press validates everything before a LoginRunnable is handed on.
 */
package com.weltetia.common.gamecharge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.ui.JDResizeLayout;
import com.weltetia.common.phonecharge.data.PreferenceStore;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Handles clicks for the game picker row and the submit button itself; other views get small
 * listener classes that are given this fragment.
 */
public class GameChargeFragment extends Fragment implements View.OnClickListener {
	
	private RelativeLayout gameSelectLayout = null;

	private Button submitButton = null;
	private RelativeLayout helpLayout = null;
    /**
     * pendingName and selectedIndex are only handed to DataLoadTask in startLoad.
     */
    String pendingName = "";
    int selectedIndex = -1;
    /**
     * Set in onAttach; stays null when the host activity is not a GameChargeMainActivity.
     */
    GameChargeMainActivity mainActivity=null;
	private int spacingX = 0;
	private int spacingY = 0;
	GameChargeData pageData = null;
	
	
	/**
	 * startLoad points this at the dataList object itself rather than a copy.
	 */
	private ArrayList tempList = new ArrayList();
	ArrayList dataList = new ArrayList();
	TextView gameNameView;
	private TextView gameIdView;
	TextView gameMoneyView = null, gameMoney1View = null;
	EditText phoneEdit;
	ScrollView scrollView = null;
	RelativeLayout contentLayout;
	RelativeLayout listLayout;
	private LinearLayout bottomLayout, footerLayout;
	boolean loadedFlag = false;
	GameChargeFigureView figureView = null;
	/**
	 * Read from the store in onCreateView and written back by saveState; saved fields are reloaded
	 * only when it is non-empty.
	 */
	String gameSkuId = "";
	/**
	 * Running scroll target in dp: each new text field stores it, and scrollToPhone scrolls to its
	 * final value.
	 */
	int scrollOffset = 0;
	/**
	 * Top margin in dp for the next field in contentLayout; a selecter row adds 45 and a text
	 * field adds 92.
	 */
	int topOffset = 0;
	/**
	 * MySelecter and MyEditText views in on-screen order; each MySelecter is constructed with this
	 * list, and saveState writes entries in this order.
	 */
	ArrayList fieldViews = new ArrayList();
	/**
	 * focusInput moves focus here.
	 */
	EditText focusView;
	ImageView clearImage = null;
	
	/**
	 * Shared with every DataLoadTask that startLoad creates.
	 */
	private ChargeCallback callback = new FragmentCallback(GameChargeFragment.this);

	/**
	 * Rebuilds saved fields from the parallel lists written by saveState, one entry per field,
	 * each placed at the running topOffset. Type "1" entries become text fields with their saved
	 * value and regex. Type "2" entries become selecters whose options come from a top-level node
	 * of type 2 with the same selName. Every array is indexed up to values.length, so each one
	 * must have at least that many entries.
	 */
	final void restoreFields(GameChargeData data, String value, String selName, String showValue,
			String name, String type, String regex) {
		// The -1 limit keeps trailing empty entries, so a last field saved with an empty value
		// still gets a slot; "a," splits into "a" and "".
		String[] values = value.split(",", -1);
		String[] selNames = selName.split(",");
		String[] showValues = showValue.split(",", -1);
		String[] names = name.split(",");
		String[] types = type.split(",");
		String[] regexes = regex.split(",");
		ArrayList nodes = data.getNodes();
		for (int i = 0; i < values.length; i++) {
			if ("1".equals(types[i])) {
				JDListView listView = new JDListView(mainActivity);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// The suggestion list sits 10 dp in from each side and 77 + 44 dp below the
				// field's top; with topOffset 89, its top margin is 210 dp.
				layoutParams.setMargins(DPIUtil.dip2px(mainActivity, 10.0f), DPIUtil.dip2px(mainActivity, topOffset + 77 + 44), DPIUtil.dip2px(mainActivity, 10.0f), 0);
				listView.setLayoutParams(layoutParams);
				listView.setBackground(getResources().getDrawable(R.drawable.listbackground));
				listView.setCacheColorHint(getResources().getColor(R.color.transparent));
				listView.setSelector(getResources().getDrawable(R.color.transparent));
				listLayout.addView(listView);

				MyEditText item = new MyEditText(mainActivity, scrollView, listView);
				RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				localLayoutParams2.setMargins(0, DPIUtil.dip2px(mainActivity, topOffset), 0, 0);
				item.setTopOffset(topOffset);
				item.setScrollOffset(scrollOffset);
				item.setLayoutParams(localLayoutParams2);
				item.setSelName(selNames[i]);
				// Trimming removes the space saveState appends after each regex; a selecter's
				// saved regex " " becomes empty.
				item.setRegex(regexes[i].trim());
				item.setValue(values[i].trim());
				item.setNameAndHint(names[i], "\u8bf7\u8f93\u5165" + names[i]);
				contentLayout.addView(item);
				fieldViews.add(item);

				// A text field and its gap take 92 dp (45 + 47), the same step addItemChain uses.
				scrollOffset += 92;
				topOffset += 92;
				item.refreshDisplay();
			} else if ("2".equals(types[i])) {
				MySelecter item = new MySelecter(mainActivity, names[i], fieldViews);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, topOffset), 0, 0);
				item.setTopOffset(topOffset);
				item.setLayoutParams(layoutParams);
				item.setSelName(selNames[i]);
				item.setName(names[i]);
				item.setShowValue(showValues[i]);
				item.setShowValue(showValues[i]);
				item.setValue(values[i]);
				contentLayout.addView(item);
				fieldViews.add(item);

				scrollOffset += 45;
				topOffset += 45;
				// Only the first top-level type 2 node with a matching selName supplies options;
				// the break at the end of this block stops the search there.
				for (int j = 0; j < nodes.size(); j++) {
					ChargeNode node = (ChargeNode) nodes.get(j);
					if (node.getType() == 2 && selNames[i].equals(node.getSelName())) {
						ArrayList options = node.getOptions();
						item.setOptions(node.getOptions());
						if (options != null) {
							for (int k = 0; k < options.size(); k++) {
								// The saved value picks the selected option; when no option value
								// matches, no index is set here.
								if (values[i].equals(((ChargeOption) options.get(k)).getValue())) {
									item.setSelectedIndex(k);
									ChargeNode child = ((ChargeOption) options.get(k)).getChild();
									// The next saved entry is consumed here only if it is a type 2
									// node under the chosen option with the next selName;
									// otherwise the next pass of the outer loop restores it on its
									// own.
									if (i + 1 < values.length && child != null && child.getType() == 2
											&& selNames[i + 1].equals(child.getSelName())) {
										addSelecterAt(child, values, selNames, showValues, names, types, i + 1);
										// the next saved entry was restored as the child selecter
										i++;
										// Leaves the option loop; the break below then leaves the
										// node loop, and the outer loop's increment steps past the
										// child entry.
										break;
									}
								}
							}
						}
						break;
					}
				}
			}
		}
		// Re-evaluates the submit button now that the text fields hold restored values.
		updateSubmitState();
	}

	/**
	 * Replaces every field with a fresh default chain for each top-level node, with each selecter
	 * on its first option. The offsets are reset to the starting values onCreateView uses: 134 =
	 * 45 + 45 + 44 and 89 = -1 + 45 + 45.
	 */
	final void rebuildFields(GameChargeData data) {
		for (int i = 0; i < fieldViews.size(); i++) {
			contentLayout.removeView((View) fieldViews.get(i));
		}
		scrollOffset = 134;
		topOffset = 89;
		if (figureView.getVisibility() == View.VISIBLE) {
			scrollOffset += 113;
		}
		fieldViews = new ArrayList();
		ArrayList nodes = data.getNodes();
		for (int i = 0; i < nodes.size(); i++) {
			addItemChain((ChargeNode) nodes.get(i));
		}
	}

	/**
	 * Acts only while the phone field has focus; by then scrollOffset has grown past every field
	 * added, and it is converted from dp to pixels for the scroll.
	 */
	final void scrollToPhone() {
		if (phoneEdit.isFocused()) {
			scrollView.scrollTo(0, DPIUtil.dip2px(mainActivity, scrollOffset));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.main_gamechargefragment, container, false);
		
		scrollView = (ScrollView) rootView.findViewById(R.id.AutoScrollView);
		scrollView.setOnClickListener(new ScrollClickListener(GameChargeFragment.this));
		figureView = (GameChargeFigureView)rootView.findViewById(R.id.figure_id);
		figureView.setPage(1);
		gameSelectLayout = (RelativeLayout)rootView.findViewById(R.id.game_select_layout);
		gameSelectLayout.setOnClickListener(this);
		
		submitButton = (Button)rootView.findViewById(R.id.game_submit_button);
		submitButton.setOnClickListener(this);
		
		gameMoneyView = (TextView) rootView.findViewById(R.id.game_money);
		gameMoney1View = (TextView) rootView.findViewById(R.id.game_money1);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.layoutBottom);
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.contentLayout);
		listLayout = (RelativeLayout) rootView.findViewById(R.id.listLayout);
		footerLayout = (LinearLayout) rootView.findViewById(R.id.layoutfooter);

		helpLayout = (RelativeLayout) rootView.findViewById(R.id.help_layout);
		helpLayout.setOnClickListener(new HelpClickListener(GameChargeFragment.this));
		
		gameNameView = (TextView) rootView.findViewById(R.id.game_name);
		gameIdView = (TextView) rootView.findViewById(R.id.game_id);
		focusView = (EditText) rootView.findViewById(R.id.focus_view);
		// 手机号码
		phoneEdit = (EditText) rootView.findViewById(R.id.game_phone);
		phoneEdit.setOnFocusChangeListener(new FocusChangeListener(GameChargeFragment.this));
		phoneEdit.addTextChangedListener(new InputTextWatcher(GameChargeFragment.this));
		phoneEdit.setOnTouchListener(new InputTouchListener(GameChargeFragment.this));
		// 删除按钮
		clearImage = (ImageView)rootView.findViewById(R.id.clearImage);
		clearImage.setOnClickListener(new ClearClickListener(GameChargeFragment.this));
		// 监听软键盘事件
		JDResizeLayout resizeLayout = (JDResizeLayout) rootView.findViewById(R.id.resizeLayout);
		resizeLayout.setInputSoftListener(new SoftInputListener(GameChargeFragment.this));
		// Starting offsets in dp: scroll target 134 and field top 89. A visible figure view pushes
		// the scroll target a further 113 dp.
		scrollOffset = 45 + 45 + 44;
		topOffset = -1 + 45 + 45;
		if (figureView.getVisibility() == View.VISIBLE) {
			scrollOffset += 113;
		}
		// fragment切换时恢复状态
		PreferenceStore store = PreferenceStore.getInstanceWithName(getActivity().getApplication(), "com.weltetia.common.gamecharge.GameChargeFragment");
		gameSkuId = store.getString("gameskuId", "");
		gameIdView.setText(store.getString("gameId", "").trim());
		gameNameView.setText(store.getString("GameName", "").trim());
		gameMoneyView.setText(store.getString("GameMoney", "").trim());
		gameMoney1View.setText(store.getString("GameMoney1", "").trim());
		phoneEdit.setText(store.getString("GamePhone", "").trim());

		final String tSave = store.getString("value", "");
		final String tSave1 = store.getString("selname", "");
		final String tSave2 = store.getString("showvalue", "");
		final String tSave3 = store.getString("name", "");
		final String tSave4 = store.getString("type", "");
		final String tSave5 = store.getString("regex", "");
		// Saved fields are requested only with a network connection and when both a sku id and a
		// game id were saved; otherwise only the plain text views are restored.
		if (!NetUtils.isNetworkAvailable()) {
			ToastUtils.showToast(mainActivity, "\u7f51\u7edc\u5728\u5f00\u5c0f\u5dee\uff0c\u68c0\u67e5\u540e\u518d\u8bd5\u5427");
		} else if (!"".equals(gameSkuId) && !"".equals(store.getString("gameId", "").trim())) {
			requestRecgInfo(gameIdView.getText().toString(), 1);
			// Flag 1 and the saved strings go to the detail listener in the order value, selname,
			// showvalue, name, type, regex.
			requestGameDetail(gameIdView.getText().toString(), 1, tSave, tSave1, tSave2, tSave3, tSave4, tSave5);
		}

		// In the shown code, only updateSubmitState turns the button back on.
		submitButton.setEnabled(false);
		// The placeholder goes on the name view only; gameIdView stays empty, which keeps submit
		// blocked.
		if ("".equals(gameNameView.getText().toString())) {
			gameNameView.setText("\u8bf7\u9009\u62e9\u5145\u503c\u6e38\u620f");
		}

		return rootView;
	}
	
	
	/**
	 * Enables submit only when a game id is set, the trimmed phone text is non-empty and every
	 * text field's trimmed value is non-empty; selecters are not checked. It checks presence only;
	 * onClick checks formats.
	 */
	public final void updateSubmitState() {
		boolean flag = true;
		if ("".equals(gameIdView.getText())) {
			flag = false;
		}
		if ("".equals(phoneEdit.getText().toString().trim())) {
			flag = false;
		}
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				if ("".equals(item.getValue().trim())) {
					flag = false;
				}
			}
		}
		if (flag) {
			submitButton.setEnabled(true);
		} else {
			submitButton.setEnabled(false);
		}
	}

	/**
	 * Removes a selecter and moves every field listed after it up one selecter row of 45 dp. idx
	 * starts at the list size, so nothing moves until the loop reaches the selecter whose selName
	 * matches child's; removing the second of four fields shifts only the third and fourth.
	 */
	public final void removeSelecter(MySelecter child) {
		int idx = fieldViews.size();
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MySelecter) {
				MySelecter temp = (MySelecter) fieldViews.get(i);
				if (child.getSelName().equals(temp.getSelName())) {
					idx = i;
				}
				if (i > idx) {
					// Each moved view is detached and re-added with params whose top margin is 45
					// dp smaller, and its stored topOffset drops to match, so later shifts start
					// from the new place.
					contentLayout.removeView(temp);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, temp.getTopOffset() - 45), 0, 0);
					temp.setTopOffset(temp.getTopOffset() - 45);
					temp.setLayoutParams(layoutParams);
					contentLayout.addView(temp);
				}
			} else if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText temp = (MyEditText) fieldViews.get(i);
				if (i > idx) {
					contentLayout.removeView(temp);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, temp.getTopOffset() - 45), 0, 0);
					temp.setTopOffset(temp.getTopOffset() - 45);
					temp.setLayoutParams(layoutParams);
					contentLayout.addView(temp);
				}
			}
		}
		// The child itself is detached only after the loop has used its position.
		contentLayout.removeView(child);
		fieldViews.remove(child);
	}


	/**
	 * Pushes every field from position idx onward down 45 dp, then adds child and inserts it at
	 * idx so the list order keeps matching the screen order. idx must lie between 0 and the list
	 * size or the final add throws. The child's own margin is not set here.
	 */
	public final void insertSelecter(MySelecter child, int idx) {
		for (int i = idx; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MySelecter) {
				MySelecter temp = (MySelecter) fieldViews.get(i);
				contentLayout.removeView(temp);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, temp.getTopOffset() + 45), 0, 0);
				temp.setTopOffset(temp.getTopOffset() + 45);
				temp.setLayoutParams(layoutParams);
				contentLayout.addView(temp);
			} else if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText temp = (MyEditText) fieldViews.get(i);
				contentLayout.removeView(temp);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, temp.getTopOffset() + 45), 0, 0);
				temp.setTopOffset(temp.getTopOffset() + 45);
				temp.setLayoutParams(layoutParams);
				contentLayout.addView(temp);
			}
		}
		contentLayout.addView(child);
		fieldViews.add(idx, child);
	}


	/**
	 * Lays out one node chain starting from its head. A type 1 node adds a text field with its own
	 * suggestion list and ends the chain. A type 2 node adds a selecter showing its first option
	 * and continues with that option's child. Any other type, or a selecter with no options, ends
	 * the chain. Example: a selecter whose first option leads to a text field, started at
	 * topOffset 89, is placed at 89 dp, the field at 134 dp, and topOffset ends at 226.
	 */
	private void addItemChain(ChargeNode chain) {
		while (chain != null) {
			if (chain.getType() == 1) {
				JDListView listView = new JDListView(mainActivity);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				listView.setBackground(getResources().getDrawable(R.drawable.listbackground));
				listView.setCacheColorHint(getResources().getColor(R.color.transparent));
				listView.setSelector(getResources().getDrawable(R.color.transparent));
				layoutParams.setMargins(DPIUtil.dip2px(mainActivity, 10.0f), DPIUtil.dip2px(mainActivity, topOffset + 77 + 44), DPIUtil.dip2px(mainActivity, 10.0f), 0);
				listView.setLayoutParams(layoutParams);
				listLayout.addView(listView);

				MyEditText item = new MyEditText(mainActivity, scrollView, listView);
				RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				localLayoutParams2.setMargins(0, DPIUtil.dip2px(mainActivity, topOffset), 0, 0);
				item.setTopOffset(topOffset);
				item.setScrollOffset(scrollOffset);
				item.setLayoutParams(localLayoutParams2);
				item.setRegex(chain.getRegex());
				item.setSelName(chain.getSelName());
				item.setNameAndHint(chain.getName(), "\u8bf7\u8f93\u5165" + chain.getName());
				contentLayout.addView(item);
				fieldViews.add(item);

				scrollOffset += 45 + 47;
				topOffset += 45 + 47;
				break;
			}
			if (chain.getType() == 2) {
				ArrayList map = chain.getOptions();
				MySelecter item = new MySelecter(mainActivity, chain.getName(), fieldViews);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, topOffset), 0, 0);
				item.setTopOffset(topOffset);
				item.setLayoutParams(layoutParams);
				item.setSelName(chain.getSelName());
				item.setName(chain.getName());
				item.setOptions(map);
				// Index 0 is set even for a null or empty option list; value and show value are
				// copied only when an option exists.
				item.setSelectedIndex(0);
				if (map != null && map.size() > 0) {
					item.setShowValue(((ChargeOption) map.get(0)).getShowValue());
					item.setValue(((ChargeOption) map.get(0)).getValue());
				}
				contentLayout.addView(item);
				fieldViews.add(item);

				scrollOffset += 45;
				topOffset += 45;
				if (map != null && map.size() > 0) {
					// Only the first option's child is followed, matching the preselected index 0.
					chain = ((ChargeOption) map.get(0)).getChild();
				} else {
					break;
				}
			} else {
				break;
			}
		}
	}
	
	/**
	 * Restores one saved selecter entry at index i from the parallel arrays (value, selName,
	 * showValue, name, type) and places it at the current topOffset; it does nothing unless the
	 * saved type is "2". Options and the selected index come from chain only when chain is type 2
	 * with the same selName, and then the first option whose value equals the saved value is
	 * selected.
	 */
	final void addSelecterAt(ChargeNode chain,
			String[] tSave, String[] tSave1, String[] tSave2, String[] tSave3,
			String[] tSave4, int i) {
		if ("2".equals(tSave4[i])) {
			MySelecter item = new MySelecter(mainActivity, tSave3[i], fieldViews);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, DPIUtil.dip2px(mainActivity, topOffset), 0, 0);
			item.setTopOffset(topOffset);
			item.setLayoutParams(layoutParams);
			item.setSelName(tSave1[i]);
			item.setName(tSave3[i]);
			item.setShowValue(tSave2[i]);
			if (chain.getType() == 2 && tSave1[i].equals(chain.getSelName())) {
				ArrayList map = chain.getOptions();
				item.setOptions(chain.getOptions());
				if (map != null) {
					for (int j = 0; j < map.size(); j++) {
						if (tSave[i].equals(((ChargeOption) map.get(j)).getValue())) {
							item.setSelectedIndex(j);
							break;
						}
					}
				}
			}
			// Show value and value are applied after the options and index, so the saved strings
			// are the last ones set.
			item.setShowValue(tSave2[i]);
			item.setValue(tSave[i]);
			contentLayout.addView(item);
			fieldViews.add(item);

			// A selecter row adds 45 dp to both offsets, as in the other builders.
			scrollOffset += 45;
			topOffset += 45;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// When the host is not a GameChargeMainActivity, the cast fails, a debug line is logged
		// and mainActivity stays null.
		try {
			mainActivity = (GameChargeMainActivity) activity;
        } catch (ClassCastException e) {
        	Log.d("GameChargeFragment","QBChargeFragment --> ClassCastException");
        }
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.game_submit_button://提交按钮
			// Focus moves to focusView and every text field is reset before any input is checked.
			focusInput();
			resetEditTexts();
			if (mainActivity != null) {
				if ("".equals(gameIdView.getText())) {
					ToastUtils.showToast(mainActivity, "\u8bf7\u9009\u62e9\u6e38\u620f");
					return;
				}
				final String content = phoneEdit.getText().toString().trim();
				if (content.length() <= 0) {
					ToastUtils.showToast(mainActivity, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
					return;
				}
				// The phone must be 11 digits starting with 13, 14, 15, 17 or 18; 13812345678
				// passes, while 12812345678 and any 10-digit number fail.
				if (!content.matches("^(?:13|14|18|15|17)\\d{9}$")) {
					ToastUtils.showToast(mainActivity, "\u8bf7\u586b\u5199\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
					return;
				}
				// Text fields are checked in list order, and the first failure stops with a toast
				// naming that field. A field fails if its value is blank, does not fully match a
				// non-blank regex, or is longer than 50 characters after trimming.
				for (int i = 0; i < fieldViews.size(); i++) {
					if (fieldViews.get(i) instanceof MyEditText) {
						MyEditText item = (MyEditText) fieldViews.get(i);
						if ("".equals(item.getValue().trim())) {
							ToastUtils.showToast(mainActivity, "\u8bf7\u586b\u5199\u6b63\u786e\u7684" + item.getName());
							return;
						}
						if (item.getRegex() != null && !"".equals(item.getRegex().trim())
								&& !item.getValue().trim().matches(item.getRegex())) {
							ToastUtils.showToast(mainActivity, "\u8bf7\u586b\u5199\u6b63\u786e\u7684" + item.getName());
							return;
						}
						if (item.getValue().trim().length() > 50) {
							ToastUtils.showToast(mainActivity, "\u8bf7\u586b\u5199\u6b63\u786e\u7684" + item.getName());
							return;
						}
					}
				}
				// Reached only when every check passes; a LoginRunnable for this fragment is
				// handed to LoginUser.executeLoginRunnable.
				LoginUser.getInstance().executeLoginRunnable(mainActivity,new LoginRunnable(this));
			}
			break;
		case R.id.game_select_layout:
			focusInput();
			// Records a click statistic before the game list is opened.
			ClickStatistics.onClick(mainActivity.getBaseContext(), "GameCharge_ChooseGame", mainActivity.getClass().getName());
			resetEditTexts();
			if (mainActivity != null) {
				Intent intent = new Intent(mainActivity, GameListSelectActivity.class);
				// Request code 200 is the one onActivityResult acts on.
				startActivityForResult(intent, 200);
			}
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception in here is caught and ignored, for example a null data intent, and the
		// current game stays in place.
		try {
			if (requestCode == 200) {
				if (!NetUtils.isNetworkAvailable()) {
					ToastUtils.showToast(mainActivity, "\u7f51\u7edc\u5728\u5f00\u5c0f\u5dee\uff0c\u68c0\u67e5\u540e\u518d\u8bd5\u5427");
				} else {
					String gameName = data.getStringExtra("gameName");
					// A missing gameId extra becomes the text "-1".
					String gameId = String.valueOf(data.getLongExtra("gameId", -1));
					gameNameView.setText(gameName);
					gameIdView.setText(gameId);
					// Op and flag 0 with empty strings set this apart from the call in
					// onCreateView, which passes 1 and the saved lists.
					requestRecgInfo(gameId, 0);
					requestGameDetail(gameId, 0, "", "", "", "", "", "");
					// Submit stays disabled until updateSubmitState runs again with the new game's
					// fields.
					submitButton.setEnabled(false);
				}
			}
		} catch (Exception ignored) {
        }
	}

	/**
	 * Passes dataList (assigned to tempList as the same object), keyword, selectedIndex and
	 * pendingName to a new DataLoadTask with the shared callback. No task is created when the list
	 * is null or empty.
	 */
	protected final void startLoad(String keyword) {
		int flag = selectedIndex;
		tempList = dataList;
		if (tempList != null && tempList.size() > 0) {
			new DataLoadTask(mainActivity, tempList, keyword, flag, pendingName, callback);
		}
	}
    
	/**
	 * Calls reset on each text field and skips selecters.
	 */
	public final void resetEditTexts() {
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				item.reset();
			}
		}
	}
	
	public final void focusInput() {
		focusView.requestFocus();
	}
	
	/**
	 * Calls clear on each text field and skips selecters.
	 */
	public final void clearEditTexts() {
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				item.clear();
			}
		}
	}
	
	/**
	 * Clears every text field except the one whose selName equals except; except must not be null,
	 * since equals is called on it.
	 */
	public final void clearEditsExcept(String except) {
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				if (!except.equals(item.getSelName())) {
					item.clear();
				}
			}
		}
	}

	/**
	 * GONE also frees the space the image took in the layout.
	 */
	public final void hideClearImage() {
		clearImage.setVisibility(View.GONE);
	}

	/**
	 * Resets every text field except the one whose selName equals except; except must not be null.
	 */
	public final void resetEditsExcept(String except) {
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				if (!except.equals(item.getSelName())) {
					item.reset();
				}
			}
		}
	}
	
    /**
     * Queues a getQRecgInfo request with the game id sent as brandId, and its result goes to a
     * RecgInfoListener that carries op. It needs mainActivity, which onAttach sets.
     */
    private void requestRecgInfo(String gameId, int op) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("getQRecgInfo");
		httpSetting.setEffect(1);
		httpSetting.putJsonParam("brandId", gameId);
		httpSetting.putJsonParam("appKey", "android");
		httpSetting.setListener(new RecgInfoListener(GameChargeFragment.this, op));
		mainActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Queues getGameRecgDetail for the game. The listener gets flag and six strings in the order
	 * value, selname, showvalue, name, type, regex; all six are empty for a fresh pick.
	 */
	private void requestGameDetail(String brandId, int flag, String qk,
			String qv, String hv, String qn, String qt,String qr) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("getGameRecgDetail");
		httpSetting.setEffect(1);
		httpSetting.putJsonParam("brandId", brandId);
		httpSetting.putJsonParam("appKey", "android");
		httpSetting.setListener(new GameDetailListener(GameChargeFragment.this, flag, qk, qv, hv, qn, qt,qr));
		mainActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Writes the chosen game, amounts and phone, then one entry per field in fieldViews order into
	 * six parallel comma-joined lists. Selecters store type 2 and a blank regex; text fields store
	 * type 1, their value again as show value, and their regex plus a space. Example: a selecter
	 * with value s1 followed by a text field with value abc and regex [0-9]+ gives value "s1,abc",
	 * type "2,1" and regex " ,[0-9]+ " once the final comma is cut.
	 */
	protected final void saveState() {
		PreferenceStore store = PreferenceStore.getInstanceWithName(getActivity().getApplication(), "com.weltetia.common.gamecharge.GameChargeFragment");
    	store.putString("gameskuId", gameSkuId);
		store.putString("gameId", gameIdView.getText().toString());
		store.putString("GameName", gameNameView.getText().toString());
		store.putString("GameMoney", gameMoneyView.getText().toString());		
		store.putString("GameMoney1", gameMoney1View.getText().toString());
		store.putString("GamePhone", phoneEdit.getText().toString());
		String value = "";
		String selname = "";
		String showvalue = "";
		String name = "";
		String type = "";
		String regex = "";
		for (int i = 0; i < fieldViews.size(); i++) {
			if (fieldViews.get(i) instanceof MySelecter) {
				MySelecter item = (MySelecter) fieldViews.get(i);
				value += item.getValue() + ",";
				selname += item.getSelName() + ",";
				showvalue += item.getShowValue() + ",";
				name += item.getName() + ",";
				regex += " ,";
				type += "2,";
			} else if (fieldViews.get(i) instanceof MyEditText) {
				MyEditText item = (MyEditText) fieldViews.get(i);
				value += item.getValue() + ",";
				selname += item.getSelName() + ",";
				showvalue += item.getValue() + ",";
				regex += item.getRegex() + " ,";
				name += item.getName() + ",";
				type += "1,";
			}
		}
		// With no fields, the list keys are written empty, so lists from an earlier save do not
		// stay in the store.
		if (!"".equals(value)) {
			// substring drops the trailing comma the loop leaves on each list.
			store.putString("value", value.substring(0, value.length() - 1));
			store.putString("selname", selname.substring(0, selname.length() - 1));
			store.putString("showvalue", showvalue.substring(0, showvalue.length() - 1));
			store.putString("name", name.substring(0, name.length() - 1));
			store.putString("type", type.substring(0, type.length() - 1));
			store.putString("regex", regex.substring(0, regex.length() - 1));
		} else {
			store.putString("value", "");
			store.putString("selname", "");
			store.putString("showvalue", "");
			store.putString("name", "");
			store.putString("type", "");
			store.putString("regex", "");
		}
	}
	
}
