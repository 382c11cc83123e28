/*
 * Reply listing a position's nav entries, parsed as NavsListData.
 */
package com.draveno.apps.model.response;

import com.draveno.apps.model.data.NavsListData;

import java.util.List;

public class NavsListModel extends BaseResponseModel<List<NavsListData>> {
}
