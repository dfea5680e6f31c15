/*
 * Declares no methods; SdkTest expects YSSDK.getService to supply an instance of it.
 */
package com.elrolor.ysdhlibrary.screen;

public interface ScreenService {
}
