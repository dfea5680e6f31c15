/*
 * Implements CommonService and adds no members or behaviour.
 */
package com.elrolor.ysdhlibrary.common;

public class CommonServiceImp implements CommonService {
}
