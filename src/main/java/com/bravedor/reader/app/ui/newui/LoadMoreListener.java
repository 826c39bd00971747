package com.bravedor.reader.app.ui.newui;

class LoadMoreListener implements com.a.a.a.j {
    final BookCommentsFragment owner;
    LoadMoreListener(final BookCommentsFragment fragment) {
        owner = fragment;
    }
    @Override
    public void a() {
        // loadPage cancels the pending request, so loading more during a pull refresh would abort
        // the refresh.
        if (!owner.listView.isRefreshing()){
            owner.loadPage(owner.page);
        }
    }
}
