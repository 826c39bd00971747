/*
 * Response whose data is a List of SBook entities.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class BooksResponse extends Response<List<SBook>> {
}
