// Stand-in for the UMeng social SDK's share entity: only a type for SnsPostListener.onComplete (always passed as null here).
package com.umeng.socialize.bean;

public class SocializeEntity {
}
