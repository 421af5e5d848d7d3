// Stand-in for the UMeng analytics SDK's config: the channel is ignored.
package com.umeng.analytics;

public class AnalyticsConfig {
    public static void setChannel(String channel) {
    }
}
