/*
 * Scrolls the city list to the position stored in letterPositions for the letter picked on the
 * side bar. A letter with no stored position is ignored, and the list stays where it is.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.widget.sort.SideBar;

final class LetterScrollListener implements SideBar.OnLetterChangedListener {
    final CitysFragmentMovie cityFragment;
    LetterScrollListener(CitysFragmentMovie cityFragment) {
        this.cityFragment = cityFragment;
    }
    
    @Override
    public final void onLetterChanged(String s) {
        if (cityFragment.letterPositions.get(s) != null) {
            cityFragment.cityListView.setSelection(cityFragment.letterPositions.get(s));
        }
    }
}
