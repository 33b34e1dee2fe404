/*
 * An underline span that carries an index, a string value and a type code. These are read back
 * through SpanMeta, so the underlined range can be mapped back to its data.
 */
package com.jalsaza.odoq.senior.widget.span;

import android.text.style.UnderlineSpan;

public class BgUnderlineSpan extends UnderlineSpan implements SpanMeta {

    int mIndex;

    String mValue;

    public BgUnderlineSpan(int qindex, String value, int type) {
        this.mIndex = qindex;
        this.mValue = value;
        this.mbgType = type;
    }

    /**
     * This field is declared after the constructor, but it is assigned in the constructor like the
     * other fields.
     */
    int mbgType;

    @Override
    public int getIndex() {
        return mIndex;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public int getBgType() {
        return mbgType;
    }

}
