/*
 * Holds one question and its answer as plain strings, with no checks on either; both stay null
 * until set.
 */
package com.eldebex.custom.models;

/**
 * A frequently asked question with its answer.
 */
public class Question {
    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
