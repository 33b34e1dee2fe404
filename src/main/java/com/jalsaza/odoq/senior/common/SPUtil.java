package com.jalsaza.odoq.senior.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * The app's settings, kept in the SharedPreferences file "senior".
 */
public class SPUtil {
	private final Context mContext;

	private final SharedPreferences mSp;

	public SPUtil(Context context) {
		mContext = context;
		mSp = context.getSharedPreferences("senior", Context.MODE_PRIVATE);
	}

	/** The ticket the login saved, or "" when none is saved. */
	public String getTicket() {
		return mSp.getString("ticket", "");
	}

	public String getDeviceId() {
		return Settings.Secure.getString(mContext.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	public String getVersionName() {
		try {
			return mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
