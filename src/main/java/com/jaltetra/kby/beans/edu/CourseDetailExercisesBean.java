/*
 * Exercise section of a course detail: a list of topics, each with a type, title, answer and
 * options. Every type here is Serializable, and serializing the whole structure also needs
 * PracticeBean.OptionsListBean to be Serializable.
 */
package com.jaltetra.kby.beans.edu;

import java.io.Serializable;
import java.util.List;

public class CourseDetailExercisesBean implements Serializable{


    public String id;
    public String topicCount;
    public List<TopicListBean> topicList;

    public static class TopicListBean implements Serializable{

        public String type;
        public String title;
        public String answer;
        public boolean userAnswer;
        public List<PracticeBean.OptionsListBean> optionsList;

    }
}
