/*
 * My-service reply; data is a string, which is the account's phone in the tests.
 */
package com.draveno.apps.model.response;

public class MyServiceModel extends BaseResponseModel<String> {
}
