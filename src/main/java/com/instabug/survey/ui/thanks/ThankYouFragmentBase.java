/*
 * Base thank-you screen shown after a survey, with an icon, a title and a message. newInstance
 * stores only the survey's first question and the listener. initViews finds the three views and
 * tints the icon, its background and the title through overridable hooks. It then queues the
 * entrance animations, which wait for the title's first layout. onResume fills the title and
 * message on every resume, falling back to a default title and to the question text.
 */
package com.instabug.survey.ui.thanks;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.instabug.library.Instabug;
import com.instabug.library.util.Colorizer;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.survey.SurveyFragment;
import com.instabug.survey.ui.survey.SurveyListener;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public abstract class ThankYouFragmentBase extends SurveyFragment {
	private ImageView iconView;
	private TextView titleView;
	
	/**
	 * The survey must have at least one question; the survey itself is not put into the arguments,
	 * and showThankYou writes nothing unless the survey field is set.
	 */
	public static ThankYouFragment newInstance(Survey survey,SurveyListener surveyListener) {
		ThankYouFragment fragment = new ThankYouFragment();
		Bundle args = new Bundle();
		args.putSerializable("question", (Serializable) survey.getQuestions().get(0));
		fragment.setArguments(args);
		fragment.setSurveyListener(surveyListener);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
		if (getArguments() != null) {
			question = (Question) getArguments().getSerializable("question");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Text is set on each resume rather than once, so it follows the survey's current
		// thank-you title and message.
		showThankYou();
	}

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void startEntranceAnimations() {
		if (getContext() == null) {
			return;
		}
		final Animation fadeInScaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);
		final Animation titleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
		final Animation messageAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);

		// Offsets are in milliseconds: the icon starts at once, the title after 300 and the
		// message after 400, giving a staggered entrance.
		titleAnimation.setStartOffset(300);
		messageAnimation.setStartOffset(400);
		// Animations start once the title has been laid out
		titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Returning before removing the listener keeps it registered, so a later layout
				// pass tries again.
				if (questionTextView == null) {
					return;
				}
				// Removing the listener first makes the animations run only once, not on every
				// later layout.
				titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				iconView.startAnimation(fadeInScaleAnimation);
				titleView.startAnimation(titleAnimation);
				questionTextView.startAnimation(messageAnimation);
			}
		});
	}

	@Override
	public String getAnswerText() {
		if (question == null)
			return null;

		return question.getAnswer();
	}

	/**
	 * Both colour hooks default to the app's primary colour; subclasses override them to recolour
	 * the screen.
	 */
	protected int getIconTint() {
		return Instabug.getPrimaryColor();
	}

	protected int getTitleTint() {
		return Instabug.getPrimaryColor();
	}

	protected Drawable tintBackground(Drawable d) {
		return Colorizer.getPrimaryColorTintedDrawable(d);
	}

	@Override
	protected int getLayout() {
		return R.layout.survey_rate_us_fragment;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);
		questionTextView = view.findViewById(R.id.txt_rate_us_question);
		titleView = view.findViewById(R.id.txt_rate_us_title);
		iconView = view.findViewById(R.id.instabug_img_thanks);
		// iconView and titleView are used without null checks, so the layout must contain these
		// ids.
		iconView.setColorFilter(getIconTint());
		if (getContext() != null) {
			// The background is tinted through tintBackground, so subclasses control both icon and
			// background colour.
			Drawable backgroundDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ibg_survey_ic_thanks_background);
			if (backgroundDrawable != null)
				iconView.setBackgroundDrawable(tintBackground(backgroundDrawable));
		}
		titleView.setTextColor(getTitleTint());
		// Animations are queued last because the layout listener uses all three views found above.
		startEntranceAnimations();
	}

	void showThankYou() {
		// All three must be present; if any is null, neither title nor message is set.
		if (survey != null && questionTextView != null && question != null) {
			if (survey.getThankYouTitle() != null) {
				titleView.setText(survey.getThankYouTitle());
			} else {
				titleView.setText(R.string.instabug_custom_survey_thanks_title);
			}

			if (survey.getThankYouMessage() != null) {
				questionTextView.setText(survey.getThankYouMessage());
			} else {
				// With no custom message, the question text is shown in the message slot.
				questionTextView.setText(question.getText());
			}
		}
	}
}
