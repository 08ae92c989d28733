package com.talterex.event;

/**
 * Posted when the server says no pay password is set yet.
 */
public class PwdEvent {
}
