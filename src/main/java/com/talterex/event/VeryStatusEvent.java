package com.talterex.event;

//业务界面刷新
public class VeryStatusEvent {
}
