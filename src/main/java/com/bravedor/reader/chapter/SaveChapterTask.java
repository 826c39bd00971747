/*
 * Writes the raw contents response to the disk cache on a background thread and logs how long the
 * write took.
 */
package com.bravedor.reader.chapter;

import android.os.AsyncTask;

import com.bravedor.reader.util.Logger;

class SaveChapterTask extends AsyncTask<Void, Void, Boolean> {

    final ChapterManager owner;
    /**
     * The response text passed to saveToFile.
     */
    private final String content;

    SaveChapterTask(ChapterManager owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    protected Boolean saveFile(Void... params) {
        final long start = System.currentTimeMillis();
        // Uses owner.bookId as read when the task runs, not when it was created.
        owner.cache.saveContent(owner.bookId, content);
        Logger.debug("保存文件耗时：" + (System.currentTimeMillis() - start));
        // Always reports true; onSaved does nothing with the value.
        return true;
    }

    protected void onSaved(Boolean saved) {
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveFile(params);
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        onSaved(saved);
    }
}
