/*
 * Focus listener for the search field. On gaining focus, it moves the search icon to the parent's
 * left edge, centred vertically, and places the field to the icon's right with a left margin.
 * Losing focus changes nothing, so the moved layout stays.
 */
package com.weltetia.app.mall.login.country;

import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

class SearchFocusListener implements View.OnFocusChangeListener {

    final CountryListActivity activity;

    SearchFocusListener(CountryListActivity activity){
        this.activity=activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams)activity.searchIcon.getLayoutParams();
        // Missing params are replaced by new wrap-content params so the rules below can still be
        // added.
        if(relativeLayout == null){
            relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        }

        if(hasFocus){
            RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams)activity.filterEdit.getLayoutParams();
            if(lay == null){
                // Same fallback for the field, using match-parent params.
                lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            }
            relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            relativeLayout.addRule(RelativeLayout.CENTER_VERTICAL);
            lay.addRule(RelativeLayout.RIGHT_OF,R.id.country_search_icon);
            lay.leftMargin = DPIUtil.dip2px(10);

            // Rules and margins take effect only once the params are set back on the views. Params
            // created fresh above would otherwise never be attached.
            activity.searchIcon.setLayoutParams(relativeLayout);
            activity.filterEdit.setLayoutParams(lay);
        }
    }
}
