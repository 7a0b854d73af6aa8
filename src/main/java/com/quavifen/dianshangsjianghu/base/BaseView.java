package com.quavifen.dianshangsjianghu.base;

/**
 * What a presenter talks to: each contract's View extends it, and an activity or fragment
 * implements that View.
 */
public interface BaseView {
}
