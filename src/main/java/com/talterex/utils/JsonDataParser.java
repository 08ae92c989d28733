/*
 * Wraps fastjson to turn JSON text, given directly or under the "json" key of a Bundle, into an
 * object or a list of a class, and to turn objects back into text. Parse failures are printed and
 * never thrown: object parsing falls back to a fresh instance, and list parsing falls back to an
 * empty list.
 */
package com.talterex.utils;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class JsonDataParser {

	public static <T> T parserObject(Bundle bundle, Class<T> cls) {
		
		try {
			return JSON.parseObject(bundle.getString("json"), cls);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				// This needs an accessible no-argument constructor; if creating the instance fails
				// as well, null is returned.
				return cls.newInstance();
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}

	}
	
	
	public static <T> T parserObject(String str, Class<T> cls) {
		
		try {
			return JSON.parseObject(str, cls);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				return cls.newInstance();
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}

	}

	public static <T> List<T> parserList(Bundle bundle, Class<T> cls) {

		try {
			List<T> list = new ArrayList<T>();
			JSONArray array = JSON.parseArray(bundle.getString("json"));
			for (int i = 0; i < array.size(); i++) {
				// Each element is serialized back to text and then parsed again as cls.
				T object = JSON.parseObject(array.getString(i), cls);
				list.add(object);
			}
			return list;
		} catch (Exception e) {
			// Any exception, even on a late element, discards the items parsed so far and yields
			// an empty list.
			e.printStackTrace();
			try {
				List<T> list = new ArrayList<T>();
				return list;
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}

	}
	
	public static <T> List<T> parserList(String str, Class<T> cls) {

		try {
			List<T> list = new ArrayList<T>();
			JSONArray array = JSON.parseArray(str);
			for (int i = 0; i < array.size(); i++) {
				T object = JSON.parseObject(array.getString(i), cls);
				list.add(object);
			}
			return list;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				List<T> list = new ArrayList<T>();
				return list;
			} catch (Exception e2) {
				e2.printStackTrace();
				return null;
			}
		}

	}


	public static String toString(Object object) {

		return JSON.toJSONString(object);

	}

}
