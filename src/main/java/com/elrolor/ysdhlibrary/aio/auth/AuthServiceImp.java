/*
 * Implements AuthService; since nothing is declared, it carries no behaviour.
 */
package com.elrolor.ysdhlibrary.aio.auth;

public class AuthServiceImp implements AuthService {
}
