/*
 * Builds a lottery-wheel floor: a screen-width square background image, a rule button, a spinning
 * LotteryWheel and a tappable center indicator, stacked in a RelativeLayout and sized through
 * DensityUtils. bindFloor takes a FloorEntity, records image URLs for prize types 10, 1, 4 and 3
 * by prize ID, records the 1-based positions of type-0 prizes and passes the prize list to the
 * wheel. start checks login, remaining chances and whether the wheel is already spinning, then
 * spins the wheel and sends the babelGetLottery request, whose callback is built with this view.
 * Package-private helpers create and fill the result dialog and the physical-prize address dialog.
 * EventBus registration follows window attachment, and onEventMainThread sets isShow from resume
 * and pause events tagged with this floor's babel ID.
 */
package com.weltetia.common.babel.view.view.lottery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.sec.LogoManager;
import com.jd.stat.security.jma.JMA;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.common.utils.BabelImageUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.common.babel.common.utils.ViewUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.GuagualeAwardEntity;
import com.weltetia.common.babel.model.entity.GuagualeEntity;
import com.weltetia.common.babel.view.view.dialog.LotteryPhysicalDialog;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class LotteryWheelView extends RelativeLayout {

    /**
     * Reports the remaining draw count; the listener is stored in chancesListener through
     * setListener.
     */
    public interface OnChancesChangedListener{
        void onChancesChanged(int leftChances);
    }

    //视图
    SimpleDraweeView backgroundView;
    /**
     * Created only by createPhysicalDialog; updatePhysicalDialog returns without doing anything
     * while this is null.
     */
    LotteryPhysicalDialog mLotteryPhysicalDialog;
    SimpleDraweeView centerView;
    LotteryWheel wheel;
    ImageView ruleView;
    /**
     * Replaced on every showResultDialog call, and dialogImage, dialogTopText and dialogBottomText
     * are re-pointed into the newest instance.
     */
    JDDialog resultDialog;

    //数据
    Context context;
    FloorEntity mEntity;

    //job
    Runnable pendingAction;
    /**
     * Bound to the main looper, so runPendingAction runs pendingAction on the UI thread whatever
     * thread calls it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts true and is switched only by onEventMainThread when the matching floor resumes or
     * pauses.
     */
    boolean isShow = true;//是否显示

    /**
     * Filled in bindFloor with prizeId as key and prizeImg as value; read by updateDialogContent
     * and updatePhysicalDialog to show the picture of the prize that was won.
     */
    private Map<String,String> prizeImageUrls = new HashMap<>();
    /**
     * Keys run 0, 1, 2 and so on in prize-list order; each value is the 1-based wheel position of
     * a prizeType 0 prize. For prize types [1, 0, 5, 0] the map is {0→2, 1→4}.
     */
    private SparseIntArray zeroPrizeIndexes;
    /**
     * Fallback result-dialog images keyed by prize type; only types 0, 3, 4 and 5 have an entry.
     */
    private SparseIntArray typeDrawables;

    public LotteryWheelView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Children are added as background, rule, wheel, center; RelativeLayout draws later children
     * on top, so the center indicator sits over the wheel and receives taps inside its area. The
     * wheel's spin-end listener and the center's click listener are both built with this view.
     */
    private void initView(){
        LayoutParams bgParams = new LayoutParams(DensityUtils.getScreenWidth(), DensityUtils.getScreenWidth());
        backgroundView = new SimpleDraweeView(context);
        backgroundView.setLayoutParams(bgParams);
        this.addView(backgroundView);
        LayoutParams ruleParams = new LayoutParams(DensityUtils.getScaledSize(128), DensityUtils.getScaledSize(40));
        // -1 is RelativeLayout.TRUE, the value that switches on a rule that takes no anchor view.
        ruleParams.addRule(ALIGN_PARENT_RIGHT,-1);
        ruleParams.rightMargin = DensityUtils.dip2px(10);
        ruleParams.topMargin = DensityUtils.getScaledSize(60);
        ruleView = new ImageView(context);
        ruleView.setLayoutParams(ruleParams);
        ruleView.setImageResource(R.drawable.babel_lotterywheel_rule);
        this.addView(ruleView);
        LayoutParams wheelParams = new LayoutParams(DensityUtils.getScaledSize(674), DensityUtils.getScaledSize(674));
        wheelParams.addRule(CENTER_IN_PARENT,-1);
        wheel = new LotteryWheel(context);
        wheel.setLayoutParams(wheelParams);
        wheel.setResultListener(new WheelSpinEndListener(this));
        this.addView(wheel);
        LayoutParams centerParams = new LayoutParams(DensityUtils.getScaledSize(356),DensityUtils.getScaledSize(356));
        centerParams.addRule(CENTER_IN_PARENT,-1);
        centerView = new SimpleDraweeView(context);
        centerView.setLayoutParams(centerParams);
        centerView.setOnClickListener(new StartSpinClickListener(this));
        this.addView(centerView);

        // Type 1 has no entry here, so a type-1 prize with no image URL ends up with a cleared
        // image in updateDialogContent.
        typeDrawables = new SparseIntArray();
        typeDrawables.put(0,R.drawable.babel_wheel_sorry);
        typeDrawables.put(3,R.drawable.babel_wheel_cut_red);
        typeDrawables.put(4,R.drawable.babel_wheel_reduce);
        typeDrawables.put(5,R.drawable.babel_wheel_bean);
    }

    /**
     * 将待执行的job投递到主线程
     */
    final void runPendingAction(){
        // When no action is set, nothing is posted.
        if (pendingAction != null){
            handler.post(pendingAction);
        }
    }

    /**
     * job:开始转盘
     */
    final void start(){
        // When the user is not logged in, the login flow starts only if the context is an
        // IMyActivity; this call does not spin the wheel either way.
        if (!LoginUserBase.hasLogin()) {
            if (context instanceof IMyActivity){
                LoginUserHelper.getInstance().executeLoginRunnable((IMyActivity) context, null);
            }
        } else {
            // The isRunning check stops repeated taps from starting a second spin and sending a
            // second lottery request while one is in progress.
            if (mEntity == null || mEntity.lotteryEntity == null || wheel == null || wheel.isRunning()) {
                return;
            }
            // Only exactly 0 chances blocks the spin. The toast uses the server's noChanceTips
            // when it is non-empty, otherwise the bundled string.
            if (mEntity.lotteryEntity.p_chances == 0){
                String toast = TextUtils.isEmpty(mEntity.lotteryEntity.noChanceTips)
                        ? getResources().getString(R.string.babel_wheel_no_chances)
                        : mEntity.lotteryEntity.noChanceTips;
                ToastUtils.showToastInCenter(context, toast);
            } else {
                // The wheel starts spinning before the request is sent, so the animation runs
                // while the answer is pending; the answer arrives later through
                // AwardRequestCallback.
                wheel.start();
                requestLottery(mEntity.lotteryEntity);
                JDMtaUtils.onClick(context,"Babel_WheelSurf",mEntity.p_activityId,mEntity.lotteryEntity.srv,mEntity.p_pageId);
            }
        }
    }

    /**
     * job:请求转盘停止结果
     */
    private void requestLottery(GuagualeEntity entity){
        // Sends babelGetLottery to the portal host with awardNum as lotteryCode and authType "2",
        // with user notification off.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setFunctionId("babelGetLottery");
        setting.putJsonParam("lotteryCode", entity.awardNum);
        setting.putJsonParam("authType", "2");
        // Any exception in this block, such as a null p_babelPageInfo, is caught and ignored, and
        // the request is then sent without riskParam.
        try{
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("childActivityUrl", mEntity.p_babelPageInfo.url);
            jsonObject.put("pageClickKey", "Babel_WheelSurf");
            // init is called on the LogoManager instance before getLogo reads the value put under
            // "eid".
            LogoManager.getInstance(getContext().getApplicationContext()).init();
            String eid = LogoManager.getInstance(getContext().getApplicationContext()).getLogo();
            jsonObject.put("eid",eid);
            String fp = JMA.getSoftFingerprint(getContext());
            jsonObject.put("shshshfpb",fp);
            setting.putJsonParam("riskParam", jsonObject);
        } catch (Exception e){
        }
        setting.setUseFastJsonParser(true);
        setting.setListener(new AwardRequestCallback(this));
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    /**
     * 随机从未中奖索引中取出一个索引
     */
    final int pickZeroPrizeIndex(){
        // Returns 0 when no type-0 prize exists. With {0→2, 1→4}, nextInt(2) yields 0 or 1, so the
        // result is position 2 or 4. bindFloor fills keys 0 to size-1 with no gaps, so the
        // indexOfKey check passes for every value nextInt can return.
        int i = 0;
        if (zeroPrizeIndexes != null && zeroPrizeIndexes.size() > 0){
            int size = zeroPrizeIndexes.size();
            if (size == 1){
                i = zeroPrizeIndexes.get(0);
            } else {
                int index = new Random().nextInt(size);
                if (zeroPrizeIndexes.indexOfKey(index) >= 0){
                    i = zeroPrizeIndexes.get(index);
                }
            }
        }
        return i;
    }

    /**
     * 取得指定礼品ID在礼品队列里的位置
     * @param prizeId 礼品ID
     * @return 返回礼品位置（从1开始），未找到返回0
     */
    final int findPrizePosition(String prizeId){
        // Positions are 1-based, the same scale as the values in zeroPrizeIndexes. For prize IDs
        // [A, B, C], "B" gives 2; an unknown or empty ID gives 0.
        if(mEntity == null || mEntity.lotteryEntity == null
                || mEntity.lotteryEntity.prizeList == null
                || TextUtils.isEmpty(prizeId)){
            return 0;
        }
        int size = mEntity.lotteryEntity.prizeList.size();
        for(int i=0;i<size;i++){
            if (prizeId.equals(mEntity.lotteryEntity.prizeList.get(i).prizeId)){
                return i+1;
            }
        }
        return 0;
    }

    /**
     * Must run before updatePhysicalDialog, which does nothing without the dialog.
     */
    final void createPhysicalDialog(){
        mLotteryPhysicalDialog = new LotteryPhysicalDialog(context);
    }

    /**
     * 更新事物礼品地址弹窗
     */
    final void updatePhysicalDialog(GuagualeAwardEntity winEntity){
        if (mLotteryPhysicalDialog == null
                || winEntity == null ){
            return;
        }
        // The name, mobile and address inputs are filled between setEditMode(true) and
        // setEditMode(false), and the dialog is then shown.
        mLotteryPhysicalDialog.setEditMode(true);
        mLotteryPhysicalDialog.nameInput.setText(winEntity.name);
        mLotteryPhysicalDialog.mobileInput.setText(winEntity.mobile);
        mLotteryPhysicalDialog.addressInput.setText(winEntity.address);
        mLotteryPhysicalDialog.setEditMode(false);
        mLotteryPhysicalDialog.showDialog();
        // Prize name and image are set after showDialog. The close and submit listeners are
        // replaced on each call, and the submit listener carries this winEntity.
        mLotteryPhysicalDialog.prizeNameView.setText(winEntity.prizeName);
        JDImageUtils.displayImage(prizeImageUrls.get(winEntity.prizeId),mLotteryPhysicalDialog.prizeImageView);
        mLotteryPhysicalDialog.setCloseListener(new PhysicalDialogDismissListener(this));
        mLotteryPhysicalDialog.setSubmitListener(new PhysicalDialogConfirmListener(this,winEntity));
    }

    /**
     * 创建中奖结果弹窗
     */
    final void showResultDialog(int type){
        // Prize types 3 and 4 get the "more" button wired to ResultMoreClickListener; every other
        // type gets the plain button that dismisses the dialog.
        resultDialog = new JDDialog(context);
        resultDialog.setContentView(R.layout.babel_lotterywheel_dialog);
        // A transparent window background lets the layout's own artwork define how the dialog
        // looks.
        resultDialog.getWindow().setBackgroundDrawableResource(com.jd.lib.un.video.R.color.transparent);
        resultDialog.setCanceledOnTouchOutside(true);
        resultDialog.negImgButton = (ImageButton) resultDialog.findViewById(R.id.babel_lotterywheel_dialog_btn);
        if (type == 4 || type == 3){
            resultDialog.negImgButton.setImageResource(R.drawable.babel_wheel_dialog_btn_more);
            resultDialog.negImgButton.setOnClickListener(new ResultMoreClickListener(this));
        } else {
            resultDialog.negImgButton.setImageResource(R.drawable.babel_wheel_dialog_btn);
            resultDialog.negImgButton.setOnClickListener(new DialogDismissListener(this));
        }
        // These lookups bind the fields that updateDialogContent writes to, so showResultDialog
        // must run before updateDialogContent.
        dialogTopText = (TextView) resultDialog.findViewById(R.id.babel_lotterywheel_dialog_top);
        dialogImage = (SimpleDraweeView) resultDialog.findViewById(R.id.babel_lotterywheel_dialog_img);
        dialogBottomText = (TextView) resultDialog.findViewById(R.id.babel_lotterywheel_dialog_bottom);
    }

    private SimpleDraweeView dialogImage;
    private TextView dialogTopText;
    private TextView dialogBottomText;

    /**
     * 更新中奖弹窗
     */
    final void updateDialogContent(String topText, String prizeId, int prizeType, String bottomText){
        dialogTopText.setText(topText);

        if ((prizeType == 1 || prizeType == 4 || prizeType == 3) && !TextUtils.isEmpty(prizeImageUrls.get(prizeId))) {
            JDImageUtils.displayImage(prizeImageUrls.get(prizeId), dialogImage);
        } else {
            if(typeDrawables != null && typeDrawables.indexOfKey(prizeType) >= 0){
                JDImageUtils.displayImage("res:///" + typeDrawables.get(prizeType), dialogImage);
            } else {
                dialogImage.setImageBitmap(null);
            }
        }

        dialogBottomText.setText(bottomText);
    }

    /**
     * Job:提交事物礼品地址到服务器
     */
    final void submitAddress(String lotteryCode,String name,String mobile,String address,String prizeId){
        // Sends babelModifyLotteryAddress with the lottery code, contact details and prize ID; the
        // response goes to AddressSubmitListener, which is built with this view.
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getPortalHost());
        setting.setEffect(0);
        setting.setNotifyUser(false);
        setting.setFunctionId("babelModifyLotteryAddress");
        setting.putJsonParam("lotteryCode", lotteryCode);
        setting.putJsonParam("address", address);
        setting.putJsonParam("mobile", mobile);
        setting.putJsonParam("name", name);
        setting.putJsonParam("prizeId", prizeId);
        setting.setUseFastJsonParser(true);
        setting.setListener(new AddressSubmitListener(this));
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }

    public void bindFloor(FloorEntity entity) {
        // The entity is stored even when it or its lotteryEntity is null. The early return then
        // leaves the views showing whatever the previous bind set.
        mEntity = entity;
        if (mEntity == null || mEntity.lotteryEntity == null) {
            return;
        }
        GuagualeEntity gualeEntity = mEntity.lotteryEntity;
        if (gualeEntity.prizeList != null){
            // zeroPrizeIndexes is rebuilt only when a prize list exists; without one, the map from
            // an earlier bind stays in use.
            zeroPrizeIndexes = new SparseIntArray();
            int size = gualeEntity.prizeList.size();
            int idx = 0;
            for(int i=0;i<size;i++){
                if ( 10 == gualeEntity.prizeList.get(i).prizeType ||
                        1 == gualeEntity.prizeList.get(i).prizeType ||
                        4 == gualeEntity.prizeList.get(i).prizeType ||
                        3 == gualeEntity.prizeList.get(i).prizeType) {
                    // Prize types 10, 1, 4 and 3 have their picture recorded by prize ID for the
                    // result dialogs.
                    prizeImageUrls.put(gualeEntity.prizeList.get(i).prizeId, gualeEntity.prizeList.get(i).prizeImg);
                }
                if (gualeEntity.prizeList.get(i).prizeType == 0){
                    // idx counts only type-0 prizes, which keeps the keys dense from 0; i+1
                    // converts the list index to a wheel position.
                    zeroPrizeIndexes.put(idx,i+1);
                    idx++;
                }
            }
        }
        //模块背景图片
        displayImage(gualeEntity.tcPicUrl,backgroundView,new ColorDrawable(-3014331));

        if(wheel != null) {
            wheel.setPrizes(gualeEntity.prizeList,gualeEntity.wheelPicUrl,gualeEntity.prizeNameColor);
        }
        // When the indicator URL fails or is empty, the bundled indicator drawable is shown
        // instead.
        displayImage(gualeEntity.indicatorPicUrl,centerView,getResources().getDrawable(R.drawable.babel_wheel_indicator));
        // The rule button is shown and made clickable only when showRule is "1" and a jump target
        // exists; otherwise it is removed from the layout.
        if ("1".equals(gualeEntity.showRule) && gualeEntity.jump != null){
            ruleView.setVisibility(VISIBLE);
            ruleView.setOnClickListener(new RuleClickListener(this));
        } else {
            ruleView.setVisibility(GONE);
        }
    }

    /**
     * Loads only when BabelImageUtils.shouldLoadImage allows it. The default drawable covers both
     * a failed load and an empty URL, the image is stretched with FIT_XY, and the URL is stored in
     * this layout's image_last_url tag.
     */
    private void displayImage(String url,SimpleDraweeView view,Drawable defaultImage){
        if (BabelImageUtils.shouldLoadImage(view,url)){
            JDDisplayImageOptions options = new JDDisplayImageOptions()
                    .resetViewBeforeLoading(false)
                    .showImageOnFail(defaultImage)
                    .showImageForEmptyUri(defaultImage)
                    .bitmapConfig(Bitmap.Config.ARGB_8888);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            JDImageUtils.displayImage(url,view,options, true);
            setTag(com.weltetia.app.pay.R.id.image_last_url,url);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Checking first avoids registering twice when the view is attached again.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    //接收模块的onResume/onPause事件
    public void onEventMainThread(BaseEvent event) {
        // Events with no message are ignored, as are events whose message differs from this
        // floor's p_babelId, so only this floor's resume and pause events change isShow.
        if (event.getMessage() != null) {
            if (mEntity == null || TextUtils.isEmpty(mEntity.p_babelId)
                    || !mEntity.p_babelId.equals(event.getMessage())){
                return;
            }
            switch (event.getType()){
                case "babel_module_onresume":
                    //onResume
                    isShow = true;
                    break;
                case "babel_module_onpause":
                    //onPause
                    isShow = false;
                    break;
                default:
                    break;
            }
        }
    }

    OnChancesChangedListener chancesListener;

    public void setListener(OnChancesChangedListener listener) {
        this.chancesListener = listener;
    }

    @Override
    protected void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Screen width and scaled sizes can change on rotation, so the sizes from initView are
        // worked out again and applied by requestLayout.
        if (ViewUtils.hasLayoutParams(backgroundView)){
            backgroundView.getLayoutParams().width = DensityUtils.getScreenWidth();
            backgroundView.getLayoutParams().height = DensityUtils.getScreenWidth();
        }
        if (ViewUtils.hasLayoutParams(ruleView)){
            ruleView.getLayoutParams().width = DensityUtils.getScaledSize(128);
            ruleView.getLayoutParams().height = DensityUtils.getScaledSize(40);
        }
        if (ViewUtils.hasLayoutParams(wheel)){
            wheel.getLayoutParams().width = DensityUtils.getScaledSize(674);
            wheel.getLayoutParams().height = DensityUtils.getScaledSize(674);
        }
        if (ViewUtils.hasLayoutParams(centerView)){
            centerView.getLayoutParams().width = DensityUtils.getScaledSize(356);
            centerView.getLayoutParams().height = DensityUtils.getScaledSize(356);
        }
        requestLayout();
    }
}
