/*
 * Implements the aio GoodsService; it adds no members.
 */
package com.elrolor.ysdhlibrary.aio.goods;

public class GoodsServiceImp implements GoodsService {
}
