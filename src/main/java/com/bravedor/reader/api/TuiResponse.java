/*
 * Response type whose data is TuiData, used as the class that JsonHandler parses into.
 */
package com.bravedor.reader.api;

import com.bravedor.reader.model.TuiData;
import com.bravedor.reader.response.base.Response;

public class TuiResponse extends Response<TuiData> {
}
