/*
 * One store's group in the cart: its goods, its store info and a group checked flag that the cart
 * adapter keeps in step with the goods.
 */
package com.talterex.activity.tools.shopcar.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopCarBean implements Serializable {
    public ArrayList<ShopCarGoodsBean> goods_list = new ArrayList<>();
    public StoreList store_list = new StoreList();

    public class StoreList implements Serializable {
        public String store_id;
        public String brand_name;
    }

    public boolean checked;
}
