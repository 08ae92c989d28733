/*
 * Collects a stock in/out form's selections and turns them into request parameters stored in the
 * map itself. init fills the choice lists for inbound reasons, outbound reasons and in/out types,
 * and selects inbound. setGoods and setAtts rebuild the goods and attribute lists from server
 * beans, and the setters record the user's picks. check then validates those picks in order,
 * writes the matching keys into the map, and returns the first prompt for a missing field or null
 * when the form is complete.
 */
package com.talterex.web.parameter;

import android.text.TextUtils;

import com.talterex.bean.LevelType;
import com.talterex.bean.PurchaseType;
import com.talterex.bean.StockType;
import com.talterex.dialog.bean.TextChoiceBean;
import com.talterex.mall.online.bean.GoodsAttr;
import com.talterex.mall.online.bean.GoodsStorehouseManageBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StockParameter extends HashMap<String, String> {
    /**
     * Enum constant names double as the parameter keys through toString().
     */
    private enum Key {
        goods_id,
        com_id,
        purchase_type,
        level_type,
        level_remark,
        goods_num
    }

    /**
     * Choice lists shown to the user; the getters return these live lists, so holders see later
     * clears and refills.
     */
    List<TextChoiceBean> goods = new ArrayList<>();
    List<TextChoiceBean> purchaseTypes = new ArrayList<>();
    List<TextChoiceBean> levelTypes = new ArrayList<>();
    List<TextChoiceBean> types = new ArrayList<>();
    List<TextChoiceBean> atts = new ArrayList<>();
    /**
     * data is the chosen goods item and goodsAttr the chosen attribute; either stays null until
     * set, and the id and name getters then return empty strings.
     */
    TextChoiceBean data;
    TextChoiceBean goodsAttr;
    private StockType stockType = StockType.COMING;
    /**
     * null means no reason chosen yet; getLevelType and getPurchaseType substitute defaults, but
     * check reads the raw fields and still demands a choice.
     */
    private LevelType levelType = null;
    private PurchaseType purchaseType = null;
    private String goodsNumber;

    public StockType getStockType() {
        return stockType == null ? StockType.COMING : stockType;
    }

    /**
     * bean.id must parse as an integer or Integer.valueOf throws NumberFormatException; the enum
     * comes from StockType.getStockType.
     */
    public void setStockType(TextChoiceBean bean) {
        this.stockType = StockType.getStockType(Integer.valueOf(bean.id));
    }

    public List<TextChoiceBean> getGoods() {
        return goods;
    }

    /**
     * Clears before refilling, so repeated loads replace rather than append; each bean maps
     * goods_title to name and goods_id to id.
     */
    public void setGoods(List<GoodsStorehouseManageBean> list) {
        goods.clear();
        for (GoodsStorehouseManageBean bean : list) {
            goods.add(new TextChoiceBean(bean.goods_title, bean.goods_id));
        }
    }

    public List<TextChoiceBean> getPurchaseTypes() {
        return purchaseTypes;
    }

    public List<TextChoiceBean> getLevelTypes() {
        return levelTypes;
    }

    public List<TextChoiceBean> getTypes() {
        return types;
    }

    public void setLevelType(TextChoiceBean levelType) {
        // A null choice clears the selection instead of throwing.
        this.levelType = levelType == null ? null : LevelType.getLevel(Integer.valueOf(levelType.id));
    }

    public void setPurchaseType(TextChoiceBean purchaseType) {
        this.purchaseType = purchaseType == null ? null : PurchaseType.getPurchaseType(Integer.valueOf(purchaseType.id));
    }

    public PurchaseType getPurchaseType() {
        return purchaseType == null ? PurchaseType.GOODS_ADD : purchaseType;
    }

    public LevelType getLevelType() {
        return levelType == null ? LevelType.LOSS : levelType;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getDataId() {
        return data == null ? "" : data.id;
    }

    public String getDataName() {
        return data == null ? "" : data.name;
    }

    public void setData(TextChoiceBean data) {
        this.data = data;
    }

    public String getGoodsAttrId() {
        return goodsAttr == null ? "" : goodsAttr.id;
    }

    public String getGoodsAttrName() {
        return goodsAttr == null ? "" : goodsAttr.name;
    }

    public void setGoodsAttr(TextChoiceBean goodsAttr) {
        this.goodsAttr = goodsAttr;
    }

    public List<TextChoiceBean> getAtts() {
        return atts;
    }

    /**
     * Attribute ids come from getCom_id, which check later sends as com_id.
     */
    public void setAtts(List<GoodsAttr> list) {
        atts.clear();
        for (GoodsAttr attr : list) {
            atts.add(new TextChoiceBean(attr.getAttr_name(), attr.getCom_id()));
        }
    }

    /**
     * Returns true when no goods is selected, meaning the goods id is missing or empty.
     */
    public boolean checkGoodsId() {
        if (TextUtils.isEmpty(getDataId())) {
            return true;
        }
        return false;
    }

    /**
     * Appends without clearing, so a second call duplicates every entry; it also resets the stock
     * type to inbound.
     */
    public void init() {
        purchaseTypes.add(new TextChoiceBean(PurchaseType.GOODS_ADD.getName(), PurchaseType.GOODS_ADD.getStringId()));
        purchaseTypes.add(new TextChoiceBean(PurchaseType.CANCEL_THE_ORDERS.getName(), PurchaseType.CANCEL_THE_ORDERS.getStringId()));

        levelTypes.add(new TextChoiceBean(LevelType.LOSS.getName(), LevelType.LOSS.getStringId()));
        levelTypes.add(new TextChoiceBean(LevelType.CONSUME.getName(), LevelType.CONSUME.getStringId()));
        levelTypes.add(new TextChoiceBean(LevelType.REPLACEMENT.getName(), LevelType.REPLACEMENT.getStringId()));

        types.add(new TextChoiceBean(StockType.COMING.getName(), StockType.COMING.getStringId()));
        types.add(new TextChoiceBean(StockType.OUT.getName(), StockType.OUT.getStringId()));
        setStockType(new TextChoiceBean(StockType.COMING.getName(), StockType.COMING.getStringId()));
    }

    /**
     * Validation runs goods, number, then reason, and keys written before a failing step stay in
     * the map. Example: goods id "12", no attribute, number "3", inbound with GOODS_ADD gives
     * goods_id=12, com_id=0, goods_num=3, purchase_type set to GOODS_ADD's string id, and returns
     * null.
     */
    public String check() {
        if (data == null || TextUtils.isEmpty(data.id)) {
            return "选择商品";
        } else {
            put(Key.goods_id.toString(), data.id);
        }
        if (goodsAttr != null && !TextUtils.isEmpty(goodsAttr.id)) {
            put(Key.com_id.toString(), goodsAttr.id);
        } else {
            // A missing attribute is sent as "0" rather than omitted.
            put(Key.com_id.toString(), "0");
        }
        if (TextUtils.isEmpty(goodsNumber)) {
            return "请输入数量";
        } else {
            put(Key.goods_num.toString(), goodsNumber);
        }
        // Outbound needs a level reason; every other stock type falls through to the purchase
        // reason.
        if (stockType.getId() == StockType.OUT.getId()) {
            if (levelType == null) {
                return "请输出库原因";
            } else {
                put(Key.level_type.toString(), levelType.getStringId());
            }
        } else if (purchaseType == null) {
            return "请输入库原因";
        } else {
            put(Key.purchase_type.toString(), purchaseType.getStringId());
        }
        return null;
    }
}
