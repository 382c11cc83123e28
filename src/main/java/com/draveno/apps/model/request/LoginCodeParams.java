/*
 * Signed params shared by sending a login code and by logging in. They hold the phone, the texted
 * code and the disAuto flag as an int.
 */
package com.draveno.apps.model.request;

public class LoginCodeParams extends SignedParams {
    private String phone;
    private String code;
    private int disAuto;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDisAuto(int disAuto) {
        this.disAuto = disAuto;
    }
}
