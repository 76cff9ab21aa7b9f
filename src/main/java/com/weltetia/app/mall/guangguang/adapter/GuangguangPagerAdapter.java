/*
 * FragmentPagerAdapter over a fragment list supplied by the caller and held by reference; the page
 * count and pages come straight from that list.
 */
package com.weltetia.app.mall.guangguang.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class GuangguangPagerAdapter extends FragmentPagerAdapter 
{	
	private FragmentManager fragmentManager;
	private ArrayList<Fragment> fragments;
	
	public GuangguangPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments)
	{
		super(fragmentManager);
		this.fragmentManager = fragmentManager;
		this.fragments = fragments;
	}
	@Override
	public int getCount()
	{		
		return fragments.size();
	}
	@Override
	public Fragment getItem(int position)
	{		
		return fragments.get(position);
	}
	 
	
	@Override
	public int getItemPosition(Object object)
	{		
			// Reporting POSITION_NONE for every page makes notifyDataSetChanged remove and
			// re-instantiate all pages, and FragmentPagerAdapter reattaches a fragment already in
			// the FragmentManager under the same tag.
			return POSITION_NONE;
		
	}
	 
	
    @Override  
    public Object instantiateItem(ViewGroup container, int position)   
    {    	
        return super.instantiateItem(container, position);  
       
    } 
 
	
}
