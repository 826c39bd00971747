/*
 * Response handler for one book search request, bound to the page number it asked for. A first
 * page replaces the result list and turns on load-more, and later pages append. After each success
 * it stores the next page to fetch and turns load-more off once the total is reached. An error
 * response shows a not-found toast naming the keyword.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.base.Response;

import java.util.List;

import org.apache.http.Header;

class SearchBooksCallback extends JsonHandler {
	
	final SearchFragment fragment;
	private final int page;
	
	SearchBooksCallback(SearchFragment fragment, Context context, Class<?> responseClass, int page) {
		super(context, responseClass);
		this.fragment = fragment;
		this.page = page;
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
		super.onFailure(statusCode, headers, responseString, error);
	}
	
	public void showNotFound(BooksResponse response) {
		super.onError(response);
		fragment.showToast("搜索不到\"" + fragment.keyword + "\"相关书籍");
	}
	
	@Override
	public void onSuccess(Response response) {
		applyBooks((BooksResponse) response);
	}

	public void applyBooks(BooksResponse response) {
		super.onSuccess(response);
		List<SBook> books = response.getData();
		if (page == 1) {
			fragment.books = books;
			fragment.resultList.showFooter();
			fragment.resultList.setOnLastItemVisibleListener(fragment.loadMoreListener);
			fragment.resultAdapter.setItems(fragment.books);
		} else {
			fragment.resultAdapter.addItems(books);
		}
		// Example: a successful page 1 sets currentPage to 2, so the next load-more asks for page
		// 2.
		fragment.currentPage = page + 1;
		// Example: page 1 returns 10 books with a total of 10, so the footer hides and the
		// load-more listener is removed at once.
		if (fragment.books.size() >= response.getTotal()) {
			fragment.resultList.hideFooter();
			fragment.resultList.setOnLastItemVisibleListener(null);
		}
	}

	@Override
	public void onError(Response response) {
		showNotFound((BooksResponse) response);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Only an empty list shows the loading state, so during a load-more the current results
		// stay visible.
		if (fragment.resultAdapter.isEmpty())
			fragment.showLoadingState();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		// Runs after every request, success or not, so the content view comes back either way.
		fragment.resultList.refreshWithDelay();
		fragment.showContent();
	}
}
