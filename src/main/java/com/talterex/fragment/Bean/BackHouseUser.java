/*
 * Plain holder for a store's logo path, name and phone number.
 */
package com.talterex.fragment.Bean;

public class BackHouseUser {
    public String logo;
    public String name;
    public String tel;
}
