// Stand-in for the easing library's Ease, which no registry here serves: only the curve ShineButton uses.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}
