/*
 * Login reply; data is the auth key string that callers store.
 */
package com.draveno.apps.model.response;

public class LoginSubmitModel extends BaseResponseModel<String> {
}
