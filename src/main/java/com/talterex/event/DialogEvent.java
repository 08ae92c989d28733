package com.talterex.event;

/**
 * Posted when the user confirms a UIUtils.setDialog dialog; type is the tag that was passed.
 */
public class DialogEvent {
    private String type;

    public DialogEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
