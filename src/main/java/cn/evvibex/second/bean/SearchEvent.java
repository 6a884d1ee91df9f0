/*
 * Carries one search text string through a plain getter and setter.
 */
package cn.evvibex.second.bean;

public class SearchEvent {
    String txt;

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
