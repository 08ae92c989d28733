/*
 * Serializable nearby-store record holding location strings, follow state, daily info, labels and
 * nested store details. label_list, store_info and daily_info start as fresh objects, while mlist
 * starts null until setMlist is called. Java serialization of this class also requires DailyInfo
 * and every object in mlist to be serializable.
 */
package com.talterex.fragment.Bean;

import com.talterex.bean.DailyInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyShopsBean implements Serializable {
    public String store_id;
    public String store_name;
    public String longitude;
    public String latitude;
    /**
     * Private with its own getter and setter, unlike the public is_coin field.
     */
    private int isIconStatus;
    /**
     * Package-private list of the same type; getMlist returns the stored reference, not a copy.
     */
    List<NearbyShopsBean> mlist;


    public boolean follow_status;
    public DailyInfo daily_info =new DailyInfo();
    public List<LabelList> label_list =new ArrayList<>();
    public StoreInfo store_info =new StoreInfo();
    public String wait;
    public int is_coin;

    public List<NearbyShopsBean> getMlist() {
        return mlist;
    }

    public void setMlist(List<NearbyShopsBean> list) {
        this.mlist = list;
    }

    public int getIsIconStatus() {
        return isIconStatus;
    }

    public void setIsIconStatus(int isIconStatus) {
        this.isIconStatus = isIconStatus;
    }

    /**
     * Non-static inner classes carry a reference to the outer instance, so serializing one also
     * serializes its NearbyShopsBean.
     */
    public class LabelList implements Serializable {
        public String label_name;
    }

    public class StoreInfo implements Serializable {
        public String store_name;
        public String store_logo;
    }
}
