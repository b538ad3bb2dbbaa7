/*
 * Plain mutable record with public fields and no behavior.
 */
package com.jalbenor.suoluomen.bean;

public class BaseModel {
	/**
	 * 通过u
	 */
	public String type;
	/**
	 *   c车辆id
	 */
	public String id;
	public String name;
	/**
	 *d档案号
	 */
	public String dangan;
	/**
	 * d姓名
	 */
	public String realName;
	/**
	 * c车牌号
	 */
	public String carNum;
	/**
	 * d驾照号
	 */
	public String dirveNum;
	/**
	 * 司机id
	 */
	public String person_id;
	/**
	 * Selection flag, false until set.
	 */
	public boolean select;
	public String url="http://203.0.113.10:8097/app/";
}
