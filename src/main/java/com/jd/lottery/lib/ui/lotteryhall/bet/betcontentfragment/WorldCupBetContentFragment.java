/*
 * Shows the World Cup bet content inside the shared bet-content layout, listing it through a
 * ShiJieBeiTouZhuListViewAdapter. The fragment takes no arguments. In onCreate it reads the
 * basket's SHIJIEBEI items into a field, but the adapter is built from the application context
 * alone. getUploadLotteries returns an empty string, so this fragment contributes no upload text.
 * The layout's message view is not filled in here.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.common.widget.FullSizeListView;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.sjbcaiguanjun.ShiJieBeiTouZhuListViewAdapter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

import java.util.List;

public class WorldCupBetContentFragment extends AbsBetContentFragment {

    private FullSizeListView mLotteryListView;
    private List lotteryItems;

    public static WorldCupBetContentFragment newInstance() {
        return new WorldCupBetContentFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stores the basket's World Cup items, but the adapter built in onCreateView is not
        // given them.
        lotteryItems = LotteryBasket.getInstance().getShowLotterys(LotteryType.SHIJIEBEI);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_bet_content, container, false);
        mLotteryListView = (FullSizeListView) view.findViewById(R.id.lottery_bet_content_title_list);
        // The adapter receives only the application context, not lotteryItems.
        ShiJieBeiTouZhuListViewAdapter adapter = new ShiJieBeiTouZhuListViewAdapter(getActivity().getApplicationContext());
        mLotteryListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public String getUploadLotteries() {
        // Returns an empty string, unlike the null returned by the win/draw/lose fragment.
        return "";
    }
}
