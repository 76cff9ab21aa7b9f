/*
 * Search title bar with a back button, an autocomplete text field and clear, voice, camera and
 * search buttons. Views are found and listeners bound in onFinishInflate, and each listener is a
 * separate class that receives this view. setSearchParams should run before the view is attached,
 * because onAttachedToWindow copies the stored text and hint into the field. Icon visibility is
 * applied in findViews from showAllIcons as it stands then, so a later showIcons value only
 * changes the field until updateIconVisibility runs again.
 */
package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.common.frame.JDHandler;
import com.weltetia.jdsdk.utils.SharedPreferencesUtil;

public class SearchTitleView extends RelativeLayout {

    private String hintText;

    private String initialText;

    /**
     * Read when findViews applies icon visibility; setSearchParams changes it later without
     * reapplying it.
     */
    boolean showAllIcons=false;
    /**
     * 语音/相机按钮的显示类型
     */
    String iconType;

    private ImageView titleBack;
    AutoCompleteTextView searchText;
    View cleanView;
    View voiceView;
    View cameraView;
    private Button searchButton;

    SearchTitleListener listener;

    private JDHandler handler = new JDHandler();
    String pendingText = "";
    /**
     * true 输入框走智能匹配，会自动填充期望的关键词。否则不触发
     */
    boolean autoComplete = false;

    /**
     * Set just before appendSuggestion appends text, marking that the next text change comes from
     * autocompletion; nothing in this class resets it.
     */
    boolean completing = false;

    public SearchTitleView(Context context) {
        this(context, null);
    }

    public SearchTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_search_title,this,true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
        bindListeners();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs even when setSearchParams was never called and initialText is null, in which case
        // the field is emptied; a non-empty value is set again with the cursor placed at its end.
        searchText.setText(initialText);
        if(!TextUtils.isEmpty(initialText)){
            searchText.setText(initialText);
            searchText.setSelection(initialText.length());
        }
        // An empty hint leaves any hint set in the layout in place.
        if(!TextUtils.isEmpty(hintText)){
            searchText.setHint(hintText);
        }
    }

    public void setSearchParams(String text,String hint,boolean showIcons){
        // Null becomes "", so the attach step always works with a string.
        this.initialText=TextUtils.isEmpty(text)?"":text;
        this.hintText=TextUtils.isEmpty(hint)?"":hint;
        this.showAllIcons=showIcons;
    }

    public void setListener(SearchTitleListener listener){
        this.listener=listener;
    }

    private void findViews() {
        titleBack = (ImageView) findViewById(R.id.title_back);
        searchText = (AutoCompleteTextView) findViewById(R.id.search_text);
        cleanView = findViewById(R.id.search_clean);
        voiceView = findViewById(R.id.search_voice);
        cameraView = findViewById(R.id.search_camera);
        searchButton =(Button) findViewById(R.id.search_btn);

        iconType = SharedPreferencesUtil.getString("iconType", "0");
        updateIconVisibility(showAllIcons, iconType);
    }

    private void bindListeners() {
        titleBack.setOnClickListener(new TitleBackClickListener(this));
        cleanView.setOnClickListener(new ClearTextClickListener(this));
        voiceView.setOnClickListener(new TitleVoiceClickListener(this));
        cameraView.setOnClickListener(new TitleCameraClickListener(this));
        searchButton.setOnClickListener(new SearchSubmitClickListener(this));
        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchText.setOnTouchListener(new TitleTouchListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        searchText.setOnFocusChangeListener(new SearchFocusChangeListener(this));
    }

    /**
     * Moves the cursor to the end of the current text before the delayed keyboard runnable is
     * posted.
     */
    public void onResume() {
        final Editable etext = searchText.getText();
        Selection.setSelection(searchText.getText(), etext.length());
        // Runs ShowKeyboardRunnable 500 ms after resume.
        handler.postDelayed(new ShowKeyboardRunnable(this), 500);
    }

    /**
     * Only when autoComplete is on and the suggestion extends the typed text does it append the
     * rest and select it, so further typing replaces it. Example: "pho" with suggestion "phone"
     * appends "ne" and selects 3 to 5.
     */
    public void appendSuggestion(String suggestion) {
        if (autoComplete) {
            String knownWord = searchText.getText().toString();
            if (!TextUtils.isEmpty(suggestion) && suggestion.startsWith(knownWord)) {
                suggestion = suggestion.substring(knownWord.length());
                int start = knownWord.length();
                completing=true;
                searchText.append(suggestion);
                searchText.setSelection(start, suggestion.length() + start);
            }
        }
    }

    /**
     * Either both icons show, or exactly one: voice for "1", camera otherwise; iconType must not
     * be null.
     */
    final void updateIconVisibility(boolean showAllIcons,String iconType){
        if(showAllIcons){
            SearchViewHelper.showView(voiceView);
            SearchViewHelper.showView(cameraView);
        }else{
            if(iconType.equals("1")){
                SearchViewHelper.hideView(cameraView);
                SearchViewHelper.showView(voiceView);
            }else{
                SearchViewHelper.hideView(voiceView);
                SearchViewHelper.showView(cameraView);
            }
        }
    }

}
