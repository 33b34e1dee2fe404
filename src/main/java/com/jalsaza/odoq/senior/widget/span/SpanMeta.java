/*
 * Gives read access to the index, value and type code attached to a span.
 */
package com.jalsaza.odoq.senior.widget.span;

/**
 * 
 * 可以将html 组的tag 存到span
 * 
 */
public interface SpanMeta {
    
    public int getIndex();

    public String getValue();

    public int getBgType();
}
