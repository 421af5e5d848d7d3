/*
 * Pairs a float fee with a list of integer reward values; getReward returns null until setReward
 * stores a list.
 */
package com.briviza.mobile.weiquan.bean;

import java.io.Serializable;
import java.util.List;

public class GiveBean implements Serializable{
	private float fee;
	private List<Integer> reward;
	
	public float getFee(){
		return fee;
	}
	
	public List<Integer> getReward(){
		return reward;
	}
	
	public void setFee(float fee){
		this.fee = fee;
	}
	
	public void setReward(List<Integer> reawd){
		this.reward = reawd;
	}
}
