/*
 * Looks up a menu name as a pair of resources, the drawable icon at index 0 and the view id at
 * index 1; getIconRes and getMenuId each build the pair and take their half.
 */
package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.education.R;

/**
 * Maps the icon and tag names of the Mine menu XML (settings.SettingXmlParser) to resources.
 * Unknown or missing names give 0: no icon, no menu id.
 */
public class MenuResolver {
    public static int getIconRes(String icon) {
        return resources(icon)[0];
    }

    public static int getMenuId(String tag) {
        return resources(tag)[1];
    }

    /** A menu name's icon and menu id. */
    private static int[] resources(String name) {
        // A switch on a null String throws NullPointerException, so null is turned into "" and
        // lands on the default pair.
        switch (name == null ? "" : name) {
            case "quan":
                return new int[]{R.drawable.ic_mine_quan, R.id.item_mine_quan};
            case "message":
                return new int[]{R.drawable.ic_mine_message, R.id.item_mine_message};
            case "remind":
                return new int[]{R.drawable.ic_mine_remind, R.id.item_mine_remind};
            case "like":
                return new int[]{R.drawable.ic_mine_like, R.id.item_mine_like};
            case "task":
                return new int[]{R.drawable.ic_mine_task, R.id.item_mine_task};
            case "invite":
                return new int[]{R.drawable.ic_mine_invite, R.id.item_mine_invite};
            case "setting":
                return new int[]{R.drawable.ic_mine_setting, R.id.item_mine_setting};
            default:
                // Any name not listed, including a differently cased one such as "Quan", gives {0,
                // 0}, which callers must read as no icon and no id.
                return new int[]{0, 0};
        }
    }
}
