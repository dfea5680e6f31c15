/*
 * Implements ysdhprint's GoodsService; it declares no members.
 */
package ysdhprint.service;

public class GoodsServiceImp implements GoodsService {
}
