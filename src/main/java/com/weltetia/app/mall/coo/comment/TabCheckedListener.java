/*
 * Switches the evaluation center between its four main tabs when a tab button becomes checked. For
 * that tab it sets activity.currentTab, calls selectTab, and sets the list footer from the tab's
 * loaded flag and its controller's hasMore. It then installs a new adapter over the tab's shared
 * list, starts a first-page load only when the tab has not loaded yet, and logs a click event.
 * Tabs 0 to 2 use a ProductAdapter in commentAdapter with flags doneLoading, waitPicLoading and
 * waitEvalLoading. Tab 3 uses a ServiceAdapter in adapterHelper with refreshPending, and calls
 * refreshData.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.app.mall.coo.comment.adapter.ProductAdapter;
import com.weltetia.app.mall.coo.comment.adapter.ServiceAdapter;
import android.graphics.Color;
import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EvaluateCenterActivity activity;

    TabCheckedListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton what, boolean newState) {

        // -1 marks a background not yet chosen, so the first change event, checked or not, applies
        // the parsed color. Color.WHITE is also the int -1, so after a load callback switches to
        // white for an empty state, the next change event restores the parsed color.
        if (activity.listBackgroundColor == -1) {
            activity.listBackgroundColor = Color.parseColor("#F0F2F5");
            activity.rootView.setBackgroundColor(activity.listBackgroundColor);
        }

        switch (what.getId()) {
            case R.id.evaluate_center_tab_wait4eval:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "-->radioButtonLeft-->checked");
                    }

                    activity.currentTab = 0;
                    activity.selectTab(activity.currentTab);

                    // When the tab has loaded, the footer follows hasMore. Otherwise the footer is
                    // hidden, and a fetch is started below.
                    if (activity.doneLoading) {
                        if (activity.waitEvalController.hasMore) {
                            activity.listView.setLoadingMoreSucceed();
                        } else {
                            activity.listView.setReachEndInvisible();
                        }
                    } else {
                        activity.listView.setReachEndInvisible();
                    }

                    // A fresh adapter is built on each selection, but over the same shared list,
                    // so rows loaded earlier survive tab switches.
                    activity.commentAdapter = new ProductAdapter(activity, activity.waitEvalList, 0, activity);
                    activity.listView.setAdapter(activity.commentAdapter);

                    // Reselecting a tab that has already loaded reuses its list without a request.
                    // It loads only while the flag is false: before the first result, or after an
                    // empty first page.
                    if ((activity.waitEvalController != null) && (!activity.doneLoading)) {
                        activity.waitEvalController.fetchData(false);
                    }

                    JDMtaUtils.onClick(activity, "CommentsShare_ToEvaluatetab", EvaluateCenterActivity.class.getName());
                }
                break;
            case R.id.evaluate_center_tab_wait4pic:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "-->radioButtonMiddle-->checked");
                    }

                    activity.currentTab = 1;
                    activity.selectTab(activity.currentTab);

                    // Tab 1 uses the same rule with waitPicLoading.
                    if (activity.waitPicLoading) {
                        if (activity.waitPicController.hasMore) {
                            activity.listView.setLoadingMoreSucceed();
                        } else {
                            activity.listView.setReachEndInvisible();
                        }
                    } else {
                        activity.listView.setReachEndInvisible();
                    }

                    activity.commentAdapter = new ProductAdapter(activity, activity.waitPicList, 0, activity);
                    activity.listView.setAdapter(activity.commentAdapter);

                    if ((activity.waitPicController != null) && (!activity.waitPicLoading)) {
                        activity.waitPicController.fetchData(false);
                    }

                    JDMtaUtils.onClick(activity, "CommentsShare_ToCommentstab", EvaluateCenterActivity.class.getName());
                }
                break;
            case R.id.evaluate_center_tab_done:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "-->radioButtonRight-->checked");
                    }

                    activity.currentTab = 2;
                    activity.selectTab(activity.currentTab);

                    // Tab 2 reads waitEvalLoading, the flag CommentFetchCallback sets for index 2.
                    if (activity.waitEvalLoading) {
                        if (activity.doneController.hasMore) {
                            activity.listView.setLoadingMoreSucceed();
                        } else {
                            activity.listView.setReachEndInvisible();
                        }
                    } else {
                        activity.listView.setReachEndInvisible();
                    }

                    activity.commentAdapter = new ProductAdapter(activity, activity.doneList, 0, activity);
                    activity.listView.setAdapter(activity.commentAdapter);


                    if (!activity.waitEvalLoading && activity.doneController != null) {
                        activity.doneController.fetchData(false);
                    }

                    JDMtaUtils.onClick(activity, "CommentsShare_Finishtab", EvaluateCenterActivity.class.getName());
                }
                break;

            case R.id.evaluate_center_tab_service:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "radioButton-->service-->checked");
                    }

                    activity.currentTab = 3;

                    activity.selectTab(activity.currentTab);

                    // refreshPending is set by ServiceEvaluateCallback once a service result has
                    // been accepted.
                    if (activity.refreshPending) {
                        if (activity.serviceController.hasMore) {
                            activity.listView.setLoadingMoreSucceed();
                        } else {
                            activity.listView.setReachEndInvisible();
                        }
                    } else {
                        activity.listView.setReachEndInvisible();
                    }

                    // The service tab keeps its adapter in adapterHelper, so commentAdapter still
                    // holds the last product adapter.
                    activity.adapterHelper = new ServiceAdapter(activity.serviceList, activity, activity);
                    activity.listView.setAdapter(activity.adapterHelper);


                    // Tab 3 reloads through refreshData rather than fetchData(false), the same
                    // call TabRefreshListener uses for it.
                    if (activity.serviceController != null && !activity.refreshPending) {
                        activity.serviceController.refreshData();
                    }

                    JDMtaUtils.onClick(activity, "CommentsShare_ServiceEvaluationTab", EvaluateCenterActivity.class.getName());
                }
                break;

        }
    }
}
