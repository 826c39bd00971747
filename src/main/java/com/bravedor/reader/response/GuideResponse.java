/*
 * Response whose data is a List of Guide objects.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.Guide;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class GuideResponse extends Response<List<Guide>> {
}
