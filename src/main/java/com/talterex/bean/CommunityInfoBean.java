package com.talterex.bean;

/**
 * Declared as a field type by CommunityRegisterTwoActivity, which reads nothing from it.
 */
public class CommunityInfoBean {
}
