/*
 * Declares no methods; it is distinct from aio.home.HomeService, which has the same simple name.
 */
package com.elrolor.ysdhlibrary.provider.home;

public interface HomeService {
}
