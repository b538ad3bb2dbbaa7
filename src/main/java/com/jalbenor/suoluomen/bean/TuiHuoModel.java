/*
 * Serializable record with public string fields and a list of HuoWuModel entries.
 */
package com.jalbenor.suoluomen.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TuiHuoModel implements Serializable {
	public String id;
	public String name;
	public String address;
	public String phone;
	/**
	 * Starts empty, not null.
	 */
	public List<HuoWuModel> list = new ArrayList<HuoWuModel>();
}
