/*
 * Application object: onCreate sets the URL settings, restores the saved user and installs itself
 * as the crash handler, after which the rest of the app reaches it through getInstance. It keeps
 * the current user and the global config in memory, and relays app-wide events to
 * java.util.Observer instances through a private Observable.
 */
package com.briviza.mobile.weiquan.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.api.ApiUrls;
import com.briviza.mobile.weiquan.bean.GlobalModel;
import com.briviza.mobile.weiquan.bean.User;
import com.briviza.mobile.weiquan.emall.contants.EmallUrls;
import com.briviza.mobile.weiquan.util.AppUtils;
import com.briviza.mobile.weiquan.util.IntentLauncher;
import com.briviza.mobile.weiquan.util.PrefsUtil;
import com.briviza.mobile.weiquan.widget.screenshot.ScreenshotCache;

import java.util.Observable;
import java.util.Observer;

/**
 * The application: holds the logged-in user and the global config, and tells observers about
 * app-wide events ("login", "finish", ...).
 */
public class AppContext extends Application implements Thread.UncaughtExceptionHandler {
	private static AppContext instance;

	private User user;
	private GlobalModel globalModel;
	private boolean initialized;
	private final AppObservable observable = new AppObservable();
	private ScreenshotCache screenshotCache;
	private Thread.UncaughtExceptionHandler previousHandler;

	public static AppContext getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so code run by the calls below can already use getInstance.
		instance = this;
		ApiUrls.setDebug(false);
		ApiUrls.setMquanId(getString(R.string.mquan_id));
		EmallUrls.setApiPrefix(EmallUrls.baseUrl);
		com.android.volley.b.g.init(this);
		// The user saved at the last login stays logged in.
		user = PrefsUtil.getUser(this);
		// Crashes are reported, then passed on. A later AppContext in the same process (tests)
		// takes over from an earlier one instead of chaining to it.
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (previousHandler instanceof AppContext) {
			previousHandler = ((AppContext) previousHandler).previousHandler;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
		// isInitialized turns true only after every step above has run.
		initialized = true;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		IntentLauncher.reportError(this, AppUtils.getStackTraceString(ex));
		// With no earlier handler, the report is the only action taken for the crash.
		if (previousHandler != null) {
			previousHandler.uncaughtException(thread, ex);
		}
	}

	public boolean isInitialized() {
		return initialized;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		// Only the in-memory user changes; nothing here writes it back through PrefsUtil.
		this.user = user;
	}

	public boolean isLoggedIn() {
		return user != null;
	}

	// "" when nobody is logged in, since callers put it straight into URLs.
	public String getUserId() {
		return user != null ? user.getUser_id() : "";
	}

	public String getVersionName() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty name rather than null when the package lookup fails, so callers need no
			// null check.
			return "";
		}
	}

	// Screenshots of the screens left behind, made on first use.
	public ScreenshotCache getScreenshotCache() {
		if (screenshotCache == null) {
			screenshotCache = new ScreenshotCache();
		}
		return screenshotCache;
	}

	public GlobalModel getGlobalModel() {
		return globalModel;
	}

	public void setGlobalModel(GlobalModel globalModel) {
		this.globalModel = globalModel;
	}

	public void addObserver(Observer observer) {
		observable.addObserver(observer);
	}

	public void deleteObserver(Observer observer) {
		observable.deleteObserver(observer);
	}

	public void clearObservers() {
		observable.deleteObservers();
	}

	public void notifyObservers(Object event) {
		// Observers run synchronously on the calling thread.
		observable.notifyChanged(event);
	}

	private static class AppObservable extends Observable {
		void notifyChanged(Object event) {
			// java.util.Observable ignores notifyObservers until setChanged is called, so without
			// this line no observer would hear any event.
			setChanged();
			notifyObservers(event);
		}
	}
}
