/*
 * Supplies Html.fromHtml with placeholder drawables for image tags and starts an asynchronous
 * Picasso load into each one. The constructor builds one RemoteDrawable and the RemoteImageTarget
 * bound to it. getDrawable chooses a resize from the drawable's tag, the screen size and the pixel
 * density, then returns the still-empty drawable; the target fills it in later. The target is kept
 * either by the CustomTextView or on the drawable, because Picasso holds only weak references to
 * targets.
 */
package com.jalsaza.odoq.senior.widget.remote;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.jalsaza.odoq.senior.common.TLog;
import com.jalsaza.odoq.senior.common.Utils;
import com.jalsaza.odoq.senior.widget.CustomTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class RemoteImageParser implements Html.ImageGetter {

    private final String TAG = RemoteImageParser.class.getSimpleName();
    TextView textView;
    Context context;

    RemoteDrawable drawable;
    RemoteImageTarget target;
    int width;
    int height;
    String mTag;

    public RemoteImageParser(TextView t, Context c, String source, String tag,
            int width, int height) {
        textView = t;
        this.context = c;
        drawable = new RemoteDrawable(source, tag);
        target = new RemoteImageTarget(drawable, textView);
        this.width = width;
        this.height = height;
        mTag = tag;
        if (t instanceof CustomTextView) {
            ((CustomTextView) t).storeRemoteImage(target);
        } else {
            drawable.target = target;
        }
    }

    @Override
    public Drawable getDrawable(String source) {

        RequestCreator requestCreator = Picasso.with(context).load(source);
        if (mTag.equals("img")) {
            TLog.i(TAG, "source " + source);
        }

        int fix = Utils.dip2px(context, 16);
        Point size = Utils.getScreenSize(context);

        // Images may take at most three quarters of the screen in each dimension. For example, a
        // 1080x1920 screen gives bounds of 810x1440.
        int maxWidth = (int) (size.x * 0.75);

        int maxHeight = (int) (size.y * 0.75);

        boolean ppiInRange = Utils.getPPI(context) >= 250
                && Utils.getPPI(context) <= 350;

        // PPI 不在 250 - 350 之间时按 PPI 缩放
        float ppiScale = 1.0f;
        if (!ppiInRange) {
            // Outside the 250–350 range, sizes scale linearly with density. For example, 480 ppi
            // gives 1.8 and 200 ppi gives 0.75.
            ppiScale = 0.00375f * Utils.getPPI(context);
        }
        if (drawable.getTag().equalsIgnoreCase("tex")) {
            maxHeight = fix * 4;
            // A zero height means no size was supplied, so the image loads at its natural size.
            if (height != 0) {
                float newWidth = width * ppiScale;
                float newHeight = height * ppiScale;
                // For example, a 200x40 formula image on a 480-ppi screen is resized to 360x72.
                requestCreator = requestCreator.resize((int)newWidth,
                        (int)newHeight);
                // 超出最大宽度时按比例缩小
                if (newWidth > maxWidth) {
                    // This replaces the resize above, keeping the original aspect ratio. Width is
                    // nonzero here because newWidth exceeds maxWidth. For 600x300 at 810 wide,
                    // height becomes 300*810/600 = 405.
                    requestCreator = requestCreator.resize(maxWidth,
                            height * maxWidth / width);
                }
            }
        } else if (drawable.getTag().equalsIgnoreCase("img")) {
            // Both density branches apply the same rule. An image that is larger than the bounds
            // in either dimension is scaled to fit inside maxWidth by maxHeight, keeping its
            // aspect ratio through centerInside. Smaller images keep their natural size.
            if (height != 0) {
                if (ppiInRange) {
                    if (height > maxHeight || width > maxWidth) {

                        requestCreator = requestCreator.resize(maxWidth,
                                maxHeight).centerInside();
                    }
                } else {
                    // 超过预订值按原来图片宽高比例显示
                   
                    if (height > maxHeight || width  > maxWidth) {
                        requestCreator = requestCreator.resize(maxWidth,
                                maxHeight).centerInside();
                    }
               }
            }
        }

        // The into call starts the load without blocking. Returning the empty drawable lets the
        // text lay out now, and the target refreshes the text once the bitmap arrives.
        requestCreator.into(target);
        return drawable;
    }

}
