/*
 * Serializable pair of string fields, jing and wei, set through the constructor.
 */
package com.jalbenor.suoluomen.bean;

import java.io.Serializable;

public class AddressModel implements Serializable{
	public String jing;
	public String wei;
	public AddressModel(String jing, String wei) {
		super();
		this.jing = jing;
		this.wei = wei;
	}
}
