/*
 * Every setter opens the private preferences file named by PREFS_NAME and writes with commit,
 * which stores the value before returning; its boolean result is ignored. Getters fall back to
 * fixed defaults for keys never written.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.briviza.mobile.weiquan.bean.User;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's saved settings, one key per value. The user and the search history are stored as
 * JSON.
 */
public class PrefsUtil {
	private static final String PREFS_NAME = "weiquan_prefs";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static void saveUser(Context context, User user) {
		// Only the JSON string is kept, so changes made to this User afterwards are not stored
		// until saveUser runs again; getUser builds a new instance each time.
		prefs(context).edit().putString("user", new Gson().toJson(user)).commit();
	}

	// null when no user was saved
	public static User getUser(Context context) {
		String json = prefs(context).getString("user", null);
		return json == null ? null : new Gson().fromJson(json, User.class);
	}

	public static boolean isGuideDone(Context context) {
		return prefs(context).getBoolean("guide_done", false);
	}

	public static void setGuideDone(Context context, boolean done) {
		prefs(context).edit().putBoolean("guide_done", done).commit();
	}

	public static void setBindFlag(Context context, boolean bound) {
		prefs(context).edit().putBoolean("push_bound", bound).commit();
	}

	// "latitude,longitude"
	public static void saveLocation(Context context, String point) {
		prefs(context).edit().putString("location", point).commit();
	}

	public static String getBaiduLbs(Context context) {
		// Reads the same "location" key that saveLocation writes, giving "" rather than null when
		// nothing was saved.
		return prefs(context).getString("location", "");
	}

	public static void saveAdvert(Context context, String url) {
		prefs(context).edit().putString("advert_url", url).commit();
	}

	// null when no advert was saved or the last reply turned it off (saveAdvertStatus false)
	public static String getSplashImageUrl(Context context) {
		// The status defaults to false, so a url stored by saveAdvert stays hidden until
		// saveAdvertStatus(true) is called.
		return prefs(context).getBoolean("advert_status", false) ? prefs(context).getString("advert_url", null) : null;
	}

	public static void saveAdvertStatus(Context context, boolean enabled) {
		prefs(context).edit().putBoolean("advert_status", enabled).commit();
	}

	// Newest first, without repeats.
	public static void addSearchHistory(Context context, String word) {
		// Read, change, write: with history ["b","a"], adding "a" removes it and puts it first,
		// giving ["a","b"]; adding "c" then gives ["c","a","b"]. The list is never trimmed.
		List<String> words = getSearchHistory(context);
		words.remove(word);
		words.add(0, word);
		prefs(context).edit().putString("search_history", new Gson().toJson(words)).commit();
	}

	public static List<String> getSearchHistory(Context context) {
		String json = prefs(context).getString("search_history", null);
		if (json == null) {
			// Nothing saved yet, or the key removed by clearSearchWords, gives a new empty list
			// that addSearchHistory can add to.
			return new ArrayList<String>();
		}
		return new Gson().fromJson(json, new StringListType().getType());
	}

	public static void clearSearchWords(Context context) {
		prefs(context).edit().remove("search_history").commit();
	}

	// Opening the market (where the rating dialog leads) counts as having scored the app.
	public static void markMarketVisited(Context context) {
		prefs(context).edit().putBoolean("scored", true).commit();
	}

	public static boolean hasScored(Context context) {
		// hasScored and isScoreShown read the same "scored" key that markMarketVisited sets, so
		// they always return the same value.
		return prefs(context).getBoolean("scored", false);
	}

	public static boolean isScoreShown(Context context) {
		return prefs(context).getBoolean("scored", false);
	}

	// seconds since the epoch; 0 when never saved
	public static long getRegionUpdateTime(Context context) {
		return prefs(context).getLong("region_update_time", 0);
	}

	public static void saveRegionUpdateTime(Context context) {
		// Stored in whole seconds, e.g. 1234567 ms saves 1234, matching what getRegionUpdateTime
		// returns.
		prefs(context).edit().putLong("region_update_time", System.currentTimeMillis() / 1000).commit();
	}
}
