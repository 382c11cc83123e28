/*
 * Reply listing this month's exchanged rights as MonthHaveListData items.
 */
package com.draveno.apps.model.response;

import com.draveno.apps.model.data.MonthHaveListData;

import java.util.List;

public class MonthExchangeByPageModel extends BaseResponseModel<List<MonthHaveListData>> {
}
