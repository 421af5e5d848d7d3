package com.umeng.sharesdk;

public final class R {
}
