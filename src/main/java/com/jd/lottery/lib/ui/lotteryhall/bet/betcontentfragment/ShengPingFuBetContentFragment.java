/*
 * Shows the match selections and pass types for a win/draw/lose football bet of one lottery type.
 * Type and message arrive as fragment arguments and are read in onCreate. onCreateView fetches the
 * ShengPingFuManager for that type, stores its basket in a package-visible field and builds a
 * ShengPingFuBetContentAdapter over the basket's selected matches. The adapter reads this
 * fragment's basket and lottery type directly. onCreateView also writes a summary line naming the
 * play and listing each pass count.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet.betcontentfragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.ui.common.widget.FullSizeListView;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuBasket;
import com.jd.lottery.lib.ui.lotteryhall.jingcaizuqiu.hunheguoguan.data.ShengPingFuManager;

import java.util.List;

public class ShengPingFuBetContentFragment extends AbsBetContentFragment {
    private FullSizeListView mBetContentListView;
    private String mMsg;
    private TextView mBetContentMsg;
    private TextView mBetContentChuan;
    /**
     * Package-visible, so the adapter can read it; it is assigned in onCreateView before the
     * adapter is created.
     */
    ShengPingFuBasket basket;
    /**
     * Package-visible; the adapter's constructor uses it to pick the manager instance.
     */
    LotteryType mLotteryType;

    /**
     * The key "kind" here must match the key read back in onCreate.
     */
    public static ShengPingFuBetContentFragment newInstance(LotteryType type, String msg) {
        ShengPingFuBetContentFragment fragment = new ShengPingFuBetContentFragment();
        Bundle args = new Bundle();
        args.putSerializable("kind", type);
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }
    public ShengPingFuBetContentFragment() {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLotteryType = (LotteryType) getArguments().getSerializable("kind");
        mMsg = getArguments().getString("msg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_shengpingfu_bet_content, container, false);
        mBetContentChuan = (TextView) view.findViewById(R.id.lottery_bet_content_chuan);
        mBetContentListView = (FullSizeListView) view.findViewById(R.id.lottery_bet_content_title_list);
        mBetContentMsg = (TextView) view.findViewById(R.id.lottery_bet_content_msg);
        mBetContentMsg.setText(mMsg);
        ShengPingFuManager manager = ShengPingFuManager.getInstance(mLotteryType);
        // The basket must be stored before the adapter is attached, because the adapter's
        // getSelectedRang reads it.
        basket = manager.getShengPingFuBasket();
        List<String> matches = basket.getSelectMatches();
        ShengPingFuBetContentAdapter listAdapter = new ShengPingFuBetContentAdapter(this,getActivity(), matches);
        mBetContentListView.setAdapter(listAdapter);

        StringBuilder chuanStringBuilder = new StringBuilder();
        // Only the three football types get a play name. For any other type, the summary starts
        // directly with ":".
        switch (mLotteryType){
            case Zucai_NSP:
                chuanStringBuilder.append(getActivity().getResources().getString(R.string.shengpingfu));
                break;
            case Zucai_RSP:
                chuanStringBuilder.append(getActivity().getResources().getString(R.string.rangqiushengpingfu));
                break;
            case Zucai_HUNHE:
                chuanStringBuilder.append(getActivity().getResources().getString(R.string.hunheguoguan));
                break;
        }
        chuanStringBuilder.append(":");
        List<Integer> list = ShengPingFuManager.getInstance(mLotteryType).getChuanList();
        // Each pass count becomes "N串1 " with a trailing space. For example, the list [2, 3] under
        // the NSP type gives the play name followed by ":2串1 3串1 ".
        for (Integer i : list) {
            chuanStringBuilder.append(String.valueOf(i));
            chuanStringBuilder.append("串1 ");
        }
        mBetContentChuan.setText(chuanStringBuilder.toString());
        return view;
    }

    @Override
    public String getUploadLotteries() {
        // Returns null rather than an upload string.
        return null;
    }
}
