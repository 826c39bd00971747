/*
 * Response whose data is a List of OrderRecord chapter purchase entries.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class OrderRecordResponse extends Response<List<OrderRecord>> {
}
