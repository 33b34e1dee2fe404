/*
 * Turns one image URL into a Spanned by wrapping it in an img tag, with a RemoteImageParser as the
 * image getter. The parser receives the application context rather than the caller's context.
 */
package com.jalsaza.odoq.senior.widget.remote;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

public class RemoteImageUtils {

    public static  Spanned getRemoteImageSpanned(TextView textView, Context context,
            String source, String tag, int width, int height) {
        RemoteImageParser parser = new RemoteImageParser(textView, context.getApplicationContext(), source, tag, width, height);
        return Html.fromHtml("<img src='" + source + "'/>", parser, null);
    }
}
