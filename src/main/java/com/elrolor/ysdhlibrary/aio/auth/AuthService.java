/*
 * A service interface with no methods; YSSDK.getService still returns an instance of it.
 */
package com.elrolor.ysdhlibrary.aio.auth;

public interface AuthService {
}
