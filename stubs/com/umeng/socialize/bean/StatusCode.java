// Stand-in for the UMeng social SDK's status codes: the success code a share reports.
package com.umeng.socialize.bean;

public class StatusCode {
    public static final int ST_CODE_SUCCESSED = 200;
}
