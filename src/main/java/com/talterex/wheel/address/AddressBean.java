package com.talterex.wheel.address;

/**
 * A node of the address tree (province, city or area): its code and its name. The wheel adapters
 * show getName().
 */
public class AddressBean {

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
