/*
 * Adds nothing to ScanRecord and only gives those records a separate type name.
 */
package com.talterex.bean;

public class AntiFakeBean extends ScanRecord {

}
