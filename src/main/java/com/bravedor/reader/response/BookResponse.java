/*
 * Binds Response's type parameter to BookInfoData, so getData() returns that type.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.response.base.Response;

public class BookResponse extends Response<BookInfoData> {
}
