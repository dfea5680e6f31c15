/*
 * Declares no methods; YSSDK.getService still returns an instance, as SdkTest checks.
 */
package com.elrolor.ysdhlibrary.aio.thomenew;

public interface HomeNewService {
}
