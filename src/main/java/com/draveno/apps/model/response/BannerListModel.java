/*
 * Sets T to a banner list so Gson parses data as BannerListData items.
 */
package com.draveno.apps.model.response;

import com.draveno.apps.model.data.BannerListData;

import java.util.List;

public class BannerListModel extends BaseResponseModel<List<BannerListData>> {
}
