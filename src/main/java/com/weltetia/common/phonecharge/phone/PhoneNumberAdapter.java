/*
 * List adapter that shows up to three suggested phone numbers and highlights the part the user has
 * already typed. Each item string is split at '|' into a number and a name. The number is grouped
 * into 3-4-4 digits and wrapped in coloured HTML, and the name is shortened. setData replaces both
 * the list and the typed prefix without calling notifyDataSetChanged.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.util.List;

/**
 * 手机号码适配器
 */
public final class PhoneNumberAdapter extends BaseAdapter {

	/**
	 * 上下文
	 */
	private Context mContext;

	/**
	 * 当前满足条件的手机号集合
	 */
	private List<String> mList;

	/**
	 * 用户当前输入的手机号
	 */
	private String start;


	/**
	 * 适配器默认构造函数
	 * 
	 * @param context
	 * @param list
	 * @param start
	 */
	public PhoneNumberAdapter(Context context, List<String> list, String start) {
		mContext = context;
		this.mList = list;
		this.start = start;
	}

	/**
	 * 设置适配数据源
	 * 
	 * @param list
	 * @param start
	 */
	public final void setData(List<String> list, String start) {
		this.mList = list;
		this.start = start;

	}

	/**
	 * 适配数目
	 */
	@Override
	public final int getCount() {
		int count = 0;
		if (mList == null) {
			count = 0;
		} else {
			// Caps the rows at three, so only the first three numbers in the list are ever shown.
			count = mList.size() < 3 ? mList.size() : 3;
		}
		return count;
	}

	@Override
	public final Object getItem(int position) {
		if (mList == null) {
			return null;
		}
		return mList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		String phoneNumber = (String) getItem(position);
		ItemHolder holder = null;
		if (convertView == null) {
			view = View.inflate(mContext, R.layout.lib_phone_charge_item, null);
			holder = new ItemHolder();
			holder.phoneNumberView = (TextView) view.findViewById(R.id.phone_number);
			holder.phoneNameView = (TextView) view.findViewById(R.id.phone_name);
			holder.lineView = view.findViewById(com.jd.lib.now.R.id.line);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ItemHolder) view.getTag();
		}
		// The divider is hidden for the first row only.
		if (position == 0) {
			holder.lineView.setVisibility(View.GONE);
		} else {
			holder.lineView.setVisibility(View.VISIBLE);
		}
		if (phoneNumber != null) {
			int storeIndex = 0;
			try {
				// Expects number|name or number|name|more, and text after a second '|' is dropped.
				// A string with no '|' makes substring throw, and the row keeps its previous text.
				storeIndex = phoneNumber.indexOf("|");
				String phoneNumber_temp = phoneNumber.substring(0, storeIndex);
				String scrollName_temp = phoneNumber.substring(storeIndex + 1, phoneNumber.length());
				storeIndex = scrollName_temp.indexOf("|");
				holder.phoneNumberView.setText(Html.fromHtml(formatPhoneNumber(phoneNumber_temp, start)));
				if (storeIndex >= 0) {
					scrollName_temp = scrollName_temp.substring(0, storeIndex);
					holder.phoneNameView.setText(abbreviateName(scrollName_temp));//简写
				}
				else{
					holder.phoneNameView.setText(abbreviateName(scrollName_temp));//简写
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return view;
	}

	/**
	 * 名字简写
	 * @param scrollName_temp
	 * @return
	 */
	private static String abbreviateName(String scrollName_temp){
		StringBuilder sb = new StringBuilder();
		// Names longer than three characters become the first two plus "...", so 'Alexander' gives
		// 'Al...'; names of three or fewer stay as they are.
		if(scrollName_temp.length()>3){
			sb.append(scrollName_temp.substring(0, 2)).append("...");
			scrollName_temp = sb.toString();
		}
		return scrollName_temp;
	}
	private static final class ItemHolder {
		View lineView;
		TextView phoneNumberView;
		TextView phoneNameView;
	}

	/**
	 * 格式化手机号
	 * 
	 * @param phone
	 * @param start
	 * @return
	 */
	private static String formatPhoneNumber(String phone, String start) {
		StringBuilder sb = new StringBuilder();
		String head = "";
		String tail = "";
		// Needs at least 11 characters: '13812345678' becomes '138 1234 5678'. The typed length is
		// then mapped onto this spaced string by adding one space after 3 digits and two after 7.
		phone = phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7, 11);
		if (!TextUtils.isEmpty(start)) {
			try {
				int startLen = start.length();
				// For example, start '1381' (length 4) highlights '138 1' and greys the rest. With
				// 3 or fewer characters, the typed text itself is used as the highlighted head.
				if (startLen <= 3) {
					tail = phone.substring(startLen);
					head = start;
				} else if (startLen > 3 && startLen <= 7) {
					head = phone.substring(0, startLen + 1);
					tail = phone.substring(startLen + 1, phone.length());
				} else {
					head = phone.substring(0, startLen + 2);
					tail = phone.substring(startLen + 2, phone.length());
				}
				// If any substring is out of range, the method returns an empty string and the
				// number shows blank.
				sb.append("<font color='red'>").append(head).append("</font>").append("<font color= '#a6a6a6'>").append(tail).append("</font>");
			} catch (Exception e) {
			}
		} else {
			sb.append("<font color='#a6a6a6'>").append(phone).append("</font>");
		}
		return sb.toString();
	}
}
