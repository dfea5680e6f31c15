/*
 * Implements the aio HomeService, not the provider one; it has no members.
 */
package com.elrolor.ysdhlibrary.aio.home;

public class HomeServiceImp implements HomeService {
}
