/*
 * Event type with no fields or methods.
 */
package com.talterex.event;

public class WxShareEvent {
}
