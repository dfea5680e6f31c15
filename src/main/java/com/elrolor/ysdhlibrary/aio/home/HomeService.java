/*
 * Declares no methods; it is distinct from provider.home.HomeService, which has the same simple
 * name.
 */
package com.elrolor.ysdhlibrary.aio.home;

public interface HomeService {
}
