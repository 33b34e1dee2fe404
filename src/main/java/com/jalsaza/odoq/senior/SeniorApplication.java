package com.jalsaza.odoq.senior;

import android.app.Application;

import com.jalsaza.odoq.senior.common.SPUtil;

/**
 * The app itself, named in the manifest; other classes reach it and its settings through
 * getInstance().
 */
public class SeniorApplication extends Application {
	private static SeniorApplication instance;

	private SPUtil mSpUtil;

	public static SeniorApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		mSpUtil = new SPUtil(this);
	}

	public SPUtil getSpUtil() {
		return mSpUtil;
	}
}
