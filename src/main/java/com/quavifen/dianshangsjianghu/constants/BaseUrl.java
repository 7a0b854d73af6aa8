package com.quavifen.dianshangsjianghu.constants;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

/**
 * The backend's address, from the base_url setting (res/values/config.xml), without a trailing "/".
 */
public class BaseUrl {
    public static String baseUrl = App.getAppResources().getString(R.string.base_url);
}
