/*
 * Backs a flight search list: it holds FlightInfo items and binds each one to a recycled row
 * showing times, airports, airline logo, plane type, lowest-class price, discount and seats left,
 * and highlights selected rows. New lists and empty-state refreshes are posted to a Handler
 * instead of being applied at once. Sorting hands the list to FlightFilterSort and then calls
 * notifyDataSetChanged, while selection only flips flags that show on the next bind. After release
 * drops the lists and the context, the adapter reports zero rows.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FlightInfo;
import com.weltetia.common.jdtravel.ui.AlignedTextView;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.FlightFilterSort;
import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Adapter for flight list items. 
 */
public final class FlightListAdapter extends BaseAdapter {
	
	private JSONArray rawJson = new JSONArray() ;
	List<FlightInfo> flights = new ArrayList<FlightInfo>();
	List<FlightInfo> filteredFlights = new ArrayList<FlightInfo>();
	Context mContext;
	/**
	 * Resolved once in the constructor and used as the text colour of the seat count.
	 */
	private int redColor = -1;
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds the adapter, so posted
	 * updates run on that thread.
	 */
	private Handler mHandler = new Handler( );
	
	public FlightListAdapter(Context context) {
        mContext = context;
        redColor =  mContext.getResources().getColor(
                R.color.flight_general_red);
    }

	public void setFlightList(List<FlightInfo> list) {
		// The list is not applied here: DataUpdater runs later on the handler's thread, so
		// getCount can still report the old list right after this returns.
		mHandler.post( new DataUpdater( this, list ) ) ;
	}
	
	/**
	 * Null entries are skipped. Nothing is redrawn here; rows change background only when they are
	 * next bound.
	 */
	public void clearSelection(){
		if (flights != null) {
			for (int i = 0; i < flights.size(); i++) {
				if (flights.get(i) != null)
					flights.get(i).selected = false;
			}
		}
	}
	
	/**
	 * This does not clear other flags, so call clearSelection first to keep a single row marked.
	 * The position must be inside the list, or List.get throws IndexOutOfBoundsException.
	 */
	public void markSelected(int position){
		if (flights != null && flights.get(position) != null)
			flights.get(position).selected = true;
	}
	
	@Override
	public int getCount() {
	    // flights is null only after release, and then the list shows no rows.
	    return flights == null ? 0 : flights.size();
	}
	
	@Override
	public Object getItem(int position) {
	    return getFlight(position);
	}
	
	public FlightInfo getFlight(int position) {
	    return flights.get(position);
	}
	
	@Override
	public long getItemId(int position) {
	    // Every row reports id 0, so ids cannot tell rows apart.
	    return 0;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
	    // This fresh holder is kept only when a row is inflated; a recycled row swaps in the
	    // holder stored in its tag.
	    FlightViewHolder vh = new FlightViewHolder();
	    FlightInfo info = getFlight(position);
	    if (convertView == null) {
	        convertView = LinearLayout.inflate(mContext,
	                R.layout.flight_fly_search_list_item, null);
	        vh.rootView = (LinearLayout)convertView.findViewById(R.id.root_view);
	        vh.arrTime = (TextView) convertView.findViewById(R.id.arrTime);
	        vh.depTime = (TextView) convertView.findViewById(R.id.depTime);
	        vh.depAirdrome = (TextView) convertView.findViewById(R.id.depairdrome);
	        vh.arrAirdrome = (TextView) convertView.findViewById(R.id.arrairdrome);
	        vh.airlineName = (TextView) convertView.findViewById(R.id.airwaysCn);
	        vh.companyLogo = (SimpleDraweeView)convertView.findViewById(R.id.flight_company_logo);
	        vh.flightNo = (TextView) convertView.findViewById(R.id.flightNo);
	        vh.planeStyle = (TextView) convertView.findViewById(R.id.planeStyle);
	        vh.classNo = (TextView) convertView.findViewById(R.id.classNoCn);
	        vh.discount = (TextView) convertView.findViewById(R.id.discount);
	        vh.venderPrice = (TextView) convertView.findViewById(R.id.venderPrice);
	        vh.stopPlace = convertView.findViewById(R.id.stop_place);
	        vh.tripArrow = (TextView)convertView.findViewById(R.id.trip_arrow);
	        vh.arrowLayout = convertView.findViewById(R.id.arrow_layout);	      
	        // A new holder starts at -1, so the layout's own top padding is captured once. Stop
	        // rows restore it and non-stop rows set 0, so a recycled row that switches kind gets
	        // the right spacing.
	        if (vh.paddingTop == -1) {
	            vh.paddingTop = vh.arrowLayout.getPaddingTop();
	        }
	        vh.seatNum = (TextView) convertView.findViewById(R.id.seatNum);
	        convertView.setTag(vh);
	        
	        if (vh.arrAirdrome instanceof AlignedTextView) {
	        	((AlignedTextView)vh.arrAirdrome).alignWith(vh.depAirdrome, vh.arrTime);
	        }
	    } else {
	        vh = (FlightViewHolder) convertView.getTag();
	    }
	    if (info.selected)
	    {
	    	vh.rootView.setBackgroundColor(mContext.getResources().getColor(R.color.flight_item_selected));
	    }
	    else
	    {
	    	// Unselected rows are reset to the selector drawable, so a recycled row that was
	    	// highlighted loses the highlight.
	    	vh.rootView.setBackgroundResource(R.drawable.flight_list_item_selector );
	    }
	    if ( info.isStop) {
	        vh.arrowLayout.setPadding(0, vh.paddingTop, 0, 0);
	        vh.stopPlace.setVisibility(View.VISIBLE);
	        vh.tripArrow.setBackgroundResource(R.drawable.flight_arrow_cut_l);
	    }
	    else {
	        vh.arrowLayout.setPadding(0, 0, 0, 0);
	        vh.stopPlace.setVisibility(View.GONE);
	        vh.tripArrow.setBackgroundResource(R.drawable.flight_arrow_cut_f);
	    }

	    vh.arrTime.setText(DateUtils2.formatTime(info.arrTime));
	    vh.depTime.setText(DateUtils2.formatTime(info.depTime));
	    
	    // The terminal is appended with no separator, e.g. airport "X" plus terminal "T2" becomes
	    // "XT2", before stripInternationalAirport is applied.
	    String depAirdrome = info.depAirdrome + info.depTerminal;
	    vh.depAirdrome.setText(FlightJsonParser.stripInternationalAirport(depAirdrome));
	    String arrAirdrome = info.arrAirdrome + info.arrTerminal;
	    vh.arrAirdrome.setText(FlightJsonParser.stripInternationalAirport(arrAirdrome));

	    vh.airlineName.setText(info.airwaysCn);
	    String logoUrl = AirlineLogoUtils.getLogoUrl(info.airwaysCn, info.flightNo);
    	vh.companyLogo.setImageURI(Uri.parse(logoUrl));
    	vh.companyLogo.setVisibility(View.VISIBLE);
	    vh.flightNo.setText(info.flightNo);
	    
	    // The Chinese plane type goes in brackets with every "型机" removed, e.g. "738" with "中型机"
	    // becomes "738 (中)". An empty or null type leaves the code alone.
	    String planeStyleCN = info.planeStyle;
        String planeStyle = info.getPlaneStyleCN();
        if (planeStyle != null && planeStyle.length()>0) {
            planeStyleCN += " " + "("+
            planeStyle.replaceAll("型机", "")+")";
        }
	    vh.planeStyle.setText(planeStyleCN);
	    // When getMinPrice returns 999999999 the class label is hidden. Any other value is shown
	    // after the fixed label and "¥", e.g. 1200 gives "…¥1200".
	    if (999999999L != info.getMinPrice()) {
	        vh.classNo.setText("超值头等舱" + "¥" + info.getMinPrice());
	        vh.classNo.setVisibility(View.VISIBLE);
	    } else {
	        vh.classNo.setVisibility(View.GONE);
	    }
	    
	    String discount = FlightJsonParser.formatRating(info.bestClassInfo.discount);
	    // When formatRating yields the fixed no-information text, only the class name is shown.
	    // Otherwise the rating fills the discount string resource and the class name is appended.
	    if ("暂无信息".equals(discount)) {
	    	discount = info.bestClassInfo.classNameCn;
	    } else {
	    	discount = mContext.getResources().getString(R.string.jdtravel_flight_list_discount, discount) + info.bestClassInfo.classNameCn ;
	    }
	    vh.discount.setText(discount);
	    String price = String.valueOf(info.bestClassInfo.price);
	    vh.venderPrice.setText(price);

	    String seatAvail = info.bestClassInfo.getSeatNum();
	    // A seat value of "A" hides the count. Any other value is shown in red with "张" appended,
	    // e.g. "3" becomes "3张".
	    if("A".equals(seatAvail)) vh.seatNum.setVisibility(View.GONE);
	    else
	    {
	    	vh.seatNum.setVisibility(View.VISIBLE);
	    	vh.seatNum.setText(seatAvail+"张");
	    	vh.seatNum.setTextColor(this.redColor);
	    }
	    
	    return convertView;
	}
	
	public void sortByPrice(String type) {
		FlightFilterSort.sortByPrice( flights, type ) ;
        Log.i("FlightListAdapter","sortByPrice " + type);
		notifyDataSetChanged();
	}

	public void sortByTime(String type) {
		FlightFilterSort.sortByTime( flights, type ) ;
		notifyDataSetChanged();
	}

	public void refreshView() {
		// The empty-state update is posted through the same handler as list updates, so it runs
		// after any DataUpdater posted before it.
		mHandler.post( new EmptyStateUpdater( this ) ) ;
	}

	/**
	 * After this call getCount reports 0 and mContext is null, so rows can no longer be inflated.
	 */
	public void release() {
		if (flights != null) {
			flights.clear(); 
			flights = null;
		}
		
		if (filteredFlights != null) { 
			filteredFlights.clear();
			filteredFlights = null;
		}
		mContext = null;
		rawJson = null;
	}

	/**
	 * Unlike release, this keeps both list objects for reuse. It does not notify, so the caller
	 * must refresh the view.
	 */
	public void clearData() {
		if (flights != null) {
			flights.clear(); 
		}
		
		if (filteredFlights != null) { 
			filteredFlights.clear();
		}
	}

	/** View holder for a flight list item. */
	final static class FlightViewHolder {		
		TextView depTime;
		TextView arrTime;
		TextView classNo;
		TextView discount;
		TextView venderPrice;
		TextView depAirdrome;
		TextView arrAirdrome;
		TextView planeStyle;
		TextView airlineName;
		SimpleDraweeView companyLogo;
		TextView flightNo;
		TextView seatNum;
		View stopPlace;
		TextView tripArrow;
		View arrowLayout;
		LinearLayout rootView;
		/**
		 * -1 marks a top padding that has not been read yet.
		 */
		int paddingTop = -1;
	}

}
