/*
 * Response whose data is a bare String rather than an object.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.response.base.Response;

public class StringResponse extends Response<String> {
}
