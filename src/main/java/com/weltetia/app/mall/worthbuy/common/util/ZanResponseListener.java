/*
 * Maps the like request's reply or error to one of the ZanCallback codes, choosing each code by
 * the task's cancel value, and then clears ZanHelper.zanRunning.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class ZanResponseListener implements HttpGroup.OnAllListener{

    final ZanTask task;
    
    ZanResponseListener(ZanTask task) {
        this.task = task;
    }
    
    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        
        // A null body counts as failure, the same as a missing data key.
        JSONObjectProxy rsponse = httpResponse.getJSONObject();
        
        // A missing body or missing data key reports 2, or 4 for an unlike.
        if(rsponse == null || rsponse.has("data") == false){// 请求失败
        	if (task.callback != null) {
        		
        		task.callback.onZanResult(task.cancel == 1 ? 4 : 2);
        	}
        }else{
        	// A data value that is not an object gives null here and takes the failure branch
        	// below.
        	JSONObjectProxy data = rsponse.getJSONObjectOrNull("data");
        	
        	if(data != null){
        		
        		// A missing or non-integer status stays -1 and falls into the failure branch.
        		int status = -1;// -1未知 0 赞成功 1赞重复
        		
        		if(data.has("status")){
        			status = data.optInt("status", -1);
        		}
        		
        		if(data.has("cnt")){
        			data.optLong("cnt", -1);
        		}
        		
        		// For example, cancel 1 with status 0 reports 3, and cancel 0 with status 0
        		// reports 0.
        		if (status == 0) {
        			if(task.cancel == 0){// 点赞成功
	                    if (task.callback != null) {
	                        task.callback.onZanResult(0);
	                    }
        			}else if(1 == task.cancel){// 取消赞 成功
	            		if (task.callback != null) {
	                        task.callback.onZanResult(3);
	                    }
        			}
            	} else if (1 == status) {
            		// Status 1 with cancel 1 gives no callback; any other status, such as 7,
            		// reports 2 for cancel 0 or 4 for cancel 1.
            		if(task.cancel == 0){// 点赞重复
	                	if (task.callback != null) {
	                        task.callback.onZanResult(1);
	                    }	                	
            		}
            		else if(1 == task.cancel){
            			// 取消赞 重复，不回调
            		}
                } else {
                	if(task.cancel == 0){// 点赞失败
	                	if (task.callback != null) {
	                		task.callback.onZanResult(2);
	                    }
                	}
                	else if(task.cancel == 1){// 取消赞 失败
	                	if (task.callback != null) {
	                		task.callback.onZanResult(4);
	                    }
                	}
                }
	        	
        	}else{
        		// 失败
        		if (task.callback != null) {
            		
            		task.callback.onZanResult(task.cancel == 1 ? 4 : 2);
            	}
	        	
        	}
        	
        }
        
        // Reached on every path through onEnd, so the next like can start.
        ZanHelper.zanRunning = false;// 当前请求结束，重新置标记
        
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        
        // 点击"赞"按钮失败回调
        if(task.cancel == 0){// 点赞失败
	        // Only cancel values 0 and 1 produce a callback; the flag is cleared in every case.
	        if (task.callback != null) {
	            task.callback.onZanResult(2);
	        }
        }
        else if(task.cancel == 1){// 取消赞 失败
        	 if (task.callback != null) {
 	            task.callback.onZanResult(4);
 	        }
        }
        
        ZanHelper.zanRunning = false;// 当前请求结束，重新置标记
        
    }

    @Override
    public void onStart() {
        // 不处理
    }

    @Override
    public void onProgress(int progress, int total) {
        // 不处理
    }

}
