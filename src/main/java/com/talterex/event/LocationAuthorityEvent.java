package com.talterex.event;

//定位成功
public class LocationAuthorityEvent {
}
