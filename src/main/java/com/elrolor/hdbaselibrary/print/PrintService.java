/*
 * Declares no methods; SdkTest checks that YSSDK.getService returns an instance of it.
 */
package com.elrolor.hdbaselibrary.print;

public interface PrintService {
}
