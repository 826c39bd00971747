/*
 * Response whose data lists DingYue books by bid and title.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.DingYue;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class DingYuesResponse extends Response<List<DingYue>> {
}
