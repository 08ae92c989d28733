/*
 * Event holding one public message string, supplied at construction.
 */
package com.talterex.event;

public class offOutEvent {
    public String mess;

    public offOutEvent(String mess) {
        this.mess = mess;
    }
}
