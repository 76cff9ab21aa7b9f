/*
 * Drives the network-diagnosis screen through its states. initState shows the idle view.
 * startState shows the progress ring and starts a background task that later hands off to
 * NetDiagnosisController. cancelState disables the button and cancels both that pending start and
 * the controller. overState plays the closing progress animation, then a continuation on the UI
 * thread shows the result for a code. The helper listener, callable and handler classes are each
 * given this activity, and they share its state fields and view references. onDestroy also
 * cancels, so a diagnosis is stopped when the screen goes away.
 */
package com.weltetia.lib.netdiagnosis;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import bolts.Task;

/**
 * 网络诊断页：一个按钮开始或取消诊断，诊断中显示环形进度，结束后显示诊断结果
 */
public class NetDiagnosisActivity extends BaseActivity {

    /** 0 未开始，2 诊断中，1 已结束 */
    int state;
    /** 诊断进行中（按钮此时为取消） */
    boolean clickTag;
    NetDiagnoseProgressView progressBar;
    ImageView stateImage;
    TextView stateText;
    TextView explainText;
    Button diagnoseBtn;
    /**
     * Created once per activity instance and final, so every diagnosis run on this screen reuses
     * the same handler.
     */
    final ResultHandler2 handler = new ResultHandler2(this);
    /**
     * Replaced by each startState call. stopDiagnose cancels it, so the task handed to
     * DelayedDiagnoseCallable ends up cancelled.
     */
    private Task<Object>.TaskCompletionSource startTcs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.net_diagnose_activity);
        findViewById(R.id.title_back).setOnClickListener(new BackClickListener(this));
        progressBar = (NetDiagnoseProgressView) findViewById(R.id.progress);
        stateImage = (ImageView) findViewById(R.id.state_image);
        stateText = (TextView) findViewById(R.id.state_text);
        explainText = (TextView) findViewById(R.id.explain);
        diagnoseBtn = (Button) findViewById(R.id.diagnose);
        diagnoseBtn.setOnClickListener(new ToggleDiagnoseClickListener(this));
        // Must come after the findViewById calls, because initState uses every view found above.
        initState();
    }

    /**
     * 回到未开始诊断的样子
     */
    void initState() {
        state = 0;
        clickTag = false;
        // Stops the ring and resets it to zero before hiding it, so the next startState begins
        // from 0.
        progressBar.stop();
        progressBar.setProgress(0);
        progressBar.setVisibility(View.INVISIBLE);
        stateImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.net_diagnose_index));
        stateImage.setVisibility(View.VISIBLE);
        diagnoseBtn.setEnabled(true);
        diagnoseBtn.setText(getResources().getText(R.string.net_diagnosis_button_text_1));
        stateText.setText(getResources().getText(R.string.net_diagnosis_name));
        explainText.setText(getResources().getText(R.string.net_diagnosis_explain));
    }

    /**
     * 开始诊断：一秒后由 DelayedDiagnoseCallable 交给 NetDiagnosisController
     */
    void startState() {
        state = 2;
        clickTag = true;
        stateImage.setVisibility(View.INVISIBLE);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.start();
        diagnoseBtn.setText(getResources().getText(R.string.net_diagnosis_button_text_2));
        stateText.setText(getResources().getText(R.string.net_diagnosis_state_1));
        explainText.setText("");
        // A fresh completion source for each run, so cancelling an earlier run cannot touch this
        // one.
        startTcs = Task.create();
        Task.callInBackground(new DelayedDiagnoseCallable(this, startTcs.getTask()));
        sendCommonData("InternetDiagnose_Diagnose", "");
    }

    /**
     * 取消诊断：按钮不可用，直到诊断停下发来重置消息
     */
    void cancelState() {
        diagnoseBtn.setEnabled(false);
        diagnoseBtn.setText(getResources().getText(R.string.net_diagnosis_button_text_3));
        stateText.setText(getResources().getText(R.string.net_diagnosis_state_2));
        // Cancels the pending start as well as the controller, so a cancel works both before and
        // after the hand-off.
        stopDiagnose();
        sendCommonData("InternetDiagnose_Cancel", "");
    }

    private void stopDiagnose() {
        if (startTcs != null) {
            // trySetCancelled does nothing if the task has already completed or been cancelled, so
            // repeated calls from cancelState and onDestroy are harmless.
            startTcs.trySetCancelled();
        }
        NetDiagnosisController.getController().cancel();
    }

    /**
     * 诊断结束：进度走满后显示 code 对应的结果
     */
    void overState(int code) {
        // The button stays disabled through the closing animation; only initState enables it
        // again.
        diagnoseBtn.setEnabled(false);
        // The progress animation runs on a background thread. The continuation runs on
        // UI_THREAD_EXECUTOR because it changes views.
        Task.callInBackground(new ProgressAnimationCallable(this, code))
                .continueWith(new EndDiagnoseContinuation(this, code), Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Codes 1 to 4, 6 and 7 have their own strings. Code 5 and any other value, such as 0 or 9,
     * fall to report_5.
     */
    int getStringId(int code) {
        switch (code) {
            case 1:
                return R.string.net_diagnosis_report_1;
            case 2:
                return R.string.net_diagnosis_report_2;
            case 3:
                return R.string.net_diagnosis_report_3;
            case 4:
                return R.string.net_diagnosis_report_4;
            case 6:
                return R.string.net_diagnosis_report_6;
            case 7:
                return R.string.net_diagnosis_report_7;
            default:
                return R.string.net_diagnosis_report_5;
        }
    }

    /** 结果图标出现 */
    Animation endIndexAnimation() {
        AnimationSet set = new AnimationSet(true);
        // Scales from half size to full around the view's own centre (pivot 0.5, 0.5 relative to
        // self) while fading in. The set shares one interpolator because of the true argument.
        set.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(500);
        return set;
    }

    /** 进度环消失 */
    Animation endProAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        return animation;
    }

    /** 进度数字消失 */
    Animation endTextAnimation() {
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(500);
        // Only this fade keeps its end state. The text therefore stays invisible after 500 ms,
        // while the other two animations snap back to full alpha when they end.
        animation.setFillAfter(true);
        return animation;
    }

    void sendCommonData(String eventId, String param) {
        JDMtaUtils.onClick(this, eventId, getClass().getName(), param);
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the controller's run and any pending start are cancelled while the
        // screen is being torn down.
        stopDiagnose();
        super.onDestroy();
    }
}
