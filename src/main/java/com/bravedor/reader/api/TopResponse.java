/*
 * Response type whose data is TopData, used as the class that JsonHandler parses into.
 */
package com.bravedor.reader.api;

import com.bravedor.reader.model.TopData;
import com.bravedor.reader.response.base.Response;

public class TopResponse extends Response<TopData> {
}
