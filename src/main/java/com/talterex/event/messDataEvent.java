/*
 * An empty event type that carries no data, only its class.
 */
package com.talterex.event;

public class messDataEvent {
}
