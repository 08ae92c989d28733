package com.talterex.event;

//废品回收发布成功 ，买家依次刷新各自界面
public class RubishSucessEvent {
}
