/*
 * Loads the category list for the performance screen into the fragment's ticketTypes list and
 * reports the outcome to its handler. Message 1 means the list was rebuilt. Message 0 means an
 * HTTP error or a parse failure, which the handler shows as the empty state.
 */
package com.weltetia.common.movie.fragment;

import com.weltetia.common.movie.models.TicketType;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

final class TicketTypeListListener implements HttpGroup.OnCommonListener {
    final PerformanceFragment fragment;

    TicketTypeListListener(PerformanceFragment performanceFragment) {
        this.fragment = performanceFragment;
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onError(HttpGroup.HttpError httpError) {
        String message = httpError.getMessage();
        // Only the toast depends on the error text; message 0 is sent either way.
        if (!StringDateUtils.isEmpty(message)) {
            ToastUtils.shortToast(message);
        }
        this.fragment.handler.sendEmptyMessage(0);
    }

    @Override // com.weltetia.common.utils.HttpGroup.OnCommonListener
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        try {
            JSONArrayPoxy jsonArray = httpResponse.getJSONObject().getJSONArray("ticketTypeList");
            // The list is cleared only after the array is fetched, so a throwing getJSONArray
            // keeps the old types. A failure inside the loop leaves a partly rebuilt list behind
            // message 0.
            this.fragment.ticketTypes.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObjectProxy jsonObject = jsonArray.getJSONObject(i);
                TicketType ticketType = new TicketType();
                ticketType.typeId = jsonObject.optInt("typeId");
                ticketType.typeName = jsonObject.optString("typeName");
                this.fragment.ticketTypes.add(ticketType);
            }
            this.fragment.handler.sendEmptyMessage(1);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.handler.sendEmptyMessage(0);
        }
    }
}
