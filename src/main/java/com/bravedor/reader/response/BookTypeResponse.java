/*
 * Response whose getData() yields a BookType with its category and label lists.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.BookType;
import com.bravedor.reader.response.base.Response;

public class BookTypeResponse extends Response<BookType> {
}
