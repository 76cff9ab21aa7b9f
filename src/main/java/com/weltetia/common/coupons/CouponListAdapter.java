/*
 * Backs a coupon list. setItems copies the incoming list and marks each entity whose id is stored
 * in CouponAlarmTable as having a reminder. Every row is rendered by one shared CouponItem, which
 * receives this adapter, the full list and the refresh callback. The countdown timers kept here
 * follow the host's lifecycle: onStop cancels them but keeps them, onDestroy cancels and discards
 * them, and onResume redraws the rows only while some are still held.
 */
package com.weltetia.common.coupons;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.database.table.CouponAlarmTable;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class CouponListAdapter extends BaseAdapter implements CouponConstants {
	private final static String TAG = CouponListAdapter.class.getSimpleName();
    private ArrayList<CouponEntity> items = new ArrayList<CouponEntity>();
    /** 优惠券的item布局. */
    private CouponItem couponItem;
    /**
     * Countdown timers keyed by int, cancelled by cancelAll; onResume checks whether any remain.
     */
    private SparseArray<CountdownTimer> couponCountDown = new SparseArray<CountdownTimer>();
    private CouponCallback refreshRun;

    /**
     * One CouponItem serves every row, set to form type 0.
     */
    public CouponListAdapter(MyActivity mActivity) {
    	super();
        couponItem = new CouponItem(mActivity);
        couponItem.setFormType(0);
    }
    
    public CouponListAdapter(MyActivity mActivity,String pageParam) {
    	this(mActivity);
    	couponItem.setPageParam(pageParam);
    }

	@SuppressWarnings("unchecked")
	public void setItems(ArrayList<CouponEntity> items) {
		// clone copies only the list, so later changes to the caller's list do not reach the
		// adapter, but both lists share the same entity objects.
		this.items = (ArrayList<CouponEntity>) items.clone();
    	checkState(this.items);
	}

    /**
     * Compares every stored alarm id with every item, so the cost grows with alarms times items. A
     * failure on one item is printed and the loop moves on. Flags are only ever set to true here,
     * never cleared.
     */
    private void checkState(ArrayList<CouponEntity> items) {
    	try {
        	List<Long> datas = CouponAlarmTable.getList();
        	int size = datas == null ? 0 : datas.size();
        	for (int k = 0; k < size; k++) {
        		long id = datas.get(k);
        		for (int j = 0; j < items.size(); j++) {
        			try {
        				CouponEntity couponEntity = items.get(j);
        				if (couponEntity.id == id) {
							couponEntity.isSetReminders = true;
							if(Log.D){
        					Log.d(TAG , "checkState() position=" + k + "" + couponEntity.id + " 已设置过提醒");
							}
        				}
        			}catch(Exception ex) {
        				ex.printStackTrace();
        			}
				}
			}
        } catch (Exception e) {
        	e.printStackTrace();
        }
	}

	/** 获取优惠券数据. */
	public ArrayList<CouponEntity> getItemData() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position is used as the id, so ids change when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    return couponItem.getView(this, items, position,convertView,refreshRun);
	}

	private void cancelAll()
	{
		cancelAll(true);
	}
	
	/**
	 * Passing false cancels the timers but keeps them in the array, so onResume still sees size()
	 * > 0 and redraws the rows.
	 */
	private void cancelAll(boolean clear)
	{
        if(couponCountDown!=null){
			for (int i=0;i<couponCountDown.size();i++) {
				CountdownTimer countdownTimer=couponCountDown.valueAt(i);
				countdownTimer.cancel();
			}
			if (clear) {
				couponCountDown.clear();
			}
        }
	}

	public void onResume() {
		if(items != null && items.size() > 0 && couponCountDown.size()>0){
			notifyDataSetChanged();
		}
	}

	public void onStop() {
		cancelAll(false);
	}
	
	public void onDestroy() {
		cancelAll();
	}

	public void setTimeMillis(long timeMillis)
	{
		couponItem.setTimeMillis(timeMillis);
	}

    /**
     * Stored and passed to CouponItem on every getView call, so it must be set before rows are
     * drawn for it to take effect.
     */
    public void setRefrshRunnable(CouponCallback refreshRun){
        this.refreshRun=refreshRun;
    }
}
