/*
 * Groups tasks under a display name; type is kept as a string, and data may hold any number of
 * TaskBean entries.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of tasks in task_list; type is the display mode handed to TaskAdapter2.setMode.
 */
public class TaskListBean implements Serializable {
	private String name;
	private String type;
	private List<TaskBean> data;

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public List<TaskBean> getData() {
		return data;
	}
}
