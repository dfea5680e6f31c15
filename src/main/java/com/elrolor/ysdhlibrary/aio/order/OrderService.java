/*
 * Declares no methods; it is distinct from provider.order.OrderService despite the shared name.
 */
package com.elrolor.ysdhlibrary.aio.order;

public interface OrderService {
}
