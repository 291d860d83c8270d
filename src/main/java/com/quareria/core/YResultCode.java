/*
 * Plain int constants that name the outcome of SDK operations. Codes 0–21 are grouped by
 * operation: init, login, harvest and its check, switch, logout, delete, share, ad init and ad
 * show. Most of these operations have separate success, failure and, where relevant, cancel
 * values. Because these are ints rather than an enum, any int is accepted where they are expected.
 */
package com.quareria.core;

public class YResultCode {
    public static final int None=0;
    public static final int InitSuccess=1;
    public static final int InitFailed=2;
    public static final int LoginSuccess=3;
    public static final int LoginFailed=4;
    public static final int LoginCancel=5;
    public static final int HarvestSuccess=6;
    public static final int HarvestFailed=7;
    public static final int HarvestCancel=8;
    public static final int HarvestCheckSuccess=9;
    public static final int HarvestCheckFailed=10;
    public static final int SwitchSuccess=11;
    public static final int SwitchFailed=12;
    public static final int LogoutSuccess=13;
    public static final int DeleteSuccess=14;
    public static final int ShareSuccess=15;
    public static final int ShareCancel=16;
    public static final int ShareFailed=17;
    public static final int AdInitSuccess=18;
    public static final int AdInitFailed=19;
    public static final int AdShowSuccess=20;
    public static final int AdShowFailed=21;

    /**
     * Generic failures start at 400, kept apart from the per-operation codes 0–21.
     */
    public static final int ErrorOccurred=400;
    public static final int PermissionFailed=401;
    public static final int E=402;
}
