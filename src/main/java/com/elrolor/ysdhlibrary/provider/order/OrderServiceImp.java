/*
 * Implements the provider OrderService and adds no members.
 */
package com.elrolor.ysdhlibrary.provider.order;

public class OrderServiceImp implements OrderService {
}
