/*
 * Shows the numbers-game selections held in the shared LotteryBasket for one lottery type, and
 * builds the string used to upload them. A factory method stores the type, the add-on flag and the
 * message as fragment arguments. onCreate reads them back and snapshots the basket items.
 * onCreateView then hands those items and the flag to a BetcontentistAdapter. getUploadLotteries
 * reads the basket again at call time, so it reflects the basket's current contents rather than
 * the snapshot.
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
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.BetcontentistAdapter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.Formatter;
import com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter.LotteryBasket;

import java.util.List;

public class NumbersGamesBetContentFragment extends AbsBetContentFragment {

    private TextView mBetContentMsg;
    private FullSizeListView mLotteryListView;
    private String mMsg;

    private LotteryType mLotteryType;
    private boolean mIsZhuijiatouzhu;
    private List lotteryItems;
    private static final String LOTTERY_TYPE = "lottery_type";
    private static final String ISZHUIJIATOUZHU = "iszhuijiatouzhu";

    /**
     * Values go into the arguments Bundle rather than fields, so they are still there when the
     * framework re-creates the fragment with the empty constructor.
     */
    public static NumbersGamesBetContentFragment newInstance(LotteryType type, boolean iszhuijiatouzhu, String msg) {
        NumbersGamesBetContentFragment fragment = new NumbersGamesBetContentFragment();
        Bundle args = new Bundle();
        args.putSerializable(LOTTERY_TYPE, type);
        args.putBoolean(ISZHUIJIATOUZHU, iszhuijiatouzhu);
        args.putString("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    public NumbersGamesBetContentFragment() {
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This assumes the fragment was built by newInstance; without arguments, getArguments()
        // returns null.
        mLotteryType = (LotteryType) getArguments().getSerializable(LOTTERY_TYPE);
        mIsZhuijiatouzhu = getArguments().getBoolean(ISZHUIJIATOUZHU);
        mMsg = getArguments().getString("msg");
        // This list is captured once, on creation; later basket changes do not reach the adapter
        // passed in onCreateView.
        lotteryItems = LotteryBasket.getInstance().getShowLotterys(mLotteryType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_bet_content, container, false);
        mBetContentMsg = (TextView) view.findViewById(R.id.lottery_bet_content_msg);
        mBetContentMsg.setText(mMsg);
        mLotteryListView = (FullSizeListView) view.findViewById(R.id.lottery_bet_content_title_list);
        BetcontentistAdapter adapter = new BetcontentistAdapter(getActivity().getApplicationContext(), mLotteryType);
        adapter.setLotterys(lotteryItems);
        adapter.setIsZhuijiatouzhu(mIsZhuijiatouzhu);
        mLotteryListView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public String getUploadLotteries() {
        StringBuilder upLoadLotterys = new StringBuilder();
        // The basket is queried fresh here instead of reusing lotteryItems.
        List<LotteryBasket.Item> items = LotteryBasket.getInstance().getShowLotterys(mLotteryType);
        for (int i = 0; i < items.size(); i++) {
            LotteryBasket.Item item = items.get(i);
            // The formatter is chosen by lottery type and per-item play type, and it is fetched
            // before the kind filter below.
            Formatter formatter = Formatter.getFormatter(mLotteryType, item.getType());
            // Only items whose kind equals this fragment's lottery type are uploaded; others are
            // skipped.
            if (item.getKind() == mLotteryType) {
                // A ";" is put between entries, but only when the text so far is non-empty and
                // does not already end in ";". For example, outputs "X" and "Y" join as "X;Y",
                // while "X;" and "Y" give "X;Y", not "X;;Y".
                if (upLoadLotterys.length() != 0 && !upLoadLotterys.substring(upLoadLotterys.length() - 1).equals(";")) {
                    upLoadLotterys.append(";");
                }
                upLoadLotterys.append(formatter.upload_formatter(item.getNumbers()));
            }
        }
        return upLoadLotterys.toString();
    }
}
