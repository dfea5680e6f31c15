/*
 * Declares no methods; SdkTest expects YSSDK.getService to return an instance of it.
 */
package com.elrolor.ysdhlibrary.aio.deploylight;

public interface DeployLightService {
}
