/*
 * Declares no fields, so an instance holds no option data.
 */
package com.talterex.fragment.Bean;

public class VoteOptionItem {
}
