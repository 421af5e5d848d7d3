/*
 * Reads a settings XML resource into a list: one SettingBean for each section element, filled from
 * its icon, title and tag children, and a null entry for each divide element. The list is created
 * only at START_DOCUMENT. On a parse or IO error the exception is printed and whatever was
 * collected so far is returned.
 */
package com.briviza.mobile.weiquan.settings;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.briviza.mobile.weiquan.bean.SettingBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 解析设置页面 setting xml文件
 * 
 */
public class SettingXmlParser {
	public static List<SettingBean> loadSettings(Context context, int id) {

		List<SettingBean> settings = null;
		SettingBean setting = null;

		XmlResourceParser xrp = context.getResources().getXml(id);
		int eventType;
		try {
			eventType = xrp.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					settings = new ArrayList<SettingBean>();
					break;
				case XmlPullParser.START_TAG:
					// icon, title and tag must appear inside a section, because they write into
					// the bean created at its start tag.
					if ("section".equals(xrp.getName())) {
						setting = new SettingBean();
					} else if ("icon".equals(xrp.getName())) {
						setting.setIcon(xrp.nextText());
					} else if ("title".equals(xrp.getName())) {
						setting.setTitle(xrp.nextText());
					} else if ("tag".equals(xrp.getName())) {
						setting.setTag(xrp.nextText());
					}
					break;
				case XmlPullParser.END_TAG:
					if ("section".equals(xrp.getName())) {
						// Beans are added at the section's end tag, so list order follows document
						// order, dividers included.
						settings.add(setting);
						setting = null;
					} else if ("divide".equals(xrp.getName())) {
						// 分隔线以 null 占位
						settings.add(null);
					}
					break;
				default:
					break;

				}

				// Advances to the next event; the loop ends at END_DOCUMENT.
				eventType = xrp.next();

			}

		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return settings;

	}

}
