/*
 * Response whose data is a List of BookChapter objects.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class ChaptersResponse extends Response<List<BookChapter>> {
}
