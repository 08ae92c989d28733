package com.talterex.fragment.Bean;

/**
 * An empty brand_logo makes BrandShopsAdapter show brand_name text instead.
 */
public class BrandShopsBean {
    /**
     "brand_name": "品牌名称",
     "brand_logo": "",
     "store_id": "店铺id"
     */
    public String brand_name;
    public String brand_logo;
    public String store_id;

}
