package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 列表页底部加载条.
 */
public class WorthbuyFooterView extends RelativeLayout  {

	/**
	 * 加载条布局.
	 */
	private LinearLayout loadingLayout;
	/**
	 * 全部数据为空时显示的布局
	 */
	private RelativeLayout nodataLayout;
	/**
	 * 加载按钮的进度条.
	 */
	private JDProgressBar loadingProgressBar;
	/**
	 * 加载按钮的文本.
	 */
	private TextView text;
	/**
	 * no data tips
	 */
	private SimpleDraweeView nodataImage;
	/**
	 * Texts of the empty-list tips, set in state 3.
	 */
	private TextView nodataTip1;
	private TextView nodataTip2;
	/**
	 * error tips.
	 */
	private LinearLayout errorLayout;
	/**
	 * 页尾的logo图标.
	 */
	private SimpleDraweeView logo;
	/**
	 * logo的url.
	 */
	private String logoUrl;
	/**
	 * Footer状态码.
	 */
	private int footerState;
	/**
	 * 底部加载成功但无更多数据时显示的提示文本.
	 */
	private String endDataText;
	/**
	 * 列表为空时的提示，footer的提示文本1.
	 */
	private String nodataTip1Text;
	/**
	 * 列表为空时的提示，footer的提示文本2.
	 */
	private String nodataTip2Text;
	/**
	 * 底部加载条的事件监听器.
	 */
	FooterActionListener footerActionListener;
	
	/**
	 * 底部加载条view的接口,点击加载按钮与重试按钮.
	 */
	public interface FooterActionListener {
		public void retry();
		public void emptyRetry(); //页面是无数据时候，重试
	}
	
	public WorthbuyFooterView(Context context) {
		this(context,null);
	}
	
	public WorthbuyFooterView(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}
	
	public WorthbuyFooterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		initFooter();//初始化页尾
	}
	
	/**
	 * 初始化页尾.
	 */
	private void initFooter(){
		// Inflates the footer layout into this view; every lookup below needs these ids in it.
		ImageUtil.inflate(R.layout.worthbuy_footer, this);
		loadingLayout = (LinearLayout) findViewById(R.id.loading_layout);
		loadingProgressBar = (JDProgressBar) loadingLayout.findViewById(R.id.loading_pb);
		text = (TextView) loadingLayout.findViewById(R.id.loading_tv);
		// The loading row is clickable only in state 1, as set in footerStateChange.
		loadingLayout.setOnClickListener(new FooterLoadingClickListener(this));
		//no data layout.
		nodataLayout = (RelativeLayout) findViewById(R.id.nodata_layout);
		nodataImage = (SimpleDraweeView) findViewById(R.id.nodata_image);
		nodataTip1 = (TextView) findViewById(R.id.nodata_tip1);
		nodataTip2 = (TextView) findViewById(R.id.nodata_tip2);
		JDImageUtils.displayImage("res:///"+R.drawable.await_url_icon, nodataImage);
		
		logo = (SimpleDraweeView) findViewById(R.id.logo);
		errorLayout = (LinearLayout) findViewById(R.id.loading_error_tips_layout);
		errorLayout.setBackgroundResource(android.R.color.transparent);
		errorLayout.findViewById(R.id.jd_tip_image).setBackgroundResource(R.drawable.y_03);
		((TextView)errorLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView)errorLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
		Button bt = ((Button)errorLayout.findViewById(R.id.jd_tip_button));
		bt.setText(R.string.loading_error_again);
		bt.setOnClickListener(new FooterRetryClickListener(this));
		// Default end text; setEndDataText may replace it, and an empty value hides the row in
		// state 2.
		endDataText = getResources().getString(R.string.worthbuy_footer_enddata);
	}
	
	

	/**
	 * change footer state.
	 * @param state
	 */
	public void setFooterState(final int state) {
		// Stored at once, so getFooterState may return a state whose views are still waiting on a
		// posted update.
		this.footerState = state;
		// View changes must run on the main thread, so calls from other threads are posted.
		if(Looper.myLooper() != Looper.getMainLooper()){
			post(new Runnable() {
				
				public void run() {
					footerStateChange(state);
				}
			});
		}else{
			footerStateChange(state);
		}
	}
	
	/**
	 * handle the effect change.
	 * @param state
	 */
	final void footerStateChange(final int state){
		// States: 0 loading, 1 error, 2 all loaded, 3 empty list, 4 failure tips, 5 all hidden;
		// other values change no views.
		switch (state) {
		case 0: // 加载中
			nodataLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.VISIBLE);
			loadingLayout.setClickable(false);
			loadingLayout.setVisibility(View.VISIBLE);
			text.setText(R.string.mobile_channel_footer_loading);
			
			errorLayout.setVisibility(View.GONE);
			logo.setVisibility(View.GONE);
			break;
		case 1: // 出错
			nodataLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingLayout.setClickable(true);
			loadingLayout.setVisibility(View.VISIBLE);
			text.setText(R.string.worthbuy_footer_err);
			errorLayout.setVisibility(View.GONE);
			logo.setVisibility(View.GONE);
			break;
		case 2: // 加载全部完成
			nodataLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingLayout.setClickable(false);
			loadingLayout.setVisibility(View.VISIBLE);
			// An empty end text hides the loading row instead of showing blank text.
			if(TextUtils.isEmpty(endDataText)) {
				loadingLayout.setVisibility(View.GONE);
			} else {
				loadingLayout.setVisibility(View.VISIBLE);
				text.setText(endDataText);
			}
			errorLayout.setVisibility(View.GONE);
			// The logo appears only after a non-empty URL is set through setLogoImage.
			if(TextUtils.isEmpty(logoUrl)) {
				logo.setVisibility(View.GONE);
			} else {
				logo.setVisibility(View.VISIBLE);
			}
			break;
		case 3: // 全部数据为空
			nodataLayout.setVisibility(View.VISIBLE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingLayout.setClickable(false);
			loadingLayout.setVisibility(View.GONE);
			
			// Empty tip texts fall back to the string resources.
			if (TextUtils.isEmpty(nodataTip1Text)){
				nodataTip1.setText(getResources().getString(R.string.channel_footer_nodata));
			}else{
				nodataTip1.setText(nodataTip1Text);
			}
			
			if (TextUtils.isEmpty(nodataTip2Text)){
				nodataTip2.setText(getResources().getString(R.string.worthbuy_footer_nodata_tip2));
			}else{
				nodataTip2.setText(nodataTip2Text);
			}
			
			errorLayout.setVisibility(View.GONE);
			logo.setVisibility(View.GONE);
			break;
		case 4: // 加载失败，显示错误提示
			nodataLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingLayout.setClickable(false);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			logo.setVisibility(View.GONE);
			break;
		case 5: // 全部隐藏
			nodataLayout.setVisibility(View.GONE);
			loadingProgressBar.setVisibility(View.GONE);
			loadingLayout.setClickable(false);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			logo.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// postInvalidate is usable from any thread.
		postInvalidate();
	}
	
	/**
	 * get footer state.
	 * @return
	 */
	public int getFooterState(){
		return footerState;
	}
	
	/**
	 * set footer action listener.
	 * @param listener
	 */
	public void setFooterActionListener(FooterActionListener listener){
		this.footerActionListener = listener;
	}

	/**
	 * The page's actions for the loading row (load more) and the error button (retry).
	 */
	public interface FooterListener {
		public void onRetry();
		public void onLoadMore();
	}

	FooterListener footerListener;

	public void setOnFooterClickListener(FooterListener listener){
		this.footerListener = listener;
	}

	/**
	 * State 1: loading the next page failed; the loading row retries.
	 */
	public static final int FOOTER_ERROR = 1;

	/**
	 * Told the state the footer was in when its loading row or error button was clicked.
	 */
	public interface OnRetryListener {
		public void onRetry(int lastState);
	}

	OnRetryListener onRetryListener;

	public void setOnRetryListener(OnRetryListener listener) {
		this.onRetryListener = listener;
	}

	/**
	 * Told of a click on the loading row or the error button.
	 */
	public interface OnRetryClickListener {
		public void onClick(View v);
	}

	OnRetryClickListener onRetryClickListener;

	public void setOnRetryClickListener(OnRetryClickListener listener) {
		this.onRetryClickListener = listener;
	}

	private boolean scrolling;

	/**
	 * The list tells whether it is flinging (true) or has come to rest (false).
	 */
	public void setScrolling(boolean scrolling) {
		this.scrolling = scrolling;
	}

	/**
	 * Hands a click on the loading row or the error button to the retry listeners.
	 */
	final void notifyRetry(View v) {
		// A tap while the list still flings is not taken as a retry.
		if (scrolling) {
			return;
		}
		if (onRetryListener != null) {
			onRetryListener.onRetry(footerState);
		}
		if (onRetryClickListener != null) {
			onRetryClickListener.onClick(v);
		}
	}
	
	/**
	 * set the footer end data text.
	 * @param text
	 */
	public void setEndDataText(String text) {
		this.endDataText = text;
	}
	
	/**
	 * set the footer no data text.
	 * 列表为空时的提示.
	 * @param text
	 */
	public void setNodataTip1Text(String text){
		this.nodataTip1Text = text;
	}
	
	/**
	 * 根据渠道来设置不同logo.
	 * @param url
	 * @param channel
	 */
	public void setLogoImage(String url,String channel){
		// Stored even when the logo view is missing, because state 2 checks it.
		this.logoUrl = url;
		int logoId;
		// The "album" channel uses its own fallback image; any other channel, including null, uses
		// the default.
		if("album".equals(channel)){
			logoId = R.drawable.superioralbum_bottom_footer;
		}else{
			logoId = R.drawable.worthbuy_bottom_footer;
		}
		if(logo != null){
			// The fallback image is shown when loading fails or the URL is empty.
			JDImageUtils.displayImage(url, logo, new JDDisplayImageOptions().showImageOnFail(logoId).showImageForEmptyUri(logoId));
		}
	}
}
