/*
 * Dialog that shows a phone number with copy and call actions. The constructor keeps only the text
 * after the first colon as content. onCreate inflates the layout, gives it a minimum width of 90
 * percent of the screen, shows content as the title and routes both actions to this dialog's
 * onClick. Each click either copies content to the clipboard or opens the dialer with it
 * prefilled, and then dismisses the dialog.
 */
package com.weltetia.app.mall.personel.logistics;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myOrderDetail.common.OrderHelper;

/**
 * 包裹定位界面自提点电话复制电话号码Dialog
 * LogisticsCopyPhoneDialog
 *
 */
public final class LogisticsCopyPhoneDialog extends Dialog implements android.view.View.OnClickListener
{

	/**
	 * 上下文对象
	 * @Fields mContext
	 */
	private Context mContext = null;
	/**
	 * 需要复制/打电话的内容
	 * @Fields content
	 */
	private String content = null;
	/**
	 * 处理复制电话号码TextView
	 * @Fields copyTextView
	 */
	private TextView copyTextView = null;
	/**
	 * 处理打电话TextView
	 * @Fields callPhoneView
	 */
	private TextView callPhoneView = null;
	/**
	 * Dialog的标题
	 * @Fields title
	 */
	private TextView title = null;

    /**
     * 复制\打电话 的视图
     * @Fields copyOrPhoneLayout
     */
    private LinearLayout copyOrPhoneLayout = null;

	/**
	 * @param context 上下文对象
	 * @param text 需要打电话的内容
	 */
	public LogisticsCopyPhoneDialog(Context context, String text, int type)
	{
		super(context, R.style.logistics_DialogTheme);

		mContext = context;
		// Only the part after the first colon is kept; for example, "Phone:12345" gives "12345".
		// Text without a colon leaves content null, so the title is blank and the call action does
		// nothing.
		if(text.contains(":")){
		    content=text.substring(text.indexOf(":")+1);
		}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.logistics_copyorphonedialog);

        //设置自定义对话框构造后的宽度
        //动态获取屏幕宽度
        copyOrPhoneLayout = (LinearLayout)findViewById(R.id.copy_or_phone_linearlayout);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Example: a screen 1080 pixels wide gives the layout a minimum width of 972 pixels.
        int width = dm.widthPixels;
        //设置Dialog最小宽度为屏幕的0.9
        copyOrPhoneLayout.setMinimumWidth((int) (width * 0.9));

        //设置点击此自定义对话框以外的区域是否消失
        setCanceledOnTouchOutside(true);
        //通过findViewById(int id)的方式为控件赋值

        // copy
        copyTextView = (TextView)findViewById(R.id.copy_text);
        copyTextView.setOnClickListener(this);
        // 打电话
        callPhoneView = (TextView)findViewById(R.id.call_phone);
        callPhoneView.setOnClickListener(this);
        // Dialog标题
        title = (TextView)findViewById(R.id.dialog_title);
        title.setText(content);
    }

    @Override
    public void onClick(View view)
    {
    	switch (view.getId())
		{
			case R.id.copy_text:
				OrderHelper.copyToClipboard(mContext, content, mContext.getResources().getString(R.string.logistics_copytext_tip));
				break;
			case R.id.call_phone:
				try
				{
					// The dialer opens only for non-empty content, and ACTION_DIAL only fills in
					// the number without placing the call.
					if(!TextUtils.isEmpty(content)){
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_DIAL);
						intent.setData(Uri.parse("tel:" + content));
						mContext.startActivity(intent);
					}
				}catch (Exception e){}
				break;
		}
    	// The dialog closes after every click routed here, whether it copied, dialed or did
    	// nothing.
    	dismiss();
    }
}
