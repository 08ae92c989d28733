package com.talterex.event;

//用户信息刷新
public class UserRefreshEvent {
}
