/*
 * Lets the user pick a game area or server from a list passed in the intent under "lists". When a
 * gameId is given, entries whose key matches names returned by GameUtils.getAccountsByKey are
 * moved to the front before display. AreaSrvAdapter renders the shared areaList, and
 * AreaSrvItemClickListener handles taps.
 */
package com.weltetia.common.phonecharge.game;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.model.DataLists;

import java.util.ArrayList;

public class GameAreaSrvListSelectActivity extends MyActivity {
	private ListView areaListView = null;

	GameAreaSrvListSelectActivity activity = null;
	ArrayList<DataLists> areaList = null;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lib_game_charge_areasrv_select);

		this.activity = this;
		// May be null when the extra is absent. The reorder step and the adapter both treat null
		// as an empty list.
		this.areaList = this.getIntent().getParcelableArrayListExtra("lists");
		String gameId = getIntent().getStringExtra("gameId");
		// Reordering happens only for a non-empty gameId and when both the list and the saved
		// names exist.
		if(gameId!=null && !"".equals(gameId)){
		ArrayList<String> names = GameUtils.getAccountsByKey("game_area_srv", gameId, 1);
			if(areaList!=null && names!=null){
				// Names are walked from last to first and each match is inserted at index 0, so
				// the first name ends on top. For example, names [A, B] with list [X, A, B] give
				// [B, X, A] after i=1 and [A, B, X] after i=0. Matching compares each entry's k,
				// while the adapter displays v.
				for (int i = names.size() - 1; i >= 0; i--) {// 按从远到近顺序整理列表
					for (int j = 0; j < areaList.size(); j++) {
						if (areaList.get(j).k .equals(names.get(i))) {
							DataLists temp = areaList.get(j);
							areaList.remove(j);
							areaList.add(0, temp);
						}
					}
				}
			}
		}
		this.initTitleBar();
		this.initView();
	}

	private void initTitleBar() {
		ImageView backView = (ImageView) this.findViewById(com.weltetia.app.pay.R.id.title_back);
		this.setTitleBack(backView);
		TextView textView = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
		textView.setText("选择区服");
	}

	private void initView() {
		areaListView = (ListView) findViewById(R.id.lib_game_charge_game_listview);
		AreaSrvAdapter adapter = new AreaSrvAdapter(this);
		areaListView.setAdapter(adapter);
		areaListView.setOnItemClickListener(new AreaSrvItemClickListener(this));
	}

	class AreaSrvAdapter extends BaseAdapter {

		private Context mContext;

		public AreaSrvAdapter(Context context) {
			this.mContext = context;
		}

		public int getCount() {
			return areaList == null ? 0 : areaList.size();
		}

		public Object getItem(int position) {
			return getDataAt(position);
		}

		public DataLists getDataAt(int position) {
			return areaList == null ? null : areaList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row is reused only if its tag is an AreaItemViewHolder. Otherwise a new row
		 * is inflated and its holder is stored as the tag.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			AreaItemViewHolder holder;
			if (convertView != null && convertView.getTag() instanceof AreaItemViewHolder) {
				holder = (AreaItemViewHolder) convertView.getTag();
			} else {
				View areaItem = LinearLayout.inflate(mContext, R.layout.lib_game_charge_areasrv_item, null);
				holder = new AreaItemViewHolder();
				holder.nameText = (TextView) areaItem.findViewById(R.id.lib_game_charge_game_item_tv);
				holder.lineDown = (ImageView) areaItem.findViewById(R.id.lib_game_charge_game_item_line_down);
				holder.lastLine = (ImageView) areaItem.findViewById(R.id.lib_game_charge_game_item_last_line);
				areaItem.setTag(holder);
				convertView = areaItem;
			}
			DataLists area = getDataAt(position);
			// Visibility is reset first because a recycled row may have come from the last
			// position with lineDown hidden.
			holder.nameText.setVisibility(View.VISIBLE);
			holder.lineDown.setVisibility(View.VISIBLE);

			if (area != null) {
				holder.nameText.setText(area.v);
			}
			// Only the final row swaps lineDown for lastLine. With 3 items, position 2 hides
			// lineDown, and positions 0 and 1 hide lastLine.
			if(position==getCount()-1){
				holder.lineDown.setVisibility(View.GONE);
				holder.lastLine.setVisibility(View.VISIBLE);
			}else{
				holder.lastLine.setVisibility(View.GONE);
			}

			return convertView;
		}

		class AreaItemViewHolder {
			TextView nameText;
			ImageView lineDown;
			ImageView lastLine;
		}
	}
}
