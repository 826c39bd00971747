/*
 * Response whose getData() returns ClassifyData with its six filter lists.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.base.Response;

public class ClassifyResponse extends Response<ClassifyData> {
}
