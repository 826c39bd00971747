/*
 * Response whose data is a List of ChargeRecord entries, one per charge.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class ChargeRecordResponse extends Response<List<ChargeRecord>> {
}
