/*
 * Drives the submit of an evaluation around the image step. onStart and onCancel reset two
 * activity states through access$10700 and access$11000. onStart also calls access$6600, and
 * onCancel shows a toast. When images are ready, the list is stored on the activity and hasPic is
 * computed. access$9800 then receives the order, ware, code, text, anonymity, pictures and hasPic.
 */
package com.weltetia.app.mall.coo.comment;

import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.List;

final class SubmitCallback implements EvaluateEditActivity.UploadAllCallback
{
    final EvaluateEditActivity activity;
    final int code;
    final String content;
    final boolean anonymous;

    SubmitCallback(EvaluateEditActivity activity, int code, String content, boolean anonymous)
    {
        this.activity = activity;
        this.code = code;
        this.content = content;
        this.anonymous = anonymous;
    }

    @Override
    public final void onImagesReady(List<EvaluateEditActivity.PicInfo> picInfos)
    {
        // Stored before the submit call, so the activity keeps the uploaded list.
        activity.uploadedPics = picInfos;
        // hasPic is "1" only when isChecked is set and imageHolder holds at least one image. For
        // example, checked with zero images gives "0", and unchecked with two images also gives
        // "0".
        String hasPic = activity.isChecked &&
                EvaluateEditActivity.ImageHolder.access$4300(activity.imageHolder).size() > 0 ? "1" : "0";
        // code is sent as its string form, for example 5 becomes "5".
        EvaluateEditActivity.access$9800(activity, activity.orderId, activity.wareId,
                String.valueOf(code), content, anonymous, picInfos, hasPic);
        // Every callback path applies the same false and true pair through these two calls.
        EvaluateEditActivity.access$10700(activity, false);
        EvaluateEditActivity.access$11000(activity, true);
    }

    @Override
    public final void onStart()
    {
        EvaluateEditActivity.access$10700(activity, false);
        EvaluateEditActivity.access$11000(activity, true);
        EvaluateEditActivity.access$6600(activity);
    }

    @Override
    public final void onCancel()
    {
        ToastUtils.shortToast("提交取消");
        EvaluateEditActivity.access$10700(activity, false);
        EvaluateEditActivity.access$11000(activity, true);
    }
}
