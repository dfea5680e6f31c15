/*
 * Implements HomeNewService; with no methods to provide, it is empty.
 */
package com.elrolor.ysdhlibrary.aio.thomenew;

public class HomeNewServiceImp implements HomeNewService {
}
