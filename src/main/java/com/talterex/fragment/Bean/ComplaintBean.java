package com.talterex.fragment.Bean;

/**
 * 投诉实体类
 */

public class ComplaintBean {
}
