/*
 * Binds up to three pits into a row of three title, description and image slots. Each image opens
 * its pit's jump target when clicked. bindView looks up all nine views and then fills slot i from
 * data[i] through bindPit. bindView also registers this item as the image's click listener.
 * onClick maps the clicked image id back to an index, logs an analytics click labelled with
 * moduleId, and calls JumpUtil.execJump.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.ViewHolder;
import com.weltetia.app.mall.faxianV2.model.entity.Pit;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;

public final class ThreeImgItem extends AdapterItem<ArrayList<Pit>> implements View.OnClickListener
{
	/**
	 * Prefix of the analytics label. It is set through setModuleId before the row is clicked.
	 */
	private String moduleId;

	@Override
	public int getLayoutId()
	{
		return R.layout.fx_item_three_img;
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view)
	{
		return new ViewHolder(view);
	}

	/**
	 * Returns this, so the call can be chained after construction.
	 */
	public ThreeImgItem setModuleId(String moduleId)
	{
		this.moduleId = moduleId;
		return this;
	}

	@Override
	public void bindView(RecyclerView.ViewHolder holder, Context context)
	{
		// 绑定数据
		ViewHolder vh = (ViewHolder) holder;
		TextView title1 = (TextView) vh.getView(R.id.title1);
		TextView title2 = (TextView) vh.getView(R.id.title2);
		TextView title3 = (TextView) vh.getView(R.id.title3);
		TextView desc1 = (TextView) vh.getView(R.id.desc1);
		TextView desc2 = (TextView) vh.getView(R.id.desc2);
		TextView desc3 = (TextView) vh.getView(R.id.desc3);
		SimpleDraweeView image1 = (SimpleDraweeView) vh.getView(R.id.image1);
		SimpleDraweeView image2 = (SimpleDraweeView) vh.getView(R.id.image2);
		SimpleDraweeView image3 = (SimpleDraweeView) vh.getView(R.id.image3);

		if (data == null )
			return;
		int count = data.size();
		// Pits past the third are ignored. When there are fewer than three, the remaining slots
		// are left as they were.
		if (count > 0)
			bindPit(data.get(0), title1, desc1, image1);
		if (count > 1)
			bindPit(data.get(1), title2, desc2, image2);
		if (count > 2)
			bindPit(data.get(2), title3, desc3, image3);
	}

	private void bindPit(final Pit pit, TextView title, TextView desc, final SimpleDraweeView image)
	{
		// A null pit leaves its slot unchanged, with no text, no image and no click listener set.
		if (pit == null)
			return;
		title.setText(pit.name);
		desc.setText(pit.slogan);
		// The drawee's height is derived from its width; a 400px-wide image becomes about 301px
		// tall.
		image.setAspectRatio(1.33f);
		JDImageUtils.displayImage(pit.imgUrl, image);
		image.setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		// data is read at click time, so the index follows the list bound most recently. moduleId
		// "m1" with pit id 7 gives the label "m1_7".
		switch (view.getId())
		{
			case R.id.image1:
				JDMtaUtils.onClick(view.getContext(), "Discover_Theme", eventListener.pageName, String.format("%s_%s", moduleId, data.get(0).id));
				JumpUtil.execJump(view.getContext(), data.get(0).jump.proxy(), 4);
				break;
			case R.id.image2:
				JDMtaUtils.onClick(view.getContext(), "Discover_Theme", eventListener.pageName, String.format("%s_%s", moduleId, data.get(1).id));
				JumpUtil.execJump(view.getContext(), data.get(1).jump.proxy(), 4);
				break;
			case R.id.image3:
				JDMtaUtils.onClick(view.getContext(), "Discover_Theme", eventListener.pageName, String.format("%s_%s", moduleId, data.get(2).id));
				JumpUtil.execJump(view.getContext(), data.get(2).jump.proxy(), 4);
				break;
		}
	}
}
