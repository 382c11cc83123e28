/*
 * Adds nothing to SignedParams, so the my-service call sends only the signing fields.
 */
package com.draveno.apps.model.request;

public class MyServiceParam extends SignedParams {
}
