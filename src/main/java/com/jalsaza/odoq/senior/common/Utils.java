/*
 * Reads device facts: the Android release and model from Build, and screen size, density and dpi
 * from the context's display metrics, which dip2px uses to convert units.
 */
package com.jalsaza.odoq.senior.common;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

public class Utils {

	public static String getPhoneVersion() {
		return Build.VERSION.RELEASE;
	}

	public static String getPhoneType() {
		return Build.MODEL;
	}

	/**
	 * Adding 0.5 before the cast rounds to nearest: 10 dip at density 2.75 gives 27.5, then 28.
	 */
	public static int dip2px(Context context, int dip) {
		return (int) (dip * getDensity(context) + 0.5f);
	}

	/** The screen's size in pixels. */
	public static Point getScreenSize(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new Point(dm.widthPixels, dm.heightPixels);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/** The screen's dots per inch. */
	public static int getPPI(Context context) {
		return context.getResources().getDisplayMetrics().densityDpi;
	}
}
