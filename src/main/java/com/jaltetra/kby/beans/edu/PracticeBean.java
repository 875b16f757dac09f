/*
 * Holds one practice question with its type, title, answer and option list.
 */
package com.jaltetra.kby.beans.edu;

import java.io.Serializable;
import java.util.List;

public class PracticeBean {

    public String type;
    public String title;
    public String answer;
    public List<OptionsListBean> optionsList;

    /**
     * Options are Serializable while the enclosing question is not; isSelected starts false.
     */
    public static class OptionsListBean implements Serializable {

        public String content;
        public String answerFlag;
        public String code;
        public String type;

        public boolean isSelected;
    }
}
