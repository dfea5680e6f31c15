/*
 * Implements PrintService, which has no methods, so it adds no behaviour.
 */
package com.elrolor.hdbaselibrary.print;

public class PrintServiceImp implements PrintService {
}
