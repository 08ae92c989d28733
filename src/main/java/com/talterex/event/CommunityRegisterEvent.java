package com.talterex.event;

//社区居民申请入驻成功刷新社区管理
public class CommunityRegisterEvent {
}
