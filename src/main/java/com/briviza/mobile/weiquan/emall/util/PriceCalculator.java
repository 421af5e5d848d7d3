/*
 * Static helpers that run double arithmetic through BigDecimal built from each value's shortest
 * decimal text, so 0.1 * 3 gives 0.3 rather than 0.30000000000000004.
 */
package com.briviza.mobile.weiquan.emall.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on prices (through BigDecimal of the decimal strings); a scale rounds
 * half up.
 */
public class PriceCalculator {
	/** Scale of a division when the caller gives none. */
	private static final int DEFAULT_DIV_SCALE = 10;

	public static double multiply(double v1, double v2) {
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
	}

	public static double multiply(double v1, double v2, int scale) {
		// Example: 2.675 at scale 2 rounds half up to 2.68, since the BigDecimal holds exactly
		// 2.675.
		return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
				.setScale(scale, RoundingMode.HALF_UP).doubleValue();
	}

	public static double divide(double v1, double v2) {
		return divide(v1, v2, DEFAULT_DIV_SCALE);
	}

	public static double divide(double v1, double v2, int scale) {
		// A zero divisor throws ArithmeticException.
		return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale,
				RoundingMode.HALF_UP).doubleValue();
	}

	public static double subtract(double v1, double v2) {
		// For example 1.0 - 0.9 gives 0.1 here.
		return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
	}
}
