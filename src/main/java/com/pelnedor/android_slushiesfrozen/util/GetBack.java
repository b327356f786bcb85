/*
 * A callback interface with one no-argument getBack method.
 */
package com.pelnedor.android_slushiesfrozen.util;

public interface GetBack {
    public void getBack();
}
