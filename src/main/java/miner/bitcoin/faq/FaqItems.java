/*
 * Builds the FAQ list from two string arrays in the app resources, pairing the question and the
 * answer at each index into an immutable item.
 */
package miner.bitcoin.faq;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

import miner.bitcoin.App;
import miner.bitcoin.R;

/**
 * The FAQ's questions and answers, paired by position in two string arrays.
 */
public class FaqItems {

    public static List<FaqItem> getItems() {
        Resources resources = App.getContext().getResources();
        String[] questions = resources.getStringArray(R.array.faq_questions);
        String[] answers = resources.getStringArray(R.array.faq_answers);
        List<FaqItem> items = new ArrayList<>();
        // The question array sets the count. The answers array needs at least as many entries, or
        // indexing throws; any extra answers are ignored.
        for (int i = 0; i < questions.length; i++) {
            items.add(new FaqItem(questions[i], answers[i]));
        }
        return items;
    }

    public static class FaqItem {
        public final String question;
        public final String answer;

        public FaqItem(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }
}
