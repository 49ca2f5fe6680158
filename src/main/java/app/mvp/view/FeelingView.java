/*
 * Declares callbacks for a feeling screen. It can show or hide a problem model and receive help
 * questions, including a paged form, plus labels and topics.
 */
package app.mvp.view;

import com.rennevio.ygproject.base.IView;
import com.rennevio.ygproject.mode.FeelProblemMode;
import com.rennevio.ygproject.mode.FeelingLabel;
import com.rennevio.ygproject.mode.FeelingTopic;
import com.rennevio.ygproject.mode.HelpQuestion;

import java.util.ArrayList;

public interface FeelingView extends IView {

    void showProblem(FeelProblemMode feelProblemMode);

    void showHelpQuestions(ArrayList<HelpQuestion> helpQuestions);

    void showFeelingLabels(ArrayList<FeelingLabel> feelingLabels);

    void showFeelingTopics(ArrayList<FeelingTopic> feelingTopics);

    /**
     * hideProblem carries no data, so it is the counterpart to showProblem.
     */
    void hideProblem();

    void showHelpQuestionsPage(ArrayList<HelpQuestion> helpQuestions);
}
