package com.talterex.bean;

/**
 * Reason of a stock-in record, sent as purchase_type.
 */
public enum PurchaseType {

    GOODS_ADD(1, "新增商品"), CANCEL_THE_ORDERS(2, "取消订单");

    private int id;
    private String name;

    PurchaseType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getStringId() {
        return String.valueOf(id);
    }

    public String getName() {
        return name;
    }

    /**
     * The constant with this id, or null when none has it.
     */
    public static PurchaseType getPurchaseType(int id) {
        for (PurchaseType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
