/*
 * Implements the aio OrderService; it declares no members of its own.
 */
package com.elrolor.ysdhlibrary.aio.order;

public class OrderServiceImp implements OrderService {
}
