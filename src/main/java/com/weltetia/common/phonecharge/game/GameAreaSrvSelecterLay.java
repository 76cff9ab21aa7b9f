/*
 * A single selector row made of a name label, a value text and an arrow icon, backed by a list of
 * DataLists choices. A tap on the row goes to SelecterClickListener along with the row's tag and
 * callbacks. showPopup opens a ChargeSelectDialog over the current list using an
 * AreaSelectCallback bound to this view. The public fields hold the current selection and its
 * position for other classes to read and write.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DataLists;

import java.util.ArrayList;

public class GameAreaSrvSelecterLay extends RelativeLayout {
	/**
	 * 当前选择的展示名称
	 */
	public String selectedName = "";
	/**
	 * 当前选择的值
	 */
	public String selectedValue = "";
	/**
	 * 区或者层的类型
	 */
	public int levelType = 0;

	/**
	 * 当前选择在列表中的位置
	 */
	public int selectedPosition = 0;

	public int custom;

	/*
	 * 区或者层的域名称key
	 */
	public String levelKey = "game_level";

	public float dimAlpha = 0;

	/**
	 * 区或者层的cache
	 */
	private ArrayList<DataLists> cachedList = new ArrayList<DataLists>();

	/**
	 * 区或者层列表
	 */
	ArrayList<DataLists> dataList = new ArrayList<DataLists>();

	Context context;
	private RelativeLayout container;
	private TextView nameView;
	TextView valueView;
	private SimpleDraweeView arrowView;
	ChargeActivityCallback dialogListener;
	AreaSrvSelectCallback selectListener;
	/**
	 * Created once per view and bound to this instance, so a choice made in the dialog reports
	 * back to this selector.
	 */
	private ProductSelectCallback callback = new AreaSelectCallback(this);
	ArrayList<View> views;

	public GameAreaSrvSelecterLay(Context context, String myTag, ArrayList<View> views2, AreaSrvSelectCallback selectListener, ChargeActivityCallback reflect) {
		super(context);
		this.context = context;
		this.selectListener = selectListener;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.lib_game_charge_mysel, this);
		container = (RelativeLayout) findViewById(R.id.lib_game_charge_item_2);
		nameView = (TextView) findViewById(R.id.lib_game_charge_name_2);
		valueView = (TextView) findViewById(R.id.lib_game_charge_text_2);
		arrowView = (SimpleDraweeView) findViewById(R.id.lib_game_charge_arrow_2);
		container.setOnClickListener(new SelecterClickListener(this, reflect, selectListener, myTag));
		views = views2;
		dialogListener = reflect;
	}

	public void setDataList(ArrayList<DataLists> dataList) {
		this.dataList = dataList;
	}

	public String getName() {
		return nameView.getText().toString();
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setValue(String value2) {
		valueView.setText(value2);
	}

	/**
	 * Uses the arrow drawable when the tag equals paramKeys[2] or paramKeys[3]; every other tag
	 * gets the "more" drawable.
	 */
	public void updateArrow(String tag) {
		if(QBChargeActivity.paramKeys[2].equals(tag) || QBChargeActivity.paramKeys[3].equals(tag)){
			arrowView.setBackgroundResource(R.drawable.lib_game_charge_arrow);
		}else{
			arrowView.setBackgroundResource(R.drawable.lib_game_charge_more);
		}
		
	}

	protected void showPopup(String tag) {
		
		int levelType = this.levelType;
		// cachedList becomes the same list object as dataList, not a copy. If dataList is null or
		// empty, no dialog is created.
		cachedList = dataList;
		if (cachedList != null && cachedList.size() > 0) {
			new ChargeSelectDialog(context, cachedList, tag, levelType, levelKey, callback, "");
		}
	}
}
