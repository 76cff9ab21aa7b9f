/*
 * Shows the match list for one football lottery type and lets the user pick matches for a bet.
 * onCreateView builds the views and starts the first request. Responses come back through
 * MatchInfoRequestListener into dealResponseData, which converts them with the type's
 * ShengPingFuManager and creates or refreshes the adapter. The basket's change listener is
 * registered in onResume and removed in onPause, and its callbacks reach setGameCountPrompt
 * through MyHandler. Pull-to-refresh repeats the request.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.tools.maidian.LotteryMaiDianEvent;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.RefreshBaseFragment;
import com.jd.lottery.lib.ui.common.widget.PinnedHeaderExpandableListView;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.MatchFilter;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengpingfuData;

import java.util.List;

public class ShengPingFuFragment extends RefreshBaseFragment {
    /**
     * Message code that MyHandler acts on; ShengPingFuMatchSelectedListener sends it on every
     * basket change.
     */
    static final int UPDATE_SELECT_COUNT = 1;
    /**
     * Bundle key for the lottery type, written by newInstance and read back in onCreate.
     */
    private static final String LOTTERY_TYPE = "lottery_type";

    LotteryType mLotteryType;

    /**
     * Selected matches; null before onCreateView and after setLotteryType, so every use checks for
     * null.
     */
    ShengPingFuBasket mBasket;

    /**
     * Created on first data by fillShengPingFuData; while null, the next data builds a new adapter
     * and binds it to the list.
     */
    ShengPingFuExListViewAdapter mAdapter;

    private ImageView mClearAllSelectedMatchs;
    private TextView mGameCountPrompt;
    private TextView mTouZhu;

    private View mFragmentView;
    PinnedHeaderExpandableListView mExpandableListView;

    /**
     * A MyHandler, so basket callbacks update the prompt on the thread that created it.
     */
    Handler mHandler;

    private ShengPingFuMatchSelectedListener mShengPingFuMatchSelectedListener;

    /**
     * Stores the type in the arguments bundle so onCreate can read it back, including when the
     * framework recreates the fragment.
     */
    public static ShengPingFuFragment newInstance(LotteryType type) {
        ShengPingFuFragment f = new ShengPingFuFragment();

        Bundle args = new Bundle();
        args.putSerializable(LOTTERY_TYPE, type);

        f.setArguments(args);

        return f;
    }

    /**
     * Switches type and drops the adapter, basket and listener; a new basket is fetched only in
     * the next onCreateView, so until then clear, bet and onResume registration skip it.
     */
    public void setLotteryType(LotteryType type) {
        mLotteryType = type;
        mAdapter = null;
        mBasket = null;
        mShengPingFuMatchSelectedListener = null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // Requires arguments set by newInstance; without them getArguments returns null and this
        // line throws.
        mLotteryType = (LotteryType) args.getSerializable(LOTTERY_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragmentView = inflater.inflate(R.layout.lottery_fragment_shengpingfu, container, false);
        // Cleared so the first response after a view rebuild creates an adapter for the new list
        // view.
        mAdapter = null;

        // setupViews also starts the first request, ahead of the basket and handler assignments
        // below.
        setupViews(mFragmentView);

        mBasket = ShengPingFuManager.getInstance(mLotteryType).getShengPingFuBasket();
        mShengPingFuMatchSelectedListener = new ShengPingFuMatchSelectedListener(this);
        mHandler = new MyHandler(this);

        return mFragmentView;
    }

    private void setupViews(View rootView) {
        mExpandableListView = (PinnedHeaderExpandableListView) rootView.findViewById(R.id.lottery_list);

        ExpandableListView lv = mExpandableListView.getPullToRefreshExpandableListView().getRefreshableView();
        // Removes the default expand/collapse arrow from group headers.
        lv.setGroupIndicator(null);

        // Loading view stays until a listener swaps in the no-data or error view.
        mExpandableListView.getPullToRefreshExpandableListView().setEmptyView(getLoadingView());
        requestMatchData();

        mExpandableListView.getPullToRefreshExpandableListView().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                requestMatchData();
            }
        });

        mClearAllSelectedMatchs = (ImageView) rootView.findViewById(R.id.clearButton);
        mGameCountPrompt = (TextView) rootView.findViewById(R.id.tvPrompt);
        mTouZhu = (TextView) rootView.findViewById(R.id.betButton);

        mClearAllSelectedMatchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing changes only basket state, so the adapter is notified to redraw the
                // selection marks.
                if (mBasket != null) {
                    mBasket.clearAll();
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

        mTouZhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBasket != null) {
                    final Context activity = getActivity();
                    if (activity == null) {
                        return;
                    }

                    int selectCnt = mBasket.getSelectMatchCount();
                    // At least two matches are required to place a bet
                    if (selectCnt < 2) {
                        ToastUtil.shortToast(activity, R.string.gamePrompt_noselect_toast);
                    } else {
                        // Records the bet click under the lottery type's value, then opens
                        // ShengPingFuTouZhuActivity for the same type.
                        MaiDian.sendClickPoint(getActivity(), String.valueOf(mLotteryType.getValue()),
                                ShengPingFuTouZhuActivity.class,
                                "", "onClick",
                                LotteryMaiDianEvent.EventID.LotteryID_Bet, String.valueOf(
                                        mLotteryType.getValue())
                                , null);

                        Intent toTouzhuIntent = ShengPingFuTouZhuActivity.getIntent(activity, mLotteryType);
                        activity.startActivity(toTouzhuIntent);
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mBasket != null) {
            // Registration lasts only while resumed, so basket changes while paused reach no
            // listener.
            mBasket.registeListener(mShengPingFuMatchSelectedListener);
        }

        // Recomputed on each resume because changes made while paused were not delivered.
        setGameCountPrompt();

        if (mAdapter != null) {
            // Redraws rows in case the basket changed while the fragment was paused.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mBasket != null) {
            mBasket.unRegisteListener(mShengPingFuMatchSelectedListener);
        }
    }

    /**
     * Asks the type's manager for data that matches the filter and shows it through the same fill
     * path as network responses.
     */
    public void setMatchFilter(MatchFilter filter) {
        ShengPingFuManager manager = ShengPingFuManager.getInstance(mLotteryType);
        ShengpingfuData data = manager.getShengpingfuData(filter);

        fillShengPingFuData(data);
    }

    /**
     * Returns without requesting when detached, since RequestManager needs the activity; types
     * other than the three handled send no request.
     */
    final void requestMatchData() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        MatchInfoRequestListener listener = null;

        switch (mLotteryType) {
            case Zucai_HUNHE:
                // Mixed play needs both game lists, so the listener expects two responses
                listener = new MatchInfoRequestListener(this, 2);

                // Both results go through the same listener, and each one refreshes the list on
                // its own.
                RequestManager.getInstance(activity).requestGameList(LotteryType.Zucai_NSP.getValue(),
                        null, listener);
                RequestManager.getInstance(activity).requestGameList(LotteryType.Zucai_RSP.getValue(),
                        null, listener);

                break;
            case Zucai_RSP:
                // Single request, so one failure is enough to show the error.
                listener = new MatchInfoRequestListener(this, 1);
                RequestManager.getInstance(activity).requestGameList(LotteryType.Zucai_RSP.getValue(),
                        null, listener);

                break;
            case Zucai_NSP:
                listener = new MatchInfoRequestListener(this, 1);
                RequestManager.getInstance(activity).requestGameList(LotteryType.Zucai_NSP.getValue(),
                        null, listener);
                break;
            default:
                break;
        }
    }

    /**
     * Called for each fresh or cached response; converts the raw list with the type's manager,
     * then resets per-match details and reloads betting rates from the same raw list.
     */
    final void dealResponseData(List result) {
        ShengPingFuManager manager = ShengPingFuManager.getInstance(mLotteryType);
        ShengpingfuData data = manager.getShengpingfuData(result);

        fillShengPingFuData(data);

        if (mAdapter != null) {
            mAdapter.resetDetailInfo();
            mAdapter.fillTouZhuRate(result);
        }
    }

    private void fillShengPingFuData(ShengpingfuData data) {
        // A null conversion leaves the current list as it is.
        if (data != null) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            // First data creates the adapter and binds it to both the inner list and the
            // pinned-header wrapper; later data only refreshes its contents.
            if (mAdapter == null) {
                mAdapter = new ShengPingFuExListViewAdapter(getActivity(), data, mLotteryType);

                ExpandableListView lv = mExpandableListView.getPullToRefreshExpandableListView().getRefreshableView();
                lv.setAdapter(mAdapter);

                mExpandableListView.setAdapter(mAdapter);
            } else {
                mAdapter.refreshData(data);
            }

            // Opens the first group only if it exists and has rows; zero groups or an empty first
            // group leaves all groups collapsed.
            if (mAdapter.getGroupCount() != 0 && mAdapter.getChildrenCount(0) != 0) {
                ExpandableListView lv = mExpandableListView.getPullToRefreshExpandableListView().getRefreshableView();
                lv.expandGroup(0);
            }
        }
    }

    final void setGameCountPrompt() {
        // isAdded guards getResources, which needs an attached fragment, since handler messages
        // can arrive after detach.
        if (mBasket != null && isAdded()) {
            int counts = mBasket.getSelectMatchCount();
            // Example: with 3 selected the select string is formatted with 3; with 0 or 1 the
            // no-select text shows, matching the two-match bet minimum.
            if (counts >= 2) {
                mGameCountPrompt.setText(getResources().getString(R.string.gamePrompt_select, counts));
            } else {
                mGameCountPrompt.setText(getResources().getString(R.string.gamePrompt_noselect));
            }
        }
    }

}
