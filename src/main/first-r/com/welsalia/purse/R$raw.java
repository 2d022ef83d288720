/*
 * Maps four raw resource names to IDs 0x7f060000 through 0x7f060003, type byte 0x06.
 */
package com.welsalia.purse;

public final class R$raw {
    public static final int baidu_beep = 0x7f060000;
    public static final int failure = 0x7f060001;
    public static final int success = 0x7f060002;
    public static final int weixin_beep = 0x7f060003;
}
