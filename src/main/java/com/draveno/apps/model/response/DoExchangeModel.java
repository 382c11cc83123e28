/*
 * Exchange reply; data holds the single right that was exchanged.
 */
package com.draveno.apps.model.response;

import com.draveno.apps.model.data.MonthHaveListData;

public class DoExchangeModel extends BaseResponseModel<MonthHaveListData> {
}
