package com.talterex.event;

//线上订单界面 订单状态  child变动
public class PlayEvent {
}
