package com.briviza.mobile.weiquan.util;

import com.briviza.mobile.education.R;

/**
 * Maps the icon and tag names of the Mine menu XML (settings.SettingXmlParser) to resources.
 * Unknown or missing names give 0: no icon, no menu id.
 */
public class MenuResolver {
    public static int getIconRes(String icon) {
        switch (icon == null ? "" : icon) {
            case "quan":
                return R.drawable.ic_mine_quan;
            case "message":
                return R.drawable.ic_mine_message;
            case "remind":
                return R.drawable.ic_mine_remind;
            case "like":
                return R.drawable.ic_mine_like;
            case "task":
                return R.drawable.ic_mine_task;
            case "invite":
                return R.drawable.ic_mine_invite;
            case "setting":
                return R.drawable.ic_mine_setting;
            default:
                return 0;
        }
    }

    public static int getMenuId(String tag) {
        switch (tag == null ? "" : tag) {
            case "quan":
                return R.id.item_mine_quan;
            case "message":
                return R.id.item_mine_message;
            case "remind":
                return R.id.item_mine_remind;
            case "like":
                return R.id.item_mine_like;
            case "task":
                return R.id.item_mine_task;
            case "invite":
                return R.id.item_mine_invite;
            case "setting":
                return R.id.item_mine_setting;
            default:
                return 0;
        }
    }
}
