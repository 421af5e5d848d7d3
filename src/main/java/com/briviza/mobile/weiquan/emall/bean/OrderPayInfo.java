/*
 * A type with no fields or methods, so its instances carry no data.
 */
package com.briviza.mobile.weiquan.emall.bean;

public class OrderPayInfo {

}
