// Stand-in for the UMeng social SDK's error type, passed to UMAuthListener.onError (never raised here).
package com.umeng.socialize.exception;

public class SocializeException extends Exception {
}
