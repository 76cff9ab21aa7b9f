/*
 * Shows the first ad of a floor as a banner and wires its click. update computes a width and, when
 * the design size is known, a scaled height that onMeasure then forces. loadBannerCondition
 * reloads the picture only when ImageLoadHelper reports that it needs it, records the URL in a
 * view tag, and sets or clears the click listener.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.channel.common.utils.ImageLoadHelper;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * Banner image floor view
 */
public class BabelImageView extends SimpleDraweeView implements FloorView {

	/** set measure width and height for first loading view on screen */
	private int width;
	private int height;

	public BabelImageView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Until a positive height is known, normal measuring applies, so the first pass uses
		// whatever the layout params give.
		if(height>0) {
			setMeasuredDimension(width, height);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public final void loadBanner(String url, JumpEntity jump, String typeId, String activityId, String pageId) {
		loadBannerCondition(url, jump, typeId, activityId, pageId,true);
	}

	public final void loadBannerCondition(String url, JumpEntity jump, String typeId, String activityId, String pageId, boolean load) {
		if(ImageLoadHelper.needsReload(this, url)) {
			setScaleType(ImageView.ScaleType.FIT_XY);
			// The four-argument displayImage is used only when load is false and the URL is empty;
			// every other call uses the plain form.
			if (!load && TextUtils.isEmpty(url)) {
				JDImageUtils.displayImage(url, this, null, false);
			} else {
				JDImageUtils.displayImage(url, this);
			}
			setTag(R.id.image_last_url, url);
		}
		if(jump!=null) {
			setOnClickListener(new ImageViewClickListener(this, jump, typeId, activityId, pageId));
		}else{
			// Clearing the listener stops a reused view from keeping the previous banner's click
			// target.
			setOnClickListener(null);
		}
	}

	@Override
	public void initView(String typeId) {
	}

	@Override
	public void update(FloorEntity data) {
		//少图
		if (data == null || data.adsList == null || data.adsList.size() == 0) {
			return;
		}
		// Any non-zero externalBorder removes exactly 20 dp, whatever its value.
		width = DPIUtil.getWidth() - (data.externalBorder==0?0:DPIUtil.dip2px(20));
		// Without a positive design size, height keeps its previous value, so a reused view keeps
		// its old height.
		if(data.width>0 && data.height>0) {
			height = DPIUtil.getWidthByDesignValue(data.height, data.width);
		}
		loadBanner(data.adsList.get(0).pictureUrl, data.adsList.get(0).jump, "Babel_Banner", data.p_activityId, data.p_pageId);
	}

}
