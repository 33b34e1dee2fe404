/*
 * A Picasso target that moves a loaded bitmap into a RemoteDrawable and makes the owning TextView
 * redraw. The bounds of both the outer drawable and the inner BitmapDrawable are set to the
 * bitmap's size. The text is then assigned again so the view is measured with the new image size.
 * Load failures and pre-load calls do nothing, so the placeholder stays empty.
 */
package com.jalsaza.odoq.senior.widget.remote;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.jalsaza.odoq.senior.widget.CustomTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class RemoteImageTarget implements Target {

    RemoteDrawable remoteDrawable;

    TextView textView;

    public RemoteImageTarget(RemoteDrawable d, TextView tv) {
        this.remoteDrawable = d;
        this.textView = tv;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (bitmap != null && textView != null) {
            // The outer drawable's bounds decide how much space the image takes in the text.
            // Without this step it would keep its earlier, possibly zero, size.
            remoteDrawable.setBounds(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());
            remoteDrawable.drawable = new BitmapDrawable(
                    textView.getResources(), bitmap);
            remoteDrawable.drawable.setBounds(0, 0, bitmap.getWidth(),
                    bitmap.getHeight());

            // Setting the same text again makes the view measure its spans again. CustomTextView
            // keeps its own text, which is read through getMText.
            if(textView instanceof CustomTextView){
                CustomTextView customTextView = (CustomTextView) textView;
                customTextView.setMText(customTextView.getMText());
               
            }else {
                   textView.setText(textView.getText());
            }
            
            
        }
    }

    /**
     * 图片读取出错
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {

    }

    /**
     * 加载图片前操作
     */
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

}
