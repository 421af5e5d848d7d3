/*
 * Utility helpers for file storage, text styling, keyboard control, URL checks, install channel
 * lookup, market links and query parsing. saveObject and loadObject share one "data" directory
 * made by getOrCreateDir, so a name saved by one is found by the other, and loadObject returns
 * null when the file is absent. The span helpers treat the pattern as a regular expression and
 * style each match in a copy of the text. isOpenDomain reads the domain list from the
 * application's GlobalModel, and getChannel scans the installed package archive for a channel
 * marker entry.
 */
package com.briviza.mobile.weiquan.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.briviza.mobile.education.R;
import com.briviza.mobile.weiquan.app.AppContext;
import com.briviza.mobile.weiquan.bean.GlobalModel;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AppUtils {

	/**
	 * Keeps the text after the last slash: "a/b/c.png" gives "c.png", and a path with no slash
	 * gives lastIndexOf -1, so substring(0) returns the whole string.
	 */
	public static String getFileName(String filePath) {
		return filePath.substring(filePath.lastIndexOf("/") + 1);
	}

	/**
	 * A null object is ignored, so nothing is written or deleted.
	 */
	public static void saveObject(String name, Object data) {
		if (data != null) {
			File dataDir = getOrCreateDir(AppContext.getInstance(), "data");
			File dataFile = new File(dataDir, name);
			// Any earlier file of the same name is removed before ObjectStore writes the new one.
			if (dataFile.exists()) {
				dataFile.delete();
			}
			ObjectStore.writeObject(dataFile.getAbsolutePath(), data);
		}
	}

	public static Object loadObject(String name) {
		File dataDir = getOrCreateDir(AppContext.getInstance(), DATA_DIR);
		File dataFile = new File(dataDir, name);
		if (!dataFile.exists()) {
			return null;
		}
		return ObjectStore.readObject(dataFile.getAbsolutePath());
	}

	public static final String DATA_DIR = "data";

	/**
	 * Uses the external cache directory when there is one and falls back to the internal cache
	 * when it is null, such as when external storage is unavailable; the subdirectory is created
	 * if missing.
	 */
	public static File getOrCreateDir(Context context, String name) {
		if (context == null) {
			throw new NullPointerException("context is not null");
		}
		File parentDir = context.getExternalCacheDir();
		if (parentDir == null)
			parentDir = context.getCacheDir();
		File dataDir = new File(parentDir, name);
		if (!dataDir.exists()) {
			dataDir.mkdirs();
		}
		return dataDir;
	}

	public static int getColor2(Context ctx, int resId) {
		return ctx.getResources().getColor(resId);
	}

	public static CharSequence highlightMatches(CharSequence text,
			String pattern) {
		// Either input being null or empty returns the text unchanged and styles nothing;
		// otherwise the app theme color is used.
		return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(pattern) ? highlightMatches(
				text, pattern, R.color.app_theme) : text;
	}

	public static CharSequence highlightMatches(CharSequence text,
			String pattern, int colorId) {
		Resources r = AppContext.getInstance().getResources();
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		// The pattern is compiled as a regex, so characters such as '.' or '(' are not literal,
		// and an invalid pattern makes compile throw.
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(text);
		while (m.find()) {
			// EXCLUSIVE_INCLUSIVE means text later inserted at the end of a match also takes the
			// color.
			sb.setSpan(new ForegroundColorSpan(r.getColor(colorId)),
					m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return sb;
	}

	public static CharSequence resizeMatches(CharSequence text, String pattern,
			int px) {
		SpannableStringBuilder sb = new SpannableStringBuilder(text);
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(text);
		while (m.find()) {
			// The true flag makes AbsoluteSizeSpan read the size in density-independent pixels
			// rather than raw pixels.
			sb.setSpan(new AbsoluteSizeSpan(px, true), m.start(), m.end(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return sb;
	}

	public static String getStackTraceString(Throwable tr) {
		// A null throwable gives an empty string rather than throwing.
		if (tr == null) {
			return "";
		}

		String stackTraceString = "";
		StringWriter sw = null;
		PrintWriter pw = null;
		try {
			sw = new StringWriter();
			pw = new PrintWriter(sw);
			tr.printStackTrace(pw);
			stackTraceString = sw.toString();
			sw.close();
			pw.close();
		} catch (IOException e) {
			stackTraceString = e.getMessage();
		}
		return stackTraceString;
	}

	public static void setSoftInputVisible(View v, boolean show) {
		InputMethodManager imm = (InputMethodManager) v.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (show) {
			imm.showSoftInput(v, InputMethodManager.SHOW_IMPLICIT);
		} else {
			// Hiding goes through the view's window token, so it closes the keyboard for that
			// window whichever view holds focus.
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	public static void appendToFile(String fileName, String content) {
		if (!TextUtils.isEmpty(fileName)) {
			try {
				// Opened in append mode, so existing content is kept; any failure is printed and
				// swallowed, and an empty file name writes nothing.
				FileWriter writer = new FileWriter(fileName, true);
				writer.write(content);
				writer.flush();
				writer.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean isOpenDomain(String url) {
		GlobalModel model = AppContext.getInstance().getGlobalModel();
		if (model != null && model.getApp_open_domain() != null) {
			String host = Uri.parse(url).getHost();
			if (host == null) {
				return false;
			}
			host = host.toLowerCase(Locale.US);
			for (String domain : model.getApp_open_domain()) {
				// The URL's host must equal the listed domain or be a subdomain of it.
				String d = domain.toLowerCase(Locale.US);
				// With listed domain "example.com", the host "m.example.com" matches through the
				// dotted suffix, while "badexample.com" does not.
				if (host.equals(d) || host.endsWith("." + d)) {
					return true;
				}
			}
		}
		return false;
	}

	public static String getChannel(Context context) {
		ZipFile zipFile = null;
		String channel = null;
		try {
			String sourceDir = context.getApplicationInfo().sourceDir;
			zipFile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();
				// Only the first entry whose name starts with the marker is used.
				if (entryName.startsWith("META-INF/channel")) {
					channel = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
				}
			}
		}
		if (!TextUtils.isEmpty(channel)) {
			String[] splitResult = channel.split("_");
			if (splitResult != null && splitResult.length >= 2) {
				// Everything after the first underscore is returned: "META-INF/channel_abc_1"
				// splits into three parts, and the substring after "META-INF/channel_" is "abc_1";
				// a bare "META-INF/channel" has one part and yields "".
				return channel.substring(splitResult[0].length() + 1);
			}
		}
		return "";
	}
	
	public static Intent getMarketIntent(Context context) {
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		return intent;
	}
	
	public static boolean canResolveIntent(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent,
				PackageManager.MATCH_DEFAULT_ONLY);
		return !resolveInfoList.isEmpty();
	}

	public static boolean canOpenMarket(Context context) {
		return canResolveIntent(context, getMarketIntent(context));
	}
	
	public static Bundle parseQuery(final String query) {
		Bundle bundle = new Bundle();
		if (!TextUtils.isEmpty(query)) {
			String[] items = query.split("&");
			if (items != null) {
				for (String item : items) {
					// Splitting "a=1&b=&c" gives a=1 only, since "b=" and "c" each split into one
					// part; "x=1=2" stores x as "1" and drops the rest.
					String[] itemsString = item.split("=");
					if (itemsString.length < 2 || itemsString[0] == null || itemsString[1] == null) {
						continue;
					}
					bundle.putString(itemsString[0], itemsString[1]);
				}
			} else {
				String[] itemsString = query.split("=");
				if (itemsString[0] == null || itemsString[1] == null) {
				} else {
					bundle.putString(itemsString[0], itemsString[1]);
				}
			}
		}
		return bundle;
	}
	
}
