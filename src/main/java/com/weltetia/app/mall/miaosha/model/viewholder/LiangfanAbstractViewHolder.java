/*
 * Base for the list's view holders: it triggers child-view lookup once per holder and offers bind
 * helpers that quietly skip a missing view.
 */
package com.weltetia.app.mall.miaosha.model.viewholder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.common.utils.JDImageUtils;

public abstract class LiangfanAbstractViewHolder extends RecyclerView.ViewHolder {
    public LiangfanAbstractViewHolder(View itemView) {
        super(itemView);
        // Runs before the subclass constructor body and field initializers, so initViews must not
        // use fields set there, and the fields it fills must have no initializer.
        initViews();
    }

    public abstract void initViews();

    protected void bindText(TextView textView, String text){
        if(textView!=null){
            textView.setText(text);
        }
    }

    protected void bindImage(SimpleDraweeView draweeView,String imageUrl){
        if(draweeView!=null){
            JDImageUtils.displayImage(imageUrl,draweeView);
        }
    }

    protected void bindBackgroundColor(View view,String color){
        // White stays as the fallback whenever parseColor rejects the string.
        int frameColor = Color.WHITE;
        try {
            frameColor = Color.parseColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(view!=null){
            view.setBackgroundColor(frameColor);
        }
    }
}
