/*
 * Shows a floor where the user enters a code to register a privilege and then sees the result.
 * initView inflates the sign layout, sets the action button's first enabled state, and hands
 * button clicks and text changes to listener objects that hold this view. update reads ids and
 * colours from the floor's LoadInputEntity, draws the background and labels the button by login
 * state. requestSpecialFlow queues a getSpecialFlow request whose listener is given this view, and
 * showSignResult switches between the before- and after-verification layouts. The package-visible
 * id fields keep their defaults until update fills them.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BizEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.LoadInputEntity;
import com.weltetia.common.babel.model.entity.personal.SpecialFlow;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.widget.ToastUtils;

public class BabelLoadInputView extends RelativeLayout implements FloorView<FloorEntity> {

    private LoadInputEntity loadInputEntity;
    FloorEntity floorEntity;
    /**
     * Default colour strings. update overrides buttonColor and buttonTextColor with the style
     * data's values when those are non-empty, and assigns backgroundColor whenever style data
     * exists, even when it is empty.
     */
    public String backgroundColor = "#f23030";
    private String backgroundPic;
    public String buttonColor = "#f23030";
    public String buttonTextColor = "#ffffff";
    public String lightRedColor = "#ff8787";
    /**
     * Colour of the amount that showSignResult appends to the success message.
     */
    public String highlightColor = "#f02323";
    String activityId = "";
    String dataActivityId = "";
    String page_id;
    View rootView;
    SimpleDraweeView backgroundImage;
    String moduleId;
    String floorNum;
    SpecialFlow specialFlow;
    String actId;
    Button actionButton;
    EditText mEditText;
    Context mContext;

    public BabelLoadInputView(Context context) {
        this(context, null);
    }

    public BabelLoadInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private View beforeVerifiedLayout;
    private View afterVerifiedLayout;
    private TextView messageText;
    private TextView tipText;
    String babelId;
    private SimpleDraweeView headImage;
    String sameColor;

    public BabelLoadInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }

    @Override
    public void initView(String style) {
        inflate(getContext(), R.layout.babel_flow_sign,this);
        rootView = findViewById(R.id.flow_sign_root);
        beforeVerifiedLayout = findViewById(R.id.layout_before_verified);
        afterVerifiedLayout = findViewById(R.id.layout_after_verified);
        messageText = (TextView)findViewById(R.id.tv_message);
        tipText = (TextView)findViewById(R.id.tv_tip);
        headImage = (SimpleDraweeView)findViewById(R.id.flow_sign_head_image);

        backgroundImage = (SimpleDraweeView)findViewById(R.id.iv_background);
        mEditText = (EditText)findViewById(R.id.edit_text);
        actionButton = (Button)findViewById(R.id.action_btn);

        // A logged-in user starts with the button disabled while the input is empty; a logged-out
        // user always gets an enabled button.
        if(LoginUserBase.hasLogin() && TextUtils.isEmpty(mEditText.getText().toString())){
            actionButton.setEnabled(false);
        }else{
            actionButton.setEnabled(true);
        }

        actionButton.setOnClickListener(new LoginInputClickListener(this));

        mEditText.addTextChangedListener(new LoadInputTextWatcher(this));
    }

    @Override
    public void update(@NonNull FloorEntity data) {
        floorEntity = data;
        activityId = floorEntity.p_activityId;
        dataActivityId = floorEntity.p_dataActivityId;
        page_id=floorEntity.p_pageId;
        BizEntity bizEntity = data.bizResult;
        // The ids above are stored for any floor. Everything below runs only when bizResult
        // carries a LoadInputEntity, so other data leaves the colours and views as they were.
        if(bizEntity != null && bizEntity.bizDataEntity != null && bizEntity.bizDataEntity instanceof LoadInputEntity){

            loadInputEntity = (LoadInputEntity) bizEntity.bizDataEntity;
            LoadInputEntity.StyleData styleData = loadInputEntity.p_styleData;
            if (styleData != null) {
                // Empty style colours fall back to the same defaults as the field initialisers.
                buttonColor = TextUtils.isEmpty(styleData.btnBkgClor) ? "#f23030" : styleData.btnBkgClor;
                buttonTextColor = TextUtils.isEmpty(styleData.btnTxtClor) ? "#ffffff" : styleData.btnTxtClor;
                backgroundPic = styleData.bkgPic;
                sameColor=styleData.sameColor;
                backgroundColor=styleData.backgroundColor;
            }
            babelId=floorEntity.p_babelId;
            moduleId = floorEntity.moduleId;
            floorNum = floorEntity.ofn;
            // Concatenating with an empty string stores actId in its string form.
            actId = loadInputEntity.actId + "";

            // These listeners are attached on each update, and each set call replaces the one
            // attached before.
            mEditText.setOnClickListener(new InputClickListener(this));
            mEditText.setOnFocusChangeListener(new InputFocusChangeListener(this));
            if(!TextUtils.isEmpty(backgroundPic)){
                JDImageUtils.displayImage(backgroundPic, backgroundImage, new LoadInputImageListener(this));
            } else {
                // Without a picture the image view is hidden either way. The root is coloured only
                // when sameColor is "1" and a colour is set, with #f23030 as the parse fallback,
                // and the catch keeps a bad colour from stopping the rest of update.
                if("1".equals(sameColor) && !TextUtils.isEmpty(backgroundColor)) {
                    backgroundImage.setVisibility(INVISIBLE);
                    try{
                        rootView.setBackgroundColor(BabelColorUtils.parseColor(backgroundColor, Color.parseColor(
                                "#f23030")));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }else{
                    backgroundImage.setVisibility(INVISIBLE);
                }
            }
            // Restyles the button for whatever enabled state it has at this point.
            updateButtonStyle(actionButton.isEnabled());
            if(LoginUserBase.hasLogin()){
                actionButton.setText(R.string.babel_verify_password);
            }else{
                actionButton.setText(R.string.babel_login);
            }
        }
    }

    /**
     *显示验证结果
     * @param result 特权码登记结果
     */
    final void showSignResult(SpecialFlow result){
        if(result != null){
            //验证成功显示成功界面,否则弹出失败原因提示
            if(TextUtils.isEmpty(result.errorCode)){
                beforeVerifiedLayout.setVisibility(GONE);
                afterVerifiedLayout.setVisibility(VISIBLE);
                String defaultMessage = getContext().getString(R.string.babel_pass_is_right);
                String message = TextUtils.isEmpty(result.message) ? defaultMessage : result.message;
                // Every "_M" is removed first. A two-line message splits into the main text and
                // tipText; a single line is used as is; three or more lines keep the whole text in
                // messageText and leave tipText unchanged.
                message = message.replace("_M","");
                String[] datas = message.split("\n");
                if(datas.length == 1){
                    message = datas[0];
                }else if(datas.length == 2){
                    message = datas[0];
                    tipText.setText(datas[1]);
                }
                // data is parsed as a long, and unparsable text leaves 0, so nothing is appended.
                // A positive value is divided by 100 with integer division and shown in
                // highlightColor: "2048" gives 20 and appends <font color='#f02323'>20M</font>.
                if (!TextUtils.isEmpty(result.data)) {
                    long mValue = 0;
                    try {
                        mValue = Long.parseLong(result.data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (mValue > 0) {
                        message += String.format("<font color='%s'>" + mValue / 100 + "M</font>", highlightColor);
                    }
                }
                // fromHtml renders the font tag, which means result.message is also read as HTML.
                messageText.setText(Html.fromHtml(message));

            } else{
                // On an error the input form stays visible, and result.errorMessage, or a default
                // text when it is empty, is toasted in the centre of the screen.
                beforeVerifiedLayout.setVisibility(VISIBLE);
                afterVerifiedLayout.setVisibility(GONE);
                String defaultMessage =  getContext().getString(R.string.babel_data_error);
                String message = TextUtils.isEmpty(result.errorMessage) ? defaultMessage : result.errorMessage;
                ToastUtils.showToastInCenter(mContext, (byte) 1, message, 1);
            }
        } else{
            //数据异常,返回原始状态
            beforeVerifiedLayout.setVisibility(VISIBLE);
            afterVerifiedLayout.setVisibility(GONE);
            ToastUtils.showToastInCenter(mContext, (byte) 1, getContext().getString(R.string.babel_data_error), 1);
        }
    }
    /**
     *更新按钮样式
     * @param enable 是否可用
     */
    final void updateButtonStyle(boolean enable){
        // The background uses buttonColor; the local name shadows the floor's backgroundColor
        // field. SRC mode makes the filter colour replace the drawable's own colours, and an
        // unparsable colour falls back to #f23030. A disabled button uses a fixed text colour
        // instead of buttonTextColor.
        Drawable background = actionButton.getBackground();
        String backgroundColor = this.buttonColor;
        String textColor = enable ? buttonTextColor : "#4dffffff";
        //设置背景色
        try{
            background.setColorFilter(Color.parseColor(backgroundColor), PorterDuff.Mode.SRC);
        } catch(Exception e){
            background.setColorFilter(Color.parseColor("#f23030"),PorterDuff.Mode.SRC);
        }
        //设置文本色
        try{
            // An invalid text colour also falls back to #f23030.
            actionButton.setTextColor(Color.parseColor(textColor));
        } catch(Exception e){
            actionButton.setTextColor(Color.parseColor("#f23030"));
        }
    }
    /**
     * 登记特权码
     * @param activity base activity
     */
    final void requestSpecialFlow(BaseActivity activity, String actCode, String pwd,String babelId, boolean cancelable) {
        // Without an activity there is no request pool, so nothing is sent.
        if(activity == null){
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        // The pwd argument is sent under the actId key and babelId under the baybellId key.
        httpSetting.setFunctionId("getSpecialFlow");
        httpSetting.putJsonParam("actCode", actCode);
        httpSetting.putJsonParam("actId", pwd);
        httpSetting.putJsonParam("baybellId", babelId);
        httpSetting.setEffect(cancelable ? 1: 0);//是否显示通讯前Loading,0为没有
        httpSetting.setHost(Configuration.getNgwHost());
        httpSetting.setUseFastJsonParser(true);
        // The response goes to a SpecialFlowListener given this view, and the request is queued on
        // the activity's asynchronous pool rather than run on the calling thread.
        httpSetting.setListener(new SpecialFlowListener(this));
        activity.getHttpGroupaAsynPool().add(httpSetting);
    }
}
