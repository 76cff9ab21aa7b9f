/*
 * Shows each KeyboardEntity in a RecyclerView as one keyboard page. A page has an optional top
 * input area (FunctionKeyboardTopInputView) and a bottom keyboard, which is either numeric
 * (BaseKeyboardNumberView) or full (BaseKeyboardTotalView). Clicks from these child views go to
 * AdapterCallback, and any text the callback returns is pushed back into the top view. A
 * verification-code countdown runs on a Handler message posted every second; the handler, the bind
 * code and the click handlers share countDown and mIsCountDownStart. The views from the latest
 * bind are kept in fields, so the public setters act on the most recently bound page, and
 * setCallback must run before any touch or click.
 */
package com.selroza.generalKeyboard;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selroza.dns.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class KeyboardAdapter extends RecyclerView.Adapter<KeyboardAdapter.ViewHolder>
{
    /**
     * Message code for one countdown tick; it is the only message the handler acts on.
     */
    private static final int HANDLE_COUNT_DOWN = 7;
    Context mContext;
    AdapterCallback callback;
    public FunctionKeyboardTopInputView functionKeyboardTopInputView;
    List<KeyboardEntity> keyboardList;
    /**
     * Value countDown is reset to when a countdown ends. setTopInputLayout treats any countDown
     * below it as a countdown in progress.
     */
    private int totalCountDownSec = 59;

    /**
     * Seconds still shown on the code button; the handler lowers it once per tick while it is
     * above 1.
     */
    private int countDown = 59;

    /**
     * Top input layout of the most recently bound holder; the touch listener tests touches against
     * its screen rectangle.
     */
    LinearLayout mTopInputLayout;

    /**
     * Bottom keyboard layout of the most recently bound holder, tested the same way as
     * mTopInputLayout.
     */
    LinearLayout mBottomKeyboardLayout;

    /**
     * Makes initCountDown act only on the first top-view bind of this adapter instance.
     */
    private boolean isFirstCountDown = true;

    /**
     * Never changed here, so the first initCountDown starts the countdown.
     */
    private boolean autoCountDown = true;

    /**
     * True from beginCountDown until the handler reaches 1 or endCountDown runs; it stops
     * initCountDown from starting a second countdown.
     */
    private boolean mIsCountDownStart;

    /**
     * Idle label of the code button, restored by endCountDown.
     */
    private String mCountButtonText;

    private String strSendAgain;

    /**
     * Created in the constructor; beginCountDown and endCountDown clear all its pending messages
     * so that only one tick chain runs.
     */
    private MyHandler mHandler;

    /**
     * Numeric keyboard from the latest setNumberKeyboardLayout. The public setters change it and
     * do nothing while it is still null.
     */
    private BaseKeyboardNumberView baseKeyboardView;

    /**
     * Modes whose page hides the top input area. onBindViewHolder checks a mode against this array
     * with containsBaseMode.
     */
    private GeneralKeyboard.KeyboardMode[] baseKeyboardMode = {GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_PURE,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_POINT,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_ONE_WITH_X,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_TWO_PURE,
            GeneralKeyboard.KeyboardMode.BASE_NUMBER_TYPE_TWO_WITH_X,
            GeneralKeyboard.KeyboardMode.BASE_TOTAL};

    /**
     * Keeps the list by reference, so getItemCount follows later changes to it. The button strings
     * are resolved here from the Context.
     */
    public KeyboardAdapter(List<KeyboardEntity> list, Context mContext)
    {
        this.keyboardList = list;
        this.mContext = mContext;
        strSendAgain = mContext.getString(R.string.security_s);
        mCountButtonText = mContext.getString(R.string.security_get_verify_code);
        mHandler = new MyHandler(this);
    }

    /**
     * Static, and holds the adapter only through a WeakReference, so pending delayed ticks do not
     * keep the adapter alive; a tick that arrives after the adapter is collected is dropped.
     */
    private static class MyHandler extends Handler
    {
        WeakReference<KeyboardAdapter> weakReference;
        MyHandler(KeyboardAdapter keyboardAdapter)
        {
            weakReference = new WeakReference<>(keyboardAdapter);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == HANDLE_COUNT_DOWN)
            {
                KeyboardAdapter adapter = weakReference.get();
                if (adapter != null)
                {
                    // Trace from 59: beginCountDown shows 59, and the ticks then show 58 down to
                    // 1. The tick after that finds 1, shows the resend text and resets the count
                    // to 59, so the button counts for about 59 seconds.
                    if (adapter.countDown > 1)
                    {
                        adapter.countDown--;
                        // Ticks are scheduled only by beginCountDown, and only once a top view
                        // exists; this adapter never sets that field back to null.
                        adapter.functionKeyboardTopInputView.setCountDownText(String.valueOf(adapter.countDown) + adapter.strSendAgain);
                        sendEmptyMessageDelayed(HANDLE_COUNT_DOWN, 1000);
                    } else
                    {
                        // The countdown has finished: the button offers a resend and the state is
                        // reset so the next click starts again from totalCountDownSec.
                        adapter.functionKeyboardTopInputView.setCountDownText(adapter.mContext.getResources().getString(R.string.security_resend));
                        adapter.mIsCountDownStart = false;
                        adapter.countDown = adapter.totalCountDownSec;
                    }
                }
            }
        }
    }

    public void setCallback(AdapterCallback callback)
    {
        this.callback = callback;
    }

    /**
     * Puts the outside-touch listener on the parent's parent, which must be a FrameLayout or the
     * cast throws. Each page is as wide as the screen and fills the parent's height.
     */
    @NonNull
    @Override
    public KeyboardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        ((FrameLayout) parent.getParent()).setOnTouchListener(onTouchListener);
        // The display width makes each page span the whole screen.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        // The layout is inflated with no parent, so its layout params are set explicitly on the
        // next line.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.general_keyboard, null);
        //这里若是取parent的宽高，则root的宽高为-1，-1.
        root.setLayoutParams(new LinearLayout.LayoutParams(width, -1));
        return new ViewHolder(root);
    }

    /**
     * Calls onHideClick for a touch that falls outside both the top input area and the bottom
     * keyboard, and returns true to consume it. Touches inside either area are not consumed.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            boolean result = false;
            Log.d("KeyboardAdapter", "x:" + event.getX() + "|y:" + event.getY());
            // Raw screen coordinates are used because getGlobalVisibleRect also gives screen
            // coordinates.
            if (!getCurrentRect(mTopInputLayout).contains((int) event.getRawX(), (int) event.getRawY()) && !getCurrentRect(mBottomKeyboardLayout).contains((int) event.getRawX(), (int) event.getRawY()))
            {
                callback.onHideClick(v);
                result = true;
            }
            return result;
        }
    };

    @Override
    public void onBindViewHolder(@NonNull final KeyboardAdapter.ViewHolder holder, int position)
    {
        // The page's mode decides both whether the top area is shown and which bottom keyboard is
        // used.
        GeneralKeyboard.KeyboardMode mode = keyboardList.get(position).getmMode();
        // Each bind overwrites these fields, so the outside-touch test always uses the page bound
        // last.
        mTopInputLayout = holder.mTopInputLayout;
        mBottomKeyboardLayout = holder.mBottomKeyboardLayout;
        //是否显示顶部的输入区域
        if (containsBaseMode(mode))
        {
            holder.mTopInputLayout.setVisibility(View.GONE);
        } else
        {
            holder.mTopInputLayout.setVisibility(View.VISIBLE);
            setTopInputLayout(holder, mode, position);
        }
        //设置底部键盘的布局
        if (mode == GeneralKeyboard.KeyboardMode.BASE_TOTAL || mode == GeneralKeyboard.KeyboardMode.FUNCTION_COMMON_PWD)
        {
            // BASE_TOTAL and FUNCTION_COMMON_PWD get the full keyboard; every other mode gets the
            // numeric one.
            holder.baseTotalKeyboard.setVisibility(View.VISIBLE);
            holder.baseNumberKeyboard.setVisibility(View.GONE);
            setTotalKeyboardLayout(holder, position);
        } else
        {
            holder.baseTotalKeyboard.setVisibility(View.GONE);
            holder.baseNumberKeyboard.setVisibility(View.VISIBLE);
            setNumberKeyboardLayout(holder, mode, position);
        }
    }

    /**
     * Linear scan of baseKeyboardMode that stops at the first match; a null mode returns false.
     */
    private boolean containsBaseMode(GeneralKeyboard.KeyboardMode mode)
    {
        boolean result = false;
        for (GeneralKeyboard.KeyboardMode temp : baseKeyboardMode)
        {
            if (temp == mode)
            {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Fills the rectangle with the view's visible area in screen coordinates, for the touch test.
     */
    final Rect getCurrentRect(View view)
    {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    @Override
    public int getItemCount()
    {
        return keyboardList.size();
    }

    /**
     * Looks up the page's sub-layouts once, when the holder is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        LinearLayout mTopInputLayout;
        LinearLayout mBottomKeyboardLayout;
        LinearLayout keyboardContainer;

        LinearLayout baseNumberKeyboard;
        LinearLayout baseTotalKeyboard;

        private ViewHolder(View itemView)
        {
            super(itemView);
            keyboardContainer = itemView.findViewById(R.id.keyboard_container);
            mTopInputLayout = itemView.findViewById(R.id.general_keyboard_top_layout);
            mBottomKeyboardLayout = itemView.findViewById(R.id.general_keyboard_layout);
            baseNumberKeyboard = itemView.findViewById(R.id.base_number_keyboard);
            baseTotalKeyboard = itemView.findViewById(R.id.base_total_keyboard);
        }
    }

    /**
     * Picks the index passed to FunctionKeyboardTopInputView: FUNCTION_VERIFY_CODE gives 1,
     * FUNCTION_IDENTITY or FUNCTION_SIX_PWD give 0, and any other mode gives 2. For example,
     * FUNCTION_COMMON_PWD gives 2.
     */
    private void setTopInputLayout(@NonNull KeyboardAdapter.ViewHolder holder, GeneralKeyboard.KeyboardMode mode, final int position)
    {
        int index = 0;
        if (mode == GeneralKeyboard.KeyboardMode.FUNCTION_VERIFY_CODE)
        {
            index = 1;
        }else if(mode == GeneralKeyboard.KeyboardMode.FUNCTION_IDENTITY || mode == GeneralKeyboard.KeyboardMode.FUNCTION_SIX_PWD)
        {
            index = 0;
        }else
        {
            index = 2;
        }
        // A new top view is created on every bind and replaces the field, so countdown text and
        // data changes reach only the newest one.
        functionKeyboardTopInputView = new FunctionKeyboardTopInputView(mContext, index);
        //如果没点击验证码，点击了x按钮，按钮则显示上次发送验证码的时间。
        if (countDown > 0 && countDown < totalCountDownSec)
        {
            functionKeyboardTopInputView.setCountDownText(String.valueOf(countDown) + strSendAgain);
        }
        // The view is shown before the setters below and before initCountDown, so beginCountDown
        // finds a top view to update.
        functionKeyboardTopInputView.show(holder.mTopInputLayout);
        functionKeyboardTopInputView.setBackIconVisibility(position);
        functionKeyboardTopInputView.setEyeIconVisibility(keyboardList.get(position).getmPwdEyeVisible());
        //设置忘记密码文本
        functionKeyboardTopInputView.setForgetText(keyboardList.get(position).getmFuncText());
        //设置标题文本
        functionKeyboardTopInputView.setTitleText(keyboardList.get(position).getmTitle());
        //设置标题下描述
        functionKeyboardTopInputView.setDescriptionText(keyboardList.get(position).getmDescription());
        //设置输入框hint
        functionKeyboardTopInputView.setInputHint(keyboardList.get(position).getmHint());
        //设置忘记View是否显示
        functionKeyboardTopInputView.setForgetTextVisibility(keyboardList.get(position).getmForgetTextVisible());
        //初始化倒计时
        initCountDown();
        // Closing ends the countdown after notifying the callback. Clicking the code button starts
        // the countdown before notifying.
        functionKeyboardTopInputView.setTopInputCallback(new FunctionKeyboardTopInputView.TopInputCallback()
        {
            @Override
            public void onEyeClick(View v)
            {
                callback.onEyeClick(v);
            }

            @Override
            public void onForgetClick(View v)
            {
                callback.onForgetClick(v);
            }

            @Override
            public void onBackClick(View v)
            {
                callback.onBackClick(v);
            }

            @Override
            public void onCloseClick(View v)
            {
                callback.onCloseClick(v);
                endCountDown();
            }

            @Override
            public void onCountDownClick(View v)
            {
                // beginCountDown clears pending ticks but keeps countDown, so a click during a
                // running countdown goes on from the current second and does not start again at
                // 59.
                beginCountDown();
                callback.onCountDownClick(v);
            }

            @Override
            public void onDeleteAll()
            {
                callback.onDelClick();
            }
        });
    }

    private void setNumberKeyboardLayout(ViewHolder holder, GeneralKeyboard.KeyboardMode mode, final int position)
    {
        // A new numeric keyboard is created on every bind and stored, so the public setters reach
        // the newest one.
        baseKeyboardView = new BaseKeyboardNumberView(mContext);
        baseKeyboardView.setKeyboardMode(mode);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.baseNumberKeyboard.getLayoutParams();
        // Clears the top margin and keeps the other three margins.
        layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, layoutParams.bottomMargin);
        holder.baseNumberKeyboard.setLayoutParams(layoutParams);
        baseKeyboardView.show(holder.baseNumberKeyboard);
        baseKeyboardView.setFinishButtonEnabled(keyboardList.get(position).ismOKEnable());
        // getmOKButtonText() must not be null, because toString is called on it.
        baseKeyboardView.setFinishButtonText(keyboardList.get(position).getmOKButtonText().toString());
        baseKeyboardView.setLoadingLayoutVisible(keyboardList.get(position).getmLoadingViewVisible());
        baseKeyboardView.setBaseKeyboardCallback(new BaseKeyboardNumberView.BaseKeyboardCallback()
        {
            @Override
            public void onHideClick(View view)
            {
                // Clears the top input and ends the countdown, but only once some top view has
                // been created.
                callback.onHideClick(view);
                if (functionKeyboardTopInputView != null)
                {
                    functionKeyboardTopInputView.onInputDataChange("", keyboardList.get(position).ismIsPlainText());
                    endCountDown();
                }
            }

            @Override
            public void onFinishClick(View view)
            {
                callback.onFinishClick(view);
            }

            @Override
            public void onDeleteClick(View view)
            {
                // The callback returns the text to show after the delete; null leaves the display
                // as it is.
                String value = callback.onDelKeyClick(view);
                if (functionKeyboardTopInputView != null && value != null)
                {
                    functionKeyboardTopInputView.onInputDataChange(value, keyboardList.get(position).ismIsPlainText());
                }
            }

            @Override
            public void onNumberKeyClick(View view)
            {
                String value = callback.onNumberKeyClick(view);
                if (functionKeyboardTopInputView != null && value != null)
                {
                    functionKeyboardTopInputView.onInputDataChange(value, keyboardList.get(position).ismIsPlainText());
                }
            }

            @Override
            public void onDeleteLongClick(View view)
            {
                // A long press on delete clears all input through onDelClick.
                callback.onDelClick();
            }

            @Override
            public void onSymbolKeyClick(View view)
            {
                String value = callback.onXKeyClick(view);
                if (functionKeyboardTopInputView != null && value != null)
                {
                    functionKeyboardTopInputView.onInputDataChange(value, keyboardList.get(position).ismIsPlainText());
                }
            }
        });
    }

    /**
     * The visibility value goes straight to the latest numeric keyboard; nothing happens before
     * one is bound.
     */
    public void setLoadingVisible(int visible)
    {
        if (baseKeyboardView != null)
        {
            baseKeyboardView.setLoadingLayoutVisible(visible);
        }
    }

    public void setFinishButtonEnable(boolean enable)
    {
        if (baseKeyboardView != null)
        {
            baseKeyboardView.setFinishButtonEnabled(enable);
        }
    }

    public void setFinishButtonText(String text)
    {
        if (baseKeyboardView != null)
        {
            baseKeyboardView.setFinishButtonText(text);
        }
    }

    /**
     * Lets the owner push text into the top input; null text or no top view is ignored.
     */
    public void refreshTopInputView(String text, boolean isPlain)
    {
        if (functionKeyboardTopInputView != null && text != null)
        {
            functionKeyboardTopInputView.onInputDataChange(text, isPlain);
        }
    }

    private void setTotalKeyboardLayout(ViewHolder holder, final int position)
    {
        // The full keyboard is not stored in a field, so the public setters do not reach it.
        BaseKeyboardTotalView baseKeyboardTotalView = new BaseKeyboardTotalView(mContext);
        baseKeyboardTotalView.show(holder.baseTotalKeyboard);
        baseKeyboardTotalView.setCallback(new BaseKeyboardTotalView.KeyboardCallback()
        {
            @Override
            public void onKeyInput(String key, View view)
            {
                // Key input goes through onNumberKeyClick, just as the numeric keyboard's digit
                // keys do.
                String value = callback.onNumberKeyClick(view);
                if (functionKeyboardTopInputView != null && value != null)
                {
                    functionKeyboardTopInputView.onInputDataChange(value, keyboardList.get(position).ismIsPlainText());
                }
            }

            @Override
            public void onKeyDelete(View view)
            {
                String value = callback.onDelKeyClick(view);
                if (functionKeyboardTopInputView != null && value != null)
                {
                    functionKeyboardTopInputView.onInputDataChange(value, keyboardList.get(position).ismIsPlainText());
                }
            }

            @Override
            public void onKeyDeleteAll()
            {
                callback.onDelClick();
            }

            @Override
            public void onSure(View view)
            {
                callback.onFinishClick(view);
            }
        });
    }

    /**
     * Runs only on the first top-view bind. It starts the countdown if none is running, and later
     * binds leave the countdown state as it is.
     */
    private void initCountDown()
    {
        if (isFirstCountDown)
        {
            if (autoCountDown)
            {
                if (!mIsCountDownStart)
                {
                    beginCountDown();
                }
            } else
            {
                endCountDown();
            }
            isFirstCountDown = false;
        }
    }

    /**
     * Shows the current seconds and schedules the first tick one second later. It does nothing
     * without a top view, so mIsCountDownStart then stays false.
     */
    final void beginCountDown()
    {
        if (functionKeyboardTopInputView != null)
        {
            functionKeyboardTopInputView.setCountDownText(countDown + strSendAgain);
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessageDelayed(HANDLE_COUNT_DOWN, 1000);
            mIsCountDownStart = true;
        }
    }

    /**
     * Restores the idle label, resets the count to totalCountDownSec and cancels pending ticks. It
     * does nothing without a top view.
     */
    final void endCountDown()
    {
        if (functionKeyboardTopInputView != null)
        {
            functionKeyboardTopInputView.setCountDownText(mCountButtonText.toString());
            mIsCountDownStart = false;
            countDown = totalCountDownSec;
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Methods that return a String give the full input text to display after the key; null means
     * the display is not changed.
     */
    interface AdapterCallback
    {
        void onEyeClick(View view);

        void onForgetClick(View view);

        void onBackClick(View view);

        void onCloseClick(View view);

        void onHideClick(View view);

        void onCountDownClick(View view);

        String onNumberKeyClick(View view);

        String onDelKeyClick(View view);

        void onFinishClick(View view);

        void onDelClick();

        String onXKeyClick(View view);
    }
}
