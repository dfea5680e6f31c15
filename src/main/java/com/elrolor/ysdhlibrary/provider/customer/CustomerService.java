/*
 * Declares no methods; SdkTest checks that YSSDK.getService returns an instance of it.
 */
package com.elrolor.ysdhlibrary.provider.customer;

public interface CustomerService {
}
