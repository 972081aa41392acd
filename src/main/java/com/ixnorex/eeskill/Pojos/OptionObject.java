package com.ixnorex.eeskill.Pojos;

/**
 * One answer option of a question: its text and the letter (a to h) it was given.
 */
public class OptionObject {
    private String optionText;
    private String optionAlphabet;

    public String getOptionText() {
        return optionText;
    }

    public void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public String getOptionAlphabet() {
        return optionAlphabet;
    }

    public void setOptionAlphabet(String optionAlphabet) {
        this.optionAlphabet = optionAlphabet;
    }
}
