/*
 * Fills an inflated article-theme layout from a FloorEntity. The layout holds an image at a fixed
 * scaled height, a name, optional body text, a video marker, either an author row or a standalone
 * view count, and a hot tag. update passes straight to setDataToView, which posts an exposure
 * event through EventBus and attaches a click listener built from the current entity. The inflated
 * root is kept in view. When contentInfo is null, all children are removed and view is cleared, so
 * the next update with content inflates the layout again.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.helper.ExpoEvent;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

import de.greenrobot.event.EventBus;

/**
 * 图文主题楼层
 */
public class BabelArticleThemeThree extends LinearLayout implements FloorView<FloorEntity>{

	/**
	 * Root of the inflated layout. It is null before the first inflate and after a null-content
	 * update, and setDataToView re-inflates whenever it finds it null.
	 */
	private View view;
	private int floorPadding = DensityUtils.dip2px(10);
	/**
	 * Image height is computed once at construction and reused on every bind, so the image keeps
	 * this height whatever the picture's size.
	 */
	private int imageHeight = DensityUtils.getScaledSize(280);
	public BabelArticleThemeThree(Context context) {
		super(context);
	}

	@Override
	public void initView(String customUIKey) {
		view = LayoutInflater.from(getContext()).inflate(R.layout.babel_articletheme_three, this);
	}

	private void setDataToView(FloorEntity floorEntity) {
		// Removing the children and clearing view leaves the floor empty, and the re-inflate check
		// below rebuilds it once content comes back.
		if(floorEntity.contentInfo == null){//模块异常时移除数据，保证不显示
			removeAllViews();
			view = null;
		}else{
			if(view == null){
				view = LayoutInflater.from(getContext()).inflate(R.layout.babel_articletheme_three, this);
			}
			// Each update that has content posts a fresh ExpoEvent, so binding the same entity
			// twice posts two events.
			EventBus.getDefault().post(new ExpoEvent("send_expo_srv",floorEntity.p_babelId,floorEntity.contentInfo.expoSrv,"Babel_InfoshoppingguideExpo"));
			SimpleDraweeView image = view.findViewById(R.id.babel_articletheme_three_image);
			// New layout params are applied on every bind: full width and the fixed imageHeight,
			// with CENTER_CROP filling that box.
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight);
			image.setLayoutParams(imageParams);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			JDImageUtils.displayImage(floorEntity.contentInfo.pictureUrl, image);
			TextView name = view.findViewById(R.id.babel_articletheme_three_name);
			TextView content = view.findViewById(R.id.babel_articletheme_three_content);
			name.setText(floorEntity.contentInfo.name);
			// Both null and "" hide the body text view, so its old text cannot linger from an
			// earlier entity.
			if(!TextUtils.isEmpty(floorEntity.contentInfo.content)){
				content.setVisibility(VISIBLE);
				content.setText(floorEntity.contentInfo.content);
			}else{
				content.setVisibility(GONE);
			}

			//video标识（2：视频）
			View videoLayout = view.findViewById(R.id.babel_articletheme_three_video);
			// A style of "2" shows the video marker, and any other value, including null, hides
			// it.
			if("2".equals(floorEntity.contentInfo.style)){
				videoLayout.setVisibility(VISIBLE);
			}else{
				videoLayout.setVisibility(GONE);
			}

			View browsenumLayout = view.findViewById(R.id.babel_articletheme_three_browsenum_layout);
			TextView browsenum2 = view.findViewById(R.id.babel_articletheme_three_browsenum2);
			View authorLayout = view.findViewById(R.id.babel_articletheme_three_authorlayout);
			SimpleDraweeView authorPic = view.findViewById(R.id.babel_articletheme_three_authorpic);
			TextView authorName = view.findViewById(R.id.babel_articletheme_three_authorname);
			TextView browsenum = view.findViewById(R.id.babel_articletheme_three_browsenum);
			//先判断是否展示发布者
			if("1".equals(floorEntity.contentInfo.showPublisher)){//展示发布者
				browsenumLayout.setVisibility(GONE);
				authorLayout.setVisibility(VISIBLE);
				JDImageUtils.displayImage(floorEntity.contentInfo.authorPic,authorPic);
				authorName.setText(floorEntity.contentInfo.authorName);

				//显示阅读量的条件 1、展示浏览量；2、有阅读量数值
				if("1".equals(floorEntity.contentInfo.showPV) && floorEntity.contentInfo.browseNum > 0){
					browsenum.setVisibility(VISIBLE);
					browsenum.setText(floorEntity.contentInfo.browseNum+"");
				}else{
					browsenum.setVisibility(GONE);
				}
			}else{//不展示发布者
				authorLayout.setVisibility(GONE);
				//展示阅读量的条件 1、展示浏览量；2、有阅读量数值
				if("1".equals(floorEntity.contentInfo.showPV) && floorEntity.contentInfo.browseNum > 0){
					browsenumLayout.setVisibility(VISIBLE);
					browsenum2.setText(floorEntity.contentInfo.browseNum+"");
				}else{
					browsenumLayout.setVisibility(GONE);
				}
			}

			//热点标识
			SimpleDraweeView hotTag = view.findViewById(R.id.hot_tag);
			// The hot tag reads configEntity rather than contentInfo and appears only when isHot
			// equals "1".
			if("1".equals(floorEntity.configEntity.isHot)){
				hotTag.setVisibility(VISIBLE);
			}else{
				hotTag.setVisibility(GONE);
			}

			// The listener is rebuilt on every bind with the current entity, so a click always
			// sees the most recently bound data.
			view.setOnClickListener(new ThreeItemClickListener(BabelArticleThemeThree.this,floorEntity));
		}
	}

	@Override
	public void update(@NonNull FloorEntity floorEntity) {
		setDataToView(floorEntity);
	}

	@Override
	public boolean isLegal(@NonNull FloorEntity floorEntity) {
		return false;
	}
}
