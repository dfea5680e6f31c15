/*
 * Implements the provider HomeService, not the aio one; it has no members.
 */
package com.elrolor.ysdhlibrary.provider.home;

public class HomeServiceImp implements HomeService {
}
