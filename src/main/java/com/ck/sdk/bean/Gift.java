/*
 * One item from a redeemed gift code: its id, display name and count, for example "1002", "钻石", 20
 * in the tests.
 */
package com.ck.sdk.bean;

/**
 * 礼包物品
 */
public class Gift {

	private String id;

	private String name;

	private int number;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
