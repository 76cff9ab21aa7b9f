/*
 * Shows a list of recommended cart items with a price bar, a no-data tip and a network-error tip.
 * onCreate attaches this view to the presenter, looks up and presets the widgets, passes the
 * launching intent to the presenter, and only then binds listeners. The presenter then calls back
 * to fill the list, switch which areas are visible, retitle the screen with a count, and set the
 * price texts. Any activity result sends a new price request through the presenter.
 */
package com.weltetia.app.mall.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapter.PopCombineOrderAdapter;
import com.weltetia.app.mall.shopping.presenter.PopCombineOrderPresenter;
import com.weltetia.app.mall.shopping.engine.entity.CartRecommend;
import com.weltetia.app.mall.shopping.cart2.CartToolUtils;
import com.weltetia.app.mall.shopping.view.CartRecommendView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

/**
 * Screen listing recommended items for combining an order; the presenter drives every view change
 * through the CartRecommendView methods below.
 */
public class PopCombineOrderActivity extends MvpBaseActivity implements CartRecommendView {

	ImageView titleBack;
	
	TextView titleText;
	
	ListView listView;
	
	LinearLayout floorLayout;
	
	TextView floorText1;
	
	TextView floorText2;
	
	RelativeLayout rebackLayout;
	
	RelativeLayout content;
	
	/**
	 * A new adapter is built on every showRecommend call and replaces the previous one.
	 */
	PopCombineOrderAdapter combineOrderAdapter = null;
	
	LinearLayout networkTipContent;
	
	private ImageView networkTipImage;

	private TextView networkTipText1;

	private TextView networkTipText2;
	
	private TextView networkTipText3;
	
	LinearLayout noDataTipContent;
	
	private ImageView noDataTipImage;

	private TextView noDataTipText1;

	private TextView noDataTipText2;

	private TextView noDataTipText3;

	private Button noDataTipButton;

	LinearLayout networkTip;

	LinearLayout noDataTip;
	
	/**
	 * Created in code instead of taken from the layout, so it has no parent until
	 * setSubmitEnabled(true) adds it to content.
	 */
	private JDProgressBar progressBar;
	
	/**
	 * Lives inside the footer view added to the list and is toggled by setHeaderVisibility.
	 */
	private LinearLayout loadingLayout;

	/**
	 * Built with this activity during field initialisation, but only installed on the list in
	 * bindListeners.
	 */
	AbsListView.OnScrollListener scrollListener = new PopCombineOrderScrollListener(this);
	
	@Override
	protected BasePresenter createPresenter() {
		return createOrderPresenter();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("ShopcartOrderFree_POP");
		(( PopCombineOrderPresenter )getPresenter()).attachUI(this);
		initView();
		(( PopCombineOrderPresenter )getPresenter()).parseIntent( getIntent() );
		bindListeners();
	}
	
	public void initView() {
		titleBack = (ImageView) findViewById(R.id.title_back);
		listView = (ListView) findViewById(R.id.combine_order_list_view);
		titleText = (TextView) findViewById(R.id.combine_order_title_text);
		floorLayout = (LinearLayout) findViewById(R.id.combine_order_floor);
		floorText1 = (TextView) findViewById(R.id.combine_order_floor_text1);
		floorText2 = (TextView) findViewById(R.id.combine_order_floor_text2);
		rebackLayout = (RelativeLayout) findViewById(R.id.shopping_cart_reback);
		content = (RelativeLayout) findViewById(R.id.content);
		networkTipContent = (LinearLayout) findViewById(R.id.network_tip_content);
		networkTip = (LinearLayout) findViewById(R.id.network_tip);
		noDataTipContent = (LinearLayout) findViewById(R.id.nodata_tip_content);
		noDataTip = (LinearLayout) findViewById(R.id.nodata_tip);
		progressBar = new JDProgressBar( this );
		// Both tips reuse the same child ids, so each lookup goes through its own container; an
		// activity-wide findViewById would return the first match for both.
		networkTipImage = ( ImageView ) networkTip.findViewById( R.id.jd_tip_image );
		networkTipText1 = ( TextView ) networkTip.findViewById( R.id.jd_tip_tv1 );
		networkTipText2 = ( TextView ) networkTip.findViewById( R.id.jd_tip_tv2 );
		networkTipText3 = ( TextView ) networkTip.findViewById( R.id.jd_tip_tv3 );
		noDataTipImage = ( ImageView ) noDataTip.findViewById( R.id.jd_tip_image );
		noDataTipText1 = ( TextView ) noDataTip.findViewById( R.id.jd_tip_tv1 );
		noDataTipText2 = ( TextView ) noDataTip.findViewById( R.id.jd_tip_tv2 );
		noDataTipText3 = ( TextView ) noDataTip.findViewById( R.id.jd_tip_tv3 );
		noDataTipButton = ( Button ) noDataTip.findViewById( R.id.jd_tip_button );
		// The network tip shows the failure texts and hides its third line, while the no-data tip
		// keeps only its first line and a back button.
		networkTipImage.setImageDrawable( getResources().getDrawable( R.drawable.y_03 ) );
		networkTipText1.setText( getString( R.string.cart_error_fail ) );
		networkTipText2.setText( getString( R.string.cart_error_fail_check ) );
		networkTipText3.setVisibility( View.GONE );
		noDataTipImage.setImageDrawable( getResources().getDrawable( R.drawable.y_04 ) );
		noDataTipText1.setText( getString( R.string.cart_combine_no_result ) );
		noDataTipText2.setVisibility( View.GONE );
		noDataTipText3.setVisibility( View.GONE );
		noDataTipButton.setText( getString( R.string.shopping_cart_reback ) );
		// Inflated without a parent and added as a list footer here, before showRecommend sets any
		// adapter, which older Android versions require for footers.
		View loadingView = ImageUtil.inflate( R.layout.pop_combine_order_loading, null );
		loadingLayout = ( LinearLayout ) loadingView.findViewById( R.id.pop_combine_order_loading_layout );
		listView.addFooterView( loadingView );
	}
	
	public void bindListeners() {
		setTitleBack(titleBack);
		noDataTipButton.setOnClickListener( new PopCombineOrderRebackListener( this ) );
		rebackLayout.setOnClickListener( new PopCombineOrderCloseListener( this ) );
		listView.setOnScrollListener(scrollListener);
	}

	@Override
	protected BaseNavigator createNavigator() {
		// No navigator is used by this screen.
		return null;
	}
	
	@Override
	protected int createLayout() {
		return R.layout.shopping_cart_pop_combine_order;
	}
	
	protected PopCombineOrderPresenter createOrderPresenter() {
		return new PopCombineOrderPresenter();
	}

	@Override
	public void showRecommend( ArrayList<CartRecommend> list ) {
		// The empty from and to arrays give no column-to-view mapping here, so row binding is left
		// to the adapter.
		combineOrderAdapter = new PopCombineOrderAdapter( this , list , R.layout.pop_combine_order_item , new String[]{} , new int[]{} );
		listView.setAdapter( combineOrderAdapter );
	}

	@Override
	public void showCountInfo( int floorLayoutVisibility , int listViewVisibility , int noDateViewVisibility , int networkErrorViewVisibility ) {
		floorLayout.setVisibility( floorLayoutVisibility );
		listView.setVisibility( listViewVisibility );
		noDataTipContent.setVisibility( noDateViewVisibility );
		networkTipContent.setVisibility( networkErrorViewVisibility );
	}
	
	@Override
	public void setProgressVisibility(int mCount) {
		// Sets the title from the count: zero or below gives the plain title, while 3 formats the
		// header string with "3".
		if (mCount<=0) {
			titleText.setText(getResources().getString(R.string.cart_combine_title));
		} else {
			titleText.setText(getResources().getString(R.string.combine_order_header,""+mCount));
		}
	}
	
    @Override
    public void showToastY(String message) {
    	ToastUtils.showToastY(message);
    }

	@Override
	public void showMessage(byte type , String content , int time) {
		ToastUtils.showToastInCenter(getThisActivity(), type, content, time);
	}

	@Override
	public void setHeaderVisibility(int pop_combine_order_loading_layout) {
		// The value goes to the loading row inside the list footer.
		loadingLayout.setVisibility( pop_combine_order_loading_layout );
	}

	@Override
	public void setFooterVisibility(int floorLayoutVisibility) {
		// Sets only the price bar, the same view as the first argument of showCountInfo.
		floorLayout.setVisibility(floorLayoutVisibility);
	}

	/**
	 * Valid only after showRecommend has created the adapter, which is null until then.
	 */
	@Override
	public void hideLoading() {
		combineOrderAdapter.notifyDataSetChanged();
	}

	@Override
	public ListView getListView() {
		return listView;
	}

	@Override
	public void setSubmitEnabled(boolean value) {
		// The parent checks make repeated calls harmless: a second true does not add the bar
		// twice, and false when it is already detached removes nothing.
		if( value && progressBar.getParent() == null ){
			content.addView( progressBar );
		}
		if( !value && progressBar.getParent() != null ){
			content.removeView( progressBar );
		}
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if (Log.D) {
			Log.d( "PopCombineOrderActivity" , " -->>CombineOrderActivity  onActivityResult ");
    	}
		(( PopCombineOrderPresenter )getPresenter()).requestVenderPrice( getHttpGroupWithNPSGroup() , this , content );
    }

	@Override
	public boolean isRetain() {
		// Returning false marks this screen as not retained.
		return false;
	}
	
	/**
	 * The presenter hands the total and the balance as formatted prices.
	 */
	@Override
	public void showPrice(String total, String balance) {
		// Both strings must be plain decimal numbers for parseDouble; any other text makes this
		// call throw NumberFormatException.
		showFloorPrices(Double.parseDouble(total), Double.parseDouble(balance));
	}

	public void showFloorPrices(double total, double max) {
		// With total 80 and max 20, both amounts are shown and the return layout is hidden. With
		// max 0 or below, the other strings are used, the second with no amount, and the return
		// layout is shown.
		if( max > 0 ){
			floorText1.setText( getResources().getString( R.string.pop_combine_order_floor1 , CartToolUtils.formatPrice( total ) ) );
			floorText2.setText( getResources().getString( R.string.combine_order_floor2 , CartToolUtils.formatPrice( max ) ) );
			rebackLayout.setVisibility( View.GONE );
		} else {
			floorText1.setText( getResources().getString( R.string.pop_combine_order_floor11 , CartToolUtils.formatPrice( total ) ) );
			floorText2.setText( getResources().getString( R.string.combine_order_floor22 ) );
			rebackLayout.setVisibility( View.VISIBLE );
		}
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

}
