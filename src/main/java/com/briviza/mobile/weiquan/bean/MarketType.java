package com.briviza.mobile.weiquan.bean;

/**
 * A market category from market_type; the old code uses it in place of MarketWord (the navs of
 * MarketItem), so it carries the same keys.
 */
public class MarketType extends MarketWord {
}
