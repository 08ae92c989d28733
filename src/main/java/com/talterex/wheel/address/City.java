package com.talterex.wheel.address;

import java.util.List;

/**
 * Middle level of the address tree, holding its areas.
 */
public class City extends AddressBean {

	private List<Area> areaList;

	public List<Area> getAreaList() {
		return areaList;
	}

	public void setAreaList(List<Area> areaList) {
		this.areaList = areaList;
	}
}
