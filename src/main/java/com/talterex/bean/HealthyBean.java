/*
 * Serializable person record with name, position, description, age, and sex starting at 1.
 */
package com.talterex.bean;

import java.io.Serializable;

public class HealthyBean implements Serializable {

    public String name;

    public String position;

    public String describe;
    public int age;
    public int sex=1;

}
