/*
 * Response whose getData() returns a single ChapterContent object.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ChapterContent;
import com.bravedor.reader.response.base.Response;

public class ChapterContentResponse extends Response<ChapterContent> {
}
