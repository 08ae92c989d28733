package com.talterex.bean;

/**
 * Reason of a stock-out record, sent as level_type.
 */
public enum LevelType {

    LOSS(1, "报损"), CONSUME(2, "消耗"), REPLACEMENT(3, "换货");

    private int id;
    private String name;

    LevelType(int id, String name) {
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
    public static LevelType getLevel(int id) {
        for (LevelType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return null;
    }
}
