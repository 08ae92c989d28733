package com.talterex.event;

//生活优惠刷新
public class LifeRefreshEvent {
}
