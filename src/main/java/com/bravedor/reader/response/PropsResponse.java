/*
 * Response whose data is a List of PropSum objects.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class PropsResponse extends Response<List<PropSum>> {
}
