package com.cynebex.autostarter;

import android.app.LauncherActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * Handles PICK_APPLICATION: lists the activities matching EXTRA_INTENT under EXTRA_TITLE and returns
 * the chosen one as RESULT_OK. Backing out leaves RESULT_CANCELED.
 */
public class ActivityPicker extends LauncherActivity {
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setTitle(getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE));
	}

	@Override
	protected Intent getTargetIntent() {
		return getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		setResult(RESULT_OK, intentForPosition(position));
		finish();
	}
}
