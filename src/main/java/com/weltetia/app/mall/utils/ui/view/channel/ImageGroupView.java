/*
 * Fills up to four fixed image slots from a channel model and wires click tracking for each slot.
 * bindData reads the "data" array inside the first element of the model's data list and wraps each
 * entry in an ImageGroupItem. It then loads that item's image into the slot with the same index
 * and binds a click track on the channel with the item's fields. Entries beyond the fourth are
 * ignored, and slots with no entry are left unchanged.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.mobileChannel.JDMobileChannel;
import com.weltetia.app.mall.select.ChannelStatHelper;
import com.weltetia.common.entity.MobileChannelModel;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageGroupView extends RelativeLayout {
    private JDMobileChannel channel;
    private final int baseIndex = 0;
    /**
     * Slots in layout order: data entry i goes to slot i, and the list size caps how many entries
     * bind.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;

    public ImageGroupView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.channel_item_image_group_ly, this, true);
        imageView1 = (ImageView) findViewById(R.id.channel_image_group_img1);
        imageView2 = (ImageView) findViewById(R.id.channel_image_group_img2);
        imageView3 = (ImageView) findViewById(R.id.channel_image_group_img3);
        imageView4 = (ImageView) findViewById(R.id.channel_image_group_img4);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);
    }

    public final void bindData(JDMobileChannel channel, MobileChannelModel model) {

        // The channel is stored before the null checks, so it is kept even when nothing binds.
        this.channel = channel;
        if (model == null)
            return;
        JSONArrayPoxy arr = model.getDataList();
        if (arr == null)
            return;

        JSONArrayPoxy datas = new JSONArrayPoxy();
        try {
            // Only the first element of the data list is read. If that throws, datas keeps the
            // fresh empty array, so the loop runs zero times; a missing "data" key gives null and
            // ends the bind.
            datas = arr.getJSONObject(0).getJSONArrayOrNull("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (datas == null)
            return;

        // Example: five entries and four slots bind entries 0 to 3.
        for (int i = 0; i < datas.length() && i < imageViews.size(); i++) {
            JSONObject itemJson = new JSONObject();
            try {
                // A failed read leaves itemJson as the empty object, not null, so it is still bound.
                itemJson = datas.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (itemJson == null)
                continue;
            ImageGroupItem item = new ImageGroupItem(this, itemJson);
            JDImageUtils.displayImage(item.getImageUrl(), imageViews.get(i));

            // Type 0 is tracked as ChannelHome_Topic and any other type as ChannelHome_MoreTopic.
            String titleId = "ChannelHome_Topic";
            if (item.getType() != 0) {
                titleId = "ChannelHome_MoreTopic";
            }

            // The tracking key is the item's prefix plus "_" and the slot index, so prefix "x" at
            // index 2 gives "x_2".
            channel.bindClickTrackWithExtras(imageViews.get(i), channel, item.getType() + "", item.getTarget(), item.getParam1(),
                    item.getParam2(), item.getPrefix() + "_" + i, titleId, item.isTracked(), ChannelStatHelper.buildSource(item.getTarget(), item.getParam5(), item.getParam3(), item.getParam4()), item.getParam3(), item.getParam5(), item.getParam4());
        }

    }

}
