/*
 * Declares no methods; it is distinct from aio.order.OrderService, which has the same name.
 */
package com.elrolor.ysdhlibrary.provider.order;

public interface OrderService {
}
