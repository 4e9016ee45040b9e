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
		CharSequence title = getIntent().getCharSequenceExtra(Intent.EXTRA_TITLE);
		if (title != null) {
			setTitle(title);
		}
	}

	@Override
	protected Intent getTargetIntent() {
		Intent target = getIntent().getParcelableExtra(Intent.EXTRA_INTENT);
		return target != null ? target : new Intent();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		setResult(RESULT_OK, intentForPosition(position));
		finish();
	}
}
