/*
 * Requests a token and, on success, opens a web page that carries the token key and the
 * URL-encoded target address, but only while the owning fragment is still attached.
 */
package com.jd.lottery.lib.ui.lotteryhall.bet;

import android.content.Intent;

import com.jd.lottery.lib.engine.jdlop.RequestManager$SimpleRequestListener;
import com.jd.lottery.lib.engine.jdlop.model.TokenInfo;
import com.jd.lottery.lib.tools.utils.NetworkUtil;

import java.net.URLEncoder;

class PaymentMethodFragment$4$1$1 extends RequestManager$SimpleRequestListener<TokenInfo>{
    final PaymentMethodFragment$4$1 outer;
    private final String finalUrl;

        PaymentMethodFragment$4$1$1(PaymentMethodFragment$4$1 outer, String finalUrl){
            this.outer=outer;
            this.finalUrl=finalUrl;
        }

        @Override
        public boolean isValid(){
            // Results are delivered only while the fragment is added, so getActivity() in
            // onSuccess has an activity to start from.
            return outer.this$1.fragment.isAdded();
        }

        @Override
        public void onSuccess(TokenInfo object){
            if(object!= null){
                // Encoding keeps characters such as ? or = in finalUrl from breaking the outer
                // query string.
                String url_end=URLEncoder.encode(finalUrl);
                Intent i1 = NetworkUtil.webIntent(object.url + "?tokenKey=" + object.tokenKey+"&to="+url_end);
                outer.this$1.fragment.getActivity().startActivity(i1);
            }
        }
    }
