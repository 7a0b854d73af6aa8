/*
 * Stand-in for XPopup (com.lxj.xpopup), which no registry here serves: the side of its anchor view
 * on which an attached popup opens.
 */
package com.lxj.xpopup.enums;

public enum PopupPosition {
    Left, Right, Top, Bottom
}
