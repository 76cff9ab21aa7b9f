/*
 * A grid of eight tag text views in two rows of four, with ids 01–04 and 11–14, filled from a list
 * and sharing one click listener. initData must run before either freshText overload, because the
 * views are looked up only in initView. Filling walks list positions 0–7 in row order.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ProductTagEntity;

import java.util.List;

public class ProductListTagView extends LinearLayout{

	
	private TextView txt01; 
	private TextView txt02; 
	private TextView txt03;
	private TextView txt04;
	private TextView txt11;
	private TextView txt12;
	private TextView txt13;
	private TextView txt14;
	private OnClickListener listener;
	
	
	public ProductListTagView(Context context) {
		this(context,null);
	}
	
	
	public ProductListTagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_product_tag, this, true);
	}

	/**
	 * Stores the listener first, so every text view looked up in initView gets it.
	 */
	public void initData(OnClickListener listener){
		
		this.listener = listener;
		initView();
	}
	
	
	private void initView(){
		txt01 = (TextView) findViewById(R.id.txt_tag_01);
		txt01.setOnClickListener(listener);
		
		txt02 = (TextView) findViewById(R.id.txt_tag_02);
		txt02.setOnClickListener(listener);
		
		txt03 = (TextView) findViewById(R.id.txt_tag_03);
		txt03.setOnClickListener(listener);
		
		txt04 = (TextView) findViewById(R.id.txt_tag_04);
		txt04.setOnClickListener(listener);
		
		txt11 = (TextView) findViewById(R.id.txt_tag_11);
		txt11.setOnClickListener(listener);
		
		txt12 = (TextView) findViewById(R.id.txt_tag_12);
		txt12.setOnClickListener(listener);
		
		txt13 = (TextView) findViewById(R.id.txt_tag_13);
		txt13.setOnClickListener(listener);
		
		txt14 = (TextView) findViewById(R.id.txt_tag_14);
		txt14.setOnClickListener(listener);
	}
	
	
	/**
	 * Expects at least eight strings: only a null or empty list is screened out, and any entries
	 * after the eighth are ignored.
	 */
	public void freshText(List<String> texts){
		if (texts == null || texts.isEmpty()){
			return;
		}
		
		txt01.setText(texts.get(0));
		txt02.setText(texts.get(1));
		txt03.setText(texts.get(2));
		txt04.setText(texts.get(3));
		txt11.setText(texts.get(4));
		txt12.setText(texts.get(5));
		txt13.setText(texts.get(6));
		txt14.setText(texts.get(7));
	}



	/**
	 * 填充商品tag标签数据
     */
	public void freshText(boolean isSetTag, List<ProductTagEntity> tags){
		// A list shorter than eight leaves all eight views unchanged; extra entries are ignored.
		if (tags == null || tags.isEmpty() || tags.size() < 8){
			return;
		}

		txt01.setText(tags.get(0).tagname);
		txt01.setTag(tags.get(0));
		txt02.setText(tags.get(1).tagname);
		txt02.setTag(tags.get(1));
		txt03.setText(tags.get(2).tagname);
		txt03.setTag(tags.get(2));
		txt04.setText(tags.get(3).tagname);
		txt04.setTag(tags.get(3));
		txt11.setText(tags.get(4).tagname);
		txt11.setTag(tags.get(4));
		txt12.setText(tags.get(5).tagname);
		txt12.setTag(tags.get(5));
		txt13.setText(tags.get(6).tagname);
		txt13.setTag(tags.get(6));
		txt14.setText(tags.get(7).tagname);
		txt14.setTag(tags.get(7));
	}
}
