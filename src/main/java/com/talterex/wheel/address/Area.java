/*
 * Area-level address entry that adds nothing to AddressBean.
 */
package com.talterex.wheel.address;

public class Area extends AddressBean{

}
