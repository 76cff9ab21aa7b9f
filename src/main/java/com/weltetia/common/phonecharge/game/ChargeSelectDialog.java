/*
 * Shows a dialog anchored to the bottom of the screen, with a grid of choice buttons, as soon as
 * it is constructed. Each constructor stores its list, title, selected index and callback, then
 * calls init(). init() inflates the layout, wires the close icon and picks one of three adapters
 * by typeKey. Each adapter renders entries as Buttons and highlights the one at selectedPosition.
 * The external select listeners share selectedButtons and selectedPosition with this class: they
 * move the highlight, report the chosen index through ProductSelectCallback, and dismiss the
 * dialog.
 */
package com.weltetia.common.phonecharge.game;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.phonecharge.model.DataLists;
import com.weltetia.common.phonecharge.model.GameProduct;
import com.weltetia.common.phonecharge.model.PayProduct;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class ChargeSelectDialog {

	/**
	 * Created in init(); the close listener and the select listeners call dismiss() on it
	 * directly.
	 */
	Dialog dialog;
	Context mContext;
	private GridView gridView = null;
	/**
	 * Decides which adapter init() installs and how GameProductAdapter formats labels. The first
	 * constructor strips the _Q点 marker before storing it.
	 */
	String typeKey = "";
	private ArrayList<GameProduct> mList = null;
	private ArrayList<DataLists> dataLists = null;
	private ArrayList<PayProduct> payProducts = null;
	private ImageView closeButton;
	/**
	 * May be null; every select listener checks it before calling onProductSelected.
	 */
	ProductSelectCallback selectListener = null;
	private GameProductAdapter productAdapter;
	private DataListsAdapter dataListsAdapter;
	private PayProductAdapter payProductAdapter;
	private String title = null;
	/**
	 * 默认选中值的position值
	 * */
	int selectedPosition = 0;
	private int defaultPosition = 0;
	/**
	 * Every button bound by any adapter's getView is appended here, so recycled buttons can appear
	 * more than once. The select listeners walk this list to clear the old highlight.
	 */
	ArrayList<Button> selectedButtons = new ArrayList<Button>();
	/**
	 * True only when the first constructor's typeKey contained _Q點 is absent; it is set solely by
	 * the first constructor, and the second constructor leaves it false.
	 */
	private boolean hasPointSuffix = false;

	/**
	 * Game product variant; the dialog is already showing when this returns. For example, typeKey
	 * "qq_denomination_Q点" sets hasPointSuffix to true and stores "qq_denomination".
	 */
	public ChargeSelectDialog(Context context, ArrayList<GameProduct> list, String title, int selectedPosition, String typeKey, ProductSelectCallback callback){
		this.mContext = context;
		this.mList = list;
		this.title = title;
		this.selectedPosition = selectedPosition;
		selectListener = callback;
		hasPointSuffix = typeKey.contains("_Q点");
		this.typeKey = typeKey.replace("_Q点", "");
      
		init();
	}
	
	/**
	 * Data list variant, used with the game_level key; typeKey is stored unchanged.
	 */
	public ChargeSelectDialog(Context context, ArrayList<DataLists> list, String title, int selectedPosition, String typeKey, ProductSelectCallback callback, String title2){
		this.mContext = context;
		this.dataLists = list;
		this.title = title;
		this.selectedPosition = selectedPosition;
		selectListener = callback;
		this.typeKey = typeKey;
      
		init();
	}
	
	/**
	 * Must run after the fields are set, because the adapter choice reads typeKey and the lists.
	 * It ends with show(), so constructing the object is enough to display it.
	 */
	private void init() {
		dialog =  new Dialog(mContext, R.style.GameChargeSelectDialog);
        Window window = dialog .getWindow();
        window.setGravity(Gravity.BOTTOM); // 设置显示在底部
        window.setWindowAnimations(R.style.GameChargeSelectDialogMystyle); // 设置弹出动画
        dialog .setCanceledOnTouchOutside(true); // 外部点击取消
        
        View layout = LinearLayout.inflate(mContext, R.layout.lib_game_charge_select_business_dialog,null);
        gridView = (GridView) layout.findViewById(R.id.lib_game_charge_dialog_listview);
        closeButton = (ImageView) layout.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new DialogCloseClickListener(this));
        
        // game_level binds dataLists and game_type binds payProducts; any other key falls through
        // to mList with GameProductAdapter.
        if("game_level".equals(this.typeKey)){
        	dataListsAdapter = new DataListsAdapter(mContext,dataLists);
        	gridView.setAdapter(dataListsAdapter);
        }else if("game_type".equals(this.typeKey)){
        	payProductAdapter = new PayProductAdapter(mContext,payProducts);
        	gridView.setAdapter(payProductAdapter);
        }else{
        	productAdapter = new GameProductAdapter(mContext,mList);
        	gridView.setAdapter(productAdapter);
        }
        // The content is as wide as the screen and wraps its height, so the bottom sheet spans
        // edge to edge.
        int screenWidth = DPIUtil.getWidth();
        LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(screenWidth,LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(layout, params);
        dialog.show();
	}

	/**
	 * Renders GameProduct entries; each label's format depends on the enclosing dialog's typeKey
	 * and title.
	 */
	public class GameProductAdapter extends BaseAdapter{

		Context context;
		private ArrayList<GameProduct> list;
		// 供点击监听访问所属的对话框
		final ChargeSelectDialog chargeDialog = ChargeSelectDialog.this;
		
		public GameProductAdapter(Context context, ArrayList<GameProduct> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list yields an empty grid instead of an exception.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return getGameProduct(position);
		}

		public GameProduct getGameProduct(int position){
			// A null list returns a fresh GameProduct. With a non-null list, an out-of-range
			// position throws from ArrayList.get.
			return list == null ? new GameProduct() : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GameProductViewHolder holder = null;
			// A cell is inflated only when no recycled view is supplied. Its button is cached in a
			// holder stored as the view tag.
			if(convertView == null){
				convertView = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new GameProductViewHolder();
				holder.button = (Button) convertView.findViewById(R.id.lib_game_charge_dialog_item_tv);
				convertView.setTag(holder);
			}else{
				holder = (GameProductViewHolder) convertView.getTag();
			}
			//记录显示过的button
			selectedButtons.add(holder.button);
			//设置每个区域或者点数的显示
			if("game_type1".equals(typeKey) || "qq_type".equals(typeKey) || "qq_type1".equals(typeKey)){
				// For game_type1, qq_type and qq_type1, the label is the brand name.
				holder.button.setText(getGameProduct(position).brandName);
			}else if("qq_denomination".equals(typeKey)){
				// A non-empty brand name wins. Otherwise the label is this item's value divided by
				// the first item's value: values 10 and 30 give a ratio of 3. With the _Q点 marker
				// and the title 充值数量, the ratio is multiplied by 10, giving 30. Any other title
				// gets the month suffix.
				if(TextUtils.isEmpty(getGameProduct(position).brandName)){
					if("充值数量".equals(title)){
						if(hasPointSuffix){
							holder.button.setText(((getGameProduct(position).value / getGameProduct(0).value) * 10) + "个");
						}else{
							holder.button.setText((getGameProduct(position).value / getGameProduct(0).value) + "个");
						}
						
					}else{
						holder.button.setText(getGameProduct(position).value / getGameProduct(0).value + "个月");
					}
				}else{
					holder.button.setText(getGameProduct(position).brandName);
				}
			}else if("game_denomination".equals(typeKey)){
				// game_denomination shows the raw value followed by 元; other keys set no text in
				// this method.
				holder.button.setText(getGameProduct(position).value + "元");
			}
			Button button = holder.button;
	        // Listeners are recreated on every bind so a recycled cell reports its current
	        // position. A tap anywhere on the cell is forwarded to the button.
	        convertView.setOnClickListener(new GameProductItemClickListener(this, button));
	        holder.button.setOnClickListener(new GameProductSelectListener(this, button, position));
			// The highlight follows selectedPosition. The matching row gets the selected state and
			// the press color, and every other row is reset, which also clears state left over on
			// a recycled cell.
			if(selectedPosition != position){
				holder.button.setSelected(false);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	holder.button.setTextColor(csl);
	        }else{
	        	holder.button.setSelected(true);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
	        	holder.button.setTextColor(csl);
	        }
			return convertView;
		}
		
		class GameProductViewHolder{
			Button button;
		}
	}
	
	/**
	 * Uses the same cell scheme as GameProductAdapter; each label is the entry's v field.
	 */
	public class DataListsAdapter extends BaseAdapter{

		Context context;
		private ArrayList<DataLists> list;
		// 供点击监听访问所属的对话框
		final ChargeSelectDialog chargeDialog = ChargeSelectDialog.this;
		
		public DataListsAdapter(Context context, ArrayList<DataLists> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return getDataLists(position);
		}

		public DataLists getDataLists(int position){
			// A null list returns a fresh DataLists, so getItem never returns null.
			return list == null ? new DataLists() : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			DataListsViewHolder holder = null;
			if(convertView == null){
				convertView = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new DataListsViewHolder();
				holder.button = (Button) convertView.findViewById(R.id.lib_game_charge_dialog_item_tv);
				convertView.setTag(holder);
			}else{
				holder = (DataListsViewHolder) convertView.getTag();
			}
			// Recorded so the select listeners' reset loop can clear this button later.
			selectedButtons.add(holder.button);
			//设置每个区域或者点数的显示
			holder.button.setText(getDataLists(position).v);
			Button button = holder.button;
	        convertView.setOnClickListener(new DataListsItemClickListener(this, button));
	        holder.button.setOnClickListener(new DataListsSelectListener(this, position, button));
			// The highlight is applied the same way as in GameProductAdapter, keyed on the shared
			// selectedPosition.
			if(selectedPosition != position){
				holder.button.setSelected(false);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	holder.button.setTextColor(csl);
	        }else{
	        	holder.button.setSelected(true);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
	        	holder.button.setTextColor(csl);
	        }
			return convertView;
		}
		
		class DataListsViewHolder{
			Button button;
		}
	}

	/**
	 * Uses the same cell scheme; each label comes from getTypeValue(), and this adapter is
	 * installed for the game_type key.
	 */
	public class PayProductAdapter extends BaseAdapter{

		Context context;
		private ArrayList<PayProduct> list;
		// 供点击监听访问所属的对话框
		final ChargeSelectDialog chargeDialog = ChargeSelectDialog.this;
		
		public PayProductAdapter(Context context, ArrayList<PayProduct> list){
			this.context = context;
			this.list = list;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return getPayProduct(position);
		}

		public PayProduct getPayProduct(int position){
			// A null list returns a fresh PayProduct instead of throwing.
			return list == null ? new PayProduct() : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			PayProductViewHolder holder = null;
			if(convertView == null){
				convertView = RelativeLayout.inflate(context, R.layout.lib_game_charge_dialog_item, null);
				holder = new PayProductViewHolder();
				holder.button = (Button) convertView.findViewById(R.id.lib_game_charge_dialog_item_tv);
				convertView.setTag(holder);
			}else{
				holder = (PayProductViewHolder) convertView.getTag();
			}
			// Recorded for the select listeners' reset loop.
			selectedButtons.add(holder.button);
			//设置每个区域或者点数的显示
			holder.button.setText(getPayProduct(position).getTypeValue());
			Button button = holder.button;
	        convertView.setOnClickListener(new PayProductItemClickListener(this, button));
	        holder.button.setOnClickListener(new PayProductSelectListener(this, position, button));
			if(selectedPosition != position){
				holder.button.setSelected(false);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_default);
	        	holder.button.setTextColor(csl);
	        }else{
	        	holder.button.setSelected(true);
	        	ColorStateList csl = context.getResources().getColorStateList(R.color.lib_game_charge_dialog_item_text_press);
	        	holder.button.setTextColor(csl);
	        }
			return convertView;
		}
		
		class PayProductViewHolder{
			Button button;
		}
	}



}
