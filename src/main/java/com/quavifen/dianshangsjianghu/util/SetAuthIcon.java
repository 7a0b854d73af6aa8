package com.quavifen.dianshangsjianghu.util;

import android.view.View;
import android.widget.ImageView;

import com.quavifen.dianshangsjianghu.R;

/**
 * Shows a user's verification badge.
 */
public class SetAuthIcon {

    /**
     * authType "1" (personal) and "2" (company) show their badge; anything else hides the view.
     */
    public static void setAuthIcon(String authType, ImageView imageView) {
        if (imageView == null) {
            return;
        }
        if ("1".equals(authType)) {
            imageView.setImageResource(R.mipmap.v_personal_icon);
            imageView.setVisibility(View.VISIBLE);
        } else if ("2".equals(authType)) {
            imageView.setImageResource(R.mipmap.v_company_icon);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
