/*
 * Maps the app's menu resource names to int IDs in the same scheme as the layout constants, but
 * with type byte 0x0d. The entry indexes rise by one in ASCII name order from 0 to 0x23, giving 36
 * IDs.
 */
package com.welsalia.purse;

public final class R$menu {
    public static final int creadit_select_bank = 0x7f0d0000;
    public static final int creadit_select_date = 0x7f0d0001;
    public static final int credit = 0x7f0d0002;
    public static final int credit_item = 0x7f0d0003;
    public static final int credit_set = 0x7f0d0004;
    public static final int flow_recharge = 0x7f0d0005;
    public static final int flow_recharge2 = 0x7f0d0006;
    public static final int flow_recharge3 = 0x7f0d0007;
    public static final int flow_recharge_success = 0x7f0d0008;
    public static final int main = 0x7f0d0009;
    public static final int phone_recharge = 0x7f0d000a;
    public static final int phone_recharge3 = 0x7f0d000b;
    public static final int phone_recharge_activity2 = 0x7f0d000c;
    public static final int qqrecharge = 0x7f0d000d;
    public static final int qqrecharge2 = 0x7f0d000e;
    public static final int qqrecharge3 = 0x7f0d000f;
    public static final int qqrecharge_number = 0x7f0d0010;
    public static final int qqrecharge_success = 0x7f0d0011;
    public static final int qqrecharge_time = 0x7f0d0012;
    public static final int qqrecharge_type = 0x7f0d0013;
    public static final int select_content = 0x7f0d0014;
    public static final int select_place = 0x7f0d0015;
    public static final int select_time = 0x7f0d0016;
    public static final int select_vehicle = 0x7f0d0017;
    public static final int submit = 0x7f0d0018;
    public static final int submit2 = 0x7f0d0019;
    public static final int submit3 = 0x7f0d001a;
    public static final int submit_flow = 0x7f0d001b;
    public static final int submit_qq = 0x7f0d001c;
    public static final int submit_traffic = 0x7f0d001d;
    /**
     * The name success is reused in R$raw as 0x7f060002. The type bytes, 0x0d here and 0x06 there,
     * keep the two IDs distinct, and each class must be named explicitly to get the intended one.
     */
    public static final int success = 0x7f0d001e;
    public static final int success2 = 0x7f0d001f;
    public static final int test = 0x7f0d0020;
    public static final int traffic = 0x7f0d0021;
    public static final int traffic2 = 0x7f0d0022;
    public static final int traffic_success = 0x7f0d0023;
}
