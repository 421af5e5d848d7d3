/*
 * Single constant: with Click, Guide adds a tap handler that dismisses its overlay.
 */
package com.briviza.mobile.weiquan.widget.guide;

/**
 * What dismisses a guide. Click: any tap on the overlay.
 */
public enum TriggerType {
    Click
}
