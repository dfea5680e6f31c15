/*
 * Implements CustomerService; it declares no members of its own.
 */
package com.elrolor.ysdhlibrary.provider.customer;

public class CustomerServiceImp implements CustomerService {
}
