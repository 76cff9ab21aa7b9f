/*
 * Shows a floor that displays a privilege code handed to the user. initView binds the views of the
 * pwd layout. For a LoadTokenEntity only, update either loads the background picture through a
 * LoadTokenImageListener holding this view and the entity, or, without a picture, calls
 * showTokenResult(false, ...) at once and may colour the root. showTokenResult shows or hides the
 * background image and writes the default text followed by the coloured actCode.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.BizEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.LoadTokenEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.utils.JDImageUtils;

public class BabelLoadTokenView extends RelativeLayout implements FloorView<FloorEntity> {

    SimpleDraweeView backgroundImage;
    TextView messageText;
    TextView tipText;
    View pwdLayout;
    View rootView;


    public BabelLoadTokenView(Context context) {
        this(context, null);
    }

    public BabelLoadTokenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelLoadTokenView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(String style) {
        inflate(getContext(), R.layout.babel_flow_sign_pwd,this);
        rootView = findViewById(R.id.flow_sign_pwd_root_view);
        backgroundImage = (SimpleDraweeView)findViewById(R.id.bakcground);
        messageText=(TextView)findViewById(R.id.tv_message);
        tipText=(TextView)findViewById(R.id.tv_tip);
        pwdLayout = findViewById(R.id.pwd_layout);
    }

    @Override
    public void update(@NonNull FloorEntity data) {

        BizEntity bizEntity = data.bizResult;
        // Data of any other type leaves the view unchanged.
        if(bizEntity != null && bizEntity.bizDataEntity != null && bizEntity.bizDataEntity instanceof LoadTokenEntity){
            final LoadTokenEntity entity = (LoadTokenEntity) bizEntity.bizDataEntity;

            if(entity.p_styleData != null && !TextUtils.isEmpty(entity.p_styleData.bkgPic)){
                JDImageUtils.displayImage(entity.p_styleData.bkgPic, backgroundImage, new LoadTokenImageListener(this, entity));
            } else {
                showTokenResult(false,entity);
                // The root is coloured only when the colour is non-empty and sameColor is "1".
                // #f23030 is passed as the parse fallback, and the catch keeps a bad value from
                // stopping update.
                if(entity.p_styleData != null && !TextUtils.isEmpty(entity.p_styleData.backgroundColor) && "1".equals(entity.p_styleData.sameColor)){
                    try{
                        rootView.setBackgroundColor(BabelColorUtils.parseColor(entity.p_styleData.backgroundColor, Color.parseColor(
                                "#f23030")));
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 显示领取特权码结果
     */
    final void showTokenResult(boolean loadSucess,LoadTokenEntity entity){
        // loadSucess only toggles the background image; the message is built the same way in both
        // cases.
        if(loadSucess){
            backgroundImage.setVisibility(VISIBLE); 
        }else{
            backgroundImage.setVisibility(INVISIBLE); 
        }
        String defaultMessage = getContext().getString(R.string.babel_flow_pass);
            String message = defaultMessage;
        // Without an actCode only the default text shows. For example, actCode "AB12" with no
        // actCodeClor gives the default text followed by <font color='#f23030'>AB12</font>, which
        // fromHtml renders in that colour.
        if (entity != null && !TextUtils.isEmpty(entity.actCode)) {
            String textColor = "#f23030";
                if (entity.p_styleData != null) {
                    if (!TextUtils.isEmpty(entity.p_styleData.actCodeClor)) {
                        textColor = entity.p_styleData.actCodeClor;
                    }
                }
            message+=String.format("<font color='%s'>%s</font>", textColor, entity.actCode);
            }
        messageText.setText(Html.fromHtml(message));
    }




}
