/*
 * Declares a package-private class with no fields and an empty constructor.
 */
package com.briviza.mobile.weiquan.textspan;

class EmptyHolder {
    EmptyHolder() {
    }
}
