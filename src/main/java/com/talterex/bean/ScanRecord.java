package com.talterex.bean;

/**
 * One row of the SecurityKey-report_list reply: a scanned or reported product. add_time is in
 * seconds.
 */
public class ScanRecord {

    public String report_id;
    public String goods_name;
    public long add_time;
    public String report_status;
    public String times;
    public int fortune_coin;

    public String getReport_id() {
        return report_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getReport_status() {
        return report_status;
    }

    public String getTimes() {
        return times;
    }

    public int getFortune_coin() {
        return fortune_coin;
    }
}
