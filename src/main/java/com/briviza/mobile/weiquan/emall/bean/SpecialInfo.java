/*
 * Pairs one subject item, created up front, with a list of SpecialGItem entries that starts empty.
 * Both getters return non-null values until a setter passes null.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SpecialInfo implements Serializable {
	private SpecialSubjectItem subject = new SpecialSubjectItem();
	private ArrayList<SpecialGItem> g_list = new ArrayList<SpecialGItem>();

	public ArrayList<SpecialGItem> getG_list() {
		return g_list;
	}

	public SpecialSubjectItem getSubject() {
		return subject;
	}

	public void setG_list(ArrayList<SpecialGItem> g_list) {
		this.g_list = g_list;
	}

	public void setSubject(SpecialSubjectItem subject) {
		this.subject = subject;
	}

}
