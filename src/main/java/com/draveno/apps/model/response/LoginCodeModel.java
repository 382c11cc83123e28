/*
 * Send-code reply; data is left untyped because callers check only code.
 */
package com.draveno.apps.model.response;

public class LoginCodeModel extends BaseResponseModel<Object> {
}
