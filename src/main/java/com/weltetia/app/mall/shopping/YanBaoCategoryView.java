package com.weltetia.app.mall.shopping;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBCategory;
import com.weltetia.common.entity.cart.yanbao.CartResponseNewYBDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * One warranty category on the warranty page: its brand name and a box per plan, at most one
 * checked. The checked plan is kept in a group of the activity's detailGroups; the plans that the
 * product already has are checked at the start.
 */
public class YanBaoCategoryView extends LinearLayout {

	private final YanBaoNewActivity activity;
	private final List<CartResponseNewYBDetail> selected = new ArrayList<CartResponseNewYBDetail>();
	private final List<CheckBox> boxes = new ArrayList<CheckBox>();

	public YanBaoCategoryView(Context context, YanBaoNewActivity activity) {
		super(context);
		this.activity = activity;
		setOrientation(VERTICAL);
		activity.detailGroups.add(selected);
	}

	public void setCategory(CartResponseNewYBCategory category) {
		TextView brand = new TextView(getContext());
		brand.setText(category.getBrandName());
		addView(brand);
		for (final CartResponseNewYBDetail detail : category.getYbDetails()) {
			final CheckBox box = new CheckBox(getContext());
			box.setText(detail.getPlatformName() + "  ¥" + detail.getPrice());
			box.setChecked(activity.addIfSelected(detail, selected));
			box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					selected.remove(detail);
					if (isChecked) {
						for (CheckBox other : boxes) {
							if (other != box) {
								other.setChecked(false);
							}
						}
						selected.add(detail);
					}
				}
			});
			boxes.add(box);
			addView(box);
		}
	}
}
