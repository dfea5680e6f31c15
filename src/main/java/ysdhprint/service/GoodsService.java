/*
 * Declares no methods; it is distinct from aio.goods.GoodsService, which shares its name.
 */
package ysdhprint.service;

public interface GoodsService {
}
