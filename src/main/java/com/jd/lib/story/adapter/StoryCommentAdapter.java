/*
 * Lists comments on a story. Each row shows the author's name, an avatar, a relative timestamp and
 * the comment text. For replies, the text's leading prefix is coloured, and the text is passed
 * through emoji conversion. `convertDate` turns the stored millisecond string into texts such as
 * "刚刚", "N分钟前", "今天 HH:mm", "昨天 HH:mm" or full dates, using the three format helpers. Tapping the
 * name or avatar reads the comment from a keyed view tag and opens that user's story page,
 * recording two analytics events. The list given to the constructor is handed to the base class
 * and also kept here for counting and lookup.
 */
package com.jd.lib.story.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.CommentEntity;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.util.BaseViewHolder;
import com.jd.lib.story.util.EmojiUtils;
import com.jd.lib.story.util.ImageOptionUtil;
import com.jd.lib.story.util.JMAHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JDImageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class StoryCommentAdapter extends AbsAdapter {

	private Context mContext;
	/**
	 * Milliseconds in one minute; elapsed time divided by it gives whole minutes.
	 */
	private final static int MIUNTE_VERT=60000;
	/**
	 * Replaced by the constructor argument; `getCount` and `getItem` use that list, and `getView`
	 * reads entries from it.
	 */
	private ArrayList list=new ArrayList<CommentEntity>();	
	JDDisplayImageOptions options;
	
	public StoryCommentAdapter(Context context,ArrayList arrayList) {
		super(context,arrayList);
		this.mContext=context;
		this.list=arrayList;
		// Avatar options that fall back to the default face image.
		this.options= ImageOptionUtil.getOptionWithDefaultImage(R.drawable.lib_story_icon_face_default);
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;	
	
		if (convertView == null) {
			holder = new ViewHolder();
			convertView=LayoutInflater.from(mContext).inflate(R.layout.lib_story_comment_list_item, null,false);
			holder.mImg = (ImageView) convertView.findViewById(R.id.pubImg);
			holder.mPubUser=(TextView) convertView.findViewById(R.id.pubUserId);
			holder.mPubDate = (TextView) convertView.findViewById(R.id.pubDate);
			holder.mCommentBody= (TextView) convertView.findViewById(R.id.commentBody);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		CommentEntity item=(CommentEntity) list.get(position);
		holder.obj=item;
		
		// Name falls back from `nickName` to `pubUserId`, then to the fixed placeholder "佚名" when
		// both are empty.
		if(!TextUtils.isEmpty(item.nickName)){
			holder.mPubUser.setText(item.nickName);
		}else{
			if(!TextUtils.isEmpty(item.pubUserId))
				holder.mPubUser.setText(item.pubUserId);
			else
				holder.mPubUser.setText("佚名");
		}
		
		holder.mPubDate.setText(convertDate(item.pubDate));

		// The reply colour is applied first. The same spannable then goes through
		// `EmojiUtils.convertPhiz` before being set on the view.
		SpannableString ssb=handleTextColor(item.commentBody);
		EmojiUtils.convertPhiz(mContext, holder.mCommentBody, ssb);
		
		holder.mCommentBody.setText(ssb);
		
		JDImageUtils.displayImage(item.imgUrl, holder.mImg, options, false);
		
		// A keyed tag is used so the holder kept under the plain tag is not overwritten; both
		// clickable views carry the same comment.
		holder.mPubUser.setTag(R.id.lib_story_key_update_face, item);
        holder.mImg.setTag(R.id.lib_story_key_update_face, item);
        
        holder.mPubUser.setOnClickListener(faceClicklistener);
        holder.mImg.setOnClickListener(faceClicklistener);
		
		return convertView;
	} 

	/**
	 * Expects `uDate` as epoch milliseconds in text; an empty or null value yields "", and
	 * non-numeric text makes `Long.valueOf` throw. In another year it gives the full date. In the
	 * same year, one day earlier gives "昨天 HH:mm", and other days give "MM月dd日 HH:mm". On the same
	 * day, an hour difference of 0 or 1 falls to minutes, anything else gives "今天 HH:mm". Example:
	 * at 14:30, a comment at 13:50 has hour difference 1 and 40 elapsed minutes, giving "40分钟前";
	 * at 13:10, 80 minutes gives "今天 13:10".
	 */
	private String convertDate(String uDate){
		String result="";
		if(!TextUtils.isEmpty(uDate)){
			long todetime=Long.valueOf(uDate);
			long nowTime=System.currentTimeMillis();
			
			Time nowDate=new Time();//获取当前时间
			Time todeDate=new Time();
			
			nowDate.set(nowTime);
			todeDate.set(todetime);
			
			// The second test alone decides this branch: any difference in year uses the full
			// date.
			if(nowDate.year>todeDate.year || nowDate.year!=todeDate.year){
				result=formateYearDate(todetime);
			}else{
				
				 if((nowDate.yearDay-todeDate.yearDay)==1){
				      result="昨天 "+formateTime(todetime);
				   }else if((nowDate.yearDay-todeDate.yearDay)>1){
						   result=formateData(todetime);
				   }else if((nowDate.yearDay-todeDate.yearDay)<0){
						   result=formateData(todetime);
				   }else if((nowDate.yearDay-todeDate.yearDay)==0){
					   if((nowDate.hour-todeDate.hour)>1){
						   result="今天 "+formateTime(todetime);
					   }else if(((nowDate.hour-todeDate.hour)==0) || ((nowDate.hour-todeDate.hour)==1)){//相差2小时内
						   // Integer division truncates: 59 seconds gives 0 and so "刚刚", 119
						   // seconds gives "1分钟前". A time in the future also gives a value below 1
						   // and lands on "刚刚".
						   if(((nowTime-todetime)/MIUNTE_VERT)>=1 && ((nowTime-todetime)/MIUNTE_VERT)<60){
							   result=((nowTime-todetime)/MIUNTE_VERT)+"分钟前";
						   }else if(((nowTime-todetime)/MIUNTE_VERT)>=60){
							   result="今天 "+formateTime(todetime);
						   }else
							   result="刚刚";
					   }else{
						   result="今天 "+formateTime(todetime);
					   }
				   }
			}
		}
		return result;
	}
	
	/**
	 * Each helper builds a new formatter per call, using the device's default time zone.
	 */
	private String formateYearDate(long date){
		SimpleDateFormat format=new SimpleDateFormat("yyyy年MM月dd日 HH:mm",Locale.CHINA);
		return format.format(new Date(date));
	}
	
	private String formateTime(long date){
		SimpleDateFormat format=new SimpleDateFormat("HH:mm",Locale.CHINA);
		return format.format(new Date(date));
	}
	
	private String formateData(long date){
		SimpleDateFormat format=new SimpleDateFormat("MM月dd日 HH:mm",Locale.CHINA);
		return format.format(new Date(date));
	}
	
	/**
	 * `sourse` must not be null. The span runs from index 0 through the first ASCII colon,
	 * whatever position "回复" has in the text. Example: "回复 Tom: hi" has its colon at 6, so
	 * characters 0–6, "回复 Tom:", are coloured 0xff5c94ce. A full-width colon is not matched, and
	 * the text is then left uncoloured.
	 */
	private SpannableString handleTextColor(String sourse){
		int end=sourse.indexOf(":");
		
		SpannableString ssb=new SpannableString(sourse);
		
		// colour the "reply ...:" prefix of a reply comment
		if(sourse.contains("回复") && end!=-1){
			ForegroundColorSpan graySpan=new ForegroundColorSpan(0xff5c94ce);
			ssb.setSpan(graySpan, 0, end+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		
		return ssb;
	}

	/**
	 * Opens the commenter's story page in a new activity, passing `pubUserId` as the "encryUserId"
	 * extra. It then logs a JMA event with the logged-in user's name and a click event for that
	 * user.
	 */
	final void goToSelfPage(CommentEntity obj) {
		if(obj == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("encryUserId", obj.pubUserId);
		FragmentStartTools.startFragmentInNewActivity(mContext, MyStoryFragmentGroup.class, intent);
		
        JMAHelper.onJMAEvent("JD_OtherStoryList_StoryList", LoginUserBase.getLoginUserName());
        ClickStatistics.sendClickData(mContext, "SReview_Head", obj.pubUserId, "onClick",
				getCurrentFragment()
				, "", MyStoryFragmentGroup.class, obj.pubUserId);	
	}
	
	/**
	 * One listener serves both the name and the avatar; views without the keyed tag are ignored.
	 */
	private View.OnClickListener faceClicklistener=new View.OnClickListener() {
		
		@Override
		public void onClick(View view) {
			
			CommentEntity obj=(CommentEntity) view.getTag(R.id.lib_story_key_update_face);
			if(obj!=null){
				goToSelfPage(obj);
			}
		}
	};

	class ViewHolder extends BaseViewHolder{
		public ImageView mImg;
		public TextView mPubUser;
		public TextView mPubDate;
		public TextView mCommentBody;
	}
}
