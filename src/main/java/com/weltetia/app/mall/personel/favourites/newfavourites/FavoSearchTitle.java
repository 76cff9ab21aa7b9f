/*
 * Wraps the search header: a query input, a search button, a clear button and a back icon, each
 * wired in onFinishInflate to small listener classes that get this view. A search sends the text
 * to the SearchListener and then moves focus to a separate back-focus view, taking focus off the
 * input. The same focus move happens when Back is pressed while a back-focus view is set. Callers
 * set the listener and the back-focus view after inflation.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;

public class FavoSearchTitle extends RelativeLayout {

    AutoCompleteTextView searchInput;
    private Button searchButton;

    View backFocusView;
    View clearButton;

    SearchListener searchListener;

    private SearchClickListener buttonClickListener;

    // Passes the search text to the listener and moves focus away from the input.
    static void notifySearch(FavoSearchTitle title, String text) {
        // The listener may be unset, and then the text is dropped; focus still leaves the input if
        // a back-focus view exists.
        if (title.searchListener != null) {
            title.searchListener.onSearch(text);
        }
        if (title.backFocusView != null) {
            title.backFocusView.requestFocus();
        }
    }

    public FavoSearchTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoSearchTitle(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    public FavoSearchTitle(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Child lookups only work here, after inflation has added the children, so wiring in a
        // constructor would find nothing.
        buttonClickListener = new SearchClickListener(this);

        // search button
        searchButton = (Button) findViewById(R.id.search_button);
        searchButton.setVisibility(View.VISIBLE);
        searchButton.setOnClickListener(this.buttonClickListener);
        
        // clear search text
        clearButton = findViewById(R.id.hisroty_item_clear);
        
        // search editbox
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_edit_query);
        // The key, touch, text and focus listeners all receive this view, so each can reach
        // searchInput and the other fields.
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        searchInput.setOnTouchListener(new SearchTouchListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        
        // back arrow
        ImageView icon = (ImageView) findViewById(R.id.search_title_icon_back);
        icon.setVisibility(View.VISIBLE);
        icon.setOnClickListener(new SearchIconClickListener(this));
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Pre-IME dispatch sees Back before the soft keyboard does; returning true consumes it, so
        // the keyboard never handles that press and focus simply leaves the input.
        if ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
                && backFocusView != null) {
            backFocusView.requestFocus();
            return true;
        }

        return super.dispatchKeyEventPreIme(event);
    }

    public final void setBackFocusView(View focusView) {
        if (focusView != null) {
            // A view must be focusable in touch mode for requestFocus to take effect while the
            // user is touching the screen; a null argument is ignored and keeps the earlier view.
            focusView.setFocusableInTouchMode(true);
            focusView.setFocusable(true);
            backFocusView = focusView;
        }
    }

    public final void setSearchListener(SearchListener searchListener) {
        this.searchListener = searchListener;
    }
}
