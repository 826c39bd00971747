package com.bravedor.reader.app.ui;

class ReplyRefreshListener implements com.a.a.a.j {
    final ReplyActivity owner;

    ReplyRefreshListener(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Loads the page held in owner.page, which ReplyListCallback advances; skipped while
        // listView.j() returns true.
        if (!owner.listView.j()) {
            owner.loadReplies(owner.page);
        }
    }
}
