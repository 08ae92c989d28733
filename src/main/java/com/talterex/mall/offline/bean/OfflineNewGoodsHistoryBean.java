/*
 * Groups a store's name and coordinates with its DailyInfo entries; the list starts empty rather
 * than null.
 */
package com.talterex.mall.offline.bean;

import com.talterex.bean.DailyInfo;

import java.util.ArrayList;
import java.util.List;

public class OfflineNewGoodsHistoryBean {

    public String store_name;
    public String latitude;
    public String longitude;
    public List<DailyInfo> list = new ArrayList<>();
}
