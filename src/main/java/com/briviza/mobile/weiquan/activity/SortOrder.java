/*
 * Sort choices whose toString returns the lower-case label instead of the constant name; for
 * example, PRICE_ASC prints as "price_asc".
 */
package com.briviza.mobile.weiquan.activity;

enum SortOrder {
    HOT_DESC("hot_desc"),
    HOT_ASC("hot_asc"),
    TIME_DESC("time_desc"),
    TIME_ASC("time_asc"),
    PRICE_DESC("price_desc"),
    PRICE_ASC("price_asc");

    private String label;

    SortOrder(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
