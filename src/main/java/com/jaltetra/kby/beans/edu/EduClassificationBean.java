/*
 * One node of the course classification tree: id, name, level, leaf value and a showImg value.
 */
package com.jaltetra.kby.beans.edu;

public class EduClassificationBean {

    public String leaf;
    public String showImg;
    public String nodeLevel;
    public String id;
    public String nodeName;

    public EduClassificationBean() {
    }
}
