/*
 * Renders story items into list rows and connects each row's buttons to actions. getView builds a
 * row once through getViewHolder and initListItemView, which find the views, attach the shared
 * listeners and store the holder under a keyed tag. updateListItemView then binds the current
 * StoryItem and stores it as each button's tag, so a listener can read it back on click. A like
 * runs on a new thread through FavoriteRequest, whose callback is posted to the activity,
 * broadcasts the change and calls the subclass's refresh. mType selects which analytics events are
 * sent, and the context is cast to both Activity and IStoryBaseActivity.
 */
package com.jd.lib.story.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.Product;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.fragment.ImagePaperFragment;
import com.jd.lib.story.fragment.StoryCommentFragment;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.ui.ColumnImgContainer;
import com.jd.lib.story.ui.FaceContainer;
import com.jd.lib.story.util.CommonUtil;
import com.jd.lib.story.util.JMAHelper;
import com.jd.lib.story.util.RequestUtil;
import com.jd.lib.story.util.ShowToast;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public abstract class StoryListAdapter extends AbsAdapter {

	/**
	 * Log tag used by the static MoreDialogListener and by FavoriteRequest.
	 */
	static final String TAG = StoryListAdapter
			.class.getName();
	/**
	 * Selects the analytics labels sent by the click handlers and is passed to the face and image
	 * containers; the default -1 matches none of the branches (0, 1, 2, 3, 5), so no type-specific
	 * event is sent until a subclass sets it.
	 */
	protected int mType = -1;


	/**
	 * Sent with click statistics only when mType is 3 or 5, and handed to both containers; empty
	 * by default.
	 */
	protected String mStoryEventId ="";
	/**
	 * The context must be an Activity that also implements IStoryBaseActivity, because the
	 * listeners cast it to both.
	 */
	public StoryListAdapter(Context context) {
		super(context);
	}

	/** 从列表中去掉这条故事并刷新 */
	protected void deleteItem(StoryItem item) {
		// Removal goes by object equality, so the same StoryItem (or an equal one) must be passed;
		// the notify call then redraws the list.
		mContent.remove(item);
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// Only a fresh row is built here; a recycled row goes straight to binding.
			holder = getViewHolder();
			convertView = initListItemView(position, convertView, parent,
					holder);
			convertView.setTag(holder);
		}
		 // The holder is read from the keyed tag set in initListItemView rather than from the
		 // plain tag, because updateListItemView replaces the plain tag with the story id; a
		 // recycled row therefore still yields its holder.
		 holder = (ViewHolder) convertView.getTag(R.id.lib_story_key_comment_view);
		updateListItemView(position, convertView, parent, holder);
		return convertView;
	}

	/**
	 * Holds the views of one list item.
	 */
	public static class ViewHolder {
		public TextView tv_body;
		public View btn_favorite;
		public TextView tv_favorite_count;
		public ImageView img_favorite;
		public View btn_comment;
		public TextView tv_comment_count;
		public ImageView img_comment;
		public View btn_more;
		public FaceContainer ll_face_container;
		public ColumnImgContainer ll_img_container;
		public StoryItem item;
	}

	/**
	 *
	 *
	 * @return a new ViewHolder instance that holds the item's views
	 */
	protected ViewHolder getViewHolder() {
		return new ViewHolder();
	}
	/**
	 * inflate list item view
	 *
	 * @param context
	 *
	 * @return an inflated item view
	 */
	protected View getListItemView(final Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.lib_story_story_list_item, null);
	}

	/**
	 * initialize and bind views related, after item view been inflated rewrite
	 * this method at child class when you want to change the binding between
	 * views and data Bindings`ViewHolder
	 *
	 * @param position
	 *            position
	 * @param view
	 *            item view
	 * @param holder
	 *            ViewHolder pertains with item view
	 * @return item view
	 */
	protected View initListItemView(int position, View view, ViewGroup root,
			ViewHolder holder) {

		// The listeners attached below are the adapter's shared instances; they learn which story
		// was clicked from the view tags that updateListItemView sets on each bind.
		View convertView = getListItemView(mContext);

		holder.tv_body = (TextView) convertView.findViewById(R.id.story_body);
		// The copy action reads the trimmed body that updateListItemView stores as this view's
		// tag.
		holder.tv_body.setOnLongClickListener(storyBodyCopyListener);
		holder.btn_favorite = convertView.findViewById(R.id.story_favorite_button);
		holder.tv_favorite_count = (TextView) convertView.findViewById(R.id.story_favorite_count);
		holder.img_favorite = (ImageView) convertView.findViewById(R.id.story_favorite_heart);
		holder.btn_favorite.setOnClickListener(favoriteListener);

		holder.btn_comment = convertView.findViewById(R.id.story_comment_button);
		holder.tv_comment_count = (TextView) convertView
				.findViewById(R.id.story_comment_count);
		holder.img_comment= (ImageView) convertView.findViewById(R.id.story_comment_icon);
		holder.btn_comment.setOnClickListener(commentLisener);

		holder.btn_more = convertView.findViewById(R.id.story_more_button);
		holder.btn_more.setOnClickListener(moreListener);

		holder.ll_face_container = (FaceContainer) convertView
				.findViewById(R.id.story_favorite_container);
		// Both containers get the hosting fragment and mType once, when the row is created; the
		// face container receives the event id later, on each loadImage call.
		holder.ll_face_container.setCurrentFragment(getCurrentFragment());
		holder.ll_face_container.init(mType);
		holder.ll_img_container = (ColumnImgContainer) convertView
				.findViewById(R.id.story_img_container);
		holder.ll_img_container.setCurrentFragment(getCurrentFragment(),mType,mStoryEventId);

		// This keyed tag is where getView reads the holder back from.
		convertView.setTag(R.id.lib_story_key_comment_view, holder);
		return convertView;
	}

	/**
	 * добавитьбиндинг
	 * @param position
	 * @param view
	 * @param parent
	 * @param holder
	 */
	protected void updateListItemView(int position, View view,
			ViewGroup parent, ViewHolder holder) {
		if (holder == null || view == null) {
			return;
		}

		// If getItem yields null for this position, binding stops and the row keeps whatever it
		// showed before.
		holder.item = (StoryItem) getItem(position);
		if (holder.item == null)
			return;

		// 推文内容
		if (!TextUtils.isEmpty(holder.item.body)) {
			// The trimmed text is both shown and stored as the tag for the copy listener; an empty
			// body clears the tag, so a long press then offers nothing.
			String body = holder.item.body.trim();
			holder.tv_body.setText(body);
			holder.tv_body.setTag(body);
		} else {
			holder.tv_body.setText("");
			holder.tv_body.setTag(null);
		}

		// 喜欢
		holder.btn_favorite.setTag(holder.item);
		// The item tag tells FavoriteListener which story to like; the row view goes under a
		// separate key so the two tags do not overwrite each other.
		holder.btn_favorite.setTag(R.id.lib_story_key_parentView, view);

		initFavoriteLayout(holder.item, holder.tv_favorite_count,
				holder.img_favorite);

		// 评论
		holder.btn_comment.setTag(holder.item);
		initCommmentLayout(holder.item, holder.tv_comment_count,holder.img_comment);

		// 更多
		holder.btn_more.setTag(holder.item);

		// This replaces the plain tag that getView set to the holder, so from here on the row's
		// plain tag is the story id.
		view.setTag(holder.item.storyId);

			ArrayList tmProducts = holder.item.products;
			// The image strip is shown only when the story has at least one product; a null or
			// empty list gives GONE.
			if (tmProducts != null && tmProducts.size() > 0) {
				holder.ll_img_container.setVisibility(View.VISIBLE);
				holder.ll_img_container.init(holder.item, mType);
			} else {
				holder.ll_img_container.setVisibility(View.GONE);
			}

		// 喜欢，头像
		ArrayList listAllFavor = holder.item.favoriteUser;
		// When the list is empty, the faces are hidden but loadImage still runs. When it is null,
		// the faces are hidden.
		if (listAllFavor != null) {
			if (listAllFavor.size() <=0) {
				holder.ll_face_container.setVisibility(View.GONE);
			}else{
				holder.ll_face_container.setVisibility(View.VISIBLE);
			}
			holder.ll_face_container
			.loadImage(listAllFavor,holder.item.storyId,mStoryEventId);
		} else {
			holder.ll_face_container.setVisibility(View.GONE);
		}

		

	}

	/**
	 * 初始化喜欢图标
	 * 
	 * @param imgFavorite
	 * 
	 * @param txtFavoriteCount
	 */
	protected void initFavoriteLayout(StoryItem item,
			TextView txtFavoriteCount, ImageView imgFavorite) {
		// With a count above zero, the icon follows isPraise (the normal heart when liked, the no
		// heart otherwise) and the text is the formatted count; with zero, the generic label and
		// the no heart are shown whatever isPraise is.
		if (item.praiseCnt > 0) {
			imgFavorite.setImageDrawable(item.isPraise ? mContext
					.getResources().getDrawable(
							R.drawable.lib_story_icon_favorite_normal)
					: mContext
							.getResources()
							.getDrawable(R.drawable.lib_story_icon_favorite_no));
			txtFavoriteCount.setText(item.getPraiseCntMessage());
		} else {
			txtFavoriteCount
					.setText(mContext.getString(R.string.lib_story_favorite));
			imgFavorite
					.setImageResource(R.drawable.lib_story_icon_favorite_no);
		}
	}

	protected void initCommmentLayout(StoryItem item, TextView txtCommentCount ,ImageView imgComment) {
		// Shows the formatted count when there is at least one comment, otherwise the generic
		// comment label.
		if (item.commentCnt > 0) {
			txtCommentCount.setText(String.valueOf(item.getCommentCntMessage()));
			
		} else {
			txtCommentCount.setText(mContext.getString(R.string.lib_story_comment));
			
		}
	}
	View.OnLongClickListener storyBodyCopyListener = new View.OnLongClickListener() {
		@Override
		public boolean onLongClick(View v) {
			final String body = (String) v.getTag();
			if (!TextUtils.isEmpty(body)) {
				// A one-entry menu; choosing the entry copies the body captured when the long
				// click happened.
				showListDialog(new String[] { "复制" }, new Runnable() {
					@Override
					public void run() {
						CommonUtil.copyContent(mContext, body);
						return;
					}
				});
			}
			// Returning false reports the long click as not consumed.
			return false;
		}
	};

	/**
	 * 显示列表对话框，选中后关闭对话框并执行 runnable
	 */
	final void showListDialog(String[] items, final Runnable runnable) {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setItems(items, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				// The dialog is dismissed first, then the action is handed to the activity's post
				// method instead of running inside the click callback.
				dialogInterface.dismiss();
				((IStoryBaseActivity) mContext).post(runnable);
			}
		});
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * 点击故事中的图片时，进入到查看大图界面
	 */
	protected AdapterView.OnItemClickListener viewBigImageListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The clicked grid's adapter must hold Product items; a missing product, or one with
			// an empty id, stops here.
			Product p = (Product) parent.getAdapter().getItem(position);
			if (p == null || TextUtils.isEmpty(p.id)) {
				return;
			}
			String storyId = "";
			String encryUserId = "";
			String storyBody = "";
			// The StoryItem is read from the AdapterView's tag; without it, the story fields are
			// sent as empty strings.
			StoryItem item = (StoryItem) parent.getTag();
			if (item != null) {
				storyId = item.storyId;
				encryUserId = item.encryUserId;
				storyBody = item.body;
			}
			Intent data = new Intent();
			// The extras carry the clicked position under key, plus the story id, author id, body
			// and mType.
			data.putExtra("key", position);
			data.putExtra("storyId", storyId);
			data.putExtra("encryUserId", encryUserId);
			data.putExtra("storyBody", storyBody);
			data.putExtra("type", mType);
			FragmentStartTools.startFragmentInNewActivity(mContext,
					ImagePaperFragment.class, data);

		}
	};

	/**
	 * Holds the last dialog created by showDialog.
	 */
	private AlertDialog dialog = null;




	class MoreListener implements View.OnClickListener {
		final StoryListAdapter adapter;

		MoreListener(StoryListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			StoryItem item = (StoryItem) v.getTag();
			if (item == null)
				return;

			final String[] items;
			String ableStoryTips = mContext
					.getString(R.string.lib_story_story_report);
			String cancelStoryTips = mContext
					.getString(R.string.lib_story_story_command_cancel);
			// Owner check: the story's encrypted user id matches the one returned for the
			// logged-in user.
			if (item.encryUserId != null
					&& item.encryUserId.equals(LoginUserBase.getEnString())) {
				// The owner is offered the cancel entry only while nobody has liked the story;
				// with one or more favorite users, no menu appears.
				if (item.favoriteUser == null
						|| (item.favoriteUser != null && item.favoriteUser
								.size() == 0)) {
					final String[] items1 = { cancelStoryTips };
					items = items1;
				}else{
					final String[] items1 = {};
					items = items1;
				}
			} else {
				// Other users get the report entry only when the story has zero comments and no
				// favorite users.
				if (item.commentCnt == 0
						&& (item.favoriteUser == null || item.favoriteUser
								.size() == 0)) {
					final String[] items1 = { ableStoryTips };
					items = items1;
				} else {
					final String[] items1 = {};
					items = items1;
				}
			}

			// items is never null at this point; an empty array means no dialog is shown.
			if (items != null && items.length > 0) {
				showDialog(items, item);
			}
		}

	}

	/**
	 * One listener instance is shared by all rows.
	 */
	protected View.OnClickListener moreListener = new MoreListener(this);

	/**
	 * Face clicks and name clicks behave the same: each opens the author's page when the clicked
	 * view carries a StoryItem tag.
	 */
	View.OnClickListener goToSelfPageFromClickFace = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			StoryItem item = (StoryItem) v.getTag();
			if (item != null) {
				gotoSelfPage(item);
			}
		}
	};
	View.OnClickListener goToSelfPageFromClickName = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			StoryItem item = (StoryItem) v.getTag();
			if (item != null) {
				gotoSelfPage(item);
			}
		}
	};

	/**
	 * Opens the author's personal page with their encrypted id, records a JMA event with the login
	 * user name, then sends click data labelled by mType.
	 */
	final void gotoSelfPage(StoryItem item) {
		Intent data = new Intent();
		data.putExtra("encryUserId", item.encryUserId);
		data.putExtra("personality_key_from", "pubUser");
		FragmentStartTools.startFragmentInNewActivity(mContext,
				MyStoryFragmentGroup.class, data);
		// 监控点：从推文列表点进其他用户的个人中心
		JMAHelper.onJMAEvent("JD_OtherStoryList_StoryList",
				LoginUserBase.getLoginUserName());
		// Types 3 and 5 send the event id with the click data, types 0 and 2 send an empty one,
		// and any other type sends no click data.
		if (mType == 3) {
			JMAHelper.onJMAEvent("JD_StoryTheme_UserFace", "");
			
			ClickStatistics.sendClickData(mContext, "Storyid_Head", item.encryUserId,
					"onClick", getCurrentFragment(), mStoryEventId, MyStoryFragmentGroup.class, item.encryUserId);
		} else if (mType == 2) {
			ClickStatistics.sendClickData(mContext, "Own_Head", item.encryUserId, "onClick",
					getCurrentFragment(), "", MyStoryFragmentGroup.class, item.encryUserId);
		} else if (mType == 0) {
			ClickStatistics.sendClickData(mContext, "Story_Head", item.encryUserId,
					"onClick", getCurrentFragment(), "", MyStoryFragmentGroup.class, item.encryUserId);
		}else if (mType == 5) {
			ClickStatistics.sendClickData(mContext, "StoryTheme_Head", item.encryUserId,
					"onClick", getCurrentFragment(), mStoryEventId, MyStoryFragmentGroup.class, item.encryUserId);
		}
	}



	protected View.OnClickListener commentLisener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			StoryItem item = (StoryItem) v.getTag();
			if (item == null)
				return;
			// When a story's comments cannot be seen, only a toast is shown.
			if (!item.isCanSeeComment) {
				ShowToast.showToast((IStoryBaseActivity) mContext, mContext.getString(R.string.lib_story_comment_cannot_see));
			} else {
				final Intent data = new Intent();
				data.putExtra("key", item.storyId);
				data.putExtra("key2", mType);
				// startAndCheckLogin takes an Activity, so mContext is cast here; the extras carry
				// the story id and mType.
				FragmentStartTools.startAndCheckLogin((Activity) mContext,
						StoryCommentFragment.class, data);
				JMAHelper.onJMAEvent("JD_OneStory_CommentBtn", item.storyId
						+ "");
				// Type 2 sends this extra JMA event as well as the Own_Comment click data below;
				// type 1 shares the same Own_Comment label.
				if (mType == 2) {
					JMAHelper.onJMAEvent("JD_UserStoryList_LikeComment",
							item.storyId + "");
				}
				if (mType == 3) {
					ClickStatistics.sendClickData(mContext, "Storyid_Sreview", item.storyId,
							"onClick", getCurrentFragment(), mStoryEventId,
							StoryCommentFragment.class, item.storyId);
				} else if (mType == 1) {
					ClickStatistics.sendClickData(mContext, "Own_Comment", item.storyId,
							"onClick", getCurrentFragment(), "",
							StoryCommentFragment.class, item.storyId);
				} else if (mType == 2) {
					ClickStatistics.sendClickData(mContext, "Own_Comment", item.storyId,
							"onClick", getCurrentFragment(), "",
							StoryCommentFragment.class, item.storyId);
				} else if (mType == 0) {
					ClickStatistics.sendClickData(mContext, "Story_SReview", item.storyId,
							"onClick", getCurrentFragment(), "",
							StoryCommentFragment.class, item.storyId);
				}
				else if (mType == 5) {
					ClickStatistics.sendClickData(mContext, "StoryTheme_Sreview", item.storyId,
							"onClick", getCurrentFragment(), mStoryEventId,
							StoryCommentFragment.class, item.storyId);
				} 

			}

		}
	};

	/**
	 * Shared by all rows; the request and the heart animation start together, before any response
	 * arrives.
	 */
	protected View.OnClickListener favoriteListener = new FavoriteListener(this);

	/**
	 * 点击喜欢
	 *
	 */
	class FavoriteListener implements View.OnClickListener {
		final StoryListAdapter adapter;

		FavoriteListener(StoryListAdapter adapter) {
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			StoryItem item = (StoryItem) v.getTag();
			if (item == null)
				return;

			// The request is started first, then the heart animation is toggled; the animation
			// does not wait for the result.
			onClick(item, (IStoryBaseActivity) mContext);
			startAnima(v.findViewById(R.id.story_favorite_heart));
		}

		final void onClick(StoryItem item, IStoryBaseActivity activity) {
			// Each click runs the request on its own new thread.
			new Thread(new FavoriteRequest(this, item, activity)).start();
		}
	}

	/**
	 * Handles a choice in the more menu by logging the story id and dismissing the dialog.
	 */
	static class MoreDialogListener implements DialogInterface.OnClickListener {
		final StoryItem item;

		public MoreDialogListener(StoryListAdapter storyListAdapter, StoryItem item) {
			this.item = item;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			Log.i(TAG,
					"MoreDialogListener :: onClick() -> 点击了：" + item.storyId);
			dialog.dismiss();
		}

	}

	private AlertDialog.Builder builder;

	final void showDialog(String[] items, StoryItem item) {
		// The builder is created once and reused; each call sets new items and a new listener,
		// then builds a fresh dialog and stores it in the dialog field.
		if (builder == null) {
			builder = new AlertDialog.Builder(mContext);
		}
		builder.setItems(items, new MoreDialogListener(this, item));
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/*
	 * 点击喜欢执行的异步任务
	 */
	class FavoriteRequest implements Runnable {
		final FavoriteListener listener;
		final StoryItem item;
		final IStoryBaseActivity activity;

		FavoriteRequest(FavoriteListener listener, StoryItem item,
				IStoryBaseActivity activity) {
			this.listener = listener;
			this.item = item;
			this.activity = activity;
		}

		@Override
		public void run() {
			Log.i(TAG, "onClick(View) -> run() -> 是否已经喜欢：hadssssssss");
			// This runs on the worker thread; isPraise decides the direction, so false sends a
			// like request and true a cancel request.
			final boolean flag = item.isPraise;
			Log.i(TAG, "onClick(View) -> run() -> 是否已经喜欢 flag：" + flag);
			if (!flag) {
				// 喜欢
				Log.i(TAG, "onClick(View) -> run() -> 喜欢请求：");
				RequestUtil.requestFavorite(activity, item, new Runnable() {

					@Override
					public void run() {
						// The callback is posted to the activity, so refreshItem and the analytics
						// events run there rather than on the worker thread.
						activity.post(new Runnable() {

							@Override
							public void run() {
								// refreshItem broadcasts the item's current like count, liked flag
								// and favorite users, then lets the subclass refresh.
								listener.adapter.refreshItem(item);
								// 监控点：用户点击喜欢成功
								if (listener.adapter.mType == 0) {
									JMAHelper.onJMAEvent("JD_UpOk_StoryList", ""
											+ item.storyId);
								}
								if (listener.adapter.mType == 1) {
									JMAHelper.onJMAEvent("JD_UpOk_UserStoryList",
											"" + item.storyId);
								}
								if (listener.adapter.mType == 2) {
									JMAHelper.onJMAEvent(
											"JD_UserStoryList_LikeUpOk", ""
													+ item.storyId);
								}

							}
						});

					}
				});
			} else {
				// 取消喜欢
				Log.i(TAG, "onClick(View) -> run() -> 取消喜欢请求：");
				// Mirrors the like branch, with the cancel request and the UpCancel event names;
				// type 2 uses the LikeUpCancel name.
				RequestUtil.requestFavoriteCancle(activity, item,
						new Runnable() {

							@Override
							public void run() {
								activity.post(new Runnable() {

									@Override
									public void run() {
										listener.adapter.refreshItem(item);
										// 监控点：用户取消喜欢成功
										if (listener.adapter.mType == 0) {
											JMAHelper
													.onJMAEvent(
															"JD_UpCancel_StoryList",
															"" + item.storyId);
										}
										if (listener.adapter.mType == 1) {
											JMAHelper.onJMAEvent(
													"JD_UpCancel_UserStoryList", ""
															+ item.storyId);
										}
										if (listener.adapter.mType == 2) {
											JMAHelper
													.onJMAEvent(
															"JD_UserStoryList_LikeUpCancel",
															"" + item.storyId);
										}

									}
								});

							}
						});
			}

		}
	}

	/**
	 * 如果处在喜欢，界面动画处理
	 * 
	 * @param v
	 */
	protected void startAnima(View v) {
		// findViewById also matches the view itself, so passing the heart view directly works; the
		// drawable set next must be an animation list for the cast to succeed.
		ImageView image = (ImageView) v.findViewById(R.id.story_favorite_heart);
		image.setImageResource(R.drawable.lib_story_love);
		AnimationDrawable ad = (AnimationDrawable) image.getDrawable();
		// Toggles the animation: a running one is stopped, otherwise it is started.
		if (ad.isRunning()) {
			ad.stop();
		} else {
			ad.start();
		}
	}

	/**
	 * 刷新某一栏item
	 * 
	 * @param item
	 *            数据
	 */
	final void refreshItem(StoryItem item) {
		// The broadcast lets other screens update the same story: refresh_item is 1, key is the
		// story id, key1 the like count, key2 whether it is liked, and key3 the favorite users.
		Intent intent = new Intent("action_story_item_change");
		intent.putExtra("refresh_item", 1);
		intent.putExtra("key", item.storyId);
		intent.putExtra("key1", item.praiseCnt);
		intent.putExtra("key2", item.isPraise);
		intent.putExtra("key3", item.favoriteUser);
		((Activity) mContext).sendBroadcast(intent);

		// Then the subclass updates its own list.
		refresh(item);
	}

	/**
	 * Subclasses decide how their list shows the changed item.
	 */
	protected abstract void refresh(StoryItem item);

}
