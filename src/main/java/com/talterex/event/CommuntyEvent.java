package com.talterex.event;

//社区首页角标刷新
public class CommuntyEvent {
}
