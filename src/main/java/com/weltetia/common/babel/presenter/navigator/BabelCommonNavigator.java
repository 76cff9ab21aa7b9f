/*
 * A FrameLayout that builds a navigator bar from a layout and hands almost every call to a
 * CommonNavigatorHolder. Most public methods forward to the holder only when it exists.
 * applyScrollState is the main driver: it maps the scroll offset to background and icon alpha,
 * tint, search box image, follow icon, status bar text colour and title or search visibility.
 * updateClickableState reads the visibility those calls leave behind, so it belongs after them.
 */
package com.weltetia.common.babel.presenter.navigator;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.common.R;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.model.entity.BabelHeadEntity;
import com.weltetia.common.babel.model.entity.SearchBoxConfig;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.CommonNavigator;
import com.weltetia.common.widget.CommonNavigatorHolder;
import com.weltetia.common.widget.custom.CustomChannelFollowView;

import java.util.List;

import org.json.JSONObject;

public class BabelCommonNavigator extends FrameLayout {
	
	private static final String TAG = BabelCommonNavigator.class.getSimpleName();
	
	private Context mContext;
	private CommonNavigatorHolder mNavigatorHolder;
	/**
	 * Created only on demand by getChannelFollowView; until then scroll updates skip it.
	 */
	private CustomChannelFollowView channelFollowView;

	public BabelCommonNavigator(Context context) {
		super(context);
		initView(context);
	}


	/**
	 * Lazily builds the follow view but never adds it to this layout; the caller must place it.
	 */
	public CustomChannelFollowView getChannelFollowView() {
		if (channelFollowView == null) {
			channelFollowView = new CustomChannelFollowView(mContext);
		}
		return channelFollowView;
	}

	public BabelCommonNavigator(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BabelCommonNavigator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	/**
	 * Every constructor runs this, so the holder is set before any public method can be called.
	 */
	private void initView(Context context) {
		mContext = context;
    	ImageUtil.inflate(mContext,  R.layout.common_navigator, this);
    	mNavigatorHolder = new CommonNavigatorHolder(mContext, this);
	}
	
	public void setNaviClickAdapter(CommonNavigator.NaviClickAdaper adapter) {
		mNavigatorHolder.setNaviClickAdapter(adapter);
	}
	 /**
     * 设置图标不透明度以及渐变
     * @param alphaStatusBarAlwaysTransparent
     */
	public void setStatusBarAlwaysTransparent(boolean alphaStatusBarAlwaysTransparent) {
		if(mNavigatorHolder!=null){
			mNavigatorHolder.setStatusBarAlwaysTransparent(alphaStatusBarAlwaysTransparent);
		}
	}
    
	/**
	 * Resets the holder first, then applies share state, title, each extra button in list order,
	 * and cart state last. A null button list adds no buttons.
	 */
	public void configNavi(String title, String subtitle, String extraText, List<JSONObject> additionalBtns, boolean showShareBtn, boolean enableShareBtn, boolean showCartPoints){
		if(mNavigatorHolder!=null){
			mNavigatorHolder.resetNavi();
			mNavigatorHolder.setShareBtnState(showShareBtn, enableShareBtn);
	    	mNavigatorHolder.setTitle(title, subtitle);
	    	if(additionalBtns!=null){
	    		for(JSONObject obj:additionalBtns){
					mNavigatorHolder.addButton(obj);
				}
	    	}
	    	mNavigatorHolder.setCartState(showCartPoints, extraText);
		}
    }
    
    public void showThirdBtn(View view){
    	if(mNavigatorHolder!=null){
    		mNavigatorHolder.showThirdBtn(view);
		}
    }
    
    public void setNaviVisible(int visible){
    	if(mNavigatorHolder!=null){
    		mNavigatorHolder.setNaviVisible(visible);
    	}
    }

	public void reset(){
		if(mNavigatorHolder!=null){
			mNavigatorHolder.resetNavi();
		}
	}
	
    public void refreshCart(){
    	if(mNavigatorHolder!=null){
    		// The count comes from a static call on ShoppingBaseController, not from any argument.
    		mNavigatorHolder.setCartNum(ShoppingBaseController.getProductCount());
    	}
    }
    
    public void setMsgRedPointNum(int count){
    	if(mNavigatorHolder!=null){
    		mNavigatorHolder.setMsgRedPointNum(count);
    	}
    }
    
    /**
     * 消息红点
     */
    public void setMsgRedPointNum(int count,boolean showRedPoint) {
		if(mNavigatorHolder!=null){
			mNavigatorHolder.setMsgRedPointNum(count,showRedPoint);
		}
	}
    
    public void setRedPointVisibility(boolean red){
    	if(mNavigatorHolder!=null){
    		mNavigatorHolder.setRedPointVisibility(red);
    	}
    }

	/**
	 * Scroll offsets are clamped to zero through JDWebView.MAX_SCROLL_HEIGHT_ALPHA. Offsets below
	 * that maximum fade the bar, and the maximum itself takes the fully opaque branch. mActivity
	 * must be non-null, because setLightStatusBar reads its window on API 23 and up.
	 */
	public void applyScrollState(int scrollY,
								 int darkFlag, int darkFlagEnd,
								 int styleFlag,
								 Activity mActivity,
								 boolean hasTitle,
								 boolean searchBox,
								 int searchBoxStyle, SearchBoxConfig searchBoxConfig, SearchBoxConfig searchBoxConfigEnd) {
		if (scrollY > JDWebView.MAX_SCROLL_HEIGHT_ALPHA) {
			scrollY = JDWebView.MAX_SCROLL_HEIGHT_ALPHA;
		}
		// Because of the clamp above, only offsets strictly below the maximum land here. An offset
		// equal to it falls to the opaque branch.
		if (scrollY < JDWebView.MAX_SCROLL_HEIGHT_ALPHA) {
			if (scrollY < 0) {
				scrollY = 0;
			}
			// Alpha grows linearly with the offset: 0 gives 0, half the maximum gives 0.5, and
			// just below the maximum gives nearly 1.
			float alpha = 1f / JDWebView.MAX_SCROLL_HEIGHT_ALPHA * scrollY;
			if(mNavigatorHolder!=null){
				mNavigatorHolder.setBackgroundAlpha(alpha);
				// A styleFlag of 1 keeps the icons fully opaque while the background still fades.
				mNavigatorHolder.setIconAlpha(styleFlag == 1 ? 1 : alpha);
				mNavigatorHolder.setTint(darkFlag);
				// The configured search box image is used only when searchBoxStyle is 1 and a
				// config exists; otherwise the holder gets style 0.
				if(searchBoxStyle == 1 && searchBoxConfig!=null){
					setSearchBoxStyle(searchBoxConfig.searchBoxStyle, searchBoxConfig.imgUrl);
				}else{
					mNavigatorHolder.setSearchBoxStyle(0);
				}
			}

			if(channelFollowView != null){
				channelFollowView.changeIcon(darkFlag == 1);
			}
			// Dark status bar text is requested only when styleFlag is not 1 and darkFlag is 1.
			// For example, styleFlag 0 with darkFlag 1 gives true, and styleFlag 1 gives false.
			setLightStatusBar(mActivity, styleFlag == 1 || darkFlag != 1 ? false : true);
			if(hasTitle){
				// While the bar is faded, the title and search box are both hidden.
				updateTitleAndSearchVisibility(false, false);
			}
		} else {
			if(mNavigatorHolder!=null){
				// The end-state values darkFlagEnd and searchBoxConfigEnd replace the faded ones
				// here, and the fallback search style is 1 instead of 0.
				mNavigatorHolder.setFullAlpha(1f);
				mNavigatorHolder.setTint(darkFlagEnd);
				if(searchBoxStyle == 1 && searchBoxConfigEnd!=null){
					setSearchBoxStyle(searchBoxConfigEnd.searchBoxStyle, searchBoxConfigEnd.imgUrl);
				}else{
					mNavigatorHolder.setSearchBoxStyle(1);
				}
			}

			if(channelFollowView != null){
				channelFollowView.changeIcon(darkFlagEnd == 1);
			}
			setLightStatusBar(mActivity, styleFlag != 1 && darkFlagEnd == 1);
			// A search box counts as present if the style is 1 or the searchBox flag is set. When
			// it is present, it is shown instead of the title; otherwise the title is shown.
			boolean hasSearchBox = (searchBoxStyle == 1||searchBox);
			if(hasTitle){
				updateTitleAndSearchVisibility(!hasSearchBox,hasSearchBox);
			}
		}
	}
	
	/**
	 * 6.0以上支持，转换状态栏前景色为亮色，文字变灰(状态栏转换无效可能是sdk版本，或是rom不支持，几率很低)
	 *
	 * @param mActivity
	 * @param toLight
	 */
	public void setLightStatusBar(Activity mActivity, boolean toLight) {
		// 6.0增加了白底黑字主题, 沉浸式视觉体现修改
		if (UnStatusBarTintUtil.greaterOrEqualM()) {
			// The flags are read and changed, not replaced, so other system UI flags on the decor
			// view are kept.
			View decorView = mActivity.getWindow().getDecorView();
			int vis = decorView.getSystemUiVisibility();
			int bits = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			if (toLight) {
				vis |= bits;
			} else {
				vis &= ~bits;
			}
			decorView.setSystemUiVisibility(vis);
		}
	}
	
	/**
	 * 更新导航栏的标题和搜索框的显示或隐藏
	 *
	 * @param hasTitle
	 * @param hasSearch
	 */
	public void updateTitleAndSearchVisibility(boolean hasTitle, boolean hasSearch) {
		// Each view is changed only if the holder returns it. GONE is used instead of INVISIBLE,
		// so hidden views give up their space.
		if(mNavigatorHolder!=null){
			TextView vTitleView = mNavigatorHolder.getTitleTextView();
			View vSearchView = mNavigatorHolder.getSearchBoxView();
			if (vTitleView != null) {
				vTitleView.setVisibility(hasTitle == true ? View.VISIBLE : View.GONE);
			}

			if (vSearchView != null) {

				vSearchView.setVisibility(hasSearch == true ? View.VISIBLE : View.GONE);
			}
		}
	}
	
	public void setNaviStyle(int tint, int searchBoxStyle, Drawable background){
		if(mNavigatorHolder!=null){
	    	mNavigatorHolder.setTint(tint);
	    	mNavigatorHolder.setSearchBoxStyle(searchBoxStyle);
	    	mNavigatorHolder.setNaviBackground(background);
		}
	}
	
	public void setNaviBackground(Drawable background) {
		if(mNavigatorHolder!=null){
	    	mNavigatorHolder.setNaviBackground(background);
		}
	}
	
	public void setNaviTint(int tint){
		if(mNavigatorHolder!=null){
	    	mNavigatorHolder.setTint(tint);
		}
	}
	
	public SimpleDraweeView getLogoView() {
		return mNavigatorHolder!=null ? mNavigatorHolder.getLogoView() : null;
	}
	
	public SimpleDraweeView getSearchBoxView() {
		return mNavigatorHolder!=null ? mNavigatorHolder.getSearchBoxView() : null;
	}
	
	/**
	 * 设置搜索框样式
	 * @param bgIndex 前景色分类
	 * @param url 背景图片地址
	 */
	public void setSearchBoxStyle(int bgIndex, String url) {
        // A non-null view implies the holder exists, which is why case 2 uses mNavigatorHolder
        // without its own null check.
        SimpleDraweeView v = getSearchBoxView();
        if (v != null) {
            switch (bgIndex) {
                case 0:
                	v.setImageResource(com.weltetia.app.mall.R.drawable.searchbox_gray);
                    break;
                case 1:
                	v.setImageResource(com.weltetia.app.mall.R.drawable.searchbox_white);
                    break;
                case 2:
                    // Index 2 hands the holder a JSON string with isShow set to Y and the URL
                    // spliced in as imageUrl. Any index other than 0, 1 or 2 changes nothing.
                    mNavigatorHolder.setSearchBoxImage("{\"isShow\":\"Y\",\"imageUrl\":\""+url+"\"}");
                    break;
                default:
                    break;
            }
        }
	}

	/**
	 * 切换状态时需要更新相应的clickabel状态
	 */
	public void updateClickableState(BabelHeadEntity headData) {
		// A null headData returns before touching any view, leaving their clickability as it was.
		if(headData == null){
			return;
		}
		TextView vTitleView = null;
		SimpleDraweeView vSearchView = null;
		if(mNavigatorHolder!=null) {
			vTitleView = mNavigatorHolder.getTitleTextView();
			vSearchView = mNavigatorHolder.getSearchBoxView();
		}
		if(vSearchView != null){
			// Clickability follows visibility, so a hidden search box cannot take clicks. Its
			// accessibility text depends on headData.searchBox: 1 gives the search box string, and
			// any other value gives the button string.
			if(vSearchView.getVisibility() == View.VISIBLE){
				vSearchView.setClickable(true);
				if(headData.searchBox == 1){
					BabelAccessibilityUtils.setAccessibilityText(vSearchView,getContext().getResources().getString(com.weltetia.app.mall.R.string.babel_search_box));
				}else{
					BabelAccessibilityUtils.setAccessibilityText(vSearchView,getContext().getResources().getString(com.weltetia.app.mall.R.string.babel_button));
				}
			} else {
				vSearchView.setClickable(false);

			}
		}
		if(vTitleView != null){
			// The title gets the same rule as the search box: clickable only while VISIBLE.
			if(vTitleView.getVisibility() == View.VISIBLE){
				vTitleView.setClickable(true);
			} else {
				vTitleView.setClickable(false);
			}
		}
	}

}
