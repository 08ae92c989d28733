package com.talterex.utils;

import java.math.BigDecimal;

/**
 * Money amounts compared as decimals, so "10.5" and "10.50" are equal.
 */
public class CalculationHelper {

    private CalculationHelper() {
    }

    /**
     * Whether a is greater than b.
     */
    public static boolean compare(String a, String b) {
        return new BigDecimal(a).compareTo(new BigDecimal(b)) > 0;
    }
}
