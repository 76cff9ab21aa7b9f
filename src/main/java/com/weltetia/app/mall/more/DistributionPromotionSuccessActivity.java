/*
 * Screen shown after an apply request succeeds. It sets the title from the "pageTitle" extra and
 * fills its texts, image and button label from a JSON string passed in the "popuTipsJson" extra.
 * Each key that is absent or empty leaves the layout's own text in place. The back-home button is
 * handled by PromotionSuccessClickListener.
 */
package com.weltetia.app.mall.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

// 申请信息提交成功
public class DistributionPromotionSuccessActivity extends MyActivity
{
	private final String TAG = DistributionPromotionSuccessActivity.class.getSimpleName();
	/**
	 * Created at field initialisation with this activity, then attached to the back-home button in
	 * onCreate.
	 */
	private View.OnClickListener listener = new PromotionSuccessClickListener(this);
	private ImageView picView;
	/** 回首页 **/
	private Button backHomeButton;
	/** 标题 **/
	private TextView titleView;
	/** 信息 **/
	private TextView infoView;
	/** 详情 **/
	private TextView detailView;
	/** 提示信息 **/
	private TextView hintInfo1View;
	/** 提示信息 **/
	private TextView hintInfo2View;
	/** 提示信息 **/
	private TextView hintInfo3View;
	/**
	 * 创建
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.promotion_success_activity);
		setTitleBack((ImageView) findViewById(R.id.title_back));
		titleView = (TextView) findViewById(R.id.titleText);
		backHomeButton = (Button) findViewById(R.id.promotion_succuess_back_homepage);
		backHomeButton.setOnClickListener(listener);
		infoView = (TextView) findViewById(R.id.promotion_succuess_info);
		detailView = (TextView) findViewById(R.id.promotion_succuess_detail);
		hintInfo1View = (TextView) findViewById(R.id.promotion_succuess_hint_info1);
		hintInfo2View = (TextView) findViewById(R.id.promotion_succuess_hint_info2);
		hintInfo3View = (TextView) findViewById(R.id.promotion_succuess_hint_info3);
		picView = (ImageView) findViewById(R.id.promotion_succuess_pic);
		// Without extras the title and every view keep their layout defaults.
		if(getIntent().getExtras() != null)
		{
			String title = getIntent().getExtras().getString("pageTitle");
			if(!TextUtils.isEmpty(title))
			{
			    titleView.setText(title);
			}
			else
			{
				// Fallback title used when "pageTitle" is missing or empty.
				titleView.setText(R.string.pg_more_polite_invite);
			}
			String jsonString = getIntent().getExtras().getString("popuTipsJson");
			// An absent or empty string skips all tip handling, so the views keep their layout
			// text.
			if(!TextUtils.isEmpty(jsonString))
			{
				try
				{
					// Malformed JSON throws here and is caught below.
					final JSONObject jsonObject = new JSONObject(jsonString);
					final JSONObjectProxy jsonProxy = new JSONObjectProxy(jsonObject);
					String tips1 = jsonProxy.getStringOrNull("tip1");
					String tips2 = jsonProxy.getStringOrNull("tip2");
					String tips3 = jsonProxy.getStringOrNull("tip3");
					String tips4 = jsonProxy.getStringOrNull("tip4");
					String tips5 = jsonProxy.getStringOrNull("tip5");
					String tips6 = jsonProxy.getStringOrNull("tip6");
					// The "imgUrl" value is held in tips7 and shown in picView when non-empty.
					String tips7 = jsonProxy.getStringOrNull("imgUrl");
					if(!TextUtils.isEmpty(tips7))
					{
						JDImageUtils.displayImage(tips7,picView);
					}
					// Each tip replaces its view's text only when non-empty. For example,
					// "tip1":"" leaves infoView unchanged.
					if(!TextUtils.isEmpty(tips1))
					{
						infoView.setText(tips1);
					}
					if(!TextUtils.isEmpty(tips2))
					{
						detailView.setText(tips2);
					}
					if(!TextUtils.isEmpty(tips3))
					{
						hintInfo1View.setText(tips3);
					}
					if(!TextUtils.isEmpty(tips4))
					{
						hintInfo2View.setText(tips4);
					}
					if(!TextUtils.isEmpty(tips5))
					{
						hintInfo3View.setText(tips5);
					}
					if(!TextUtils.isEmpty(tips6))
					{
						// "tip6" relabels the back-home button.
						backHomeButton.setText(tips6);
					}
				}
				catch(Exception e)
				{
					// A parse failure is logged only when Log.D is set. Views already set before
					// the failure keep their new values.
					if(Log.D)
					{
						Log.d(TAG," -->> " + e);
						e.printStackTrace();
					}
				}
			}
		}
	}
}
