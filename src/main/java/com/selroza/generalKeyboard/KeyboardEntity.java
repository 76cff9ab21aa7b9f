/*
 * Holds the display state for one keyboard screen as plain fields with get and set pairs: a mode,
 * six styled texts, flags for the password eye, plain text, auto countdown and OK enablement, a
 * cipher-mode int, and five visibility ints. No setter checks or converts its argument, so every
 * value a getter returns is exactly the last one set, or the field's initial value if it was never
 * set. The only fields with non-Java defaults are autoCountDown and mOKEnable (true) and the
 * visibility ints.
 */
package com.selroza.generalKeyboard;

import android.text.SpannableString;
import android.view.View;

public class KeyboardEntity {

    /**
     * Null until setmMode is called, so getmMode can return null on a fresh instance.
     */
    private GeneralKeyboard.KeyboardMode mMode;
    /**
     * The six SpannableString fields have no defaults and stay null until their setters run; the
     * setters store the given reference as is.
     */
    private SpannableString mTitle;
    private SpannableString mDescription;
    private SpannableString mHint;
    private SpannableString mFuncText;
    private SpannableString mOKButtonText;
    private SpannableString mCountButtonText;

    /**
     * Both flags start false.
     */
    private boolean mPwdEyeSelected;
    private boolean mIsPlainText;

    /**
     * Starts true, unlike the two flags above, so countdown is on unless setAutoCountDown(false)
     * is called.
     */
    private boolean autoCountDown = true;
    /**
     * Starts at 0; any int is accepted with no range check.
     */
    private int mIsCipherMode;

    public boolean ismOKEnable() {
        return mOKEnable;
    }

    public void setmOKEnable(boolean mOKEnable) {
        this.mOKEnable = mOKEnable;
    }

    /**
     * Starts true; although it is declared after its accessors, the initializer still runs at
     * construction, before any accessor can be called.
     */
    private boolean mOKEnable = true;

    /**
     * Each holds an android.view.View visibility constant; all start GONE except mOKButtonVisible,
     * which starts VISIBLE. The setters accept any int without checking that it is VISIBLE,
     * INVISIBLE or GONE.
     */
    private int mPwdEyeVisible = View.GONE;
    private int mForgetTextVisible = View.GONE;
    private int mBackButtonVisible = View.GONE;
    private int mLoadingViewVisible = View.GONE;
    private int mOKButtonVisible = View.VISIBLE;

    public boolean isAutoCountDown() {
        return autoCountDown;
    }

    public void setAutoCountDown(boolean autoCountDown) {
        this.autoCountDown = autoCountDown;
    }

    public int getmIsCipherMode() {
        return mIsCipherMode;
    }

    public void setmIsCipherMode(int mIsCipherMode) {
        this.mIsCipherMode = mIsCipherMode;
    }

    public int getmOKButtonVisible() {
        return mOKButtonVisible;
    }

    public void setmOKButtonVisible(int mOKButtonVisible) {
        this.mOKButtonVisible = mOKButtonVisible;
    }

    public boolean ismPwdEyeSelected() {
        return mPwdEyeSelected;
    }

    public void setmPwdEyeSelected(boolean mPwdEyeSelected) {
        this.mPwdEyeSelected = mPwdEyeSelected;
    }

    public boolean ismIsPlainText() {
        return mIsPlainText;
    }

    public void setmIsPlainText(boolean mIsPlainText) {
        this.mIsPlainText = mIsPlainText;
    }

    public int getmLoadingViewVisible() {
        return mLoadingViewVisible;
    }

    public void setmLoadingViewVisible(int mLoadingViewVisible) {
        this.mLoadingViewVisible = mLoadingViewVisible;
    }

    public GeneralKeyboard.KeyboardMode getmMode() {
        return mMode;
    }

    public void setmMode(GeneralKeyboard.KeyboardMode mMode) {
        this.mMode = mMode;
    }

    public SpannableString getmTitle() {
        return mTitle;
    }

    public void setmTitle(SpannableString mTitle) {
        this.mTitle = mTitle;
    }

    public SpannableString getmDescription() {
        return mDescription;
    }

    public void setmDescription(SpannableString mDescription) {
        this.mDescription = mDescription;
    }

    public SpannableString getmHint() {
        return mHint;
    }

    public void setmHint(SpannableString mHint) {
        this.mHint = mHint;
    }

    public SpannableString getmFuncText() {
        return mFuncText;
    }

    public void setmFuncText(SpannableString mFuncText) {
        this.mFuncText = mFuncText;
    }

    public SpannableString getmOKButtonText() {
        return mOKButtonText;
    }

    public void setmOKButtonText(SpannableString mOKButtonText) {
        this.mOKButtonText = mOKButtonText;
    }

    public SpannableString getmCountButtonText() {
        return mCountButtonText;
    }

    public void setmCountButtonText(SpannableString mCountButtonText) {
        this.mCountButtonText = mCountButtonText;
    }

    public int getmPwdEyeVisible() {
        return mPwdEyeVisible;
    }

    public void setmPwdEyeVisible(int mPwdEyeVisible) {
        this.mPwdEyeVisible = mPwdEyeVisible;
    }

    public int getmForgetTextVisible() {
        return mForgetTextVisible;
    }

    public void setmForgetTextVisible(int mForgetTextVisible) {
        this.mForgetTextVisible = mForgetTextVisible;
    }

    public int getmBackButtonVisible() {
        return mBackButtonVisible;
    }

    public void setmBackButtonVisible(int mBackButtonVisible) {
        this.mBackButtonVisible = mBackButtonVisible;
    }



}
