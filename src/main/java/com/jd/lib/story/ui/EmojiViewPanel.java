/*
 * Builds a comment input bar with a text field, emoji and add toggle buttons, a send button and a
 * ViewAnimator whose child 0 is the emoji page and child 1 the add page. The current tool state is
 * read back from the ViewAnimator's visibility and displayed child, then from whether the keyboard
 * is active for the target field. Button clicks, focus changes and public calls move between
 * emoji, add, keyboard and collapsed states through switchToolState and setTheToolPanel. The
 * target field is the inner edit text by default, or an outside one set by setOutSideEdt, and send
 * passes the trimmed text to a listener.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import com.jd.lib.story.R;
import com.jd.lib.story.fragment.StoryCommentFragment;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.EmojiUtils;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.corelib.utils.Log;

public class EmojiViewPanel extends LinearLayout implements View.OnClickListener{
	protected static final String TAG = "EmojiViewPanel";
	/**
	 * The field the tool states act on: msgEdit by default, or the field passed to setOutSideEdt.
	 */
	private EditText mEditText;

	private View mPanel;
	private ImageButton mFaceBt;
	private ImageButton mAddBt;
	private Button mSendBt;

	private EditText msgEdit;
	Fragment fragment;
	private ViewAnimator mEmojiView;
	private InputMethodManager imm;
	private Handler handler = new Handler();
	/**
	 * When true, send puts the field hint in front of the message; set by setTextHint.
	 */
	private boolean isReply = false;

	/**
	 * PHIZ and ADD double as ViewAnimator child indexes in setTheToolPanel, so they must stay 0
	 * and 1 to match the layout order.
	 */
	private static final int TOOL_STATE_PHIZ = 0;
	private static final int TOOL_STATE_ADD = 1;
	private static final int TOOL_STATE_IMM = 2;
	private static final int TOOL_STATE_DEFUALT = 4;

	private OnSendMsgFromPanelListener mSendMsgFromPanelListener;
	private Context mContext;

	public interface OnSendMsgFromPanelListener {

		/**
		 * 发送消息回调接口
		 * 
		 * @param content
		 */
		void sendMsg(String content);

	}

	public void setOnSendMsgFromPanelListener(OnSendMsgFromPanelListener mSendMsgFromPanelListener) {
		this.mSendMsgFromPanelListener = mSendMsgFromPanelListener;
	}

	public EmojiViewPanel(Context context) {
		this(context, null);
	}

	public EmojiViewPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		View view = LayoutInflater.from(context).inflate(R.layout.lib_story_emoji_panel, null, false);
		this.addView(view);
		mPanel = view.findViewById(R.id.emojiPanel);
		mEmojiView = (ViewAnimator)view.findViewById(R.id.emojiView);
		mFaceBt = (ImageButton) view.findViewById(R.id.face_btn);
		mAddBt = (ImageButton) view.findViewById(R.id.add_btn);
		mSendBt = (Button) view.findViewById(R.id.send_btn);
		msgEdit = (EditText)view.findViewById(R.id.msg_et);

		mFaceBt.setOnClickListener(this);
		mAddBt.setOnClickListener(this);
		mSendBt.setOnClickListener(this);
		// The cast needs the context to be a FragmentActivity; the fragment found here is handed
		// to EmojiUtils and to the focus statistics.
		fragment = ((FragmentActivity)context).getSupportFragmentManager().findFragmentById(R.id.frgPhiz);

		imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

		setEdt(msgEdit, true);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	/**
	 * Panel pages take priority over the keyboard: a visible ViewAnimator showing child 0 or 1
	 * gives PHIZ or ADD, otherwise an active input method for the field gives IMM, and anything
	 * else gives DEFUALT.
	 */
	final int getToolState() {
		Log.i(TAG, "imm--getToolState------------------------->" + String.valueOf(imm.isActive(mEditText)));
		if (mEmojiView.getVisibility() == View.VISIBLE) {
			if (mEmojiView.getDisplayedChild() == 0)
				return TOOL_STATE_PHIZ;
			else if (mEmojiView.getDisplayedChild() == 1)
				return TOOL_STATE_ADD;
		}
		if (imm.isActive(mEditText)) {
			return TOOL_STATE_IMM;
		}
		return TOOL_STATE_DEFUALT;
	}

	final void switchToolState(final int state) {
		Log.i(TAG, "imm--getToolState------------------------->" + String.valueOf(imm.isActive(mEditText)));
		Log.i(TAG, "imm--getToolState------------------------->" + String.valueOf(imm.isAcceptingText()));
		// The keyboard is toggled only when it is not already active, since toggling an active one
		// would close it; the pages are collapsed at once.
		if (state == TOOL_STATE_IMM) {
			if (!imm.isActive(mEditText)) {
				imm.toggleSoftInputFromWindow(mEditText.getWindowToken(), 0, 0);
			}
			setTheToolPanel(state);
			mEditText.requestFocus();
		} else {
			// Other states first drop focus and hide the keyboard, then apply the panel change 100
			// ms later through the Handler bound to the thread that built this view.
			if (imm.isActive(mEditText)) {
				mEditText.clearFocus();
				CommonUtil.hideSystemKeyBoard(mContext, mEditText);
			}
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					Log.i(TAG, "state------------------------->" + state);
					setTheToolPanel(state);
				}
			}, 100);
		}
	}

	/**
	 * The button of the shown page gets the keyboard icon, matching onClick, where pressing it
	 * again returns to the keyboard; IMM, DEFUALT and any other value hide the page view and
	 * restore both default icons.
	 */
	final void setTheToolPanel(int state) {
	  Log.i(TAG, "setTheToolPanel------------------------->" + state);
	  if (state == TOOL_STATE_PHIZ) {
		  mEmojiView.setVisibility(View.VISIBLE);
		  mEmojiView.setDisplayedChild(TOOL_STATE_PHIZ);
		  mFaceBt.setImageResource(R.drawable.lib_story_im_input_keyboard_selector);
		  mAddBt.setImageResource(R.drawable.lib_story_im_input_add_selector);
	  } else if (state == TOOL_STATE_ADD) {
			mEmojiView.setVisibility(View.VISIBLE);
			mEmojiView.setDisplayedChild(TOOL_STATE_ADD);
			mFaceBt.setImageResource(R.drawable.lib_story_im_input_phiz_selector);
			mAddBt.setImageResource(R.drawable.lib_story_im_input_keyboard_selector);
	  } else {
		  mEmojiView.setVisibility(View.GONE);
		  mFaceBt.setImageResource(R.drawable.lib_story_im_input_phiz_selector);
		  mAddBt.setImageResource(R.drawable.lib_story_im_input_add_selector);
	  }
   }

	@Override
	public void onClick(View v) {
		final int vId = v.getId();
		// Each toggle opens its page, or returns to the keyboard if that page is already shown;
		// only the face button records a click statistic.
		if (vId == R.id.face_btn) {
			if (getToolState() != TOOL_STATE_PHIZ)
				switchToolState(TOOL_STATE_PHIZ);
			else
				switchToolState(TOOL_STATE_IMM);
			ClickStatistics.sendClickData(getContext(), "Comment_Switchkey",  "", "onClick", getContext(), "", StoryCommentFragment.class, "");
		} else if (vId == R.id.add_btn) {
			if (getToolState() != TOOL_STATE_ADD)
				switchToolState(TOOL_STATE_ADD);
			else
				switchToolState(TOOL_STATE_IMM);
		} else if (vId == R.id.send_btn) {
			// Reads the inner field; an empty result after trimming sends nothing, and the field
			// is left as is here, since clearText is what empties it.
			String msg = msgEdit.getText().toString().trim();
			if (!TextUtils.isEmpty(msg)) {
				if (isReply) {
					// In reply mode the message becomes the hint text followed directly by the
					// trimmed input, with no separator added.
					msg = msgEdit.getHint() + msg;
				}

				if (mSendMsgFromPanelListener != null) {
					mSendMsgFromPanelListener.sendMsg(msg);
				}
			}
		}
	}

	/**
	 * An inner field shows the inner edit text and send button and opens the panel; an outside
	 * field hides them and the panel. Either way the chosen field becomes mEditText, gets the
	 * focus listener and is wired to emoji input.
	 */
	private void setEdt(EditText edt, boolean isInnerEdit) {
		if (isInnerEdit) {
			msgEdit.setVisibility(View.VISIBLE);
			mSendBt.setVisibility(View.VISIBLE);
			showPanel();
		} else {
			msgEdit.setVisibility(View.GONE);
			mSendBt.setVisibility(View.GONE);
			hidePanel();
		}
		mEditText = edt;

		mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Focusing the field reopens the panel and, if an emoji or add page is showing,
				// swaps it for the keyboard.
				if (hasFocus) {
					showPanel();
					ClickStatistics.sendClickData(getContext(), "Comment_Input", "" , "onFocusChange", fragment, "", StoryCommentFragment.class, "");
					if (getToolState() == TOOL_STATE_ADD || getToolState() == TOOL_STATE_PHIZ) {
						switchToolState(TOOL_STATE_IMM);
					}
				}
			}
		});
		EmojiUtils.setEdt(mContext, fragment, mEditText);
	}

	public void setOutSideEdt(EditText edt) {
		setEdt(edt, false);
	}

	/**
	 * Hides the whole bar and the keyboard; the page shown inside the ViewAnimator is left
	 * unchanged.
	 */
	public void hidePanel() {
		mEditText.clearFocus();
		mPanel.setVisibility(GONE);
		CommonUtil.hideSystemKeyBoard(mContext, mEditText);
	}

	public boolean isPanelShow() {
		return mPanel.getVisibility() == VISIBLE;
	}

	public void showPanel() {
		mPanel.setVisibility(VISIBLE);
	}

	/**
	 * The reply name becomes the field text, replacing anything typed; isReply decides whether
	 * send later adds the hint in front.
	 */
	public void setTextHint(String hint, boolean isReply, String replyName) {
		this.isReply = isReply;
		mEditText.setHint(hint);
		mEditText.setText(replyName);
	}

	/**
	 * Unlike switchToolState, this hides the pages and asks for the keyboard at once, with no
	 * delay.
	 */
	public void requestTextFocus() {
		setTheToolPanel(TOOL_STATE_IMM);
		mEditText.requestFocus();
		imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
	}

	public void clearText() {
		msgEdit.setText("");
	}

	public void clearTextFocus() {
		Log.i(TAG, "------------->clearTextFous");
		setTheToolPanel(TOOL_STATE_DEFUALT);
		mEditText.clearFocus();
		CommonUtil.hideSystemKeyBoard(mContext, mEditText);
	}

	public boolean isTextFocused() {
		return mEditText.isFocused();
		
	}
	public boolean isTextEmpty() {
		return TextUtils.isEmpty(mEditText.getText().toString());
	}

	/**
	 * Consumes back only when an emoji or add page is open, collapsing it; otherwise returns false
	 * so the caller can handle back.
	 */
	public boolean onKeyBack() {
		boolean result = false;
		if (mEmojiView.getVisibility() == VISIBLE) {
			result = true;
			setTheToolPanel(TOOL_STATE_DEFUALT);
		}
		return result;
	}

	public boolean isShowPhiz() {
		return getToolState() == TOOL_STATE_PHIZ;
	}

	public boolean isReply() {
		return isReply;
	}

	public String  getHint() {
		return mEditText.getHint().toString();
	}

	public String  getText() {
		return mEditText.getText().toString();
	}
}
