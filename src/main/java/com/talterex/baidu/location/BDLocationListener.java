package com.talterex.baidu.location;

import android.location.Location;
import android.os.Bundle;

/**
 * Same four callbacks as android.location.LocationListener: position updates, plus provider status
 * changes and enable or disable events.
 */
public interface BDLocationListener {
	  
	  /**
	   * onLocationChanged
	   *
	   * @param location 位置
	   */
	  void onLocationChanged(Location location);
	  
	  /**
	   * onStatusChanged
	   *
	   * @param provider 提供者
	   * @param status   状态
	   * @param extras   附加内容
	   */
	  void onStatusChanged(String provider, int status, Bundle extras);
	  
	  /**
	   * onProviderEnabled
	   *
	   * @param provider 提供者
	   */
	  void onProviderEnabled(String provider);
	  
	  /**
	   * onProviderDisabled
	   *
	   * @param provider 提供者
	   */
	  void onProviderDisabled(String provider);
	}
