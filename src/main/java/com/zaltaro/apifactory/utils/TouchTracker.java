package com.zaltaro.apifactory.utils;

import android.text.TextUtils;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责处理触摸坐标信息
 *
 */
public final class TouchTracker {
    private static String tag ="TouchHandleUtils";

    /**
     * A page is tracked only when its name exactly equals one of these entries. The list is filled
     * once, in the static initializer below.
     */
    static List<String> trackedPages = new ArrayList<String>();

    static {

        // 需要记录坐标信息的页面
        trackedPages.add("com.weltetia.common.phonecharge.PhoneChargeFlowListActivity");
        //demo首页
        trackedPages.add("com.testapi.MainActivity");

    }

    /**
     * All gesture state is static and shared, so only one gesture is followed at a time across all
     * callers. moveCount goes back to zero on ACTION_DOWN and on ACTION_UP.
     */
    static int moveCount = 0;
    //ACTION_DOWN
    static String touchDownPoint;
    static String firstMovePoint;
    static String secondMovePoint;
    static String thirdMovePoint;
    static String touchUpPoint;


    /**
     * Returns a JSON object only on ACTION_UP for a tracked page. Every other case returns null: a
     * null tracInfo, an untracked page, a null event, down and move events, or a JSONException.
     * Each point has the form x_y_millis, for example "120.0_340.5_t".
     */
    public static JSONObject buildTouchEvent(MotionEvent event, JSONObject tracInfo) {
        if (tracInfo != null){
            String pagename = tracInfo.optString("pagename");
            boolean isTrackPage = isTrackedPage(pagename);
            if (isTrackPage == false || event == null) {
                //不记录
                return null;
            }
            long currentTime;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    moveCount = 0;
                    firstMovePoint = "";
                    secondMovePoint = "";
                    thirdMovePoint = "";
                    currentTime = System.currentTimeMillis();
                    if (event != null) {
                        touchDownPoint = event.getRawX() + "_" + event.getRawY() + "_" + currentTime;

                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (DebugLog.enabled) {
                        if (event != null) {
                            DebugLog.logInfoWithTag(tag, "move point info = evMoveXt = " + event.getRawX() + " evMoveYt=" + event.getRawY());
                        }
                    }
                    ++moveCount;
                    /**
                     * 处理各个阶段的Move事件
                     */
                    if (event != null) {
                        long moveTime = 0;
                        // Only the 2nd, 4th and 6th moves are sampled. Later moves are counted but
                        // never recorded.
                        if (moveCount == 2) {
                            moveTime = System.currentTimeMillis();
                            firstMovePoint = event.getRawX() + "_" + event.getRawY() + "_" + moveTime;
                        } else if (moveCount == 4) {
                            moveTime = System.currentTimeMillis();
                            secondMovePoint = event.getRawX() + "_" + event.getRawY() + "_" + moveTime;
                        } else if (moveCount == 6) {
                            moveTime = System.currentTimeMillis();
                            thirdMovePoint = event.getRawX() + "_" + event.getRawY() + "_" + moveTime;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (DebugLog.enabled) {
                        if (event != null) {
                            DebugLog.logInfoWithTag(tag, "move point info = evMoveXup = " + event.getRawX() + " evMoveYup=" + event.getRawY());
                        }
                    }
                    moveCount = 0;
                    currentTime = System.currentTimeMillis();
                    if (event != null) {
                        touchUpPoint = event.getRawX() + "_" + event.getRawY()+"_"+currentTime;
                    }
                    try {
                        JSONArray pointArray = new JSONArray();
                        // The array always starts with the down point and ends with the up point,
                        // with zero to three move samples between them. Each move sample is
                        // cleared once used, so it cannot carry into the next gesture.
                        pointArray.put(touchDownPoint);
                        if (!TextUtils.isEmpty(firstMovePoint)){
                            pointArray.put(firstMovePoint);
                            firstMovePoint = "";
                        }
                        if (!TextUtils.isEmpty(secondMovePoint)){
                            pointArray.put(secondMovePoint);
                            secondMovePoint = "";
                        }
                        if (!TextUtils.isEmpty(thirdMovePoint)){
                            pointArray.put(thirdMovePoint);
                            thirdMovePoint ="";
                        }
                        pointArray.put(touchUpPoint);

                        JSONObject touchJson = new JSONObject();
                        //点集合
                        String eventId = tracInfo.optString("eventid");
                        touchJson.put("point", pointArray);
                        touchJson.put("pagename",tracInfo.optString("pagename"));
                        // When eventid is missing or empty, it falls back to "STouch".
                        touchJson.put("eventid",TextUtils.isEmpty(eventId)? "STouch":eventId);
                        touchJson.put("uid",tracInfo.optString("uid"));
                        touchJson.put("devicecode",tracInfo.optString("devicecode"));
                        if (DebugLog.enabled) {
                            DebugLog.logInfoWithTag(tag, "touch point info = " + touchJson.toString());
                        }
                        return touchJson;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                default:
                    break;
            }

        }else{
           return null;
        }

        return null;
    }


    /**
     * optString never returns null, so pagename here is "" for a missing key. An empty name
     * matches no entry.
     */
    private static boolean isTrackedPage(String pagename) {
        boolean isTrackPage = false;
        for (String page : trackedPages) {
            if (TextUtils.equals(page, pagename)) {
                isTrackPage = true;
                break;
            }
        }

        return isTrackPage;
    }
}
