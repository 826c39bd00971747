/*
 * Response whose data is the List of HotSearchItem entries to display.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.HotSearchItem;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class HotSearchResponse extends Response<List<HotSearchItem>> {
}
