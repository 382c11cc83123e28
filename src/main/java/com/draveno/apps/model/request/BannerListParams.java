/*
 * Signed params for a banner request; posId selects the banner position.
 */
package com.draveno.apps.model.request;

public class BannerListParams extends SignedParams {
    private int posId;

    public void setPosId(int posId) {
        this.posId = posId;
    }
}
