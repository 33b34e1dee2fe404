package com.jalsaza.odoq.senior.widget.remote;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Stands in the text for a remote image: empty until RemoteImageTarget sets its drawable.
 */
public class RemoteDrawable extends Drawable implements RemoteMeta {

    Drawable drawable;

    /** Holds the load of a plain TextView's image while the text shows it. */
    RemoteImageTarget target;

    private final String mSource;

    private final String mTag;

    public RemoteDrawable(String source, String tag) {
        mSource = source;
        mTag = tag;
    }

    @Override
    public String getSource() {
        return mSource;
    }

    @Override
    public String getTag() {
        return mTag;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
