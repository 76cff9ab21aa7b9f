/*
 * Serves as an abstract base for shop product list adapters, giving subclasses the host activity
 * and the product list fragment that activity holds. A private helper narrows the public mActivity
 * to the product list activity. Both bindProductListFragment and getShopId go through that helper,
 * and getShopId falls back to the main shop activity when the host is not a product list activity.
 */
package com.weltetia.common.sample.jshop.adapter;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.JshopProductListActivity;
import com.weltetia.common.sample.jshop.fragment.JshopProductListFrament;
import com.weltetia.common.utils.MySimpleAdapter;

public abstract class JshopProductListAdapter
        extends MySimpleAdapter
{
    /**
     * Public and left null by the constructor, so the helpers below find no activity until it is
     * assigned from outside.
     */
    public MyActivity mActivity = null;
    public JshopProductListFrament productListFragment = null;
    
    public JshopProductListAdapter(IMyActivity activity, int paramInt, String[] from, int[] to)
    {
        super(activity, null, paramInt, from, to);
    }
    //获取商品列表页面，不是则返回null
    private JshopProductListActivity getProductListActivity()
    	  {
    	    JshopProductListActivity activity;
    	    if (this.mActivity != null)
    	    {
    	      boolean bool = this.mActivity instanceof JshopProductListActivity;
    	      activity = null;
    	      if (bool)
    	      {
    	        activity = (JshopProductListActivity)this.mActivity;
    	      }
    	    }
    	    else
    	    {
    	      activity = null;
    	    }
    	return activity;
    	  }
    //绑定商品列表Fragment
    public final void bindProductListFragment()
    {
      // When the host is not the product list activity, productListFragment is left unchanged, so
      // any fragment bound earlier stays.
      JshopProductListActivity activity = getProductListActivity();
      if (activity != null) {
        this.productListFragment = activity.getListFragment();
      }
    }

    public final String getShopId()
    {
    	 String shopId = "";
    	    JshopProductListActivity activity = getProductListActivity();
    	    if (activity != null)
    	    {
    	      JshopProductListFrament listFragment = activity.getListFragment();
    	      // The list fragment's keyword is returned as the shop id, and a missing fragment
    	      // yields the empty string. A host that is neither activity type also returns the
    	      // empty string.
    	      shopId = listFragment == null ? "" : listFragment.keyWord;
    	    }
    	    else if (this.mActivity instanceof JshopMainShopActivity)
    	    {
    	      shopId = ((JshopMainShopActivity) this.mActivity).getModuleName();
    	    }
    	 return shopId;
    }
}
