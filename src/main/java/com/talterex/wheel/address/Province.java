package com.talterex.wheel.address;

import java.util.List;

/**
 * Top level of the address tree, holding its cities.
 */
public class Province extends AddressBean {

	private List<City> cityList;

	public List<City> getCityList() {
		return cityList;
	}

	public void setCityList(List<City> cityList) {
		this.cityList = cityList;
	}
}
