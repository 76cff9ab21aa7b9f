/*
 * Sends asynchronous story requests (favorite, unfavorite, delete a story, fetch praise counts,
 * publish or delete a comment, batch message check) and turns each JSON reply into item updates,
 * toasts, logs or callbacks. Every method builds an HttpSetting through ServiceProtocol, attaches
 * a listener and adds it to either the shared HttpGroupUtils pool or the activity's story pool.
 * Most listeners parse a ResultEntity and treat code "0" with storyCode "0" as success. A
 * successful favorite or unfavorite chains into requestStoryAction, which refreshes the item's
 * praise count and user list before running the caller's runnable. In the favorite and
 * story-delete paths, storyCode "3" starts login and then re-issues the same request.
 */
package com.jd.lib.story.util;

import android.app.Activity;
import android.text.TextUtils;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.CommentEntity;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.fragment.StoryCommentFragment.PubCommentCnt;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnAllListener;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class RequestUtil {
    /**
     * Log tag for every Log.i call in this class; it holds the fully qualified class name.
     */
    static final String TAG = RequestUtil.class.getName();
    // request my favorite    
    public static void requestFavorite(final IStoryBaseActivity activity, final StoryItem item, final Runnable runnable) {
        // The activity is captured when the request is made, and each callback checks it for null
        // before loading toast strings. A null activity silences all feedback, but the request is
        // still queued.
        final Activity thisActivity = activity.getThisActivity();
        HttpSetting httpSetting = ServiceProtocol.getStoryFavorite(item.storyId);
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams httpSettingParams) { }
            @Override
            public void onError(HttpError error) {
                if (thisActivity != null) {
                    ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_fail));
                }
            }
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (thisActivity != null) {
						JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
						if (jSONObjectProxy != null) {
							ResultEntity entity = new ResultEntity(jSONObjectProxy);
							String result = JsonParser.getString(jSONObjectProxy, "result");
							// Success needs three "0" values: code, storyCode and the top-level
							// "result". The string literals sit on the left, so a missing field
							// gives false rather than a NullPointerException.
							if ("0".equals(entity.code) && "0".equals(entity.storyCode) && "0".equals(result)) {
								// The flag is set before the count request, so the item already
								// reads as favorited. The caller's runnable is handed on and runs
								// only after requestStoryAction succeeds, not here.
								item.isPraise = true;
								requestStoryAction(activity, item, runnable);
								ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_success));
							} else if ("0".equals(entity.code) && "3".equals(entity.storyCode)) {
								// Code "0" with storyCode "3" starts login. The retry runnable
								// calls requestFavorite again with the same item and runnable, so
								// after login the whole flow starts over, including the follow-up
								// count request.
								activity.startLogin(new Runnable() {
									@Override
									public void run() {
										requestFavorite(activity, item, runnable);
									}
								}, null);
							} else {
								ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_fail));
							}
						} else {
							// A reply with no JSON body is treated as a failure and gets the same
							// toast as a rejected request.
							ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_fail));
						}
                }
            }
        });
        // Queued on the shared HttpGroupUtils pool, not on the activity's story pool that the
        // delete and comment methods use.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
    
    // request my favorite  cancle
    public static void requestFavoriteCancle(final IStoryBaseActivity activity, final StoryItem item, final Runnable runnable) {
        // Mirrors requestFavorite step for step: same three-way "0" check and same login retry.
        // Only the endpoint and toast strings differ, and success clears isPraise instead of
        // setting it.
        final Activity thisActivity = activity.getThisActivity();
        HttpSetting httpSetting = ServiceProtocol.getStoryCancleFavorite(item.storyId);
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams httpSettingParams) {    }
            @Override
            public void onError(HttpError error) {
                if (thisActivity != null) {
                    ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_cancle_fail));
                }
            }
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (thisActivity != null) {
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        ResultEntity entity = new ResultEntity(jSONObjectProxy);
                        String result = JsonParser.getString(jSONObjectProxy, "result");
                        if ("0".equals(entity.code) && "0".equals(entity.storyCode) && "0".equals(result)) {
                            item.isPraise = false;
                            // On success the praise count and user list are refreshed as well. The
                            // caller's runnable runs only when that second request succeeds.
                            requestStoryAction(activity, item, runnable);
                            ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_cancle_success));
                        } else if ("0".equals(entity.code) && "3".equals(entity.storyCode)) {
                            activity.startLogin(new Runnable() {
                                @Override
                                public void run() {
                                    // After login the unfavorite request is sent again with the
                                    // original arguments.
                                    requestFavoriteCancle(activity, item, runnable);
                                }
                            }, null);
                        } else {
                            ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_cancle_fail));
                        }
                    } else {
                        ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_favorite_cancle_fail));
                    }
                }
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    // request my deleted story    
    public static void requestdeleteStory(final IStoryBaseActivity activity, final StoryItem item, final Runnable runnable) {
        final Activity thisActivity = activity.getThisActivity();
        HttpSetting httpSetting = ServiceProtocol.getStoryDelete(item.storyId);
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);
        // Uses OnAllListener rather than OnCommonListener, so onStart and onProgress must also be
        // implemented; both are empty here.
        httpSetting.setListener(new OnAllListener() {
            @Override
            public void onStart() {    }
            @Override
            public void onError(HttpError error) {
                if (thisActivity != null) {
                    ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_deleted_fail));
                }
            }
            @Override
            public void onProgress(int max, int progress) {    }
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (thisActivity != null) {
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        ResultEntity entity = new ResultEntity(jSONObjectProxy);
                        String result = JsonParser.getString(jSONObjectProxy, "result");
                        if ("0".equals(entity.code) && "0".equals(entity.storyCode) && "0".equals(result)) {
						 item.isPraise = false;
						 // Unlike favorite and unfavorite, no count request follows; the runnable
						 // runs at once, inside the listener, and only if it is non-null.
						 if (runnable != null) {
						 	runnable.run();
						 }
						 ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_deleted_success));
						} else if ("0".equals(entity.code) && "3".equals(entity.storyCode)) {
						   activity.startLogin(new Runnable() {
						   	@Override
						   	public void run() {
						   	  // After login the delete is retried with the same item and runnable.
						   	  requestdeleteStory(activity, item, runnable);
						   	}
						   }, null);
						} else {
						  ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_deleted_fail));
						}
                    } else {
                        ShowToast.showToast(activity, thisActivity.getString(R.string.lib_story_my_deleted_fail));
                    }
                }
            }
        });
        // Queued on the activity's story pool rather than the shared pool.
        activity.getStoryHttpGroupaAsynPool().add(httpSetting);
    }

    // request user favorite count info    
    public static void requestStoryAction(final IStoryBaseActivity activity, final StoryItem item, final Runnable runnable) {
        final Activity thisActivity = activity.getThisActivity();
        // The story id and the literal "10" go to ServiceProtocol, which builds the count request.
        HttpSetting httpSetting = ServiceProtocol.getStoryActionCount(item.storyId, "10");
        httpSetting.setEffect(1);
        httpSetting.setNotifyUser(true);
        httpSetting.setListener(new OnCommonListener() {
            @Override
            public void onReady(HttpSettingParams httpSettingParams) {    }
            @Override
            public void onError(HttpError error) {
                // Errors are only logged and no toast appears. The runnable does not run, so any
                // UI refresh the caller tied to it is skipped.
                if (thisActivity != null) {
                    Log.i(TAG,"requestStoryAction() -> onError -> 获取赞用户列表信息失败");
                }
            }
            @Override
            public void onEnd(HttpResponse httpResponse) {
                if (thisActivity != null) {
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        ResultEntity entity = new ResultEntity(jSONObjectProxy);
                        // This reply needs only code and storyCode to be "0"; the "result" field
                        // checked by favorite and unfavorite is not read here.
                        if ("0".equals(entity.code) && "0".equals(entity.storyCode)) {
							item.praiseCnt = JsonParser.getInt(jSONObjectProxy, "cnt");
							// The item's favoriteUser list is replaced wholesale by the list
							// parsed from "userInfoList", and praiseCnt is overwritten from "cnt".
							ArrayList<User> favoriteUser = User.parseFavoriteUser(JsonParser.getJSONArray(jSONObjectProxy, "userInfoList"));
							item.favoriteUser = favoriteUser;
							// The runnable is invoked directly inside the listener, whereas the
							// comment methods hand theirs to activity.post.
							if (runnable != null) {
								runnable.run();
							}
							Log.i(TAG,"requestStoryAction() -> onEnd -> 获取赞用户列表信息成功");
                        } else {
                            Log.i(TAG,"requestStoryAction() -> onEnd -> 获取赞用户列表信息失败");
                        }
                    } else {
                        Log.i(TAG,"requestStoryAction() -> onEnd -> 获取赞用户列表信息失败");
                    }
                }
            }
        });
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }
    //  请求发表       
    public static void requestPubComment(final IStoryBaseActivity activity,String storyid, final String content,
            String commentId, final ArrayList<CommentEntity> commentEntities,
            final PubCommentCnt pubCommentCnt, final Runnable runnable) {
        // Runnable-based publish: results come back by mutating pubCommentCnt and the caller's
        // commentEntities list in place, then posting the runnable.
        HttpSetting setting = ServiceProtocol.pubStoryComment(storyid,content,commentId);
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.setListener(new OnCommonListener() {
                
                @Override
                public void onReady(HttpSettingParams httpSettingParams) {
                    
                }
                
                @Override
                public void onError(HttpError error) {
                    
                }
                
                @Override
                public void onEnd(HttpResponse httpResponse) {
                    Log.i(TAG,"httpResponse------------------->" + httpResponse);
                    // Returns silently when the activity or response is null, so no toast is shown
                    // in that case.
                    if (null == activity||null == httpResponse){
                        return;
                    }
                    // Default failure text; it survives only when the reply has no JSON body,
                    // because both JSON branches overwrite it.
                    String message = "发表失败！";
                    
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        ResultEntity entity = new ResultEntity(jSONObjectProxy);
                        if ("0".equals(entity.code) && "0".equals(entity.storyCode)) {
                            String commentCntStr = JsonParser.getString(jSONObjectProxy, "commentCnt");
                            // -1 marks "no usable count". A missing or non-numeric "commentCnt"
                            // throws NumberFormatException (Integer.valueOf(null) does too), which
                            // is caught. For example "12" sets count to 12 and isSuccess to true,
                            // while "abc" leaves pubCommentCnt unchanged.
                            int commentCnt = -1;
                            try {
                                commentCnt = Integer.valueOf(commentCntStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (commentCnt >= 0) {
                                pubCommentCnt.count = commentCnt;
                                pubCommentCnt.isSuccess = true;
                            }
                            // The server's "successInfo" text is preferred for the toast, and the
                            // fixed success text is used when it is empty.
                            message = JsonParser.getString(jSONObjectProxy, "successInfo");
                            if (TextUtils.isEmpty(message)) {
                                message = "发表成功！";
                            }
                            ArrayList<CommentEntity> myCommentEntities = CommentEntity.parsePubComment(jSONObjectProxy);
                            Log.i(TAG,"commentEntities------------------->" + myCommentEntities.size());
                            // Inserting at the current size appends the newly published comments
                            // to the end of the caller's list.
                            int position = commentEntities.size();
                            commentEntities.addAll(position, myCommentEntities);
                            // The runnable is posted only after the list is mutated, so it sees
                            // the appended comments and any updated count.
                            activity.post(runnable);
                            JMAHelper.onJMAEvent("JD_StoryComments_PostSuccess","");
                        } else {
                            // On a rejected publish the toast shows the server's "errInfo" text,
                            // or the default failure text if that is empty.
                            message = JsonParser.getString(jSONObjectProxy, "errInfo");
                            if (TextUtils.isEmpty(message)) {
                                message = "发表失败！";
                            }
                            
                            Log.i(TAG,"errInfo------------->" + message);
                        }
                    } else {
                    	Log.i(TAG,"requestPubComment() -> onEnd -> 发表评论失败");
                    }
                    // Every path that passes the null check ends with exactly one toast, success
                    // or failure.
                    ShowToast.showToast(activity, message);
                }
            });
        activity.getStoryHttpGroupaAsynPool().add(setting);
    }
    
    /** 发表或删除评论的结果：成功时带评论内容与评论 id */
    public interface RequestCallback {
        /**
         * isSuccess, the comment text and the comment id. In the shown code callers always pass
         * true, because failures only toast and never reach the callback.
         */
        void run(boolean isSuccess, String text, String commentId);
    }

    /** 发表评论；成功时把服务器给的新评论 id 交给 callback，列表与计数由 callback 更新 */
    public static void requestPubComment(final IStoryBaseActivity activity, String storyid, final String content,
            String commentId, ArrayList commentEntities, PubCommentCnt pubCommentCnt, final RequestCallback callback) {
        // Callback-based publish: it takes the same arguments as the runnable overload, but the
        // result goes only to the callback, which is posted through the activity.
        HttpSetting setting = ServiceProtocol.pubStoryComment(storyid, content, commentId);
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.setListener(new CommentListener(activity, "发表", callback) {
            @Override
            void onSuccess(JSONObjectProxy json) {
                ArrayList<CommentEntity> added = CommentEntity.parsePubComment(json);
                // The id is that of the first comment parsed from the reply, or "" if none was
                // parsed. The text passed back is the content sent, not anything the server
                // returned.
                post(true, content, added.isEmpty() ? "" : added.get(0).commentId);
            }
        });
        activity.getStoryHttpGroupaAsynPool().add(setting);
    }

    /** 删除一条评论；成功时回调 callback */
    public static void deleteComment(final IStoryBaseActivity activity, final CommentEntity comment,
            PubCommentCnt pubCommentCnt, final RequestCallback callback) {
        // The comment's own storyId and commentId select what to delete.
        HttpSetting setting = ServiceProtocol.delStoryComment(comment.storyId, comment.commentId);
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.setListener(new CommentListener(activity, "删除", callback) {
            @Override
            void onSuccess(JSONObjectProxy json) {
                // The callback gets the deleted comment's body and id, so the caller can find and
                // remove it.
                post(true, comment.commentBody, comment.commentId);
            }
        });
        activity.getStoryHttpGroupaAsynPool().add(setting);
    }

    /** 评论请求的回复：code 与 storyCode 都为 0 为成功，否则提示 errInfo（或“发表失败！”这类默认话） */
    abstract static class CommentListener implements OnCommonListener {
        /**
         * Target for toasts and for posting the callback.
         */
        final IStoryBaseActivity activity;
        /**
         * Verb prefix for the default failure toast. For example "删除" gives "删除失败！".
         */
        final String action;
        /**
         * Receives the outcome through post. It must be non-null, or the posted Runnable throws a
         * NullPointerException.
         */
        final RequestCallback callback;

        CommentListener(IStoryBaseActivity activity, String action, RequestCallback callback) {
            this.activity = activity;
            this.action = action;
            this.callback = callback;
        }

        /**
         * Called only when code and storyCode are both "0". Subclasses read the reply and report
         * through post.
         */
        abstract void onSuccess(JSONObjectProxy json);

        /**
         * Wraps the callback in a Runnable and hands it to activity.post, so the callback runs
         * wherever that method runs it rather than on the listener's callback.
         */
        final void post(final boolean isSuccess, final String text, final String commentId) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    callback.run(isSuccess, text, commentId);
                }
            });
        }

        @Override
        public void onReady(HttpSettingParams params) {
        }

        @Override
        public void onError(HttpError error) {
            // Network errors always show the default failure text built from the action verb.
            ShowToast.showToast(activity, action + "失败！");
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            // A null response is tolerated here and falls through to the default failure toast.
            JSONObjectProxy json = httpResponse == null ? null : httpResponse.getJSONObject();
            if (json != null) {
                ResultEntity entity = new ResultEntity(json);
                if ("0".equals(entity.code) && "0".equals(entity.storyCode)) {
                    onSuccess(json);
                    // Returning skips every toast, so on success this listener shows nothing;
                    // feedback is left to the callback.
                    return;
                }
                String message = JsonParser.getString(json, "errInfo");
                // A rejected request shows the server's "errInfo" text, or the action's default
                // failure text if that is empty.
                ShowToast.showToast(activity, TextUtils.isEmpty(message) ? action + "失败！" : message);
            } else {
                ShowToast.showToast(activity, action + "失败！");
            }
        }
    }

    // 	请求删除       
    public static void requestDelComment(final IStoryBaseActivity activity,final String storyid, final String commentId,
            final PubCommentCnt pubCommentCnt, final Runnable runnable) {
        // Runnable-based delete. Unlike the publish overload it does not touch any comment list,
        // so the caller must remove the comment itself when the posted runnable runs.
        HttpSetting setting = ServiceProtocol.delStoryComment(storyid,commentId);
        setting.setNotifyUser(true);
        setting.setEffect(1);
        setting.setListener(new OnCommonListener() {
                
                @Override
                public void onReady(HttpSettingParams httpSettingParams) {
                    
                }
                
                @Override
                public void onError(HttpError error) {
                    // Unlike the runnable-based publish, a network error here does show a failure
                    // toast.
                    ShowToast.showToast(activity, "删除失败！");
                }
                
                @Override
                public void onEnd(HttpResponse httpResponse) {
                    Log.i(TAG,"httpResponse------------------->" + httpResponse);
                    // A null response returns without a toast.
                    if (null == httpResponse){
                        return;
                    }
                    String message = "删除失败！";
                    
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        ResultEntity entity = new ResultEntity(jSONObjectProxy);
                        if ("0".equals(entity.code) && "0".equals(entity.storyCode)) {
                            message = JsonParser.getString(jSONObjectProxy, "successInfo");
                            if (TextUtils.isEmpty(message)) {
                                message = "删除成功！";
                            }
                            String commentCntStr = JsonParser.getString(jSONObjectProxy, "commentCnt");
                            // Same -1 sentinel as in publish: the count is stored only when
                            // "commentCnt" parses to a value of zero or more.
                            int commentCnt = -1;
                            try {
                                commentCnt = Integer.valueOf(commentCntStr);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (commentCnt >= 0) {
                                pubCommentCnt.count = commentCnt;
                                pubCommentCnt.isSuccess = true;
                            }
                            // Posted only after pubCommentCnt is updated, so the runnable reads
                            // the new count.
                            activity.post(runnable);
                            JMAHelper.onJMAEvent("JD_StoryComments_DeleteSuccess","");
                        } else {
                            message = JsonParser.getString(jSONObjectProxy, "errInfo");
                            if (TextUtils.isEmpty(message)) {
                                message = "删除失败！";
                            }
                            
                            Log.i(TAG,"errInfo------------->" + message);
                        }
                    }else{
                        Log.i(TAG,"requestPubComment() -> onEnd -> 发表评论失败");
                    }
                    ShowToast.showToast(activity, message);
                }
            });
        // Queued on the shared pool, although the callback-based deleteComment uses the activity's
        // pool.
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
    /**
     * 请求接口批量检查消息
     * @param stId 为空时不发请求
     * @param userId
     */
    public static void requestCheckMessage(String stId, String userId) {
        // A null or empty stId returns before any request is built.
        if (TextUtils.isEmpty(stId)) {
            return;
        }
        
        HttpSetting setting = ServiceProtocol.checkMessageBatchHttpSetting(stId, userId);
        Log.i(TAG,"requestCheckMessage() -> date: " + stId);
        // If ServiceProtocol returns no setting, nothing is sent.
        if (null == setting) {
            return;
        }
        // Unlike the other methods, this one does not set the notify-user flag.
        setting.setEffect(1);
        setting.setListener(new OnCommonListener() {
                @Override
                public void onReady(HttpSettingParams httpSettingParams) {
                    Log.i(TAG,"-------------------->onReady");
                }
                
                @Override
                public void onError(HttpError error) {
                    Log.i(TAG,"-------------------->onError");
                }
                
                @Override
                public void onEnd(HttpResponse httpResponse) {
                    Log.i(TAG,"requestCheckMessage() -------------------->onEnd");
                    // The response is used without a null check, unlike the comment listeners.
                    JSONObjectProxy jSONObjectProxy = httpResponse.getJSONObject();
                    if (jSONObjectProxy != null) {
                        String result = JsonParser.getString(jSONObjectProxy, "result");
                        // A "result" of "0" is only logged. Nothing else is done with the reply,
                        // so callers get no result back from this method.
                        if (!TextUtils.isEmpty(result) && result.equals("0")) {
                            Log.i(TAG,"requestCheckMessage()--->onEnd()--> success");
                        }
                    }
                }
            });
        
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
}
