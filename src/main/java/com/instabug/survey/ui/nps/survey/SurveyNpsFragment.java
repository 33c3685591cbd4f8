/*
 * Shows the first question of a survey as an NPS survey on its own, submitting the whole survey as
 * soon as a score is picked. newInstance stores both the survey and its first question as
 * arguments. The superclass restores the question and this class restores the survey. Instead of
 * notifying a survey listener, the score is written into the survey's first question and
 * submitSurvey is called at once.
 */
package com.instabug.survey.ui.nps.survey;

import android.os.Bundle;
import android.view.View;

import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.nps.NpsQuestionFragment;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public class SurveyNpsFragment extends NpsQuestionFragment {
	public static SurveyNpsFragment newInstance(Survey survey) {
		Bundle args = new Bundle();
		args.putSerializable("survey", survey);
		// newInstance needs a survey with at least one question, since get(0) is taken with no
		// size check.
		args.putSerializable("question", (Serializable) survey.getQuestions().get(0));

		SurveyNpsFragment fragment = new SurveyNpsFragment();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			survey = (Survey) getArguments().getSerializable("survey");
		}
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);

		if (getActivity() == null) {
			return;
		}
		((SurveyActivity) getActivity()).setSingleQuestionMode(true);
		if (optionalView != null)
			optionalView.setVisibility(View.VISIBLE);
	}

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

	@Override
	public void onScoreSelected(int score) {
		if (survey == null) {
			return;
		}
		// With no questions there is nothing to answer, so the score is dropped and nothing is
		// submitted.
		if (survey.getQuestions() == null || survey.getQuestions().size() <= 0)
			return;
		// For example, score 10 is stored as "10" on the survey's own first question before the
		// survey is submitted.
		survey.getQuestions().get(0).setAnswer(String.valueOf(score));
		submitSurvey(survey, false);
	}
}
