/*
 * An empty public class with only the implicit default constructor.
 */
package com.briviza.mobile.weiquan.api2;

public class ApiConfig {
}
