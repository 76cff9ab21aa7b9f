/*
 * Extends the story list adapter so each row also shows a publish time and a medal image, and on
 * the user's own page a delete button. `mIsSelfPage` decides both whether the delete button is
 * shown and which of the two medal views is used. `updateListItemView` stores each row's
 * `StoryItem` on the delete button. `deleteListener` reads that item back, asks for confirmation
 * and sends the delete request through the activity's login check. When the request's callback
 * runs, it posts `delete` to the activity, which removes the item and then notifies the
 * `IDeleteRefresh` listener.
 */
package com.jd.lib.story.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.fragment.MyStoryFragment;
import com.jd.lib.story.ui.util.IDeleteRefresh;
import com.jd.lib.story.util.RequestUtil;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JDImageUtils;

public class MyStoryAdapter extends StoryListAdapter {

	/**
	 * Read when a row's views are set up (delete button) and on every update (which medal view to
	 * fill), so set it before rows are built.
	 */
	private boolean mIsSelfPage = false;
	private IDeleteRefresh mIDeleteRefresh;
	
	public MyStoryAdapter(Context context) {
		super(context);
        mType = 1;
	}

	public void setSelfPage(boolean isSelf){
		mIsSelfPage = isSelf;
	}
	
	public void setIDeleteRefresh(IDeleteRefresh iRefresh) {
		mIDeleteRefresh=iRefresh;
	}
	
	/**
	 * Left empty, so calling `refresh(item)` on this adapter changes nothing.
	 */
	@Override
	public void refresh(StoryItem item) {
		
	}
	
	/**
	 * Removes the item through the base list first, then tells the listener. Any refresh the
	 * listener does therefore already sees the shortened list. Having no listener is allowed.
	 */
	public void delete(StoryItem item){
		super.deleteItem(item);
		if(mIDeleteRefresh!=null){
			mIDeleteRefresh.onDeleteRefresh();
		}
	}
	
	@Override
	protected View getListItemView(Context context) {
		return LayoutInflater.from(mContext).inflate(R.layout.lib_story_mystory_list_item, null);
	}
	
	@Override
	protected ViewHolder getViewHolder() {
		return	new SubViewHolder();
	}
	
	/**
	 * Looks up the extra views once for this view and keeps them on the holder. The delete
	 * button's visibility and listener are decided here, from `mIsSelfPage` as it is when this
	 * runs, not on each update.
	 */
	@Override
	protected View initListItemView(int position, View convertView,
			ViewGroup parent, ViewHolder holder) {
		 View view=super.initListItemView(position, convertView, parent, holder);
		 SubViewHolder	subholder = (SubViewHolder) holder;
		 subholder.btn_delete=(Button) view.findViewById(R.id.story_delete);
		 subholder.tv_pubTime=(TextView) view.findViewById(R.id.story_pub_time);
		 
		 if(mIsSelfPage){
			 subholder.btn_delete.setVisibility(View.VISIBLE);
			 subholder.btn_delete.setOnClickListener(deleteListener);
		 }else{
			 subholder.btn_delete.setVisibility(View.GONE);
			 // The listener is cleared as well as hidden, so a row built for someone else's page
			 // never starts a delete.
			 subholder.btn_delete.setOnClickListener(null);
		 }
		 
		 subholder.img_medal = (ImageView) view.findViewById(R.id.story_medal);
		 subholder.img_medal_my = (ImageView) view.findViewById(R.id.story_medal_my);
		 return view;
	}
	
    @Override
	protected void updateListItemView(int position, View convertView,
			ViewGroup parent, ViewHolder holder) {
    	// The base update runs first; the null check below depends on it having filled
    	// `holder.item`.
    	super.updateListItemView(position, convertView, parent, holder);
    	
    	SubViewHolder	subholder = (SubViewHolder) holder;
    	if(subholder==null || subholder.item==null)
    		return;
    	
    	// The tag carries the row's story to `deleteListener`, which has only the clicked view to
    	// go on.
    	subholder.btn_delete.setTag(subholder.item);
    	subholder.tv_pubTime.setText(StoryItem.formatPubDate(subholder.item.pubDate));
    	// `medalType` is passed as the image source. An empty value hides both medal views.
    	// Otherwise exactly one of the two is shown: `img_medal_my` on the own page, `img_medal`
    	// elsewhere.
    	if (!TextUtils.isEmpty(subholder.item.medalType)) {
    		if (mIsSelfPage) {
    			subholder.img_medal.setVisibility(View.GONE);
    			subholder.img_medal_my.setVisibility(View.VISIBLE);
    			// Clearing the drawable before the image call means a reused row does not show the
    			// previous row's medal in the meantime.
    			subholder.img_medal_my.setImageDrawable(null);
    			JDImageUtils.displayImage(subholder.item.medalType, subholder.img_medal_my, null, false);
        	} else {
        		subholder.img_medal.setVisibility(View.VISIBLE);
        		subholder.img_medal.setImageDrawable(null);
        		
        		subholder.img_medal_my.setVisibility(View.GONE);
        		JDImageUtils.displayImage(subholder.item.medalType, subholder.img_medal, null, false);
        	}
		} else {
			subholder.img_medal.setVisibility(View.GONE);
			subholder.img_medal_my.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shared click handler for every delete button. With no story in the tag it does nothing. With
	 * a story it records the click, then shows a confirm/cancel dialog.
	 */
	View.OnClickListener	deleteListener=new View.OnClickListener() {  
        @Override  
        public void onClick(View v) {  
        	StoryItem urlImageView=(StoryItem) v.getTag();
    		if(urlImageView!=null){
    			
    			ClickStatistics.sendClickData(mContext, "Own_Delete", urlImageView.storyId, "onClick",
    					getCurrentFragment()
    					, "", MyStoryFragment.class, "");	
    			
    			// Requires `mContext` to implement `IStoryBaseActivity`; the cast fails with a
    			// `ClassCastException` otherwise.
    			final IStoryBaseActivity mIStoryBaseActivity=(IStoryBaseActivity) mContext;
    			 AlertDialog.Builder builder = new AlertDialog.Builder(mIStoryBaseActivity.getThisActivity());  
    		     builder.setTitle("删除故事");  
    		     builder.setMessage("确认删除该条故事记录？");  
    		     // A final copy so the nested callbacks below can refer to the clicked story.
    		     final StoryItem deleteEntity=urlImageView;
    		     builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {  
    		            public void onClick(final DialogInterface dialogInterface, int which) { 
						    	// The delete request is not issued directly. It is handed to the
						    	// activity's `startForCheckLogin` as a `Runnable`, with null as
						    	// the second argument.
						    	mIStoryBaseActivity.startForCheckLogin(new Runnable() {
    								@Override
    								public void run() {
										    RequestUtil.requestdeleteStory(mIStoryBaseActivity, deleteEntity, new Runnable() {
										    	@Override
										    	public void run() {
										    		// remove the item on the UI thread once the request finishes
										    		mIStoryBaseActivity.post(new Runnable() {
											    		@Override
											    		public void run() {
													    	 delete(deleteEntity);
											    		}
										    		});
										    	}
										    });
    								}
									
								}, null);
						    	// The dialog closes right away, without waiting for the request or
						    	// its callback.
						    	dialogInterface.dismiss();  
		            }  
		        });  
		        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {  
		            public void onClick(final DialogInterface dialogInterface, int which) {  
		                dialogInterface.dismiss();  
		            }  
		        });  
		        AlertDialog alertDialog = builder.create();  
		        alertDialog.show();  
    		}

        }  
    };  

	/**
	 * Adds this adapter's extra views to the base holder; `initListItemView` fills them and
	 * `updateListItemView` binds them.
	 */
	static class SubViewHolder extends ViewHolder {
		public Button btn_delete;
		public TextView tv_pubTime;
		public ImageView img_medal;
		public ImageView img_medal_my;
	}
	
}
