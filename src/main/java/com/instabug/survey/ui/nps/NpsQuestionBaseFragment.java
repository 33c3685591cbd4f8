/*
 * Shows a single NPS question as a survey page and reports the picked score back to the survey.
 * newInstance packs the question and a container-height flag into the fragment arguments and
 * attaches the listener, and onCreate reads the question back. initViews finds the question text
 * and NpsView and registers this fragment for score selections. onViewCreated fills them from the
 * question through bindQuestion. A selected score is written into the question as a string answer
 * and handed to the survey listener.
 */
package com.instabug.survey.ui.nps;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.custom.NpsView;
import com.instabug.survey.ui.custom.NpsViewContracts;
import com.instabug.survey.ui.survey.SurveyFragment;
import com.instabug.survey.ui.survey.SurveyListener;

import org.jetbrains.annotations.NotNull;

public abstract class NpsQuestionBaseFragment extends SurveyFragment implements NpsViewContracts.ScoreSelectionListener {
	protected NpsView npsView;

	/**
	 * The flag and the question travel in the Bundle, but the listener is set on the instance
	 * only; onCreate here reads back just the "question" key.
	 */
	public static NpsQuestionFragment newInstance(boolean shouldChangeContainerHeight, Question question, SurveyListener surveyListener) {
		NpsQuestionFragment fragment = new NpsQuestionFragment();
		Bundle args = new Bundle();
		args.putBoolean("should_change_container_height", shouldChangeContainerHeight);
		args.putSerializable("question", question);
		fragment.setArguments(args);
		fragment.setSurveyListener(surveyListener);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance across configuration changes keeps the question and the listener,
		// which is not in the arguments, on the same object.
		setRetainInstance(true);
		if (getArguments() != null) {
			question = (Question) getArguments().getSerializable("question");
		}
	}

    @Override
    public void onViewCreated(@NotNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindQuestion(question);
    }

	/**
	 * Each view is checked for null, so binding quietly skips any view initViews did not find; a
	 * null question binds nothing.
	 */
	void bindQuestion(Question singleQuestion) {
		if (singleQuestion == null) {
			return;
		}
		if (questionTextView != null) {
			questionTextView.setText(formatQuestion(singleQuestion.getText()));
		}

		// The answer holds the decimal string written by onScoreSelected, so "7" restores
		// setScore(7); a null or empty answer leaves the NPS view unscored.
		if (npsView != null && singleQuestion.getAnswer() != null && singleQuestion.getAnswer().length() > 0) {
			npsView.setScore(Integer.parseInt(singleQuestion.getAnswer()));
		}
	}

	/**
	 * Hook for subclasses to change the displayed question text; the base returns it unchanged.
	 */
	protected String formatQuestion(String question) {
		return question;
	}

	@Override
	protected int getLayout() {
		return R.layout.instabug_dialog_nps_survey;
	}

	@Override
	protected void initViews(View view, Bundle savedInstanceState) {
		super.initViews(view, savedInstanceState);
		questionTextView = view.findViewById(R.id.instabug_text_view_question);
		npsView = view.findViewById(R.id.instabug_survey_nps_layout);
		if (npsView != null) {
			npsView.setOnSelectionListener(this);
		}
	}

	@Override
	public String getAnswerText() {
		if (question == null)
			return null;

		return question.getAnswer();
	}

	@Override
	public void onScoreSelected(int score) {
		if (question == null)
			return;
		// A score of 9 is stored as the answer "9", which bindQuestion later parses back into the
		// view.
		question.setAnswer(String.valueOf(score));

		surveyListener.onQuestionAnswered(question);
	}
}
