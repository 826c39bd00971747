/*
 * Opens RankingMoreActivity for a ranking section, reading the section index and title that
 * RankingFragment tagged on the more views.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;

import com.bravedor.reader.R;

class RankingMoreClickListener implements View.OnClickListener {

	final RankingFragment fragment;

	RankingMoreClickListener(RankingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Both tags must be set on the clicked view, or the unboxing cast fails.
		final int tclass = (Integer) view.getTag(R.id.tvmore);
		final String title = (String) view.getTag(R.id.title);
		Bundle extras = new Bundle();
		extras.putInt("EXTRA_INT", tclass);
		extras.putString("EXTRA_TITLE", title);
		fragment.openActivityWithExtras(RankingMoreActivity.class, extras);

	}

}
