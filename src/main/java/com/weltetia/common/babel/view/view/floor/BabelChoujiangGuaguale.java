/*
 * Shows a scratch-card lottery floor: a scratch area on a tiled background with an optional rules
 * button, followed by an optional list of recent winners. update hides the whole view when the
 * entity has no lottery data. Otherwise it resets per-bind state, inflates the scratch container
 * once and reuses it, and adds or hides the winner list. The award request goes to the portal host
 * with a result listener built from this view. checkResult then reads the stored award entity and
 * callback flag to decide whether to show the prize address dialog. Loading, error and result
 * views are produced by tasks posted to this view.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.sec.LogoManager;
import com.jd.stat.security.jma.JMA;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.view.BabelGuagualeView;
import com.weltetia.common.babel.view.view.dialog.LotteryPhysicalDialog;
import com.weltetia.common.babel.view.view.lottery.LotteryWinPersonView;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONObject;

public class BabelChoujiangGuaguale extends LinearLayout implements FloorView<FloorEntity> {
    private static final String TAG = "BabelChoujiangGuaguale";
    Context mContext;
    RelativeLayout guagualeContentBg;
    private int mBgMarkResId = R.drawable.babel_guaguale_bg_icon;
    private BitmapDrawable mBgmark;
    private View guagualeContainer;
    BabelGuagualeView guagualeView;
    String mAwardNum;
    private LotteryWinPersonView lotteryWinPersonView;
    /**
     * Created once per view, so the same runnable is handed to the login helper on every
     * startLogin call.
     */
    private Runnable loginSuccessRunnable = new GuagualeRefreshRunnable(this);
    FloorEntity mFloorEntity;
    GuagualeAwardEntity mGuagualeAwardEntity;
    /**
     * checkResult shows nothing until this is true.
     */
    boolean guagualeCallbackEnd;
    LotteryPhysicalDialog mLotteryPhysicalDialog;
    /**
     * Set once the prize dialog has been shown and cleared on each update, so the dialog appears
     * once per bind unless checkResult is called with finishGuagua true.
     */
    boolean physicalDialogDone;

    public BabelChoujiangGuaguale(Context context) {
        this(context, null);
    }

    public BabelChoujiangGuaguale(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BabelChoujiangGuaguale(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void initView(String source) {
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), mBgMarkResId);
        mBgmark = new BitmapDrawable(bmp);
        // Tiles the bitmap in both directions; the bounds are the screen width by the same scaled
        // height of 432 that the scratch container gets.
        mBgmark.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        if (mBgmark != null) {
            Rect bounds = new Rect(0, 0, DensityUtils.getScreenWidth(), DensityUtils.getScaledSize(432.0F));
            Rect rect = new Rect(bounds);
            mBgmark.setBounds(rect);
        }
    }


    @Override
    public void update(@NonNull FloorEntity entity) {
        this.mFloorEntity = entity;
        if (entity.lotteryEntity != null) {
            setVisibility(View.VISIBLE);
            // Clears the previous award so that a result from an earlier bind cannot reopen the
            // prize dialog for this one.
            physicalDialogDone = false;
            mGuagualeAwardEntity = null;
            GuagualeEntity guagualeEntity = entity.lotteryEntity;
            if (guagualeEntity != null) {
                // Sent later as lotteryCode by requestAwardResult.
                mAwardNum = guagualeEntity.awardNum;
                initGuagualeView(entity, guagualeEntity);
                initAwardListView(entity, guagualeEntity);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    private void initGuagualeView(FloorEntity entity, final GuagualeEntity guagualeEntity) {
        // Inflated only on the first bind; later updates find the same children again and rebind
        // them.
        if (guagualeContainer == null) {
            guagualeContainer = LayoutInflater.from(mContext).inflate(R.layout.babel_guaguale_layout, null);
            RecyclerView.LayoutParams containerParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.getScaledSize(432.0F));
            addView(guagualeContainer, containerParams);
        }
        guagualeContentBg = (RelativeLayout) guagualeContainer.findViewById(R.id.id_guaguale_content);
        if (mBgmark != null) {
            // setBackground exists only from API 16 (Jelly Bean), so older devices use
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                guagualeContentBg.setBackgroundDrawable(mBgmark);
            } else {
                guagualeContentBg.setBackground(mBgmark);
            }
        }
        SimpleDraweeView rule = (SimpleDraweeView) guagualeContainer.findViewById(R.id.id_guaguale_rule);
        // Only the exact string "1" shows the rules button; any other value, including null, hides
        // it.
        if ("1".equals(guagualeEntity.showRule)) {
            rule.setVisibility(View.VISIBLE);
            rule.setOnClickListener(new GuagualeRuleClickListener(this, guagualeEntity));
        } else {
            rule.setVisibility(View.GONE);
        }
        guagualeView = (BabelGuagualeView) guagualeContainer.findViewById(R.id.id_guaguale);
        // Scratching follows the login state at bind time and is recomputed on the next update.
        if (LoginUserBase.hasLogin()) {
            guagualeView.enabled = true;
        } else {
            guagualeView.enabled = false;
        }
        // The listener receives both entities and this view, which exposes requestAwardResult and
        // startLogin to classes in its package.
        guagualeView.setListener(new GuagualeTicketStartListener(this, guagualeEntity, entity));

        final SimpleDraweeView background = ((SimpleDraweeView) guagualeContainer.findViewById(R.id.id_guaguale_bg));
        background.setScaleType(ImageView.ScaleType.FIT_XY);
        background.setVisibility(View.VISIBLE);
        JDImageUtils.displayImage(guagualeEntity.tcPicUrl, background, null, new GuagualeImageLoadListener(this, background));
    }

    private void initAwardListView(FloorEntity entity, GuagualeEntity guagualeEntity) {
        // The list needs showUserList set to "1" and at least one winner; otherwise an existing
        // list is hidden, not removed.
        if ("1".equals(guagualeEntity.showUserList) && guagualeEntity.latestWinList != null && guagualeEntity.latestWinList.size() > 0) {
            if (lotteryWinPersonView == null) {
                // Created lazily and appended after the scratch container, at a scaled height of
                // 369.
                lotteryWinPersonView = new LotteryWinPersonView(mContext);
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.getScaledSize(369.0F));
                lotteryWinPersonView.setLayoutParams(params);
                addView(lotteryWinPersonView);
            } else {
                lotteryWinPersonView.setVisibility(View.VISIBLE);
            }
            lotteryWinPersonView.init(entity.lotteryEntity.latestWinList, entity.lotteryEntity.awardPicUrl, "", 0);
        } else if (lotteryWinPersonView != null) {
            lotteryWinPersonView.setVisibility(View.GONE);
        }
    }

    //请求抽奖结果
    final void requestAwardResult(final FloorEntity floorEntity, final GuagualeEntity guagualeEntity) {
        // Called first, so the waiting view is queued on the UI thread before the request is sent.
        generateGettingView();

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setPost(true);
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setOnTouchEvent(true);
        httpSetting.setEffect(0);
        httpSetting.setFunctionId("babelGetLottery");
        // mAwardNum comes from the last update, not from the guagualeEntity argument.
        httpSetting.putJsonParam("lotteryCode", mAwardNum);
        httpSetting.putJsonParam("authType", "2");
        // Any exception while building the risk parameters is swallowed, and the request is still
        // sent, possibly without riskParam.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("childActivityUrl", mFloorEntity.p_babelPageInfo.url);
            jsonObject.put("pageClickKey", "Babel_ScratchTicket");
            // The helper is initialised before its value is read for the eid field.
            LogoManager.getInstance(getContext().getApplicationContext()).init();
            jsonObject.put("eid", LogoManager.getInstance(getContext().getApplicationContext()).getLogo());
            jsonObject.put("shshshfpb", JMA.getSoftFingerprint(getContext()));
            httpSetting.putJsonParam("riskParam", jsonObject);
        } catch (Exception e) {
        }
        httpSetting.setUseFastJsonParser(true);
        // The reply goes to a callback holding this view and both entities; the request runs on
        // the asynchronous pool.
        httpSetting.setListener(new GuagualeAwardCallback(this, floorEntity, guagualeEntity));
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    //启动登录
    final void startLogin() {
        // Only an IMyActivity context can start login; with any other context the call does
        // nothing.
        if (mContext instanceof IMyActivity) {
            LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) mContext, loginSuccessRunnable);
        }
    }

    //检测回调是否正常
    final void checkResult(boolean finishGuagua) {
        // Needs a finished callback and an award whose code and subCode are "0", whose winner is
        // "true" and whose prizeType is 10. For example, those values with physicalDialogDone
        // false show the dialog; after it has been shown, only finishGuagua true shows it again.
        if ((finishGuagua || !physicalDialogDone) && guagualeCallbackEnd && mGuagualeAwardEntity != null && "0".equals(mGuagualeAwardEntity.code) &&
                "0".equals(mGuagualeAwardEntity.subCode) && "true".equals(mGuagualeAwardEntity.winner) && 10 == mGuagualeAwardEntity.prizeType) {
            // The dialog is built lazily and refilled from the current award on every show.
            if (mLotteryPhysicalDialog == null) {
                createPhysicalDialog();
            }
            updatePhysicalDialog(mGuagualeAwardEntity);
            mLotteryPhysicalDialog.show();
            physicalDialogDone = true;

        }
    }

    //生成等待视图
    private void generateGettingView() {
        // post queues the task on this view's UI thread, so these generate methods can be called
        // from network callbacks.
        post(new GuagualeLoadingTask(this));
    }

    //生成错误视图
    final void generateErrorView(String code, String errorMessage) {
        post(new GuagualeErrorTask(this, errorMessage, code));
    }

    //生成结果视图
    final void generateAwardResultView(FloorEntity entity, GuagualeEntity guagualeEntity, GuagualeAwardEntity awardEntity) {
        post(new GuagualeResultRunnable(this, awardEntity, guagualeEntity, entity));
    }

    //创建填写实物地址视图
    private void createPhysicalDialog() {
        mLotteryPhysicalDialog = new LotteryPhysicalDialog(getContext());
        // The extra section is always hidden for this floor.
        mLotteryPhysicalDialog.extraView.setVisibility(View.GONE);
    }

    private void updatePhysicalDialog(final GuagualeAwardEntity guagualeAwardEntity) {
        if (mLotteryPhysicalDialog != null && guagualeAwardEntity != null) {
            // The three inputs are filled between setEditMode(true) and setEditMode(false).
            // refreshViews runs only after that pair.
            mLotteryPhysicalDialog.setEditMode(true);
            ((LotteryPhysicalDialog) mLotteryPhysicalDialog).nameInput.setText(guagualeAwardEntity.name);
            ((LotteryPhysicalDialog) mLotteryPhysicalDialog).mobileInput.setText(guagualeAwardEntity.mobile);
            ((LotteryPhysicalDialog) mLotteryPhysicalDialog).addressInput.setText(guagualeAwardEntity.address);
            mLotteryPhysicalDialog.setEditMode(false);
            mLotteryPhysicalDialog.refreshViews();
            mLotteryPhysicalDialog.prizeNameView.setText(guagualeAwardEntity.prizeName);
            // The listeners are replaced on each call, so confirm uses the award passed in now.
            mLotteryPhysicalDialog.setCloseListener(new DialogCancelListener(this));
            mLotteryPhysicalDialog.setSubmitListener(new DialogConfirmListener(this, guagualeAwardEntity));
        }
    }

    //提交收货地址
    final void submitAddress(String lotteryCode, String name, String mobilePhone, String address, String prizeId) {
        // Unlike the award request, this one does not call setPost and turns off user
        // notification; the reply goes to AddressSubmitListener.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setFunctionId("babelModifyLotteryAddress");
        setting.putJsonParam("lotteryCode", lotteryCode);
        setting.putJsonParam("address", address);
        setting.putJsonParam("mobile", mobilePhone);
        setting.putJsonParam("name", name);
        setting.putJsonParam("prizeId", prizeId);
        setting.setUseFastJsonParser(true);
        setting.setListener(new AddressSubmitListener(this));
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    @Override
    public boolean isLegal(@NonNull FloorEntity entity) {
        return false;
    }

}
