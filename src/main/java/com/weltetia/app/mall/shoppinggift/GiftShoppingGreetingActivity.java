/*
 * Shows a greeting-card form for a gift order, fills it from the launching Intent, and saves the
 * edited card through a network request. onCreate reads the card into data and reads the edit
 * flag. initViews and initTitleBar then bind the views and hand this activity to separate listener
 * objects for focus, clicks, text changes, back and save. The content box always starts with the
 * indent prefix, and getContent strips it again before submitGreeting posts the sender, content
 * and receiver under function saveGiftGreetings. The back key asks for confirmation when adding a
 * new card, or when editing with isChanged set.
 */
package com.weltetia.app.mall.shoppinggift;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import org.json.JSONObject;

public class GiftShoppingGreetingActivity extends MyActivity
{
  /**
   * A single filter instance, kept static, is shared by every greeting screen and installed on the
   * content box in initViews.
   */
  public static final InputFilter emojiFilter = new EmojiInputFilter();

    private Button rightButton;
    private View commonTitle;
    private TextView titleText;

    private View bottomLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.gift_shopping_greeting_layout);

        Intent intent = getIntent();
        if(intent != null && intent.getExtras() != null){
        	// An absent "item" leaves data null, so the deep-link branch below can fill it.
        	data = (GiftGreetings) intent.getExtras().getSerializable("item");
        	// The cart's gift card opens this screen by the deep link giftshoppinggreeting with the
        	// card's fields as string extras instead of an "item".
        	if (data == null && intent.hasExtra("skuId")) {
        		data = new GiftGreetings();
        		// Missing string extras default to "", so the views get empty text rather than
        		// null.
        		data.content = intent.getExtras().getString("content", "");
        		data.sendName = intent.getExtras().getString("sendName", "");
        		data.receiveName = intent.getExtras().getString("receiveName", "");
        	}
        	// An absent "edit" extra reads as false, which puts the back key into add mode.
        	isEdit = intent.getExtras().getBoolean("edit");
        	if(data != null){
        		Log.d("GiftShoppingGreetingActivity", "mData = "+getData().content);
        	}
        }else{
        	Log.d("GiftShoppingGreetingActivity", "===else==");
        }

        // initViews reads through getData, so it also runs when no extras arrived and data is
        // still null.
        initViews();
    }

    /**
     * Two full-width spaces that open the content box as a paragraph indent; getContent removes
     * them before saving.
     */
    private String indent = "　　";

    public void submitGreeting()
    {
        JSONObject obj = new JSONObject();

        try
        {
            // Keys are the lower-case names the save request sends, and the values are the views'
            // current CharSequences.
            obj.put("sendname", sendNameTv.getText());
            obj.put("content", getContent());
            obj.put("receivename", receiveTv.getText());
        } catch (Exception e)
        {
            // If a put fails, the request below still goes out with whichever fields were already
            // added.
            e.printStackTrace();
        }

        sendRequest("saveGiftGreetings", obj);
    }

    public void sendRequest(String functionId, JSONObject jsonObject)
    {
        // Posted to the gateway host from Configuration with a 15000 ms read timeout and up to 5
        // attempts. The response goes to a GreetingSaveResponseListener bound to this activity,
        // and the request is queued on the async pool rather than run here.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId(functionId);
        httpSetting.setJsonParams(jsonObject);
        httpSetting.setNotifyUser(true);
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setReadTimeout(15000);
        httpSetting.setAttempts(5);
        httpSetting.setEffect(1);
        httpSetting.setListener(new GreetingSaveResponseListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    public String getContent()
    {
        // String.trim only removes characters up to U+0020, so it keeps the full-width spaces; the
        // replace below is what strips the indent.
        String content = contentEdit.getText().toString().trim();
        Log.d("GiftShoppingGreetingActivity", "getContent content = " + content + " pStr = " + indent);
        content = content.replace(indent, "");
        Log.d("GiftShoppingGreetingActivity", "getContent content = " + content);
        return content;
    }

    TextView sendNameTv, receiveTv;

    EditText contentEdit;

    TextView inputNumTv, bottomTv;

    public void initViews()
    {
        initTitleBar();
        receiveTv = (TextView) findViewById(R.id.receive_tv);
        receiveTv.setText(getData().receiveName);
        // Initial focus goes to the receiver field instead of the content box.
        receiveTv.requestFocus();
        sendNameTv = (TextView) findViewById(R.id.send_name_tv);

        sendNameTv.setText(getData().sendName);
        inputNumTv = (TextView) findViewById(R.id.imput_num);

        bottomLayout = findViewById(R.id.bottom_layout);
        bottomTv = ((TextView) findViewById(R.id.bottom_tv));
        // When DPIUtil reports a width of exactly 480, the input counter and the bottom text are
        // hidden.
        if (DPIUtil.getWidth() == 480)
        {
            bottomTv.setVisibility(View.GONE);
            inputNumTv.setVisibility(View.GONE);
        }

        contentEdit = (EditText) findViewById(R.id.cart_content);
        // Stored content is shown after the indent; empty or absent content falls back to the
        // default greeting string, which is also indented.
        if (null != data && !TextUtils.isEmpty(data.content))
        {
            contentEdit.setText(indent + getData().content);
        }
        else
            contentEdit.setText(indent + getString(R.string.gift_greet_default_content));
        contentEdit.setOnFocusChangeListener(new GreetingFocusChangeListener(this));

        contentEdit.setOnClickListener(new GreetingDelayedClickListener(this));

        contentEdit.addTextChangedListener(new GreetingTextWatcher(this));

        // setFilters replaces the whole filter array, so afterwards the emoji filter is the only
        // one on the box.
        contentEdit.setFilters(new InputFilter[]{emojiFilter});
    }

    /**
     * The left button, labelled cancel, gets a DialogDismissClickListener. The right one, labelled
     * by resId, wraps the given onClickListener, which may be null, as onKeyDown passes it.
     */
    final void showCancelDialog(String content, View.OnClickListener onClickListener, int resId)
    {
      JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
              content,
              getString(R.string.cancel),
              getString(resId));
        jdDialog.setOnLeftButtonClickListener(new DialogDismissClickListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new DialogConfirmFinishClickListener(this, onClickListener, jdDialog));
        jdDialog.show();
    }

    final void showReEditDialog(String content)
    {
      // The left button is labelled OK and bound to DialogCloseClickListener; the right one is
      // labelled re-edit and bound to DialogDismissClickListener.
      JDDialog jdDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
              content,
              getString(R.string.ok),
              getString(R.string.gift_re_edit));
        jdDialog.setOnLeftButtonClickListener(new DialogCloseClickListener(this, jdDialog));
        jdDialog.setOnRightButtonClickListener(new DialogDismissClickListener(this, jdDialog));
        jdDialog.show();
    }

    private GiftGreetings data;
    /**
     * Both flags are package-visible; together they decide in onKeyDown whether back asks for
     * confirmation.
     */
    boolean isEdit = false;
    boolean isChanged = false;

    /**
     * Never returns null. Without data, each call makes a new empty GiftGreetings, and changes
     * made to it are not kept.
     */
    public GiftGreetings getData()
    {
        if (null != data)
            return data;
        else
            return new GiftGreetings();
    }

    private View titleBack;

    public void initTitleBar()
    {
        commonTitle = findViewById(R.id.common_title);
        // The title text is looked up inside the common_title view, while the back and right
        // buttons are found from the activity root.
        titleText = (TextView) commonTitle.findViewById(R.id.titleText);
        titleText.setText("填写贺卡");

        titleBack = findViewById(R.id.title_back);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new GreetingBackClickListener(this));

        rightButton = (Button) findViewById(R.id.titleRightButton);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText("完成");
        rightButton.setOnClickListener(new GreetingSaveClickListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        Log.d("GiftShoppingGreetingActivity", "isEdit = " + isEdit + "  isChanged = " + isChanged);
        // Adding always shows the dialog, editing with changes shows it, and editing unchanged
        // falls through to the default back handling. Returning true consumes the key, so the
        // activity stays open while the dialog is up; other keys go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (isEdit)
            {
                if (isChanged)// 编辑过
                {
                    showCancelDialog(getString(R.string.gift_cancle_edit), null, R.string.gift_give_up);
                    return true;
                }
            } else
            {// 添加，弹出提示/dialog
                showCancelDialog(getString(R.string.gift_cancle_edit), null, R.string.gift_give_up);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
