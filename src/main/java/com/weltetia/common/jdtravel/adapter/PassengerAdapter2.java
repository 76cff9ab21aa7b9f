/*
 * Binds Passenger2 entries to flight_boarder_item rows and tracks which ones the user has picked.
 * In delete mode each row shows a delete button. Otherwise a tick on the checkbox must pass
 * eligibility, child-price and count checks before the passenger goes into selectedList, and a
 * long press also offers deletion. Removal goes through SelectionListener.onItemDeleted, after
 * which the adapter only refreshes. Data swaps and confirmed deletions are posted through
 * mHandler.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.Passenger2;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PassengerAdapter2 extends BaseAdapter {

	/**
	 * Set once in the constructor; in getView it chooses delete-button rows over checkbox rows.
	 */
	private boolean deleteMode;
	Context mContext;
	List<Passenger2> mData;
	Handler mHandler;
	ViewHolder2 lastHolder;
	/**
	 * Upper bound on selectedList size, checked when a checkbox is ticked.
	 */
	int maxCount;
	SelectionListener selectionListener;

	/**
	 * Source of truth for selection: getView rewrites each passenger's selected flag from
	 * membership here.
	 */
	List<Passenger2> selectedList;
	/**
	 * Maps document type codes to the Chinese labels shown in papersType; shared by all instances.
	 */
	private static Map map = new HashMap();
	boolean showCheck;

	/**
	 * The adapter itself never removes a deleted passenger from mData, so onItemDeleted is what
	 * makes a deletion visible.
	 */
	public interface SelectionListener {
		void onSelectionChanged();

		void onItemDeleted(Passenger2 passenger2);
	}

	/**
	 * Cached child views of one row, stored as the tag of both the inflated view and its
	 * boarder_layout.
	 */
	static final class ViewHolder2 {
		View boarderLayout;
		CheckBox checkBox;
		ImageView deleteButton;
		TextView papersNumber;
		TextView papersType;
		TextView passengerName;
		TextView passengerStatus;
		View splitLine;

		ViewHolder2() {
			super();
		}
	}

	static {
		map.put("PSP", "护照");
		map.put("HKM", "港澳通行证");
		map.put("TWM", "台湾通行证");
		map.put("TW2", "台胞证");
		map.put("TW1", "回乡证");
	}

	/**
	 * The list is kept by reference, not copied. The Handler is built without a Looper argument,
	 * so it binds to the constructing thread's looper.
	 */
	public PassengerAdapter2(Context context, List list,
			boolean deleteMode, SelectionListener selectionListener,
			int max) {
		showCheck = false;
		mData = new ArrayList();
		selectedList = new ArrayList();
		this.deleteMode = false;
		maxCount = 0;
		mHandler = new Handler() {

			public final void handleMessage(Message message) {
				// A message with what 1 carries a ViewHolder2 in obj and sets its checkbox to
				// match showCheck; other codes are ignored.
				switch (message.what) {
				case 1:
					ViewHolder2 holder = (ViewHolder2) message.obj;
					if (holder != null)
						if (showCheck)
							holder.checkBox.setChecked(true);
						else
							holder.checkBox.setChecked(false);
					break;

				default:
					break;
				}
			}
		};
		this.selectionListener = selectionListener;
		mContext = context;
		mData = list;
		this.deleteMode = deleteMode;
		maxCount = max;
	}

	public final List<Passenger2> getSelected() {
		return selectedList;
	}

	/**
	 * Replaces the selection with the given list's contents; rows reflect it only when getView
	 * next runs.
	 */
	public final void setSelected(List list) {
		if (!selectedList.isEmpty())
			selectedList.clear();
		selectedList.addAll(list);
	}

	public final List<Passenger2> getData() {
		return mData;
	}

	
	/**
	 * Posting defers the swap to the handler's looper, where the refresh runs right after it.
	 */
	public final void replaceData(final List list) {
		mHandler.post(new Runnable() {
			public final void run() {
				mData = list;
				notifyDataSetChanged();
			}
		});
	}

	public final int getCount() {
		return mData.size();
	}

	public final Object getItem(int i) {
		return mData.get(i);
	}

	public final long getItemId(int i) {
		return i;
	}
	
	public final View getView(int i, View view, ViewGroup parent) {
		// A fresh holder is built on each call but is dropped when a recycled view already carries
		// one in its tag.
		ViewHolder2 viewholder = new ViewHolder2();
		final Passenger2 passenger = mData.get(i);
		if (view == null) {
			view = LinearLayout.inflate(mContext, R.layout.flight_boarder_item, null);
			viewholder.boarderLayout = view.findViewById(R.id.boarder_layout);
			viewholder.passengerName = (TextView) view
					.findViewById(R.id.passenger_name);
			viewholder.passengerStatus = (TextView) view
					.findViewById(R.id.passenger_status);
			viewholder.papersNumber = (TextView) view
					.findViewById(R.id.papers_number);
			viewholder.papersType = (TextView) view
					.findViewById(R.id.papers_type);
			viewholder.checkBox = (CheckBox) view
					.findViewById(R.id.select_check);
			viewholder.deleteButton = (ImageView) view
					.findViewById(R.id.delete_btn);
			viewholder.splitLine = view.findViewById(R.id.splitline);
			view.setTag(viewholder);
		} else {
			viewholder = (ViewHolder2) view.getTag();
		}
		if (i == 0)
			viewholder.splitLine.setVisibility(View.GONE);
		else
			viewholder.splitLine.setVisibility(View.VISIBLE);
		// Example: a passenger placed in selectedList by setSelected renders ticked even if its
		// selected flag was false before.
		if (selectedList.contains(passenger)) {
			passenger.selected = true;
			viewholder.checkBox.setChecked(true);
		} else {
			passenger.selected = false;
			viewholder.checkBox.setChecked(false);
		}
		if (deleteMode) {
			viewholder.checkBox.setVisibility(View.GONE);
			viewholder.deleteButton.setVisibility(View.VISIBLE);
			viewholder.splitLine.setPadding(DPIUtil.dip2px(48F), 0, 0, 0);
			// The delete button opens a confirm dialog; only its right button posts the deletion.
			viewholder.deleteButton.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {	

					JDMtaUtils.onClickWithPageId(mContext, "AirTicket_Order_PeopleMinus", mContext.getClass().getSimpleName(), "AirTicket_FillOrder");					
					final JDDialog dialog = JDDialogFactory.getInstance()
							.createJdDialogWithStyle2(mContext, "确认删除该乘机人?",
									"取消", "确定");
					dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							dialog.dismiss();
						}
					});
					dialog.setOnRightButtonClickListener(new View.OnClickListener() {
						public final void onClick(View view) {
							mHandler.post(new Runnable() {
								// 乘机人删除
								public final void run() {
									// The contains check skips the callback if the passenger is no
									// longer in mData by the time the posted task runs.
									if (mData.contains(passenger)) {
										if (selectionListener != null)
											selectionListener
											.onItemDeleted(passenger);
										notifyDataSetChanged();
									}
								}
							});
							dialog.dismiss();
						}
					});
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(false);
					dialog.show();
				}

			});
		} else {
			viewholder.checkBox.setVisibility(View.VISIBLE);
			viewholder.deleteButton.setVisibility(View.GONE);
			viewholder.splitLine.setPadding(DPIUtil.dip2px(48F), 0, 0, 0);
			viewholder.boarderLayout.setOnClickListener(new View.OnClickListener() {
				/**
				 * 乘机人信息布局onclick事件，实现选择乘机人功能
				 */
				public final void onClick(View view) {
					// The tag comes from the setTag call after this branch, so it is the holder
					// bound to this row.
					lastHolder = (ViewHolder2) view.getTag();
					// performClick toggles the checkbox first, so its listener below sees the new
					// checked state.
					lastHolder.checkBox.performClick();
				}
			});
			viewholder.checkBox.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {
					if (v instanceof CheckBox) {
						// A tick is rejected when isChild and isBirthdayBeforeLimit disagree, e.g.
						// isChild true with isBirthdayBeforeLimit false.
						if (((CheckBox) v).isChecked() && passenger.isChild() != passenger
								.isBirthdayBeforeLimit()) {
							FlightDialogs.showAcknowledgeDialog(mContext, "该乘机人不可用，请新建或选择其他乘机人！");
							((CheckBox) v).setChecked(false);
							return;
						}
						// A child cannot be ticked while FlightDetailData2 reports a child number
						// of "0".
						if (((CheckBox) v).isChecked()
								&& "0".equals(FlightDetailData2.getChildNumber())
								&& passenger.isChild()) {
							FlightDialogs.showAcknowledgeDialog(mContext, "获取儿童价格失败，如需携带儿童，请返回首页重新查询，查询时请准确填写儿童人数");
							((CheckBox) v).setChecked(false);
							return;
						}
						// 联系人数量限制
						if (selectedList.size() >= maxCount
								&& ((CheckBox) v).isChecked()) {
							FlightDialogs.showAcknowledgeDialog(mContext, "最多只能添加"
									+ maxCount + "个联系人！");
							((CheckBox) v).setChecked(false);
						} else {
							if (((CheckBox) v).isChecked()) {
								passenger.selected = true;
								selectedList.add(passenger);
							} else {
								passenger.selected = false;
								selectedList.remove(passenger);
							}
							if (selectionListener != null)
								selectionListener.onSelectionChanged();
						}
					}
				}

			});
			// A long press offers the same confirm-and-delete flow that the delete button gives in
			// delete mode.
			viewholder.boarderLayout
					.setOnLongClickListener(new View.OnLongClickListener() {

						public final boolean onLongClick(View view) {
							final JDDialog dialog = JDDialogFactory.getInstance()
									.createJdDialogWithStyle2(mContext, "确认删除该乘机人?",
											"取消", "确定");
							dialog.setOnLeftButtonClickListener(new View.OnClickListener() {
								public final void onClick(View view) {
									dialog.dismiss();
								}
							});
							dialog.setOnRightButtonClickListener(new View.OnClickListener() {
								public final void onClick(View view) {
									mHandler.post(new Runnable() {
										public final void run() {
											if (mData.contains(passenger)) {
												if (selectionListener != null)
													selectionListener
															.onItemDeleted(passenger);
												notifyDataSetChanged();
											}
										}

									});
									dialog.dismiss();
								}
							});
							dialog.setCancelable(true);
							dialog.setCanceledOnTouchOutside(false);
							dialog.show();
							return true;
						}

					});
		}
		viewholder.boarderLayout.setTag(viewholder);
		// The document number is shown through SecureUtils.maskString rather than in full.
		viewholder.papersNumber.setText(SecureUtils.maskString(passenger.papersNumber));
		// A type code missing from map yields null, which TextView.setText shows as empty text.
		viewholder.papersType.setText((CharSequence) map
				.get(passenger.papersType));
		String name = passenger.surName + "/" + passenger.givenName;
		viewholder.passengerName.setText(name);
		// Adults get the text "成人" but their status view is hidden, so only children show a label.
		if (passenger.isChild()) {
			viewholder.passengerStatus.setText("儿童");
			viewholder.passengerStatus.setVisibility(View.VISIBLE);
		} else {
			viewholder.passengerStatus.setText("成人");
			viewholder.passengerStatus.setVisibility(View.GONE);
		}
		return view;
	}
}
