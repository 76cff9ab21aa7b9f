/*
 * Drives the first page of a message center: a pull-to-refresh list with message-box rows first,
 * then one header row, then per-vendor chat rows. onCreateView inflates the layout, wires the
 * views and registers the fragment as the MessageCenterManager listener. Data arrives in
 * onMessageListLoaded, which fills the shared lists messageBoxItems and venderMessages and then
 * shows the list, the empty view or the no-network view. MessageListAdapter reads those same lists
 * directly. Taps open a box, a general chat or a vendor chat; long presses open a delete dialog
 * whose outcome returns through onDeleteResult. onResume and onPause report foreground and
 * background changes to the manager.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.logic.MessageCenterApi;
import com.weltetia.app.mall.messagecenter.logic.MessageCenterManager;
import com.weltetia.app.mall.messagecenter.model.MessageBoxItem;
import com.weltetia.app.mall.messagecenter.model.VenderMessage;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MessageBoxNavigator;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.deeplinkhelper.DeepLinkLoginHelper;
import com.weltetia.common.deeplinkhelper.imhelper.DDParameterBuilder;
import com.weltetia.common.deeplinkhelper.imhelper.DeeplinkDongDongHelper;
import com.weltetia.common.messagecenter.MessageCommonUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageCenterManager.MessageCenterListener {

	/**
	 * Static switches read only by bindVenderItem to choose the vendor badge style; being static,
	 * they apply to every instance of this fragment.
	 */
	static int viewStyle = 1, numPattern = 1, pattern = 1;

	PullToRefreshListView pullToRefreshList;
	ListView listView;
	LinearLayout noDataLayout;
	View noWifiView;

	private ImageView tipImage;
	private Button tipButton;

	FrameLayout loginButtonLayout;
	private Button loginButton;

	MessageCenterMainActivity messageActivity;
	MessageListAdapter adapter;
	/**
	 * In the click handlers, positions up to headerCount are treated as box rows, headerCount + 1
	 * is skipped, and later positions index venderMessages. The dialog in the long-press handler
	 * is shown only when login equals 1.
	 */
	int headerCount, login;

	/**
	 * These list instances are handed to the adapter and are never replaced, so clearing or
	 * removing entries here changes what the adapter reports on its next notifyDataSetChanged.
	 */
	final ArrayList<MessageBoxItem> messageBoxItems = new ArrayList<MessageBoxItem>();
	final ArrayList<VenderMessage> venderMessages = new ArrayList<VenderMessage>();

	/**
	 * loadMessages sets this back to false before each request. While it is true,
	 * onMessageListLoaded redraws even when there are no box items.
	 */
	boolean needRefresh = false;// 是否需要刷新

	/**
	 * Set on the first onMessageListLoaded callback and never reset here.
	 */
	boolean hasLoaded = false;

	/**
	 * onResume runs this directly on the calling thread, without posting it, when the activity
	 * asks for a refresh.
	 */
	Runnable runnable = new RefreshRunnable(this);

	/**
	 * Any exception during setup finishes the host activity and returns a null view, so a failed
	 * layout never leaves a half-wired fragment on screen. The cast to MessageCenterMainActivity
	 * is inside the try, so any other host activity takes this exit too.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.e("MessageFragment", "onCreateView-----");
		setIsUseBasePV(false);
		View view = null;
		try {
			view = inflater.inflate(R.layout.message_center_first_box, container, false);
			initView(view);
			initTipView(view);
			initNoDataView(view);
			setupListeners();
			messageActivity = (MessageCenterMainActivity) getActivity();
			messageMode = MessageCenterManager.getInstance().getMessageMode();
	    }catch (Exception e){
	    	// getActivity() can be null once the fragment is detached, so finish is only called
	    	// while a host exists.
	    	if(getActivity() != null) {
	    		getActivity().finish();
	    	}
	    	view = null;
	    }
		return view;
	}

	/**
	 * 添加View事件
	 */
	private void initView(View view) {
		// The inner ListView is taken from the pull-to-refresh wrapper; adapters and item
		// listeners go on it, and refresh mode and the refresh listener go on the wrapper.
		pullToRefreshList = (PullToRefreshListView) view.findViewById(R.id.message_box_list);
		listView = pullToRefreshList.getRefreshableView();
		loginButtonLayout = (FrameLayout) view.findViewById(R.id.lay_login_btn);
		loginButton = (Button) view.findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);
		// Registers this fragment as the manager's listener. This runs inside onCreateView, so the
		// fragment registers again each time its view is recreated.
		MessageCenterManager.getInstance().setListener(this);
	}

	/**
	 * 网络未连接提示view View
	 */
	private void initTipView(View view) {
		// Builds the network-error panel: a fixed image, two message lines and a retry button that
		// this fragment handles in onClick.
		noWifiView = view.findViewById(R.id.message_no_wifi);
		tipImage = (ImageView) view.findViewById(R.id.jd_tip_image);
		tipImage.setBackgroundResource(R.drawable.y_03);
		((TextView) view.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView) view.findViewById(R.id.jd_tip_tv2)).setText(R.string.reloadbyClickBtn);
		tipButton = (Button) view.findViewById(R.id.jd_tip_button);
		tipButton.setOnClickListener(this);
		tipButton.setText(R.string.loading_error_again);
	}
	
	/**
	 * Handles both the retry button on the error panel and the login button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// MessageCommonUtils.isFastClick filters out rapid repeat taps, so one retry task is
		// posted per deliberate tap.
		case R.id.jd_tip_button: {
			// 再次加载数据
			if (!MessageCommonUtils.isFastClick())
				post(new RetryClickTask(this));
		}
			break;
		// Logs an analytics click against the activity's base context, then starts the login flow;
		// onResume later hides the login bar once LoginUser reports a login.
		case R.id.btn_login: {
			JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_Login", getClass().getName(), "MessageCenter_Home");
			DeepLinkLoginHelper.startLoginActivity(messageActivity, null);
			break;
		}
		default:
			break;
		}
	}
	
	/*
	 * 初始化空框显示
	 */
	private void initNoDataView(View view) {
		// The empty-state panel stays hidden until showNoData or an empty result after a delete.
		noDataLayout = (LinearLayout) view.findViewById(R.id.lin_message_no_data);
	}

	/**
	 * 显示没有消息
	 */
	final void showNoData() {
		// Exactly one of the three panels (empty state, no-network tip, list) is visible at a
		// time; this selects the empty state.
		noDataLayout.setVisibility(View.VISIBLE);
		noWifiView.setVisibility(View.GONE);
		pullToRefreshList.setVisibility(View.GONE);
	}

	/**
	 * Pull-to-refresh is limited to pulling from the top, and the refresh callback is delegated to
	 * PullRefreshListener holding this fragment.
	 */
	private void setupListeners() {
		listView.setOnItemClickListener(new ItemClickListener());
		listView.setOnItemLongClickListener(new ItemLongClickListener());
		pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		pullToRefreshList.setOnRefreshListener(new PullRefreshListener(this));
	}
	
	/**
	 * Clears the refresh flag first, then asks MessageCenterApi for the message boxes; the result
	 * is delivered to MessageLoadCallback.
	 */
	public void loadMessages() {
		needRefresh = false;
		MessageCenterApi.loadMessageBoxes(messageActivity, new MessageLoadCallback(this));
	}

	/**
	 * The switch to the no-network panel is posted through the activity instead of touching views
	 * here.
	 */
	final void showNoNetwork() {
		messageActivity.post(new NoNetworkTask(this));
	}

	/**
	 * The vendor list is always replaced with the new result, even when the network check below
	 * shows the no-network panel instead.
	 */
	@Override
	public void onMessageListLoaded(ArrayList<VenderMessage> venders) {
		hasLoaded = true;
		venderMessages.clear();
		venderMessages.addAll(venders);
		if (!NetUtils.isNetworkAvailable()) {
			showNoNetwork();
		} else {
			// The view only changes when box items are present or a refresh was requested.
			// Otherwise the new vendor list is stored but nothing is redrawn.
			if (messageBoxItems.size() != 0 && messageBoxItems != null || needRefresh) {
				// Both lists empty means there is nothing to show; example: zero boxes, zero
				// vendors, needRefresh true leads to the empty state.
				if ((messageBoxItems.size() == 0) && (venderMessages.size() == 0)) {
					showNoData();
				} else {
					// The adapter is created once and then reused. updateData passes the same list
					// instances, so it mainly recomputes boxCount before the notify below.
					if (adapter != null) {
						adapter.updateData(messageBoxItems, venderMessages);
					} else {
						adapter = new MessageListAdapter(messageBoxItems, venderMessages, messageActivity);
						listView.setAdapter(adapter);
					}
					adapter.notifyDataSetChanged();
					noWifiView.setVisibility(View.GONE);
					noDataLayout.setVisibility(View.GONE);
					pullToRefreshList.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Logs the click and opens the general chat. When DDParameterBuilder.generateWithPin returns
	 * null, the tap does nothing more.
	 */
	private void startDongDong() {
		JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_JDDongdong", getClass().getName(), "new",
				"MessageCenter_Home");
		DDParameterBuilder builder = DDParameterBuilder.generateWithPin();
		if (builder != null) {
			builder.addFrom("com.jd.start.dd.globalask");
			DeeplinkDongDongHelper.getInstance().startDongDong(messageActivity, builder.getBundle());
		}
	}

	/**
	 * Maps a ListView position to a box or vendor row, using headerCount as the offset, and routes
	 * the tap by the row kind.
	 */
	class ItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Set before any branch, so every tap, including one on the skipped row, marks the box
			// list for a fresh fetch.
			Constants.mustFreshMessage = true;// 通知消息列表需要重新拉取一次消息盒子的消息
			// headerCount + 1 is the vendor header row and is ignored. Example: with headerCount
			// 3, positions up to 3 are boxes, 4 is skipped and 5 opens venderMessages[0].
			if (position != headerCount + 1) {
				if (position <= headerCount) {
					MessageBoxItem item = (MessageBoxItem) parent.getItemAtPosition(position);
					if (item != null) {
						// boxType 101 opens a box by category, 0 opens the general chat, and any
						// other type opens the item's jumpUrl.
						if (101 == item.boxType.intValue()) {

							// Missing values become "none", and a subCategory of "0" counts as
							// missing. Example: boxType 101, category "5", subCategory "0" gives
							// tag "new_101_normalClick_5_none".
							String subCategory = "none";
							String category = "none";
							if (!TextUtils.isEmpty(item.subCategory) && !"0".equals(item.subCategory)) {
								subCategory = item.subCategory;
							}

							if (!TextUtils.isEmpty(item.category)) {
								category = item.category;
							}

							String tag = "new_" + item.boxType.toString() + "_normalClick_" + category + "_" + subCategory;
							JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_MessageBox", MessageFragment.this.getClass().getName(), tag,
									"MessageCenter_Home");
							MessageBoxNavigator.openBoxByCategory(messageActivity, item.subCategory, item.category, item.title, item.boxType.toString(), item.count.toString(), item.venderId);
						} else if (item.boxType.intValue() == 0) {
							// A box of type 0 is logged and opened through startDongDong, not
							// through MessageBoxNavigator.
							startDongDong();
						} else {
							// Non-category boxes always log with both category parts set to
							// "none".
							String tag = "new_" + item.boxType.toString() + "_normalClick_none_none";
							JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_MessageBox", MessageFragment.this.getClass().getName(), tag,
									"MessageCenter_Home");
							MessageBoxNavigator.openBoxByUrl(messageActivity, item.jumpUrl.toString(), item.title, item.count.toString(), item.boxType.toString());
						}
					}
				} else if (position - headerCount - 2 < venderMessages.size() && position - headerCount - 2 >= 0) {
					// 商家消息位于消息盒子和分隔行之后
					String venderId = venderMessages.get(position - headerCount - 2).venderId;
					// The bounds check above keeps this index inside venderMessages. An empty
					// venderId opens nothing, but the click is still logged below.
					Log.d("MessageFragment", venderId + "");
					if(!TextUtils.isEmpty(venderId)){
						// Opening a vendor chat pauses this fragment; this flag stops the onPause
						// that follows from reporting a background switch, and onResume clears it
						// again.
						skipPauseNotify = true;
						MessageCenterManager.getInstance().openVenderChat(venderId,getActivity());
					}
					JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_JDDongdong", MessageFragment.this.getClass().getName(), "MessageCenter_Home");
				}
			}
		}
	}

	/**
	 * Uses the same position mapping as ItemClickListener. A confirm dialog is built for every row
	 * except the header row and is shown only under the conditions below.
	 */
	class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
		final MessageFragment fragment = MessageFragment.this;

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// The dialog is created before the row kind is known, so the box branch and the vendor
			// branch share one builder.
			if (position != headerCount + 1) {
				JDDialog builder = JDDialogFactory.getInstance().createJdDialogWithStyle2(messageActivity, "确定删除此类消息吗？", getString(R.string.cancel), messageActivity.getString(R.string.delete));
				if (position <= headerCount) {
					MessageBoxItem item = (MessageBoxItem) parent.getItemAtPosition(position);
					if (item != null) {
						JDMtaUtils.onClickWithPageId(messageActivity.getBaseContext(), "MyMessage_Delete", MessageFragment.this.getClass().getName(), item.boxType.toString(),
								"MessageCenter_Home");
						builder.setCancelable(true);
						// Only when login equals 1 does the dialog appear; otherwise the long
						// press is logged and consumed with nothing shown.
						if(1 == login){
							builder.show();
						}
					}
					// The button callbacks are attached after show(), using the raw ListView
					// position together with the item and the dialog.
					builder.setOnRightButtonClickListener(new LongClickBoxRightCallback(this, item, position, builder));
					builder.setOnLeftButtonClickListener(new LongClickBoxLeftCallback(this, item, builder));
				} else if (position - headerCount - 2 < venderMessages.size() && position - headerCount - 2 >= 0) {
					VenderMessage item = venderMessages.get(position - headerCount - 2);
					if (item != null) {
						builder.setCancelable(true);
						// A vendor row also needs a non-empty venderId before the delete dialog is
						// shown.
						if(!TextUtils.isEmpty(item.venderId) && 1 == login){
							builder.show();
						}
					}
					builder.setOnRightButtonClickListener(new LongClickVenderRightCallback(this, item, position, builder));
					builder.setOnLeftButtonClickListener(new LongClickVenderLeftCallback(this, item, builder));
				}
			}
			// Returning true consumes the long press so the item click listener does not also
			// fire.
			return true;
		}
	}
	
	/**
	 * Row layout: indices 0 to boxCount-1 are boxes, index boxCount is the vendor header row
	 * (present only when vendors exist), and later indices are vendors. Example: 3 boxes and 2
	 * vendors give rows 0-2 boxes, 3 header, 4-5 vendors.
	 */
	static class MessageListAdapter extends BaseAdapter {
		private int boxCount = 0;

		private ArrayList<MessageBoxItem> messageBoxItems;
		private List<VenderMessage> venderMessages;

		private LayoutInflater inflater;

		public MessageListAdapter(ArrayList<MessageBoxItem> messageBoxItems, ArrayList<VenderMessage> venderMessages, Context context) {
			this.messageBoxItems = messageBoxItems;
			this.venderMessages = venderMessages;
			inflater = LayoutInflater.from(context);
			// boxCount is a snapshot of the list size, so it must be refreshed through updateData
			// whenever the box list changes size.
			boxCount = messageBoxItems.size();
		}

		/**
		 * Replaces the backing lists and recomputes boxCount; callers still have to call
		 * notifyDataSetChanged.
		 */
		public void updateData(ArrayList<MessageBoxItem> messageBoxItems, ArrayList<VenderMessage> venderMessages) {
			this.messageBoxItems = messageBoxItems;
			this.venderMessages = venderMessages;
			boxCount = messageBoxItems.size();
		}

		/**
		 * The extra 1 is the vendor header row. Example: 2 boxes and 3 vendors give 6; 2 boxes and
		 * 0 vendors give 2; 0 boxes and 3 vendors give 4; both empty give 0.
		 */
		@Override
		public int getCount() {
			int count = 0;
			if ((messageBoxItems.size() > 0) && (venderMessages.size() > 0)) {
				// (boxCount + 1) 是标志位置，表示商店+引号的一行view
				count = boxCount + venderMessages.size() + 1;
			}
			if ((messageBoxItems.size() > 0) && (venderMessages.size() == 0)) {
				count = boxCount;
			}
			if ((venderMessages.size() > 0) && (messageBoxItems.size() == 0)) {
				// 加1是补上商店+引号的一行view
				count = venderMessages.size() + 1;
			}
			return count;
		}

		/**
		 * Box rows map directly; a row after the header maps to venderMessages[pos - boxCount -
		 * 1]. Example: boxCount 3, pos 5 gives vendor index 1.
		 */
		@Override
		public Object getItem(int pos) {
			return pos >= 0 && pos < boxCount ? messageBoxItems.get(pos) : pos >= boxCount ? venderMessages.get(pos - boxCount - 1) : null;
		}

		@Override
		public long getItemId(int pos) {
			// The id is the row position, except when both lists are null, when it is 0.
			return messageBoxItems == null && venderMessages == null ? 0 : pos;
		}

		/**
		 * Box and vendor rows share one layout type, and the header row uses the second, so two
		 * view types are declared.
		 */
		@Override
		public int getViewTypeCount() {
			return 2;
		}

		private final int TYPE_BOX = 0, TYPE_DONGDONG = 1, TYPE_EXTRA = 2;

		/**
		 * The header type is returned only for index boxCount and only while vendors exist; every
		 * other row uses the box layout.
		 */
		@Override
		public int getItemViewType(int position) {
			if (venderMessages != null && venderMessages.size() > 0) {
				if (position == boxCount) {
					return TYPE_DONGDONG;
				}
			}
			return TYPE_BOX;
		}

		/**
		 * Only the header row at index boxCount is disabled, so it does not respond to taps.
		 */
		@Override
		public boolean isEnabled(int position) {
			return position == boxCount ? false : true;
		}

		/**
		 * Views are recycled by type. A box-type view is rebound as a box when position < boxCount
		 * and as a vendor when position > boxCount. The header view keeps its inflated content and
		 * gets no data.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MessageBoxViewHolder boxHolder;
			DongDongViewHolder dongHolder;
			int type = getItemViewType(position);
			// A new view gets its holder stored as the tag, so the recycle branch below can take
			// it back with getTag.
			if (convertView == null) {
				switch (type) {
				case TYPE_BOX:
					boxHolder = new MessageBoxViewHolder();
					convertView = inflater.inflate(R.layout.message_center_box_list_item, null);
					boxHolder.titleText = (TextView) convertView.findViewById(R.id.txt_msg_title);
					boxHolder.timeText = (TextView) convertView.findViewById(R.id.txt_msg_time);
					boxHolder.contentText = (TextView) convertView.findViewById(R.id.txt_msg_content);
					boxHolder.countText = (TextView) convertView.findViewById(R.id.txt_msg_count);
					boxHolder.typeIcon = (SimpleDraweeView) convertView.findViewById(R.id.txt_msg_type);
					boxHolder.iconImage = (SimpleDraweeView) convertView.findViewById(R.id.img_msg_icon);
					boxHolder.countLayout = (FrameLayout) convertView.findViewById(R.id.fram_message_count);
					boxHolder.closeIcon = (ImageView) convertView.findViewById(R.id.img_noti_close_icon);
					boxHolder.redPoint = (ImageView) convertView.findViewById(R.id.iv_message_red_point);
					convertView.setTag(boxHolder);
					// The binding is repeated here because freshly inflated views skip the recycle
					// branch below.
					if (position < boxCount) {
						bindBoxItem(boxHolder, position);
					} else if (position > boxCount) {
						bindVenderItem(boxHolder, position - boxCount - 1);
					}
					break;
				// 商店头+分隔符
				case TYPE_DONGDONG:
					// The header row is inflated from its own layout; its holder fields are kept
					// but no data is bound to them.
					dongHolder = new DongDongViewHolder();
					convertView = inflater.inflate(R.layout.message_center_box_list_item_mid, null);
					dongHolder.dongDongNameLayout = (LinearLayout) convertView.findViewById(R.id.msg_center_box_dongdong_name);
					dongHolder.dongDongTitle = (TextView) convertView.findViewById(R.id.message_center_dd_title);
					convertView.setTag(dongHolder);
					break;
				default:
					break;
				}
			} else {
				switch (type) {
				case TYPE_BOX:
					boxHolder = (MessageBoxViewHolder) convertView.getTag();
					if (position < boxCount) {
						bindBoxItem(boxHolder, position);
					}
					// Vendor index is shifted past the boxes and the header row. Example: boxCount
					// 2, position 4 binds vendor 1.
					if (position > boxCount) {
						bindVenderItem(boxHolder, position - boxCount - 1);
					}
					break;
				case TYPE_DONGDONG:
					dongHolder = (DongDongViewHolder) convertView.getTag();
					break;
				default:
					break;
				}
			}
			return convertView;
		}

		/**
		 * Fills a box row and picks its count badge from showCount, countStyle, count and
		 * redPoint. Hidden badge views become INVISIBLE, keeping their space, while the red dot is
		 * toggled with GONE.
		 */
		private void bindBoxItem(MessageBoxViewHolder holder, int position) {
			MessageBoxItem item = messageBoxItems.get(position);
			holder.timeText.setText(item.time);
			holder.contentText.setText(item.content);
			holder.titleText.setText(item.title);
			
			holder.typeIcon.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(item.iconUrl)) {
				holder.iconImage.setImageURI(Uri.parse(item.iconUrl));
			} else {
				// When iconUrl is empty, a fixed resource URI is used as the fallback icon.
				holder.iconImage.setImageURI(Uri.parse("res://drawable-xhdpi/2130840504"));
			}
			
			// The close icon is shown only when closeable equals 1.
			if (item.closeable.intValue() == 1) {
				holder.closeIcon.setVisibility(View.VISIBLE);
			} else {
				holder.closeIcon.setVisibility(View.GONE);
			}

			// A fresh params object is set on the badge each time a number is shown; the left
			// margin is 50dp for short text and 47dp for the wider "9+" or "99+" backgrounds.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// showCount 1 shows a numeric badge; any other value can show only the red dot.
			if (item.showCount.intValue() == 1) {
				// countStyle 1 caps the badge at one digit: 7 shows "7", 12 shows "9+". A count of
				// 0 or less falls back to the red-dot check.
				if (item.countStyle.intValue() == 1) {
					if (item.count.intValue() > 0 && item.count.intValue() < 10) {
						holder.countLayout.setVisibility(View.VISIBLE);
						holder.countText.setVisibility(View.VISIBLE);
						params.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(8), 0, 0);
						holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
						holder.countLayout.setLayoutParams(params);
						holder.countText.setText(item.count.toString());
						holder.redPoint.setVisibility(View.GONE);
					} else if (item.count.intValue() >= 10) {
						holder.countLayout.setVisibility(View.VISIBLE);
						params.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(8), 0, 0);
						holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
						holder.countLayout.setLayoutParams(params);
						holder.countText.setVisibility(View.VISIBLE);
						holder.countText.setText("9+");
						holder.redPoint.setVisibility(View.GONE);
					} else {
						if (item.redPoint) {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.VISIBLE);
						} else {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.GONE);
						}
					}
				} else if (item.countStyle.intValue() == 0) {
					// countStyle 0 allows two digits: 7 shows "7" on the single-digit background,
					// 42 shows "42" on the wider one, and 150 shows "99+" on the three-character
					// background.
					if (item.count.intValue() > 0 && item.count.intValue() < 100) {
						holder.countLayout.setVisibility(View.VISIBLE);
						holder.countText.setVisibility(View.VISIBLE);
						params.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(8), 0, 0);
						if (item.count.intValue() < 10) {
							holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
						} else {
							holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
						}
						holder.countLayout.setLayoutParams(params);
						holder.countText.setText(item.count.toString());
						holder.redPoint.setVisibility(View.GONE);
					} else if (item.count.intValue() >= 100) {
						holder.countLayout.setVisibility(View.VISIBLE);
						params.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(8), 0, 0);
						holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_three);
						holder.countText.setVisibility(View.VISIBLE);
						holder.countLayout.setLayoutParams(params);
						holder.countText.setText("99+");
						holder.redPoint.setVisibility(View.GONE);
					} else {
						if (item.redPoint) {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.VISIBLE);
						} else {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.GONE);
						}
					}
				}
			} else {
				// When the badge is turned off, only item.redPoint decides whether the red dot
				// appears.
				if (item.redPoint) {
					holder.countLayout.setVisibility(View.INVISIBLE);
					holder.countText.setVisibility(View.INVISIBLE);
					holder.redPoint.setVisibility(View.VISIBLE);
				} else {
					holder.countLayout.setVisibility(View.INVISIBLE);
					holder.countText.setVisibility(View.INVISIBLE);
					holder.redPoint.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Fills a vendor row into the same holder type as boxes. The title comes from venderName,
		 * the close icon is always hidden, and the small type icon is chosen from the venderType
		 * text.
		 */
		private void bindVenderItem(MessageBoxViewHolder holder, int position) {
			VenderMessage item = venderMessages.get(position);
			holder.timeText.setText(item.time);
			holder.contentText.setText(item.content);
			holder.titleText.setText(item.venderName);
			holder.typeIcon.setVisibility(View.VISIBLE);
			holder.closeIcon.setVisibility(View.GONE);
			// Only the three venderType strings checked here set an image on the type icon.
			if ("店铺".equals(item.venderType)) {
				holder.typeIcon.setImageResource(R.drawable.message_center_dd_vender_pop);
			} else if ("官方".equals(item.venderType)) {
				holder.typeIcon.setImageResource(R.drawable.message_center_dd_vender_jd);
			} else if ("品牌".equals(item.venderType)) {
				holder.typeIcon.setImageResource(R.drawable.message_center_dd_vender_brand);
			}
			// Uses the same icon fallback as box rows.
			if (!TextUtils.isEmpty(item.iconUrl)) {
				holder.iconImage.setImageURI(Uri.parse(item.iconUrl));
			} else {
				holder.iconImage.setImageURI(Uri.parse("res://drawable-xhdpi/2130840504"));
			}

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			// 实际显示样式
			// viewStyle 是1显示，否则不显示
			// pattern 是1显示数字，否则不显示
			// numPattern 是1显示一位数，是0显示两位数
			if (viewStyle != 1) {
				// Unlike box rows, vendor rows never show the red dot; every hidden path sets it
				// to GONE.
				holder.countLayout.setVisibility(View.INVISIBLE);
				holder.countText.setVisibility(View.INVISIBLE);
				holder.redPoint.setVisibility(View.GONE);
			} else {
				// The digit limits match bindBoxItem: numPattern 1 shows 1-9 and then "9+", and
				// numPattern 0 shows 1-99 and then "99+".
				if (pattern == 1) {
					if (numPattern == 1) {
						if (item.count.intValue() > 0 && item.count.intValue() < 10) {
							holder.countLayout.setVisibility(View.VISIBLE);
							holder.countText.setVisibility(View.VISIBLE);
							params.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(8), 0, 0);
							holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
							holder.countLayout.setLayoutParams(params);
							holder.countText.setText(item.count.toString());
							holder.redPoint.setVisibility(View.GONE);
						} else if (item.count.intValue() >= 10) {
							holder.countLayout.setVisibility(View.VISIBLE);
							params.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(8), 0, 0);
							holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
							holder.countLayout.setLayoutParams(params);
							holder.countText.setVisibility(View.VISIBLE);
							holder.countText.setText("9+");
							holder.redPoint.setVisibility(View.GONE);
						} else {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.GONE);
						}
					} else if (numPattern == 0) {
						if (item.count.intValue() > 0 && item.count.intValue() < 100) {
							holder.countLayout.setVisibility(View.VISIBLE);
							holder.countText.setVisibility(View.VISIBLE);
							params.setMargins(DPIUtil.dip2px(50), DPIUtil.dip2px(8), 0, 0);
							if (item.count.intValue() < 10) {
								holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_one);
							} else {
								holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_more);
							}
							holder.countLayout.setLayoutParams(params);
							holder.countText.setText(item.count.toString());
							holder.redPoint.setVisibility(View.GONE);
						} else if (item.count.intValue() >= 100) {
							holder.countLayout.setVisibility(View.VISIBLE);
							params.setMargins(DPIUtil.dip2px(47), DPIUtil.dip2px(8), 0, 0);
							holder.countLayout.setBackgroundResource(R.drawable.my_message_box_photo_number_three);
							holder.countText.setVisibility(View.VISIBLE);
							holder.countLayout.setLayoutParams(params);
							holder.countText.setText("99+");
							holder.redPoint.setVisibility(View.GONE);
						} else {
							holder.countLayout.setVisibility(View.INVISIBLE);
							holder.countText.setVisibility(View.INVISIBLE);
							holder.redPoint.setVisibility(View.GONE);
						}
					}
				} else {
					holder.countLayout.setVisibility(View.INVISIBLE);
					holder.countText.setVisibility(View.INVISIBLE);
					holder.redPoint.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Holds the views of a box or vendor row so that recycled rows skip repeated findViewById
		 * lookups.
		 */
		static class MessageBoxViewHolder {
			SimpleDraweeView iconImage, typeIcon;
			TextView timeText, titleText, contentText, countText;
			FrameLayout countLayout;
			ImageView closeIcon, redPoint;
		}

		/**
		 * Holds the views of the vendor header row.
		 */
		static class DongDongViewHolder {
			LinearLayout dongDongNameLayout;
			TextView dongDongTitle;
		}
	}

	/**
	 * Returns false so key events are not consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	/**
	 * Tracks whether the manager was last told about a foreground switch. onResume sets it only
	 * when a user is logged in.
	 */
	private boolean isInForeground = false;


	@Override
	public void onAttach(Activity activity) {
		Log.d("MessageFragment", "onAttach-----");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("MessageFragment", "onCreate-----");
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.d("MessageFragment", "onActivityCreated-----");
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Each resume updates the login bar, may refresh the data and may report a foreground switch.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.d("MessageFragment", "onresume---->");
		updateLoginView();

		// Refresh only runs when the activity flag is set and the current tag is not "订阅号".
		if (MessageCenterMainActivity.isRefresh
				&& !"订阅号".equals(MessageCenterMainActivity.currentTag)) {
			runnable.run();
		}

		// notifyForeground is sent once per resume after a pause and only for a logged-in user;
		// the flag stops a duplicate while the fragment stays resumed.
		if (!isInForeground && LoginUser.hasLogin()) {
			Log.d("MessageFragment", "后台切前台");
			MessageCenterManager.getInstance().notifyForeground(messageActivity);
			isInForeground = true;
		}
		// Cleared after every resume so that only the pause caused by opening a vendor chat is
		// skipped.
		skipPauseNotify = false;
	}
	
	/**
	 * Set just before a vendor chat is opened and cleared in onResume.
	 */
	private boolean skipPauseNotify = false;

	/**
	 * Reports a background switch unless the pause came from opening a vendor chat.
	 */
	@Override
	public void onPause() {
		super.onPause();
		// Because the flag is cleared below in every case, the resume after a skipped pause still
		// sends notifyForeground again.
		if (isInForeground && !skipPauseNotify) {
			com.weltetia.corelib.utils.Log.d("MessageFragment", "前台切后台");
			MessageCenterManager.getInstance().notifyBackground(messageActivity);
		}
		// Reset after every pause so that the next resume is treated as a return to the
		// foreground.
		isInForeground = false;
	}

	/**
	 * Clears only the vendor list; the box list is not cleared here.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		venderMessages.clear();
	}

	/**
	 * An error value of "1" takes the reply path: posi -1 shows a failure toast, while a valid
	 * posi removes that vendor and redraws. Any other value shows the network failure toast.
	 */
	@Override
	public void onDeleteResult(final String error, final int posi) {
		// The posi used here indexes venderMessages directly.
		if ("1".equals(error)) {
			if (posi == -1) {
				ToastUtils.showToastInCenter(messageActivity, (byte) 2, "删除失败!", 0);
			} else {
				// The range check skips the removal when posi is past the end, but the adapter is
				// still refreshed below.
				if (venderMessages.size() > posi) {
					venderMessages.remove(posi);
					ToastUtils.showToastInCenter(messageActivity, (byte) 2, "删除成功!", 0);
				if (messageBoxItems.size() <= 0 && venderMessages.size() <= 0) {
					showNoData();
				}
				}
				// The lists are the same instances, so this mainly recomputes boxCount before the
				// redraw.
				adapter.updateData(messageBoxItems, venderMessages);
				adapter.notifyDataSetChanged();
			}
		}else {
			ToastUtils.showToastInCenter(messageActivity, (byte) 1, "删除失败！请检查下您的网络!", 0);
		}
	}

	/**
	 * Deletes a box by its category and subCategory; DeleteBoxCallback is given the row position.
	 */
	final void deleteBox(MessageBoxItem item, int pos) {
		MessageCenterApi.deleteBox(item.category, item.subCategory, new DeleteBoxCallback(this, pos));
	}

	/**
	 * Deletes all messages of the item's boxType, using the same callback type as deleteBox.
	 */
	final void deleteBoxByType(MessageBoxItem item, int pos) {
		MessageCenterApi.deleteBoxByType(item.boxType.toString(), new DeleteBoxCallback(this, pos));
	}

	/**
	 * The login bar is shown while no user is logged in; onResume calls this, so it updates after
	 * returning from the login screen.
	 */
	final void updateLoginView() {
		if (LoginUser.hasLogin()) {
			loginButtonLayout.setVisibility(View.GONE);
		} else {
			loginButtonLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Defaults to 1 and is replaced in onCreateView with the mode reported by
	 * MessageCenterManager.
	 */
	int messageMode = 1;// 消息模式
}
