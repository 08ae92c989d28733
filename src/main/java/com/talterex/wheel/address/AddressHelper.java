/*
 * Parses the province.json asset into a province, city and area hierarchy, and turns a six-digit
 * area code back into a hyphen-joined place name. Each public call reads and parses the whole
 * asset again through getAddressJSONObject. getProvince then builds beans level by level through
 * getCity and getArea. Every method catches its own exceptions, prints them and returns whatever
 * it had built so far.
 */
package com.talterex.wheel.address;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AddressHelper {

	/**
	 * 获取省份信息
	 * @param context
	 * @return
	 */
	public static List<Province> getProvince(Context context){
		// If the asset can't be read this is null, and the length call below throws a
		// NullPointerException that is caught, so an empty list is returned.
		JSONArray provinceArray = getAddressJSONObject(context);
		List<Province> provinceList =  new ArrayList<>();
		try {
			for (int i = 0; i <provinceArray.length(); i++) {
				JSONObject p = provinceArray.getJSONObject(i);
				Province province =  new Province();
				province.setCode(p.getString("code"));
				province.setName(p.getString("name"));
				province.setCityList(getCity(p.getJSONArray("cityList")));
				provinceList.add(province);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return provinceList;
	}
	
	/**
	 * 获取地址信息
	 *@param context
	 *@param code
	 *@return
	 */
	public static String getZoneByCode(Context context, String code){
		// The name grows as matches are found, so a failure partway returns only the names
		// appended so far; a null code throws at the first comparison and gives an empty string.
		StringBuffer sb =  new StringBuffer();
		try {
			JSONArray provinceArray =  getAddressJSONObject(context);
			for (int i = 0; i <provinceArray.length(); i++) {
				JSONObject p = provinceArray.getJSONObject(i);
				// Province codes end in four zeros. For code 110105 the province must be 110000,
				// the city either 110000 or 110100, and the area the whole code, which gives
				// Province-City-Area.
				if (p.getString("code").equals(code.substring(0, 2) + "0000")){
					sb.append(p.getString("name") + "-");
					JSONArray cityArray =  p.getJSONArray("cityList");
					for (int j = 0; j <cityArray.length(); j++) {
						JSONObject city = cityArray.getJSONObject(j);
						if (city.getString("code").equals(code.substring(0, 2) + "0000")){
							sb.append(city.getString("name") + "-");
							JSONArray areaArray =  city.getJSONArray("areaList");
							for (int k = 0; k < areaArray.length(); k++) {
								JSONObject area = areaArray.getJSONObject(k);
								if (area.getString("code").equals(code)){
									sb.append(area.getString("name"));
									break;
								}
							}
						}else if (city.getString("code").equals(code.substring(0, 4) + "00")){
							sb.append(city.getString("name") + "-");
							JSONArray areaArray =  city.getJSONArray("areaList");
							for (int k = 0; k < areaArray.length(); k++) {
								JSONObject area = areaArray.getJSONObject(k);
								if (area.getString("code").equals(code)){
									sb.append(area.getString("name"));
									break;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * 获取城市信息
	 *@param array
	 *@return
	 */
	private static List<City> getCity(JSONArray array){
		List<City> cityList =  new ArrayList<>();
		try {
			// A missing key or a bad entry ends the loop, so the list holds only the cities parsed
			// before it.
			for (int j = 0; j <array.length(); j++) {
				JSONObject city = array.getJSONObject(j);
				City cityBean =  new City();
				cityBean.setCode(city.getString("code"));
				cityBean.setName(city.getString("name"));
				cityBean.setAreaList(getArea(city.getJSONArray("areaList")));
				cityList.add(cityBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cityList;
	}
	
	/**
	 * 获取区县信息
	 *@param array
	 *@return
	 */
	private static List<Area> getArea(JSONArray array){
		List<Area> areaList= new ArrayList<>();
		try {
			for (int j = 0; j <array.length(); j++) {
				JSONObject city = array.getJSONObject(j);
				Area area =  new Area();
				area.setCode(city.getString("code"));
				area.setName(city.getString("name"));
				areaList.add(area);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return areaList;
	}
	
	private static JSONArray getAddressJSONObject(Context context){
		try {
			return new JSONArray(AssetsFileUtils.getAssets(context, "province.json"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
