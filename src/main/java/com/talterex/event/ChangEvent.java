package com.talterex.event;

//入驻首页  我的会员卡的刷新
public class ChangEvent {
}
