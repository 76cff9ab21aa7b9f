/*
 * Shows the World Cup champion-pick teams in a pull-to-refresh grid and lets the user pick teams
 * into the shared LotteryBasket before going on to betting. onCreateView builds the request
 * listener and adapter, binds them to the grid in setupViews, then fires the first request;
 * pulling to refresh repeats the same request. A basket listener keeps the prompt text in step
 * with the number of picks, the clear button empties the World Cup picks, and the bet button opens
 * the betting screen only when between 1 and 24 teams are picked.
 */
package com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.jd.lottery.lib.ui.base.RefreshBaseFragment;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket.LotteryNumbersListener;

public class SjbCaiGuanjunFragment extends RefreshBaseFragment {
    /**
     * Package-visible so MatchInfoRequestListener can update the grid and adapter.
     */
    PullToRefreshGridView mGrid;
    TextView mGameCountPrompt;
    WorldCupTeamAdapter mAdapter;
    private View mFreagmentView;

    private MatchInfoRequestListener mLinstener;

    public SjbCaiGuanjunFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Redraws checked states from the singleton basket, which can change while the fragment is
        // stopped; the adapter is null until the first onCreateView.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFreagmentView = inflater.inflate(R.layout.lottery_fragment_sjbxiaozusai, container, false);

        // Both must exist before setupViews binds the adapter and before requestMatchData passes
        // the listener.
        mLinstener = new MatchInfoRequestListener(this);
        mAdapter = new WorldCupTeamAdapter(getActivity());

        setupViews(mFreagmentView);

        requestMatchData();

        return mFreagmentView;
    }

    final void requestMatchData() {
        // Fetches the game list for the World Cup lottery type; results arrive in mLinstener.
        RequestManager.getInstance(getActivity()).requestGameList(LotteryType.SHIJIEBEI.getValue(), null, mLinstener);
    }

    private void setupViews(View view) {
        mGrid = (PullToRefreshGridView) view.findViewById(R.id.grid);

        mGrid.getRefreshableView().setAdapter(mAdapter);
        // Loading view until the listener swaps in the no-data or error view.
        mGrid.setEmptyView(getLoadingView());
        mGrid.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshBase refreshView) {
                requestMatchData();
            }

        });

        final ImageView clearButton = (ImageView) view.findViewById(R.id.clearButton);
        mGameCountPrompt = (TextView) view.findViewById(R.id.tvPrompt);
        final TextView betButton = (TextView) view.findViewById(R.id.betButton);

        // Registered on the singleton basket every time views are set up, and removed in
        // onDestroyView and onDestroy through clearListener.
        LotteryBasket.getInstance().addListener(new LotteryNumbersListener() {

            @Override
            public void numbersChange(int lotteryType, int size) {
                // size is the basket's current pick count; zero shows the generic select prompt,
                // otherwise the count is formatted into the prompt.
                if (size == 0) {
                    mGameCountPrompt.setText(getResources().getString(R.string.worldcup_select));
                } else {
                    mGameCountPrompt.setText(getResources().getString(R.string.gamePrompt_select, size));
                }
            }
        });

        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LotteryBasket.getInstance().clear(LotteryType.SHIJIEBEI);
                // Redraws the grid so every cell's checked state reflects the emptied basket.
                mAdapter.notifyDataSetChanged();
            }
        });

        betButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int payNumbers = LotteryBasket.getInstance().getLotterys(LotteryType.SHIJIEBEI);
                // Checked in order: nothing picked, more than 24, then open the betting activity;
                // for example 25 picks shows the limit toast.
                if (payNumbers <= 0) {
                    ToastUtil.shortToast(getActivity(), R.string.worldcup_noselect_toast);
                } else if (payNumbers > 24) {
                    ToastUtil.shortToast(getActivity(), R.string.toast_confirm_order_error_shijiebei_less_24);
                } else {
                    Intent intent = new Intent(getActivity(), ShiJieBeiTouZhuActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The listener holds this view's prompt; setupViews registers a new one with the next view.
        LotteryBasket.getInstance().clearListener();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        LotteryBasket.getInstance().clearListener();
        super.onDestroy();
    }
}
