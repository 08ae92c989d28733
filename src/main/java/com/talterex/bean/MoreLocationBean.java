/*
 * Pairs a Baidu map LatLng with its location text and a choice flag that starts false.
 */
package com.talterex.bean;

import com.baidu.mapapi.model.LatLng;

public class MoreLocationBean {

   public  LatLng latLng;
   public String location;
    /**是否选中*/
    public boolean choice = false;
}
