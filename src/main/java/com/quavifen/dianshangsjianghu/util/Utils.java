/*
 * True for a null or empty collection.
 */
package com.quavifen.dianshangsjianghu.util;

import java.util.Collection;

/**
 * Collection helpers.
 */
public class Utils {

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
