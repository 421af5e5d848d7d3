/*
 * Search-word entry whose identity is its word alone, so sets and lists treat beans with the same
 * word as one item.
 */
package com.briviza.mobile.weiquan.bean;

public class SearchBean {

    private String click;
    private String word;

    /**
     * click plays no part, so beans with equal word but different click are equal; word must be
     * non-null here and in hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof SearchBean) {
            return ((SearchBean) o).word.equals(word);
        } else {
            return super.equals(o);
        }
    }

    public String getClick() {
        return click;
    }

    public String getWord() {
        return word;
    }

    @Override
    public int hashCode() {
        return word.hashCode();
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public String toString() {
        return word;
    }
}
