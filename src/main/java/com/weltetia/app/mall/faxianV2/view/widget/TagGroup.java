/*
 * Lays out TagView children left to right and wraps them into rows. onMeasure computes the rows
 * and the height they need and keeps lines and contentHeight, which onLayout reuses when it places
 * the tags and reports to LayoutChangeListener. In append mode the last child is an editable input
 * tag: committing it turns it into a normal tag and adds a fresh input tag, while taps on tags
 * keep at most one tag checked. Tags, the checked index and unfinished input are kept through
 * instance-state saving.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签组：标签按行排开，放不下时换行；追加模式下末尾有一个可输入的标签。
 */
public class TagGroup extends ViewGroup {

    /**
     * Spacings and paddings are converted from dp when each group is created and cannot be changed
     * afterwards.
     */
    private final int horizontalSpacing = DPIUtil.dip2px(8);
    private final int verticalSpacing = DPIUtil.dip2px(4);
    private final int horizontalPadding = DPIUtil.dip2px(12);
    private final int verticalPadding = DPIUtil.dip2px(3);
    private final int borderStrokeWidth = DPIUtil.dip2px(1);

    private boolean isAppendMode;
    private CharSequence inputHint;

    OnTagChangeListener onTagChangeListener;
    private TagClickListener onTagClickListener;
    private LayoutChangeListener onLayoutChangeListener;
    /**
     * Both are set by onMeasure and only read by onLayout, so they describe the last measure pass.
     */
    private int lines;
    private int contentHeight;

    protected OnClickListener tagViewClickListener = new TagViewClickListener();

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    public interface TagClickListener {
        void onTagClick(String text);
    }

    /**
     * 排版后回调：行数、标签数和排下全部标签所需的高度
     */
    public interface LayoutChangeListener {
        void onLayoutChanged(int lines, int viewCount, int height);
    }

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyle, 0);
        // Append mode comes only from the XML attribute; no setter changes it later.
        isAppendMode = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false);
        inputHint = a.getText(R.styleable.TagGroup_atg_inputHint);
        a.recycle();
        if (isAppendMode) {
            appendInputTag();
            // Taps on the group itself go to TagGroupClickListener; in plain mode the group gets
            // no click listener.
            setOnClickListener(new TagGroupClickListener(this));
        }
    }

    public void setOnTagChangeListener(OnTagChangeListener listener) {
        onTagChangeListener = listener;
    }

    public void setOnTagClickListener(TagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setOnLayoutChangeListener(LayoutChangeListener listener) {
        onLayoutChangeListener = listener;
    }

    public void setTags(String... tags) {
        // Removes every child, the input tag and any typed text included, so in append mode the
        // input tag is rebuilt at the end.
        removeAllViews();
        for (String tag : tags) {
            appendTag(tag);
        }
        if (isAppendMode) {
            appendInputTag();
        }
    }

    public String[] getTags() {
        List<String> tags = new ArrayList<String>();
        // Every child is cast to TagView, so the group must hold only TagViews; the input tag and
        // its text are left out.
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.state == TagView.STATE_NORMAL) {
                tags.add(tagView.getText().toString());
            }
        }
        return tags.toArray(new String[tags.size()]);
    }

    protected void appendTag(CharSequence tag) {
        TagView tagView = new TagView(getContext(), TagView.STATE_NORMAL, tag);
        tagView.setOnClickListener(tagViewClickListener);
        addView(tagView);
    }

    protected void appendInputTag() {
        // Keeps at most one input tag at the end; getInputTag only finds it in append mode.
        if (getInputTag() != null) {
            return;
        }
        TagView tagView = new TagView(getContext(), TagView.STATE_INPUT, null);
        tagView.setOnClickListener(tagViewClickListener);
        addView(tagView);
    }

    protected TagView getInputTag() {
        // Only the last child is checked, since the input tag is always added after the normal
        // tags.
        if (isAppendMode && getChildCount() > 0) {
            TagView last = (TagView) getChildAt(getChildCount() - 1);
            if (last.state == TagView.STATE_INPUT) {
                return last;
            }
        }
        return null;
    }

    /**
     * 最后一个普通标签（追加模式下在输入标签之前）
     */
    protected TagView getLastTagView() {
        // Example: three children with the input tag last gives index 1; a group holding only the
        // input tag gives -1 and returns null.
        int index = getInputTag() != null ? getChildCount() - 2 : getChildCount() - 1;
        return index < 0 ? null : (TagView) getChildAt(index);
    }

    protected TagView getCheckedTag() {
        // Returns the first checked tag; click handling keeps at most one checked at a time.
        for (int i = 0; i < getChildCount(); i++) {
            TagView tagView = (TagView) getChildAt(i);
            if (tagView.isChecked) {
                return tagView;
            }
        }
        return null;
    }

    /**
     * 点击空白处：有选中的标签则取消选中，否则提交正在输入的标签
     */
    final void onGroupClick() {
        TagView checkedTag = getCheckedTag();
        if (checkedTag != null) {
            checkedTag.setChecked(false);
            return;
        }
        TagView inputTag = getInputTag();
        // Empty input is not committed, and the click then does nothing.
        if (inputTag != null && inputTag.isInputAvailable()) {
            // After endInput the old tag is in STATE_NORMAL, so getInputTag no longer finds it and
            // appendInputTag adds a new one after it; the listener gets the text first.
            inputTag.endInput();
            if (onTagChangeListener != null) {
                onTagChangeListener.onAppend(this, inputTag.getText().toString());
            }
            appendInputTag();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED width means no limit, so all tags fall on one line.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();

        int lineCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Height is measured unconstrained so each tag takes its natural height.
            measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lineCount == 0 || lineWidth + horizontalSpacing + childWidth > maxWidth) {
                // 换行
                usedHeight += lineCount == 0 ? 0 : lineHeight + verticalSpacing;
                // A break adds the finished line's height plus verticalSpacing; nothing is added
                // before the first line.
                lineCount++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += horizontalSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            widest = Math.max(widest, lineWidth);
        }
        // The last line's height is added after the loop; with no visible children it is 0 and
        // contentHeight is only the padding.
        usedHeight += lineHeight;
        lines = lineCount;
        contentHeight = usedHeight + getPaddingTop() + getPaddingBottom();

        // An exact width is kept; otherwise the group is as wide as its widest line plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : widest + getPaddingLeft() + getPaddingRight();
        // resolveSize may return less than contentHeight; the listener still gets contentHeight,
        // the height that fits all tags.
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();
        int lineHeight = 0;
        int viewCount = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Same break test as onMeasure in position form, since childLeft already includes the
            // spacing after the previous tag; the first visible tag never wraps.
            if (viewCount > 0 && childLeft + width > maxRight) {
                childLeft = getPaddingLeft();
                childTop += lineHeight + verticalSpacing;
                lineHeight = 0;
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            childLeft += width + horizontalSpacing;
            // lineHeight restarts at each break, so each row advances by its own tallest tag.
            lineHeight = Math.max(lineHeight, height);
            viewCount++;
        }
        if (onLayoutChangeListener != null) {
            // lines and contentHeight come from the last onMeasure, while viewCount counts the
            // children placed here, leaving out GONE tags.
            onLayoutChangeListener.onLayoutChanged(lines, viewCount, contentHeight);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.tags = getTags();
        TagView checkedTag = getCheckedTag();
        // Saved as a child index; it still fits after restore because setTags rebuilds the normal
        // tags in the same order.
        state.checkedPosition = checkedTag == null ? -1 : indexOfChild(checkedTag);
        TagView inputTag = getInputTag();
        state.input = inputTag == null ? null : inputTag.getText().toString();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Rebuild first, then re-check and refill, because setTags replaces every child including
        // the input tag.
        setTags(savedState.tags);
        // A saved index that no longer fits the rebuilt children is dropped.
        if (savedState.checkedPosition >= 0 && savedState.checkedPosition < getChildCount()) {
            ((TagView) getChildAt(savedState.checkedPosition)).setChecked(true);
        }
        TagView inputTag = getInputTag();
        if (inputTag != null && savedState.input != null) {
            inputTag.setText(savedState.input);
        }
    }

    static class SavedState extends BaseSavedState {
        /**
         * Android finds this CREATOR by name when it rebuilds the state from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new TagStateCreator();
        String[] tags;
        int checkedPosition;
        String input;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            // Read order must match writeToParcel: tags, checked index, input text.
            tags = source.createStringArray();
            checkedPosition = source.readInt();
            input = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(tags);
            dest.writeInt(checkedPosition);
            dest.writeString(input);
        }
    }

    /**
     * 点击标签：追加模式下切换选中，其余情况把标签文字交给 TagClickListener
     */
    class TagViewClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            TagView tagView = (TagView) v;
            // A tap on the input tag only clears the checked tag and returns before
            // TagClickListener.
            if (tagView.state == TagView.STATE_INPUT) {
                TagView checkedTag = getCheckedTag();
                if (checkedTag != null) {
                    checkedTag.setChecked(false);
                }
                return;
            }
            if (isAppendMode) {
                TagView checkedTag = getCheckedTag();
                // Unchecking the other tag first keeps at most one tag checked; tapping the
                // checked tag again unchecks it.
                if (checkedTag != null && checkedTag != tagView) {
                    checkedTag.setChecked(false);
                }
                tagView.setChecked(!tagView.isChecked);
            }
            // Normal tags report their text in both modes, after any check change.
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(tagView.getText().toString());
            }
        }
    }

    public class TagView extends TextView {
        public static final int STATE_NORMAL = 1;
        public static final int STATE_INPUT = 2;

        final TagGroup tagGroup = TagGroup.this;
        int state;
        boolean isChecked;
        /**
         * When false, setChecked always leaves the tag unchecked.
         */
        private boolean checkable = true;
        private int borderColor = Color.rgb(0x49, 0xC1, 0x20);
        private int backgroundColor = Color.WHITE;
        private int textColor = Color.rgb(0x49, 0xC1, 0x20);

        public TagView(Context context, int state, CharSequence text) {
            super(context);
            this.state = state;
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            setClickable(isAppendMode);
            // Only the input tag can take focus; it also requests focus and gets a key listener,
            // which makes this TextView editable.
            setFocusable(state == STATE_INPUT);
            setFocusableInTouchMode(state == STATE_INPUT);
            setText(text);
            setHint(state == STATE_INPUT ? inputHint : null);
            setOnLongClickListener(new TagLongClickListener(this, TagGroup.this, state));
            if (state == STATE_INPUT) {
                requestFocus();
                setKeyListener(TextKeyListener.getInstance());
                setMovementMethod(ArrowKeyMovementMethod.getInstance());
                setImeOptions(EditorInfo.IME_ACTION_NONE);
                setOnEditorActionListener(new TagEditorActionListener(this, TagGroup.this));
                setOnKeyListener(new TagDeleteKeyListener(this, TagGroup.this));
                addTextChangedListener(new TagTextWatcher(this, TagGroup.this));
            }
            invalidatePaint();
        }

        public void setCheckable(boolean checkable) {
            this.checkable = checkable;
        }

        public void setColors(int borderColor, int backgroundColor, int textColor) {
            this.borderColor = borderColor;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            invalidatePaint();
        }

        public void setChecked(boolean checked) {
            // checkable false wins over the argument, and the background is redrawn either way.
            isChecked = checkable && checked;
            invalidatePaint();
        }

        /**
         * 输入标签里有文字时才可提交
         */
        public boolean isInputAvailable() {
            return state == STATE_INPUT && !TextUtils.isEmpty(getText());
        }

        /**
         * 结束输入：输入标签变为普通标签的样子，不再可编辑
         */
        public void endInput() {
            // The state changes first and the key listener is removed before invalidatePaint, so
            // the repaint takes the normal branch instead of the dashed input style.
            state = STATE_NORMAL;
            setKeyListener(null);
            setFocusable(false);
            setFocusableInTouchMode(false);
            setHint(null);
            setMovementMethod(null);
            invalidatePaint();
        }

        private void invalidatePaint() {
            // A new drawable with 12dp corners is built on each call and replaces the background.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DPIUtil.dip2px(12));
            // Checked tags invert colors: the fill takes the text color and the text takes the
            // background color, using black when backgroundColor is 0 (fully transparent).
            if (isChecked) {
                drawable.setColor(textColor);
                drawable.setStroke(borderStrokeWidth, borderColor);
                setTextColor(backgroundColor == 0 ? Color.BLACK : backgroundColor);
            } else if (state == STATE_INPUT && getKeyListener() != null) {
                drawable.setColor(backgroundColor);
                // A dashed gray border, 4dp dashes with 3dp gaps, marks an input tag that is still
                // editable.
                drawable.setStroke(borderStrokeWidth, Color.GRAY, DPIUtil.dip2px(4), DPIUtil.dip2px(3));
                setTextColor(textColor);
            } else {
                drawable.setColor(backgroundColor);
                drawable.setStroke(borderStrokeWidth, borderColor);
                setTextColor(textColor);
            }
            setBackgroundDrawable(drawable);
        }
    }
}
