/*
 * IDs of three XML resources, referenced by these field names.
 */
package com.welsalia.purse;

public final class R$xml {
    public static final int qwerty = 0x7f050000;
    public static final int symbols = 0x7f050001;
    public static final int symbols_shift = 0x7f050002;
}
