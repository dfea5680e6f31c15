/*
 * Declares no methods; YSSDK.getService returns an instance of it, as SdkTest checks.
 */
package com.elrolor.ysdhlibrary.share;

public interface ShareService {
}
