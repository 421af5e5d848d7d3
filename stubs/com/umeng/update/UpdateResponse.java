// Stand-in for the UMeng update SDK's update description (never filled: there is never an update here).
package com.umeng.update;

public class UpdateResponse {
}
