/*
 * Holds one collected entry as public strings plus a private Checked flag. The flag starts false
 * and is read and set only through isChecked and setChecked.
 */
package com.briviza.mobile.weiquan.emall.bean;

import java.io.Serializable;

public class CollectItemData implements Serializable{
	
	private static final long serialVersionUID = 1L;

	
	public String id;
	public String title;
	public String img_url;
	public String count_like;
	public String designer;
	private boolean Checked;
	
	
	public boolean isChecked() {
		return Checked;
	}
	public void setChecked(boolean checked) {
		Checked = checked;
	}

	
}
