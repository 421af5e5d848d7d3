/*
 * Caches the single image view of a promotion row in RecommendAdapter.
 */
package com.briviza.mobile.weiquan.emall.adapter;

import com.briviza.mobile.weiquan.widget.RadioImg;

class PromoViewHolder {
    final RecommendAdapter adapter;
    RadioImg image;

    PromoViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
