package com.briviza.mobile.weiquan.base;

import android.app.Activity;

/**
 * Activity基类, 用于没有标题栏的全屏页面(启动广告、视频播放、地区选择).
 */
public class BaseActivity extends Activity {
}
