/*
 * Decimal arithmetic through BigDecimal, so results avoid binary double error.
 */
package com.jalbenor.suoluomen.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathDoubleUtil {
    /**
     * a × b, rounded to 2 decimals
     */
    public static double mul2(String a, String b) {
        // Rounds half-up on exact decimals: "1.005" × "1" gives 1.01, and non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(a.trim()).multiply(new BigDecimal(b.trim())).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    public static double add(double a, double b) {
        // valueOf uses the double's shortest decimal string, so 0.1 + 0.2 gives 0.3.
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
