/*
 * Serializable record of public fields, mostly strings, with selection and delete flags and a
 * nested list of BaseModel entries.
 */
package com.jalbenor.suoluomen.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HuoWuModel implements Serializable {
	public String id;
	public String high;
	public String wide;
	public String name;
	public String create_time;
	public String weight;
	public String uid;
	public String price;
	public String startTime;
	public String orderNum;
	/**
	 * A long, unlike startTime and create_time, which are strings.
	 */
	public long time;
	/**
	 * Both flags start false.
	 */
	public boolean select = false;
	public boolean delete = false;
	// 添加字段预装
	// 预装
	public String yubu;
	public String sanbuchao;
	public String chetype;
	public String cheping;
	// 车号
	public String carName;
	// 状态0待接单 1待付款 2待确认 3已完成 4评价
	public String status;
	/**
	 * Starts empty rather than null, so callers can add to it directly.
	 */
	public List<BaseModel> list = new ArrayList<BaseModel>();

	public String startSheng;
	public String startShi;
	public String startQu;
	public String endSheng;
	public String endShi;
	public String endQu;
	public String zhuangStatus;
	public String xiePic;
	public String jiePic;
	public String pinglun;
	// 1 好评 2中评 3差评 0 无
	public int ping = 0;
	public String path;
	public String zhujie;
	public String pengbu;
	public String huoping;
	public String shengsuo;
	public String huotype;
	// 车主名字
	public String ownner;
	// 距离
	public String distence;
	/**
	 * 补车辆名称
	 */
	public String chelong;
}
