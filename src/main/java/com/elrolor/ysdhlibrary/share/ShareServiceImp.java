/*
 * Implements ShareService; it is empty, so it adds no behaviour.
 */
package com.elrolor.ysdhlibrary.share;

public class ShareServiceImp implements ShareService {
}
