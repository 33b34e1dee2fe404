package com.jalsaza.odoq.senior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsaza.odoq.senior.widget.remote.RemoteImageTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView whose text goes in through setMText. It holds the targets of its remote images,
 * which Picasso itself keeps only weakly.
 */
public class CustomTextView extends TextView {

    private final List<RemoteImageTarget> mTargets = new ArrayList<>();

    private CharSequence mText;

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void storeRemoteImage(RemoteImageTarget target) {
        mTargets.add(target);
    }

    public void setMText(CharSequence text) {
        mText = text;
        setText(text);
    }

    public CharSequence getMText() {
        return mText;
    }
}
