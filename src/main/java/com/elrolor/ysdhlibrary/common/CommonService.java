/*
 * Declares no methods; SdkTest expects an instance of it from YSSDK.getService.
 */
package com.elrolor.ysdhlibrary.common;

public interface CommonService {
}
