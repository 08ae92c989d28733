package com.talterex.bean;

/**
 * Stock direction of a stock record: goods coming in or going out.
 */
public enum StockType {

    COMING(1, "入库"), OUT(2, "出库");

    private int id;
    private String name;

    StockType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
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
    public static StockType getStockType(int id) {
        for (StockType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
