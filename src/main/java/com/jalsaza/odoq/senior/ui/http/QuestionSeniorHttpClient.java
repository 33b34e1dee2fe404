/*
 * Extends AsyncHttpClient so that every request carries fixed identification headers: two values
 * read from SPUtil, plus the OS version, device model, app version and a constant app title.
 */
package com.jalsaza.odoq.senior.ui.http;

import com.jalsaza.odoq.senior.SeniorApplication;
import com.jalsaza.odoq.senior.common.SPUtil;
import com.jalsaza.odoq.senior.common.Utils;
import com.loopj.android.http.AsyncHttpClient;

public class QuestionSeniorHttpClient extends AsyncHttpClient {
	/**
	 * These static fields are computed once, when the class loads, so they stay fixed for the
	 * whole process. SeniorApplication must already exist at that point.
	 */
	static String os_ver = "android_" + Utils.getPhoneVersion();

	static String device_model = Utils.getPhoneType();

	static String app_ver = SeniorApplication.getInstance().getSpUtil()
			.getVersionName();

	protected SeniorApplication mApplication = SeniorApplication.getInstance();

	protected SPUtil mSpUtil = mApplication.getSpUtil();

	/**
	 * The SPUtil values are read each time a client is constructed, so a client built after they
	 * change sends the new values.
	 */
	public QuestionSeniorHttpClient() {
		addHeader("ticket", mSpUtil.getTicket());
		addHeader("deviceid", mSpUtil.getDeviceId());
		addHeader("osver", os_ver);
		addHeader("devicemodel", device_model);
		addHeader("appver", app_ver);
		addHeader("apptitle", "senior");
	}
}
