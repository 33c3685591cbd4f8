/*
 * Thank-you screen with the close button hidden. For a survey that can't be dismissed, touches on
 * the container go to onTouch, which swallows them unless app rating is both allowed and enabled
 * for the survey.
 */
package com.instabug.survey.ui.thanks;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.instabug.survey.settings.FeatureFlags;

public class ThankYouFragment extends ThankYouFragmentBase {
	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);
		if (closeButton == null) {
			return;
		}
		// Clearing the listener as well as hiding the button stops it from reacting to clicks.
		closeButton.setOnClickListener(null);
		closeButton.setVisibility(View.GONE);

		// The container's click listener is removed so only the touch handler reacts for
		// non-dismissible surveys.
		if (containerView != null && survey != null && !survey.isDismissible()) {
			containerView.setOnTouchListener(this);
			containerView.setOnClickListener(null);
		}
	}

	// Touches are consumed unless app rating is allowed and enabled for this survey
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (survey == null) {
			return true;
		}
		if (FeatureFlags.isAppRatingAllowed() && survey.isAppStoreRatingEnabled()) {
			return super.onTouch(v, event);
		} else {
			return true;
		}
	}
}
