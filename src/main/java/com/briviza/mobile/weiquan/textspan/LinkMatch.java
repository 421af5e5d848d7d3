/*
 * Holds one pattern match for LinkifyHelper: its link target text, start offset and exclusive end
 * offset.
 */
package com.briviza.mobile.weiquan.textspan;

class LinkMatch {
    String text;
    int start;
    int end;

    LinkMatch() {
    }
}
