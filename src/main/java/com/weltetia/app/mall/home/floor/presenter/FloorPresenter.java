/*
 * Base presenter for home floors. It owns a floor entity and a binder, both created by reflection
 * from the classes passed in, and routes bus events to the attached UI. bindFloorData is the main
 * entry point: it clears the load flags and has the binder fill the entity. It then reads divider
 * colours and corner radii, sizes the UI, runs the onFloorBound hook for subclasses and applies
 * the margins. Addressed events are handled only when their bundle names the attached UI's class;
 * onUIAttached also hands that class name to the binder. updateSkinChange decides from the
 * elements or banner whether the floor can change skin and registers it with SkinChangeController.
 */
package com.weltetia.app.mall.home.floor.presenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;

import com.weltetia.app.mall.home.floor.animation.skinchange.ISkinChangeView;
import com.weltetia.app.mall.home.floor.config.FloorHelper.SeparationConfig.DownloadParams;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.app.mall.home.floor.event.FloorEvent;
import com.weltetia.app.mall.home.floor.model.entity.FloorEntity;
import com.weltetia.app.mall.home.floor.binder.FloorBinder;
import com.weltetia.app.mall.home.floor.common.utils.ColorUtil;
import com.weltetia.app.mall.home.floor.skin.FloorSkinResources;
import com.weltetia.app.mall.home.floor.skin.SkinChangeController;
import com.weltetia.app.mall.home.floor.skin.SkinSource;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.jd.framework.json.JDJSONArray;

import java.util.ArrayList;

public abstract class FloorPresenter<E extends FloorEntity, G extends FloorBinder, U extends IMallFloorUI>
        extends BasePresenter {
	/**
	 * Stays null if reflective creation fails, since the constructor only prints the exception.
	 */
	protected E floorEntity = null;
	protected G floorDataHelper = null;
	protected boolean skinChangeEnabled = false;
	/**
	 * Null until a subclass calls initItemFlags; bindFloorData empties it but keeps the list
	 * object.
	 */
	protected ArrayList<Boolean> itemLoadedFlags = null;
	/**
	 * Only setFloorVisible writes this; the type "2" visibility event goes to the UI and does not
	 * touch it.
	 */
	private boolean visibleFlag = false;
	/** 楼层边距色、底部分割线色与圆角（来自楼层数据） */
	private int dividerColor = Color.TRANSPARENT;
	private int bottomDividerColor = Color.TRANSPARENT;
	/**
	 * Eight values, two per corner, in the order top-left, top-right, bottom-right, bottom-left;
	 * all zero until a model with cornerDegree is bound.
	 */
	private float[] shapedFloorRadii = new float[8];


	@Override
	protected IBaseUI createNullObject() {
		// Returns whatever createNullUI gives, which is null unless a subclass overrides it.
		return createNullUI();
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		onUIAttached((IMallFloorUI)ui);
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		onUIDetached((IMallFloorUI)ui);
	}

	public FloorPresenter(Class<E> floorBeanClass, Class<G> floorDataHelperClass) {
		try {
			// newInstance needs an accessible no-argument constructor on both classes.
			floorEntity = floorBeanClass.newInstance();
			floorDataHelper = floorDataHelperClass.newInstance();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	protected U createNullUI() {
		return null;
	}

	/**
	 * The UI typed as this floor's UI interface; BasePresenter is extended raw here.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public synchronized U getUI() {
		return (U) super.getUI();
	}

	@Override
	public void onEvent(BaseEvent baseEvent) {
		// Only FloorEvents addressed to this UI's class are passed on: type "1" refreshes the view
		// and type "2" sets visibility.
		if (baseEvent instanceof FloorEvent) {
			IMallFloorUI floorUI = (IMallFloorUI) getUI();
			if (floorUI != null) {
				FloorEvent floorEvent = (FloorEvent) baseEvent;
				if (isEventForCurrentUI(baseEvent)) {
					handleFloorEvent(floorEvent);
				}
			}
		}
	}
	
	protected void handleFloorEvent(FloorEvent floorEvent) {
		IMallFloorUI floorUI = (IMallFloorUI) getUI();
		if (floorUI == null) {
			return;
		}
		switch (floorEvent.getType()) {
		case "1":
			floorUI.onRefreshView();
			break;
			case "2":
				Object data = floorEvent.getData();
				// Data that is not a Boolean is ignored.
				if(data instanceof Boolean){
					floorUI.onSetVisible((Boolean)data) ;
				}
				break;
		default:
			break;
		}
	}
	
	@Override
	public void onEventMainThread(BaseEvent baseEvent) {
		// The four home lifecycle types reach any attached UI whatever the event's address; only
		// the onFloorEventHandled hook waits for the address check.
		if (baseEvent instanceof FloorEvent) {
			IMallFloorUI floorUI = (IMallFloorUI) getUI();
			if (floorUI == null) {
				return;
			}
			FloorEvent floorEvent = (FloorEvent) baseEvent;
			switch (floorEvent.getType()) {
			case "home_pause":
				((IMallFloorUI) getUI()).onHomePause();
				break;
			case "home_resume":
				floorUI.onHomeResume(floorEvent.getArg1(), floorEvent.getArg2());
				break;
			case "home_scroll_stop":
				((IMallFloorUI) getUI()).onHomeScrollStop(floorEvent.getArg1(), floorEvent.getArg2());
				break;
			case "home_on_scroll":
				((IMallFloorUI) getUI()).onHomeScroll();
				break;
			default:
				break;
			}
			if (isEventForCurrentUI(baseEvent)) {
				onFloorEventHandled(floorEvent);
			}
		}
	}

	protected void onFloorEventHandled(FloorEvent floorEvent) {
	}
	
	protected boolean isEventForCurrentUI(BaseEvent baseEvent) {
		if (!(baseEvent instanceof FloorEvent)) {
			return false;
		}
		IMallFloorUI floorUI = (IMallFloorUI) getUI();
		if (floorUI == null) {
			return false;
		}
		// A missing bundle, a missing UIClassName or an empty UIClassName never matches.
		Bundle bundle = baseEvent.getBundle();
		if (bundle == null) {
			return false;
		}
		String uiClassName = bundle.getString("UIClassName");
		if (uiClassName == null || uiClassName.isEmpty()) {
			return false;
		}
		// Compares the fully qualified class name without regard to case.
		return floorUI.getClass().getName().equalsIgnoreCase(uiClassName);
	}

	protected void onUIAttached(IMallFloorUI floorUI) {
		if (floorUI != null) {
			// The binder receives the same class name that isEventForCurrentUI matches events
			// against.
			floorDataHelper.setUiClassName(floorUI.getClass().getName());
		}
	}

	protected void onUIDetached(IMallFloorUI floorUI) {
		
	}

	@Override
    protected void onSuspend() {

	}
	
	public void setLayoutWidthDesign(int layoutWidth) {
		floorEntity.setLayoutWidthBy720Design(layoutWidth);
	}

	public void setLayoutHeightDesign(int layoutHeight) {
		floorEntity.setLayoutHeightBy720Design(layoutHeight);
	}

	public boolean isSkinChangeEnabled() {
		return skinChangeEnabled;
	}

	public void setSkinChangeEnabled(boolean skinChangeEnabled) {
		this.skinChangeEnabled = skinChangeEnabled;
	}
	
	public void bindFloorData(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {
		// The flags are cleared rather than nulled, so isAllItemsLoaded stays false until a
		// subclass calls initItemFlags again.
		if (itemLoadedFlags != null) {
			itemLoadedFlags.clear();
		}
		floorDataHelper.bindFloor(floorModel, floorElements, floorEntity);
		if (floorModel != null) {
			dividerColor = ColorUtil.parseColor(floorModel.marginColor, Color.TRANSPARENT);
			bottomDividerColor = ColorUtil.parseColor(floorModel.bottomMarginColor, Color.TRANSPARENT);
			shapedFloorRadii = parseCornerRadii(floorModel.cornerDegree);
		}
		if (isSkinChangeEnabled()) {
			// The inner interval is scaled from the 720 design to pixels and becomes the bottom
			// divider height, but only when skin change is on.
			floorEntity.setBottomDividerHeight(DPIUtil.getWidthByDesignValue720(floorModel.innerInterval));
		}
		IMallFloorUI floorUI = (IMallFloorUI) getUI();
		if (floorUI != null) {
			floorUI.initLayoutParams(floorEntity.getLayoutWidth(), floorEntity.getLayoutHeight());
		}
		// The hook runs after initLayoutParams and before applyLayoutMargins, so divider changes
		// made in onFloorBound show up in the margins.
		onFloorBound(floorModel, floorElements);
		applyLayoutMargins();
	}
	
	public E getFloorEntity() {
		return floorEntity;
	}

	public int getTitleTextSizePx() {
		return floorEntity.getTitleTextSizePx();
	}
	
	public int getTitleTextColor() {
		return floorEntity.getTitleTextColor();
	}
	
	public int getRightCornerTextColor(Context context) {
		// The entity supplies a colour resource id, which the context resolves to a colour.
		return context.getResources().getColor(floorEntity.getRightCornerTextColorResValue());
	}
	
	public int getRightCornerTextSize(Context context) {
		// The entity's pixel size is converted to dip before it is returned.
		return DPIUtil.px2dip(floorEntity.getRightCornerTextSizePx());
	}
	
	public boolean isOverItemLimit(int index) {
		// An index equal to the limit counts as over. For example, a limit of 4 puts index 4 over
		// and index 3 within it.
		return index >= floorEntity.getLimitElementSize();
	}

	protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements) {

	}

	protected void onElementBound(HomeFloorNewElement element) {

	}
	
	protected void applyLayoutMargins() {
		// The same left/right margin is used on both sides. For example, top/bottom margin 10 with
		// an 8 px top divider and no bottom divider gives top 18 and bottom 10.
		int leftMgLPx = floorEntity.getLayoutLeftRightMargin();
		int tbMgPx = floorEntity.getLayoutTopBottomMargin();
		int topMgPx = tbMgPx;
		int bottomMgPx = tbMgPx;
		
		if (floorEntity.hasTopDivider()) {
			topMgPx += floorEntity.getTopDividerHeight();
		}
		if (floorEntity.hasBottomDivider()) {
			bottomMgPx += floorEntity.getBottomDividerHeight();
		}
		//设置楼层的左右、上下边距
		IMallFloorUI floorUI = (IMallFloorUI) getUI();
		if (floorUI != null) {
			floorUI.setLayoutMargin(leftMgLPx, topMgPx, leftMgLPx, bottomMgPx);
			// Called after the margins on every bind, so the UI sees final margins here.
			floorUI.onPostAllSubFloorInited();
		}
	}
	
	public int getLayoutLeftRightMargin() {
		return floorEntity.getLayoutLeftRightMargin();
	}

	public int getItemDividerWidth() {
		return floorEntity.getItemDividerWidth();
	}
	
	public String getTitleText() {
		return floorEntity.getTitleText();
	}
	
	public boolean hasRightCorner() {
		return floorEntity.hasRightCorner();
	}
	
	public String getRightCornerText() {
		return floorEntity.getRightCornerText();
	}
	
	public boolean isShowTitle() {
		return floorEntity.isShowTitle();
	}
	
	public int getTitleBarLeftMargin() {
		return floorEntity.getTitleBarLeftMargin();
	}
	
	public int getTitleCenterHeight() {
		return floorEntity.getTitleCenterHeight();
	}
	
	public int getTitleBarHeight() {
		return floorEntity.getTitleBarHeight();
	}
	
	public String getTitleImgUrl() {
		return floorEntity.getTitleImgUrl();
	}
	
	public Point getTitleTextPadding() {
		return floorEntity.getTitleTextPadding();
	}

	public Point getTitleImgSize() {
		return floorEntity.getTitleImgSize();
	}
		
	public void applyHttpGroup(HttpGroup httpGroup) {
		floorDataHelper.setHttpGroup(httpGroup);
	}
	
	public boolean needsSeparationDownload(int elementIndex) {
		DownloadParams params = floorEntity.getSeparationDownloadParams(elementIndex);
		// Image types 1 and 2 need a separate download; type 3 does not.
		return params.imageType == 1 || params.imageType == 2;
	}
	
	public boolean isSeparationTypeThree(int elementIndex) {
		DownloadParams params = floorEntity.getSeparationDownloadParams(elementIndex);
		return isTypeThree(params.imageType);
	}
	
	public boolean isSeparationTypeTwo(int elementIndex) {
		DownloadParams params = floorEntity.getSeparationDownloadParams(elementIndex);
		return isTypeTwo(params.imageType);
	}
	
	public boolean isSeparationPreloaded(int elementIndex) {
		DownloadParams params = floorEntity.getSeparationDownloadParams(elementIndex);
		return params.showImage;
	}
	
	public boolean isTypeThree(int imageType) {
		return imageType == 3;
	}
	
	public boolean isTypeTwo(int imageType) {
		return imageType == 2;
	}
	
	public String getFloorId() {
		return floorEntity.getFloorId();
	}

	public boolean isBindAlmostTopFloor() {
		return floorEntity.isBindAlmostTopFloor();
	}

	protected void initItemFlags(int size) {
		itemLoadedFlags = new ArrayList<>(size);
		// Every position starts as not loaded.
		for (int i =0; i< size; i++) {
			itemLoadedFlags.add(false);
		}
	}

	public void markItemLoaded(int position) {
		if (itemLoadedFlags == null) {
			return;
		}
		// A position outside the list is ignored rather than growing the list.
		if (position < 0 || position >= itemLoadedFlags.size()) {
			return;
		}
		itemLoadedFlags.set(position, true);
		return;
	}

	public boolean isAllItemsLoaded() {
		// An empty list counts as not loaded, so a floor sized for zero items never reports all
		// loaded.
		if (itemLoadedFlags == null
				|| itemLoadedFlags.isEmpty()
				|| itemLoadedFlags.contains(false)) {
			return false;
		}
		return true;
	}

	public int getBottomDividerHeight() {
		return floorEntity.getBottomDividerHeight();
	}

	public int getDividerColor() {
		return dividerColor;
	}

	public int getBottomDividerColor() {
		return bottomDividerColor;
	}

	public int getItemDividerColor() {
		return floorEntity.getItemDividerColor();
	}

	/** 上边距：上下边距加顶部分割线，同 applyLayoutMargins */
	public int getLayoutTopMargin() {
		// This adds up to the same top margin that applyLayoutMargins passes to the UI.
		return floorEntity.getLayoutTopBottomMargin() + (floorEntity.hasTopDivider() ? floorEntity.getTopDividerHeight() : 0);
	}

	/** 左上、右上、右下、左下四角的圆角（每角两个值，720设计稿） */
	public float[] getShapedFloorRadii() {
		return shapedFloorRadii;
	}

	/** cornerDegree 为一个值时四角相同，为逗号分隔的四个值时依次为左上、右上、右下、左下 */
	static float[] parseCornerRadii(String cornerDegree) {
		// A single value applies to all four corners; for example "12" scales 12 by the 720 design
		// for each corner. "8,8,0,0" rounds only the top corners. Two or three values use only the
		// first value. A non-numeric or negative value becomes 0.
		float[] radii = new float[8];
		if (StringUtil.isEmpty(cornerDegree)) {
			return radii;
		}
		String[] parts = cornerDegree.split(",");
		for (int corner = 0; corner < 4; corner++) {
			// With exactly four parts each corner takes its own part; otherwise every corner takes
			// part 0.
			String part = parts[parts.length == 4 ? corner : 0].trim();
			int radius;
			try {
				radius = Integer.parseInt(part);
			} catch (NumberFormatException e) {
				radius = 0;
			}
			radii[corner * 2] = radii[corner * 2 + 1] = DPIUtil.getWidthByDesignValue720(Math.max(radius, 0));
		}
		return radii;
	}

	public void setBottomDividerHeight(int bottomDividerHeight) {
		floorEntity.setBottomDividerHeight(bottomDividerHeight);
	}

	public int getLayoutWidth() {
		return floorEntity.getLayoutWidth();
	}

	public int getLayoutHeight() {
		return floorEntity.getLayoutHeight();
	}

	/**
	 * @Description:设置可见标记
	 * @param visibleFlag
	 * @return void
	 */
	public void setFloorVisible(boolean visibleFlag) {
		this.visibleFlag = visibleFlag;
	}

	/**
	 * @Description:返回可见标记
	 * @return boolean
	 */
	public boolean isFloorVisible() {
		return this.visibleFlag;
	}

	public void setLayoutTop(int top) {
		floorEntity.setLayoutTop(top);
	}

	public int getLayoutTop(){
		return floorEntity.getLayoutTop();
	}

	/**
	* @Description: 更新楼层换肤数据
	*/
	public void updateSkinChange(HomeFloorNewModel floorModel, HomeFloorNewElements floorElements, ISkinChangeView skinChangeView,
								 boolean isSuperIsSkinChangeFloor) {
		// Entities that do not implement SkinSource never take part in skin change.
		if (!(floorEntity instanceof SkinSource)) {
			return;
		}
		boolean flag;
		ArrayList<HomeFloorNewElement> homeFloorNewElementList;
		String skinImgUrl = null;
		if (floorElements != null) {
			//总开关设置为false
			floorEntity.setFloorCanSkinChangeFlag(false);
			//先设置是否支持换肤
			floorEntity.setFloorCanStartSkinChangeFlag(0, isSuperIsSkinChangeFloor);
			//带图主楼层
			homeFloorNewElementList = floorElements.getData();
			if (homeFloorNewElementList != null && homeFloorNewElementList.size() > 0) {
				//只取最后一个元素
				HomeFloorNewElement homeFloorNewElement = homeFloorNewElementList.get(homeFloorNewElementList.size() - 1);
				if (homeFloorNewElement != null) {
					floorEntity.setFloorCanStartSkinChangeFlag(homeFloorNewElement.getInvolveSkin(), isSuperIsSkinChangeFloor);
					skinImgUrl = homeFloorNewElement.getFooterImg();
					flag = !StringUtil.isEmpty(homeFloorNewElement.getNoSkinImg());
					floorEntity.setFloorCanSkinChangeFlag(flag);
				}
			}
		}

		// A banner in the model overrides the element result. The flag turns on if any commercial
		// has a noSkinImg and stays off if none has.
		if (floorModel != null) {
			JDJSONArray banner = floorModel.getBanner();
			if (banner != null) {
				//总开关设置为false
				floorEntity.setFloorCanSkinChangeFlag(false);
				ArrayList<Commercial> commercials = Commercial.toList(banner, 0);
				for (int i = 0; i < commercials.size(); i++) {
					flag = StringUtil.isEmpty(commercials.get(i).noSkinImg) ? false : true;
					//只要有1个元素有，就激活
					if (flag) {
						//激活
						floorEntity.setFloorCanSkinChangeFlag(true);
						break;
					}
				}
			}
		}


		boolean isFloorCanSkinChange = floorEntity.isFloorCanSkinChange();
		//设置是否支持换肤的标签
		SkinChangeController.registerFloor(floorEntity.getFloorId(), isFloorCanSkinChange);
		//楼层是否需要换肤
		if (isFloorCanSkinChange) {
			if (!StringUtil.isEmpty(skinImgUrl)) {
				FloorSkinResources floorResources = SkinChangeController.getFloorResources(floorEntity.getFloorId());
				if (floorResources == null) {
					// Returns early without resources, which also skips setting the view and the
					// floor resources below.
					return;
				}
				//保留下换肤图
				floorResources.setStartBtnUrl(skinImgUrl);
			}
			//无楼层数据或带子楼层时，按元素取类型
			FloorType floorType = FloorType.fromModel(floorModel);
			// The model's type is used unless the model is missing or has sub-floors; in those
			// cases the elements decide.
			if (floorModel == null || floorType == FloorType.WITHSUBFLOOR) {
				floorType = FloorType.fromElements(floorElements);
			}

			SkinChangeController.setSkinChangeView(floorEntity.getFloorId(), skinChangeView);
			SkinChangeController.setFloorResources(floorType, floorModel, (SkinSource) floorEntity);
		}
	}
}
