/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the builder that sets a
 * custom popup's options.
 */
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.enums.PopupPosition;

public class XPopup {

    private XPopup() {
    }

    /**
     * Collects options and hands them to the popup given to asCustom.
     */
    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        /**
         * The popup itself is shown over the activity of its own context.
         */
        public Builder(Context context) {
        }

        public Builder moveUpToKeyboard(boolean isMoveUp) {
            popupInfo.moveUpToKeyboard = isMoveUp;
            return this;
        }

        public Builder dismissOnBackPressed(boolean isDismiss) {
            popupInfo.dismissOnBackPressed = isDismiss;
            return this;
        }

        public Builder dismissOnTouchOutside(boolean isDismiss) {
            popupInfo.dismissOnTouchOutside = isDismiss;
            return this;
        }

        public Builder atView(View atView) {
            popupInfo.atView = atView;
            return this;
        }

        public Builder popupPosition(PopupPosition position) {
            popupInfo.popupPosition = position;
            return this;
        }

        public Builder offsetY(int offsetY) {
            popupInfo.offsetY = offsetY;
            return this;
        }

        /**
         * Gives these options to the popup and returns it, ready for show().
         */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
