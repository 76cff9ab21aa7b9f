/*
 * A RecyclerView footer holder whose one "more" button either closes the current screen or jumps
 * to another page, depending on the A/B test flag, and then logs the click.
 */
package com.weltetia.app.mall.goodstuff.view.viewholder;

import android.view.View;
import android.widget.Button;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.ABTestManager;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

public class FooterHolder extends GoodStuffBaseHolder implements View.OnClickListener{

    private Button moreButton;

    public FooterHolder(View itemView) {
        super(itemView);
        moreButton = (Button) itemView.findViewById(R.id.btn_more_goodstuff);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_more_goodstuff:
                // When the flag is on, the cast below requires the holder's context to be a
                // SingleProductDetailActivity; any other context throws ClassCastException.
                if(ABTestManager.getInstance().getAbTestEnabled()){
                    //AB测试开启时 “更多好货” Button 直接关闭商详界面
                    ((SingleProductDetailActivity)itemView.getContext()).finish();
                }else{
                    JumpUtil.toTargetPage(itemView.getContext(), 255, null);
                }
                // The click is logged on both branches, and finish() only schedules the close, so
                // the context is still usable here.
                JDMtaUtils.onClickWithPageId(itemView.getContext(),"GoodStuffProduct_More",
                        SingleProductDetailActivity.class.getName(),"GoodStuff_ProductDetail");
                break;
        }
    }
}
