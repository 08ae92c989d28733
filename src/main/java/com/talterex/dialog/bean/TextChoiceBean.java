/*
 * A choice in a text list, with a display name and an id held in public, mutable fields.
 */
package com.talterex.dialog.bean;

public class TextChoiceBean {
    public String name;
    public String id;

    public TextChoiceBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public TextChoiceBean() {
    }
}
