/*
 * Static entry points that open offer and ad wall screens from third-party SDKs without compiling
 * against them. Three methods find classes and methods by name through reflection and two start
 * activities by explicit class name. Each method catches its failure and prints the stack trace,
 * so a missing SDK or activity leaves the caller running with nothing shown.
 */
package com.briviza.mobile.weiquan.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;

public class AdWallLauncher {

    public static void showAdWall(Context context) {
        try {
            Class[] paramsType = {Context.class};
            Class c = Class.forName("cn.aow.android.DAOW");
            Method getInstance = c.getDeclaredMethod("getInstance", paramsType);
            // getInstance is static, so the receiver passed to invoke is ignored; the returned
            // object then receives show(Context).
            Object instance = getInstance.invoke(c, context);

            Method show = c.getDeclaredMethod("show", paramsType);
            show.invoke(instance, context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showOffersWall(Context context) {
        try {
            Class c = Class.forName("net.youmi.android.offers.OffersManager");
            Method getInstance = c.getDeclaredMethod("getInstance", Context.class);
            Object instance = getInstance.invoke(c, context);

            // Looked up with no parameter types, so this call takes no arguments, unlike the
            // show(Context) call in showAdWall.
            Method show = c.getDeclaredMethod("showOffersWall");
            show.invoke(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAdwallActivity(Context activity) {
        try {
            Intent intent = new Intent();
            // setClassName with a Context pairs that context's package name with the full class
            // name.
            intent.setClassName(activity, "com.briviza.mobile.anxin.AdwallActivity");
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openDrActivity(Context activity) {
        try {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.yql.dr.sdk.DRActivity");
            // An int extra of 1 under the key "type" goes to the started activity.
            intent.putExtra("type", 1);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void showOffers(Context activity) {
        try {
            Class c = Class.forName("com.sdxmobile.DevInit");
            Method method = c.getDeclaredMethod("showOffers", Context.class);
            method.invoke(c, activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
