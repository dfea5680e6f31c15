/*
 * Implements ScreenService; it contains no members or behaviour.
 */
package com.elrolor.ysdhlibrary.screen;

public class ScreenServiceImp implements ScreenService {
}
