/*
 * Runs a voice search panel on the voice SDK's RecognitionListener callbacks: startRecord checks
 * permissions, lazily creates the recognizer and starts it, and the callbacks swap the visible
 * children between the initial prompt, a volume animation while speaking, a handler-driven
 * recognizing tip, an unrecognized or service-unavailable message, and the recognized text. A
 * successful result posts toSearch after 1500 ms; tapping the record image in that window cancels
 * it and records again. The flags isRecording, isPreSearch, isUnrecognited and isCancleResult
 * carry state between callbacks and clicks, and destory releases the SDK and animation.
 */
package com.weltetia.app.mall.more;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.voice.jdvoicesdk.RecognitionListener;
import com.jd.voice.jdvoicesdk.VoiceConfig;
import com.jd.voice.jdvoicesdk.VoiceRecognizer;
import com.jd.voice.jdvoicesdk.a.BaseResponse;
import com.jd.voice.jdvoicesdk.a.ProductResult;
import com.weltetia.app.mall.R;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.runTimeConfig.ConfigUtil;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.IOException;
import java.io.InputStream;

/**
 * <p><b>语音搜索布局</b></p>
 * <p>包含了语音识别的结果展示，也包含了点击跳转搜索页面功能。<br/>
 * 布局下显示的结果根据文本识别的状态可分为如下4种</p>
 * <ol>
 * <li><b>初始化结果</b><br>语音识别流程启动，或者该View调用了{@link #reset()}方法，initView将显示，其他视图隐藏。</li>
 * <li><b>录音数据转文本动画</b><br>用户点击了录音按钮完成后开始此动画</li>
 * <li><b>未识别结果</b><br>调用{@link #showUnrecognitedView()}后显示，显示内容为无法识别结果，
 * 引导用户进行重新录入，过程中会结束文本转语音动画</li>
 * <li><b>识别成功结果</b><br>文本转语音动画完成后，显示转化的文本</li>
 * </ol>
 * {@link AnimationDrawable}在加载图片数据前会先检查剩余可用内存是否足够，不足则不加载。
 */
public class VoiceSearchLayout extends LinearLayout implements View.OnClickListener, RecognitionListener {
	/**录音数据图片*/
	private static final int TYPE_VOLUME_IMG = 1;
	/**录音按钮图片*/
	private static final int TYPE_VOICE_IMG = 2;
	
	/**语音识别UI回调监听器*/
	public interface VoiceSearchResultListener {
		void onTextResult(String keyword);
	}
	
	/**文本识别展示状态-未识别UI*/
	private static final int TYPE_TEXT_UNRECOGNITED = 1;
	/**文本识别展示状态-语音服务不可用UI*/
	private static final int TYPE_SERVICE_UNAVAILABLE = 2;
	
	/**SDK引擎*/
	private VoiceRecognizer mJdVoiceRecogner;
	/**
	 * 上下文Context
	 */
	Context mContext;
	/**录音开始标记*/
	private boolean isRecording = false;
	/**语音数据动画图片资源*/
	private AnimationDrawable animationDrawable;
	/**初始化显示视图*/
	private View initView;
	/**语音识别 - 正在识别视图*/
	TextView tip;
	/**语音识别 - 识别出来的文本*/
	TextView keyword;
	/**语音识别 - 点击按钮提示*/
	TextView keywordTip;
	/**识别文本结果*/
	TextView text;
	/*** 语音-文本状态图像 */
	ImageView img;
	/** 语音-文本状态图像布局参数*/
	RelativeLayout.LayoutParams imgLayoutParams;
	/**文本视图布局参数*/
	RelativeLayout.LayoutParams textLayoutParams;
	/** 关键字视图布局参数*/
	RelativeLayout.LayoutParams keywordLayoutParams;
	/** 关键字提示视图布局参数*/
	RelativeLayout.LayoutParams keywordTipLayoutParams;
	/**提示视图布局参数*/
	RelativeLayout.LayoutParams tipLayoutParams;
	/**未识别视图布局参数*/
	RelativeLayout.LayoutParams unrecognitedLayoutParams;
	/**未识别文本布局参数*/
	LinearLayout.LayoutParams unrecognitedTextLayoutParams;
	/** 语音识别 - 未识别视图*/
    View unrecognitedView;
    /**语音识别 - 未识别视图 - USER提示为何未识别*/
    private TextView unrecognitedText1;
    /**文本识别 - 未识别视图 - 提示点击按钮再次录音*/
    TextView unrecognitedText2;
    /**处理识别中动画和延时跳转搜索页面的处理器*/
    Handler handler = new Handler();
    /**识别成功后用户取消跳转搜索的标记*/
    boolean isCancleResult = false;
    /**语音识别 - 识别出的关键字*/
    String recognitionResult;
    /**识别中动画计数，停止动画时重置为1*/
    int n = 1;
    /**文本识别 - 识别成功、等待跳转搜索的标记*/
    boolean isPreSearch = false;
    /**文本识别 - 数据流未识别时标记*/
    private boolean isUnrecognited = false;
    /**识别时 - 提示文本最大宽度*/
    int recognitingTipMaxWidth;
    /**语音识别回调接口*/
    VoiceSearchResultListener callback;
    
	public VoiceSearchLayout(Context context) {
		super(context);
		this.mContext = context;
		// Each constructor stores the context before initView, which needs it to inflate children
		// and load the animation frames.
		initView();
	}

	public VoiceSearchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public VoiceSearchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.mContext = context;
		initView();
	}
	
	/**
	 * 是否使用新引擎
	 * @return
	 */
	public static boolean isUseJdCustomerVoiceService(){
		return ConfigUtil.get(6);
	}
	
	private void initView() {
		// Inflates with this view as parent and attaches the result, so the findViewById lookups
		// below search the inflated children.
		LayoutInflater.from(mContext).inflate(R.layout.voice_search_layout, this);
		/**初始化提示视图，默认显示*/
		initView = findViewById(R.id.init_progress);
		/**聆听和识别文本提示视图*/
		tip = (TextView) findViewById(R.id.search_tip);
		/** 关键字*/
		keyword = (TextView) findViewById(R.id.search_keyword);
		/** 关键字提示*/
		keywordTip = (TextView) findViewById(R.id.search_keyword_tip);
		/**转化文本*/
		text = (TextView) findViewById(R.id.search_text);
		/**录音按钮-录音启动图像*/
		img = (ImageView) findViewById(R.id.search_img);
		/**录音按钮点击事件监听*/
		img.setOnClickListener(this);
		/** 语音识别未识别视图 */
	    unrecognitedView = findViewById(R.id.unrecognited_view);
	    /**未识别原因*/
	    unrecognitedText1 = (TextView) findViewById(R.id.unrecognited_text1);
	    /**提示再次点击录音*/
	    unrecognitedText2 = (TextView) findViewById(R.id.unrecognited_text2);
	    /**页面刚创建时加载录音数据流图片*/
	    if (animationDrawable == null && mContext != null && isHasEnoughMemoryToLoadAnimationDrawable()) {
			// Any Throwable, including an OutOfMemoryError while decoding or a missing frame
			// resource, is caught and leaves animationDrawable null, so onVolumeChanged skips the
			// animation.
			try {
	            animationDrawable = getAnimationDrawable(mContext, "voice_search_volume_level",4);
			} catch (Throwable e) {
				e.printStackTrace();
			}
	    }
		// The adjuster is posted to run later on the UI thread instead of during construction.
		this.post(new VoiceSearchLayoutAdjuster(this));
	}
	
	/**
	 * 初始化语音识别引擎器
	 */
	final void doInitVoiceRecognizer() {
		// Creates and initialises the recognizer only once; later calls reuse it, with this view
		// as the listener and a 10000 ms (10 s) timeout.
		if(mJdVoiceRecogner == null){
			mJdVoiceRecogner = VoiceRecognizer.getInstance(getContext());
			VoiceConfig config = new VoiceConfig();
			config.setEnabled(true);
			config.setType(5);
			config.setTimeout(10000L);
			mJdVoiceRecogner.init(this,config);
		}
	}
	
	public void setResultListener(VoiceSearchResultListener listener){
		this.callback = listener;
	}
	
	/**
     * 读取一系列图片进行让帧动画的播放
     * @param context
     * @param animName - 图片名 
     * @param framesNum - 图片帧 
     * @return
     */
    private AnimationDrawable getAnimationDrawable(Context context, String animName, int framesNum) {
        AnimationDrawable anim = new AnimationDrawable();
        BitmapDrawable frame;
        int id = 0;
        // Frames are looked up by name plus index, e.g. voice_search_volume_level0 to
        // voice_search_volume_level3 for four frames, each shown 550 ms, so one loop lasts 2200
        // ms.
        for (int i = 0; i < framesNum; i++) {//读取所有桢加到Drawable中 
            // getIdentifier returns 0 for an unknown name, and reading resource 0 then fails
            // inside readBitmap.
            id = context.getResources().getIdentifier(animName + i, "drawable", context.getPackageName());
            frame = new BitmapDrawable(readBitmap(context, id));
            int duration = 550;//图片播放时间
            anim.addFrame(frame, duration);// 增加一帧解码位图
        }
        anim.setOneShot(false);//是否重复循环播放true为播放后停住，false循环播放
        return anim;
    }
	
	/**
	 * 语音识别开始 - 声音录入
	 */
	public void startRecord() {
		// mContext must be a VoiceSearchActivity for this cast. When audio and storage permissions
		// are not yet granted the call returns false and VoiceSearchPermissionCallback receives
		// the outcome instead.
		boolean hasPermission = PermissionHelper.hasGrantedPermissions((VoiceSearchActivity) mContext, PermissionHelper.generateBundle("voicesearch", VoiceSearchActivity.class.getSimpleName(), "startRecord"), new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, true, new VoiceSearchPermissionCallback(this));
		if(hasPermission){
			doInitVoiceRecognizer();
			doStartRecord();
		}
	}
	
	final void doStartRecord(){
		// isRecording keeps a second start from reaching the recognizer; it is cleared by
		// stopRecord, onError, onResult and onVoiceServiceUnavailable.
		if (!isRecording && mJdVoiceRecogner != null) {
			mJdVoiceRecogner.start();
			isRecording = true;
		}
	}
	
	/** 
	 * <p> 语音识别结束</p>
	 * */
	public void stopRecord() {
		// Stops only when a recording was started, so a second call does nothing.
		if (isRecording && mJdVoiceRecogner != null) {
			mJdVoiceRecogner.stop();
			isRecording = false;
		}
	}
	/**
	 * <p> 重置控件状态 【提示文字\录入文本/关键字/提示错误文本/录音图片全部置为GONE，显示初始化视图】</p>
	 * */
	public void reset() {
		tip.setVisibility(View.GONE);
		keyword.setVisibility(View.GONE);
		keywordTip.setVisibility(View.GONE);
		text.setVisibility(View.GONE);
		img.setVisibility(View.GONE);
		unrecognitedView.setVisibility(View.GONE);
		VoiceRecognizer.reset(true);
		//录音提示
		initView.setVisibility(View.VISIBLE);
	}
	
    public void destory() {
        VoiceRecognizer.release();
        releaseAnimationDrawable();
        // With mContext cleared, onBeginOfSpeech, onRecognitionStart and setUnrecognitedText do
        // nothing after the layout is destroyed.
        mContext = null;
    }
    
    private void releaseAnimationDrawable() {
	    try {
	        // Stops the animation and drops the reference; the frame bitmaps are walked but not
	        // recycled here.
	        if (animationDrawable != null) {
	            animationDrawable.stop();
	            for (int i=0;i< animationDrawable.getNumberOfFrames();i++) {
	                Drawable frame = animationDrawable.getFrame(i);
	                if (frame instanceof BitmapDrawable) {
	                    Bitmap bitmap = ((BitmapDrawable)frame).getBitmap();
	                    if(bitmap != null && !bitmap.isRecycled()) {
	                        // 位图保留，不在此回收
	                    }
	                }
	            }
	            animationDrawable = null;
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}

    @Override
    public void onVoiceServiceUnavailable() {
        /**界面设置*/
        initView.setVisibility(View.GONE);
        isRecording = false;
        /**录音数据文本显示设置*/
        setUnrecognitedText(TYPE_SERVICE_UNAVAILABLE);
        unrecognitedView.setVisibility(View.VISIBLE);
        setImgLayoutPrarams(TYPE_VOICE_IMG);
        img.setImageResource(R.drawable.voice_search_record_bg_selector);
        // The record image is shown but disabled, so a tap cannot start another attempt while the
        // service is unavailable.
        img.setEnabled(false);
        img.setVisibility(View.VISIBLE);
        tip.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        keyword.setVisibility(View.GONE);
        keywordTip.setVisibility(View.GONE);
    }

    @Override
    public void onError(String error) {
        /**
         * 当识别文本时，引擎不明原因停止
         */
        isRecording = false;
        // Removes the posted recogniting runnable and restores the tip width before the
        // unrecognized message is shown.
        stopTextRecogniting();
        showUnrecognitedView();
    }

    @Override
    public void onVolumeChanged(int arg0) {
        /**显示录音音量动画视图*/
        if (animationDrawable != null) {
            img.setImageDrawable(animationDrawable);
            animationDrawable.start();
            img.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBeginOfSpeech() {
        if (mContext != null) {
            /**界面切换 - 显示识别中UI*/
            initView.setVisibility(View.GONE);
            img.setVisibility(View.GONE);
            unrecognitedView.setVisibility(View.GONE);
            tip.setText(" "+mContext.getResources().getString(R.string.voice_search_record_tip));
            tip.setVisibility(View.VISIBLE);
            /**录音转文本的结果值可视性置空*/
            text.setVisibility(View.GONE);
            keyword.setVisibility(View.GONE);
            keywordTip.setVisibility(View.GONE);
            /**录音开始状态清除*/
            isPreSearch = false;
            isUnrecognited = false;
            isCancleResult = false;
            setImgLayoutPrarams(TYPE_VOLUME_IMG);
        }
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onRecognitionStart() {
        /**界面设置*/
        if (mContext != null) {
            // The volume animation stops as speech capture ends, and the image switches to the
            // smaller record-button size before the recognizing tip starts.
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
            img.setVisibility(View.GONE);
            setImgLayoutPrarams(TYPE_VOICE_IMG);
            /**开始动画*/
            tip.setText(mContext.getResources().getString(R.string.voice_search_recogniting));
            tip.setVisibility(View.VISIBLE);
            startTextRecogniting();
        }
    }
    
    public void startTextRecogniting() {
        // Nothing starts until tipLayoutParams has been assigned; then the tip is held at
        // recognitingTipMaxWidth while the recogniting runnable runs on the handler.
        if (tipLayoutParams != null) {
            tipLayoutParams.width = recognitingTipMaxWidth;
            handler.post(recogniting);
        }
    }
    
    public void stopTextRecogniting() {
        // If the hosting activity is finishing, the posted runnable and the tip width are left as
        // they are and the method returns at once.
        if (mContext != null && (mContext instanceof Activity ) && ((Activity)mContext).isFinishing()) {
            return;
        }
        handler.removeCallbacks(recogniting);
        if (tipLayoutParams != null) {
            tipLayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // n goes back to 1 so the next recognizing animation starts from its first step.
        n = 1;
    }
    
    // 语音识别动画
    Runnable recogniting = new VoiceSearchTipAnimator(this);
    /**
     * 语音识别成功结果
     */
    Runnable toSearch = new VoiceSearchResultDispatcher(this);

    @Override
    public void onResult( final int result, BaseResponse response) {
        isRecording = false;
        stopTextRecogniting();
        // Only result code 5 with a response is treated as a product result; any other code, a
        // null response or empty text shows the unrecognized view.
        if (result == 5 && response != null) {
            final ProductResult resultEntity = (ProductResult) response;
            if (!TextUtils.isEmpty(resultEntity.text)) {
                text.setText("\""+resultEntity.text+"\"");
                text.setVisibility(View.VISIBLE);
                recognitionResult = "";
                /**关键字数据处理*/
                if (resultEntity.keywords != null && resultEntity.keywords.length > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < resultEntity.keywords.length; i++) {
                        builder.append(resultEntity.keywords[i]);
                        if (!(i == resultEntity.keywords.length - 1)) {
                            builder.append(" ");
                        }
                    }
                    recognitionResult = builder.toString();
                }else{
                    recognitionResult = resultEntity.text;
                }
                /**显示录音取到的关键字*/
                keyword.setText(recognitionResult);
                keyword.setVisibility(View.VISIBLE);
                keywordTip.setVisibility(View.VISIBLE);
                tip.setVisibility(View.GONE);
                img.setImageResource(R.drawable.voice_search_record_bg_selector);
                // The image is re-enabled so a tap during the following 1500 ms, while isPreSearch
                // is set, cancels the delayed toSearch and records again.
                img.setEnabled(true);
                img.setVisibility(View.VISIBLE);
                /**
                 * 识别成功，页面跳转
                 */
                isPreSearch = true;
                /**延时一段时间跳转到搜索页*/
                handler.postDelayed(toSearch, 1500);
            }else{
                showUnrecognitedView();
            }
        }else{
            showUnrecognitedView();
        }
    }
    
    private void showUnrecognitedView() {
        // isUnrecognited lets a tap on the record image start a new recording; the image is
        // re-enabled in case onVoiceServiceUnavailable disabled it.
        isUnrecognited = true;
        setUnrecognitedText(TYPE_TEXT_UNRECOGNITED);
        tip.setVisibility(View.GONE);
        unrecognitedView.setVisibility(View.VISIBLE);
        img.setImageResource(R.drawable.voice_search_record_bg_selector);
        img.setEnabled(true);
        img.setVisibility(View.VISIBLE);
    }
    
    private void setUnrecognitedText(int type) {
        // After destory clears mContext the texts are left unchanged.
        if (mContext == null) {
            return;
        }
        switch (type) {
            case TYPE_TEXT_UNRECOGNITED:
                unrecognitedText1.setText(mContext.getResources().getString(R.string.voice_search_unrecognited_text1));
                unrecognitedText2.setText(mContext.getResources().getString(R.string.voice_search_unrecognited_text2) + "  ");
                break;
            case TYPE_SERVICE_UNAVAILABLE:
                unrecognitedText1.setText(" "+mContext.getResources().getString(R.string.voice_search_service_unavailable1));
                unrecognitedText2.setText(mContext.getResources().getString(R.string.voice_search_service_unavailable2));
                break;
        }
    }
    
    final void setImgLayoutPrarams(int type){
        // Nothing changes until imgLayoutParams has been assigned. Sizes scale from a 720 x 1280
        // reference screen: on 1080 x 1920 the volume image becomes 813 x 300 with a 108 bottom
        // margin, and the record button 240 x 240 with a 63 margin.
        if (imgLayoutParams == null) {
            return;
        }
        if (type == TYPE_VOLUME_IMG) {
        	imgLayoutParams.bottomMargin = (int) (72 * DPIUtil.getHeight() * 1.0 / 1280);
            imgLayoutParams.width = (int) (542 * DPIUtil.getWidth() * 1.0 / 720);
            imgLayoutParams.height = (int) (200 * DPIUtil.getWidth() * 1.0 / 720);
        }else if(type == TYPE_VOICE_IMG){
        	imgLayoutParams.bottomMargin = (int) (42 * DPIUtil.getHeight() * 1.0 / 1280);
            imgLayoutParams.width = (int) (160 * DPIUtil.getWidth() * 1.0 / 720);
            imgLayoutParams.height = (int) (160 * DPIUtil.getWidth() * 1.0 / 720);
        }
    }

  //停止搜索
    public void stopToSearch() {
        // Removes the pending toSearch runnable if the 1500 ms delay has not yet passed; once it
        // has run this has no effect.
        handler.removeCallbacks(toSearch);
    }
    
    @Override
    public void onClick(View v) {
        // The retry branch needs the tap to be on the record image while unrecognized; the
        // pre-search cancel branch checks no view.
        if (v == img && isUnrecognited) {
            // 文本识别失败，可点击按钮再次录音
            startRecord();
        } else if (isPreSearch) {
            // 识别成功待跳转时，可点击按钮取消跳转并重新录音
            isCancleResult = true;
            stopToSearch();
            startRecord();
        }
    }
    
  //根据id，动态解析id所在的图片。
    public Bitmap readBitmap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel instead of four, halving frame memory at the cost of
        // transparency.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        int density = context.getResources().getDisplayMetrics().densityDpi;//获取dpi
        // Integer division picks the downsampling step from screen density: 160 dpi gives 3, 240
        // gives 2, 320 and 480 give 1, and above 480 the result 0 is raised to 1 below.
        int sampleSize = 480 / density;//根据屏幕密度设置图片采样比例
        if (sampleSize < 1) {
            sampleSize = 1;
        }// 采样比例最小为1
        opt.inSampleSize = sampleSize;// 设置图片缩放
        InputStream is = context.getResources().openRawResource(resId);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    private boolean isHasEnoughMemoryToLoadAnimationDrawable(){
        // Frames are loaded only when more than 650400 bytes of heap remain, as measured by
        // getRemainMemory.
        return getRemainMemory() > 650400L;
    }

    /**
     * 当前进程剩余可用内存
     */
    private long getRemainMemory() {
        // Headroom is the heap limit minus the bytes in use, where in use is allocated heap minus
        // its free part; e.g. 256 MB max, 100 MB total and 40 MB free leave 196 MB.
        return Runtime.getRuntime().maxMemory()
                - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory());
    }
}
