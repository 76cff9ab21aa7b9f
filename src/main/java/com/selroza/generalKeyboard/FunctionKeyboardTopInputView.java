/*
 * Header shown above the keyboard keys, inflated from one of three layouts chosen by the
 * constructor's type: six boxes with an eye icon, six underlines with a countdown text, or one
 * DelEditText with an eye icon. Each layout also binds a back button, title, close button,
 * description and forget text. Their clicks, and those on the eye and countdown, are forwarded to
 * a TopInputCallback. onInputDataChange sends new text to whichever input widget the layout holds.
 * Only the (context, type) constructor inflates anything; the attribute constructors leave every
 * view unset.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selroza.dns.R;

public class FunctionKeyboardTopInputView extends KeyboardView implements View.OnClickListener {
    // 六方格样式
    public static final int SIX_SQUARE_INPUT = 0;
    // 六下划线样式
    public static final int SIX_UNDERLINE_INPUT = 1;
    //自定义样式
    public static final int CUSTOME_EDITTEXT_INPUT = 2;

    private Context mContext;
    private SixInputLayout sixInputLayout;
    /**
     * Assigned only for the custom-input type and null for the six-cell types.
     */
    DelEditText longInput;
    /**
     * Chooses the layout in initViews and the target widget in onInputDataChange. A value matching
     * none of the three constants inflates nothing.
     */
    private int inputViewType = SIX_SQUARE_INPUT;


    private ImageView ivEye;
    private TextView tvCountDown;
    private TextView tvTitle;
    private TextView tvForgetTip;
    private Button btnBack;
    private TextView tvDescription;

    // 返回按钮不显示时，获取原始标题的margin
    private boolean getMarginLeftFlag = true;
    /**
     * The title's left margin, read on the first setBackIconVisibility call and put back whenever
     * the back button is hidden.
     */
    private int marginLeftOfTitleView = 0;

    /**
     * Every click handler and the delete-all path call this directly, so it must be set before the
     * user can interact with the header.
     */
    TopInputCallback topInputCallback;

    public void setTopInputCallback(TopInputCallback callback) {
        topInputCallback = callback;
    }

    interface TopInputCallback {
        void onEyeClick(View view);

        void onForgetClick(View view);

        void onBackClick(View view);

        void onCloseClick(View view);

        void onCountDownClick(View view);

        void onDeleteAll();
    }


    public FunctionKeyboardTopInputView(@NonNull Context context, int inputViewType) {
        super(context);
        this.mContext = context;
        this.inputViewType = inputViewType;
        initViews();
    }

    /**
     * Neither attribute constructor calls initViews, so mRootView and all child views stay
     * unassigned.
     */
    public FunctionKeyboardTopInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionKeyboardTopInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * mRootView is inherited from KeyboardView. Only the square and custom layouts bind ivEye, and
     * only the underline layout binds tvCountDown. The null checks in the setters below depend on
     * this.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        //根据弹键类型引用布局
        if (inputViewType == SIX_SQUARE_INPUT) {
            mRootView = inflater.inflate(R.layout.general_keyboard_top_six_square, null);
            ivEye = (ImageView) mRootView.findViewById(R.id.pwd_visibility_eye);
            sixInputLayout = (SixInputLayout) mRootView.findViewById(R.id.six_input);
            ivEye.setOnClickListener(this);
            sixInputLayout.setCallback(sixCallback);
        } else if (inputViewType == SIX_UNDERLINE_INPUT) {
            mRootView = inflater.inflate(R.layout.general_keyboard_top_six_underline, null);
            sixInputLayout = (SixInputLayout) mRootView.findViewById(R.id.six_input);
            sixInputLayout.setCallback(sixCallback);
            //倒计时
            tvCountDown = (TextView) mRootView.findViewById(R.id.tvCountDown);
            tvCountDown.setOnClickListener(this);
        } else if (inputViewType == CUSTOME_EDITTEXT_INPUT) {
            mRootView = inflater.inflate(R.layout.general_keyboard_top_custom_input, null);
            ivEye = (ImageView) mRootView.findViewById(R.id.pwd_visibility_eye);
            longInput = (DelEditText) mRootView.findViewById(R.id.long_input);
            ivEye.setOnClickListener(this);
            longInput.setCallback(longInputCallback);
            longInput.setDelTextSize(16);
            longInput.setText("");
            longInput.setFocus();
        }

        // mRootView is still null when the type matches no constant, and the shared header views
        // are then not bound.
        if (mRootView != null) {
            //返回按钮
            btnBack = (Button) mRootView.findViewById(R.id.back_button);
            //键盘标题
            tvTitle = (TextView) mRootView.findViewById(R.id.title_tv);
            //关闭按钮
            Button btnClose = (Button) mRootView.findViewById(R.id.keyboard_close_btn);
            //描述标题
            tvDescription = (TextView) mRootView.findViewById(R.id.input_desc);
            //忘记密码
            tvForgetTip = (TextView) mRootView.findViewById(R.id.forget_text);

            btnBack.setOnClickListener(this);
            btnClose.setOnClickListener(this);
            tvForgetTip.setOnClickListener(this);
        }


    }

    /**
     * On a delete-icon tap, tells topInputCallback first, then sets the field's size to 16,
     * empties it and refocuses it. Length changes are ignored.
     */
    DelEditText.Callback longInputCallback = new DelEditText.Callback() {

        @Override
        public void onDelClick() {
            topInputCallback.onDeleteAll();
            longInput.setDelTextSize(16);
            longInput.setText("");
            longInput.setFocus();
        }

        @Override
        public void onInputSizeChange(int size) {
        }

    };

    /**
     * Size changes from the six-cell widget are ignored.
     */
    SixInputLayout.Callback sixCallback = new SixInputLayout.Callback() {

        @Override
        public void onInputChange(int newSize) {
        }

    };

    //设置倒计时文本
    public void setCountDownText(String text) {
        // Only the underline layout has a countdown view, so the other types ignore this call.
        if (tvCountDown != null) {
            tvCountDown.setText(text);
        }
    }

    //输入数据变化时刷新输入框
    public void onInputDataChange(String newString, boolean isPlainText) {
        // The square and underline types both use the six-cell widget; the custom type uses the
        // long field.
        if (inputViewType == SIX_SQUARE_INPUT || inputViewType == SIX_UNDERLINE_INPUT) {
            sixInputLayout.onInputChange(newString, isPlainText);
        } else if (inputViewType == CUSTOME_EDITTEXT_INPUT) {
            longInput.onInputChange(newString, isPlainText);
        }
    }



    /**
     * Only the value 1 shows the back button and zeroes the title margin; every other value hides
     * it and restores the saved margin. Example: View.VISIBLE is 0, so passing it hides the
     * button.
     */
    public void setBackIconVisibility(int visible) {
        RelativeLayout.LayoutParams para;
        para = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        // Reading the margin once, before the first change, lets later hides restore the layout's
        // own margin instead of the 0 set while the button is shown.
        if (getMarginLeftFlag) {
            marginLeftOfTitleView = para.leftMargin;
            getMarginLeftFlag = false;
        }
        if (visible == 1) {
            btnBack.setVisibility(View.VISIBLE);
            para.setMargins(0, 0, 0, 0);
        } else {
            para.setMargins(marginLeftOfTitleView, 0, 0, 0);
            btnBack.setVisibility(View.GONE);
        }
        tvTitle.setLayoutParams(para);
    }


    /**
     * Unlike setBackIconVisibility, this takes a View visibility constant as is.
     */
    public void setEyeIconVisibility(int visible) {
        if (ivEye != null) {
            ivEye.setVisibility(visible);
        }
    }


    public void setForgetTextVisibility(int visible) {
        if (tvForgetTip != null) {
            tvForgetTip.setVisibility(visible);
        }
    }

    /**
     * 设置标题文本
     *
     * @param spanStr
     */
    public void setTitleText(SpannableString spanStr) {
        if (tvTitle != null) {
            tvTitle.setText(spanStr);
        }
    }

    public void setForgetText(SpannableString spanStr) {
        // A null string leaves the current forget text unchanged.
        if (spanStr != null) {
            tvForgetTip.setText(spanStr);
        }
    }

    //眼睛的闭合变化
    public void setEyeSelected(boolean isSelect) {
        if (ivEye != null) {
            ivEye.setSelected(isSelect);
        }
    }
    public void setDescriptionText(SpannableString inputDescription) {
        if (tvDescription != null) {
            tvDescription.setText(inputDescription);
        }
    }
    //自定义输入样式hint
    public void setInputHint(SpannableString inputHint) {
        if (longInput != null) {
            longInput.setHint(inputHint);
        }
    }

    /**
     * Dispatches by view id. Ids for views that a layout lacks simply never arrive from it.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pwd_visibility_eye) {
            topInputCallback.onEyeClick(view);
        } else if (view.getId() == R.id.forget_text) {
            topInputCallback.onForgetClick(view);
        } else if (view.getId() == R.id.back_button) {
            topInputCallback.onBackClick(view);
        } else if (view.getId() == R.id.keyboard_close_btn) {
            topInputCallback.onCloseClick(view);
        } else if (view.getId() == R.id.tvCountDown) {
            topInputCallback.onCountDownClick(view);
        }

    }
}
