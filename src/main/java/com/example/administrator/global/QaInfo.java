/*
 * Pairs one Question with the Answers collected for it. getAnswers returns the live list, and
 * setAnswers swaps it, so later addAnswer calls go into the supplied list.
 */
package com.example.administrator.global;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;

import java.util.ArrayList;

public class QaInfo {
    Question question;
    ArrayList<Answer> answers = new ArrayList<Answer>();

    public QaInfo(Question q) {
        question = q;
    }

    public void addAnswer(Answer answer) {
        answers.add(answer);
    }

    public Question getQuestion() {
        return question;
    }

    public ArrayList<Answer> getAnswers() {
        return answers;
    }

    public void setAnswers(ArrayList<Answer> list) {
        answers = list;
    }
}
