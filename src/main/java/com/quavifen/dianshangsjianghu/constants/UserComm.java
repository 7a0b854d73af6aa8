package com.quavifen.dianshangsjianghu.constants;

import com.quavifen.dianshangsjianghu.bean.UserInfo;

/**
 * The logged-in member's profile as /api/member/my last gave it; null until it has loaded.
 */
public class UserComm {
    public static UserInfo userInfo;

    public static void SetUserInfo(UserInfo info) {
        userInfo = info;
    }

    public static void SetUserInfo(UserInfo info, boolean replace) {
        if (replace || userInfo == null) {
            userInfo = info;
        }
    }
}
