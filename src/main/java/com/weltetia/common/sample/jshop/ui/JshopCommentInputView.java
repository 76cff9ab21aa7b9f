/*
 * Shows a bar with comment and praise controls for one ActivityInfo2 record and keeps its counts
 * on screen. Both constructors cast the context to MyActivity, so the view only works inside such
 * an activity. setCommentData stores the record and posts a refresh runnable to the activity,
 * which shares this view and record. sendPraise queues a praise update on the activity's async
 * pool, and togglePraise flips the local praised state. The praise and no-comment layouts use an
 * internal click listener, and the other controls use whatever listener setOnClickListeners
 * installs.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JshopCommentInputView extends RelativeLayout {

	MyActivity activity;
	private InputMethodManager inputMethodManager;

	private View mView;

	public EditText mEditText;

	public TextView inputTextView;
	private View toCommentView;
	private View commentShareView,jshopShareView;
	View zanLayout;
	public TextView zanNum;
	public TextView commentBtn;
	View noCommentLayout;
	public TextView noCommentNum;
	public TextView commentNum;
	public View commentType1Layout;
	public View commentType2Layout;
	public View commentType3Layout;

	ActivityInfo2 commentData;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews attaches it.
	 */
	View.OnClickListener clickListener = new JshopCommentInputClickListener(this);

	public JshopCommentInputView(Context context) {
		super(context);
		// Throws ClassCastException when the view is inflated with any context that is not a
		// MyActivity.
		activity = (MyActivity) context;

		initViews();
	}

	public JshopCommentInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activity = (MyActivity) context;

		initViews();
	}

	private void initViews(){

		inputMethodManager =
				(InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

		// The layout is attached to this view, so findViewById on either this or mView finds the
		// same children.
		mView = ImageUtil.inflate(R.layout.jshop_dyna_input_layout, this, true);
		commentType1Layout= mView.findViewById(R.id.comment_type1_layout);
        commentType2Layout= mView.findViewById(R.id.comment_type2_layout);
        // Only the type 1 comment layout stays as the layout file sets it, because types 2 and 3
        // start hidden.
        commentType2Layout.setVisibility(View.GONE);
		commentType3Layout= mView.findViewById(R.id.comment_type3_layout);
        commentType3Layout.setVisibility(View.GONE);
		commentBtn = (TextView)findViewById(R.id.comment_btn);
		commentNum = (TextView)findViewById(R.id.comment_num);
		noCommentNum = (TextView)findViewById(R.id.nocomment_num);
		zanNum = (TextView)findViewById(R.id.zan_num);
		mEditText = (EditText)findViewById(R.id.input_edit);
		inputTextView = (TextView)mView.findViewById(R.id.input_txt);
		toCommentView = mView.findViewById(R.id.to_comment_view);
		zanLayout = mView.findViewById(R.id.comment_zan);
		commentShareView = mView.findViewById(R.id.comment_share);
		jshopShareView = mView.findViewById(R.id.jshop_dy_share);
		noCommentLayout = mView.findViewById(R.id.no_comment_layout);

		// Only these two layouts get the internal listener, and the other clickable views stay
		// inert until setOnClickListeners is called.
		zanLayout.setOnClickListener(clickListener);
		noCommentLayout.setOnClickListener(clickListener);

	}

	/**
	 * commentData must already be set, or reading its activityId throws a NullPointerException.
	 * addPraise is sent as the "praise" flag, and the reply goes to a listener built with this
	 * view.
	 */
	void sendPraise(final TextView zanTextView, final boolean addPraise){
		HttpSetting setting = new HttpSetting();
		setting.setHost(Configuration.getJshopHost());
		setting.setFunctionId("updateActivityPraiseCount");
		setting.putJsonParam("activityId", String.valueOf(commentData.activityId));
		setting.putJsonParam("praise", addPraise);
		setting.putJsonParam("validTime", commentData.validTime);
		setting.putJsonParam("venderId", commentData.venderId);
		setting.setEffect(0);
		setting.setNotifyUser(false);
		setting.setListener(new JshopCommentInputHttpListener(this));
		activity.getHttpGroupaAsynPool().add(setting);
	}


	/**
	 * One listener serves all five views, so it has to tell them apart by the clicked view.
	 */
	public void setOnClickListeners(View.OnClickListener listener){
		commentBtn.setOnClickListener(listener);
		inputTextView.setOnClickListener(listener);
		toCommentView.setOnClickListener(listener);
		commentShareView.setOnClickListener(listener);
		jshopShareView.setOnClickListener(listener);
	}

	public void hideSoftInput(){
		if (inputMethodManager != null && mEditText != null) {
			inputMethodManager.hideSoftInputFromWindow(
					mEditText.getWindowToken(), 0);
		}
	}

	public void showSoftInput(){
		if (inputMethodManager != null && mEditText != null) {
			inputMethodManager.showSoftInput(mEditText, 0);
		}
	}

	/**
	 * The record is stored before the refresh is posted, so sendPraise and setCommentCount see it
	 * even if the runnable has not run yet.
	 */
	public void setCommentData(ActivityInfo2 commentData) {
		this.commentData = commentData;
		activity.post(new JshopCommentInputRefreshRunnable(this,commentData));
	}

	/**
	 * A null record leaves the view unchanged. A count of zero or less shows the "good" label with
	 * the normal icon. A positive count shows a number, and praised records get the selected icon
	 * and tab color. For example, 9999 shows "9999", 10000 shows "1万", and 12345 falls back to
	 * praiseCountText.
	 */
	void updatePraiseView(TextView view, ActivityInfo2 commentData){
		if(commentData != null){
			view.setVisibility(View.VISIBLE);

			Drawable drawable;
			if (commentData.praiseCount <= 0) {
				view.setText(getResources().getString(R.string.jshop_good));
				drawable = getResources().getDrawable(
						R.drawable.jshop_dy_laud_normal);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				view.setCompoundDrawablePadding(DPIUtil
						.dip2px(5f));
				view.setCompoundDrawables(drawable, null, null, null);
				view.setTextColor(getResources().getColor(
						R.color.jshop_dynamic_comment_color));
			} else {
				String praiseStr = commentData.praiseCountText;
				if (commentData.praiseCount < 10000) {
					praiseStr = commentData.praiseCount+ "";
				} else if (commentData.praiseCount == 10000) {
					praiseStr = "1万";
				}
				view.setText(praiseStr);
				if (commentData.praised) {
					drawable = getResources().getDrawable(
							R.drawable.jshop_dy_laud_selected);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					view.setCompoundDrawablePadding(DPIUtil.dip2px(5f));
					view.setCompoundDrawables(drawable, null, null, null);
					view.setTextColor(getResources().getColor(
							R.color.jshop_dyna_tab));
				} else {
					drawable = getResources().getDrawable(
							R.drawable.jshop_dy_laud_normal);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(),
							drawable.getMinimumHeight());
					view.setCompoundDrawablePadding(DPIUtil
							.dip2px(5f));
					view.setCompoundDrawables(drawable, null, null,
							null);
					view.setTextColor(getResources().getColor(
							R.color.jshop_dynamic_comment_color));
				}
			}
		}

	}

    /**
     * Formats the count with the same rules as updatePraiseView. The zero branch never changes
     * visibility, and the positive branch keeps whatever text color the view already had.
     */
    final void updateCommentView(TextView view, ActivityInfo2 commentData){
		if(commentData != null){
			Drawable drawable;
			if (commentData.commentCount <= 0) {
				view.setText(getResources().getString(R.string.jshop_comment));
				drawable = getResources().getDrawable(
						R.drawable.jshop_dy_comment_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				view.setCompoundDrawablePadding(DPIUtil
						.dip2px(5f));
				view.setCompoundDrawables(drawable, null, null, null);
				view.setTextColor(getResources().getColor(
						R.color.jshop_dynamic_comment_color));
			} else {
				String commentStr = commentData.commentCountText;
				if (commentData.commentCount < 10000) {
					commentStr = commentData.commentCount+ "";
				} else if (commentData.commentCount == 10000) {
					commentStr =  "1万";
				}
				view.setText(commentStr);
				view.setVisibility(View.VISIBLE);
				drawable = getResources().getDrawable(
						R.drawable.jshop_dy_comment_icon);
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
				view.setCompoundDrawablePadding(DPIUtil
						.dip2px(5f));
				view.setCompoundDrawables(drawable, null, null,
						null);
			}
		}
	}

    /**
     * Posting to this view's message queue defers the text change until the view's handler runs
     * the runnable.
     */
    private void setCommentNumText(final TextView textView,final int count,final String text){
        post(new JshopCommentCountRunnable(this, count, textView, text));
    }

    /**
     * Only changes the local record and does not redraw or send a request, so callers pair it with
     * updatePraiseView and sendPraise. For example, praised with count 5 becomes unpraised with
     * count 4.
     */
    final void togglePraise(ActivityInfo2 commentData){
		if(commentData != null){
			if (commentData.praised) {
				commentData.praiseCount -= 1;
				commentData.praised = false;
			} else {
				commentData.praiseCount += 1;
				commentData.praised = true;
			}
		}
	}

	/**
	 * Counts of 10000 or more are ignored: they are neither stored nor shown. For example, 42 sets
	 * commentCount to 42 and posts the text "42".
	 */
	public void setCommentCount(int count){
		if(count < 10000){
			if(commentData!=null){
				commentData.commentCount= count;
			}
			setCommentNumText(commentNum, count, "" + count);
		}

	}
}
