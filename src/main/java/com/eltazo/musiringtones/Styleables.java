package com.eltazo.musiringtones;

public final class Styleables {
    /** Index 0 is the template layout attribute. */
    public static final int[] SmallTemplateView = R.styleable.SmallTemplateView;
}
