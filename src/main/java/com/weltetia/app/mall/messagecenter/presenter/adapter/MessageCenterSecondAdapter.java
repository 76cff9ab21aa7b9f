/*
 * Serves one MessageSecondFragment page per MessageSecondModel to a FragmentStatePagerAdapter
 * pager. It also supplies page titles, red-point counts and red-point styles to
 * PagerSlidingTabStripWithRedPoint. Each page, title, count and style is read from the model at
 * the same index, so the order of the models list sets the tab order.
 */
package com.weltetia.app.mall.messagecenter.presenter.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.weltetia.app.mall.messagecenter.model.MessageSecondModel;
import com.weltetia.app.mall.messagecenter.view.fragment.MessageSecondFragment;
import com.weltetia.app.mall.messagecenter.view.ui.PagerSlidingTabStripWithRedPoint;

import java.util.ArrayList;

public class MessageCenterSecondAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStripWithRedPoint.RedPointCountProvider, PagerSlidingTabStripWithRedPoint.RedPointStyleProvider {
    private ArrayList<MessageSecondModel> models = new ArrayList<>();
    private Context mContext;

    /**
     * Holds the caller's list by reference, so getCount follows that list's current size.
     */
    public MessageCenterSecondAdapter(FragmentManager fm, Context context, ArrayList<MessageSecondModel> models, int position) {
        super(fm);
        this.mContext = context;
        this.models = models;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return models.get(position).getContainerName();
    }

    @Override
    public Fragment getItem(int position) {
        MessageSecondFragment secondFragment = new MessageSecondFragment();
        secondFragment.setContainerType(containerTypeAt(position));
        // The bubble count is passed as the fragment's sub type in string form; for example a
        // count of 5 becomes "5", and the unset default of -1 becomes "-1".
        secondFragment.setSubType(getRedPointCount(position)+"");
        return secondFragment;
    }

    @Override
    public int getRedPointStyle(int position) {
        return getMode(position);
    }

    /**
     * This returns the model's bubble count, and getRedPointStyle returns the mode.
     */
    @Override
    public int getRedPointCount(int position) {
        return bubbleCountAt(position);
    }

    /**
     * Out-of-range positions fall back to 3 here and to -1 in bubbleCountAt, the same defaults a
     * newly built MessageSecondModel carries.
     */
    private int getMode(int position) {
        return models != null && position < models.size() ? models.get(position).getMode() : 3;
    }

    private int bubbleCountAt(int position) {
        return models != null && position < models.size() ? models.get(position).getBubbleCount() : -1;
    }

    private String containerTypeAt(int position) {
        // This lookup has no bounds check, unlike the two above, so the pager must only ask for
        // positions below getCount.
        return models.get(position).getContainerType();
    }

    @Override
    public int getItemPosition(Object object) {
        // forces the pager to recreate its fragments on every data change
        return POSITION_NONE;

    }


}
