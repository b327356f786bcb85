/* Plain stand-in for in-app billing: nothing is ever bought here, so ads are always shown. */
package com.make.framework.app.iap;

public class InAppBilling {
    public static boolean isShowADs() {
        return true;
    }
}
