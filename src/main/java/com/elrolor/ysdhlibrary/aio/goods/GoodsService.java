/*
 * Declares no methods; it is distinct from ysdhprint.service.GoodsService, which shares its simple
 * name.
 */
package com.elrolor.ysdhlibrary.aio.goods;

public interface GoodsService {
}
