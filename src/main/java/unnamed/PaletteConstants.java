/*
 * Groups int constants under names that repeat their own values, so using the name or the literal
 * gives the same number. Each is a static final primitive set from a literal, which makes it a
 * compile-time constant. Java inlines such constants into every class that uses them, so changing
 * a value here reaches other classes only after they are recompiled.
 */
package unnamed;

public class PaletteConstants {

    /**
     * Each name embeds its value, so editing a value without renaming leaves the name stating a
     * different number than the one it holds.
     */
    public static final int CONST_40200 = 40200;
    public static final int CONST_33200 = 33200;
    public static final int CONST_19700 = 19700;
    public static final int CONST_33950 = 33950;
    public static final int CONST_20700 = 20700;
    public static final int CONST_48050 = 48050;
    public static final int CONST_30350 = 30350;
    public static final int CONST_38400 = 38400;
    public static final int CONST_38900 = 38900;
    public static final int CONST_54550 = 54550;
    public static final int CONST_59300 = 59300;
    public static final int CONST_54575 = 54575;
    public static final int CONST_26300 = 26300;
    public static final int CONST_23050 = 23050;
    public static final int CONST_31500 = 31500;
    public static final int CONST_52800 = 52800;
    public static final int CONST_48200 = 48200;
    public static final int CONST_23400 = 23400;
    public static final int CONST_23500 = 23500;
    public static final int CONST_33700 = 33700;
    public static final int CONST_36750 = 36750;
    public static final int CONST_34700 = 34700;
    public static final int CONST_60100 = 60100;
    public static final int CONST_35000 = 35000;
    public static final int CONST_42250 = 42250;
    public static final int CONST_39300 = 39300;
    public static final int CONST_41525 = 41525;
    public static final int CONST_56000 = 56000;
    public static final int CONST_48300 = 48300;
    public static final int CONST_49800 = 49800;
    public static final int CONST_24025 = 24025;
    public static final int CONST_25400 = 25400;
    public static final int CONST_44200 = 44200;
    public static final int CONST_44600 = 44600;
    public static final int CONST_55455 = 55455;
    public static final int CONST_36600 = 36600;
    public static final int CONST_28200 = 28200;
    public static final int CONST_46750 = 46750;
    public static final int CONST_61115 = 61115;
    public static final int CONST_61800 = 61800;
    public static final int CONST_27350 = 27350;
    public static final int CONST_61250 = 61250;
    public static final int CONST_45250 = 45250;
    public static final int CONST_33850 = 33850;
    public static final int CONST_18800 = 18800;
    public static final int CONST_24200 = 24200;
    public static final int CONST_56600 = 56600;
    public static final int CONST_43200 = 43200;
    public static final int CONST_39400 = 39400;
    public static final int CONST_30550 = 30550;
    public static final int CONST_45550 = 45550;
    public static final int CONST_48350 = 48350;
    /**
     * Holds the same value as CONST_31500, so the two compare equal and cannot both serve as case
     * labels in one switch statement.
     */
    public static final int CONST_31500_ALT = 31500;
    public static final int CONST_25800 = 25800;
    public static final int CONST_52200 = 52200;
    public static final int CONST_53000 = 53000;
    public static final int CONST_58000 = 58000;
    public static final int CONST_50000 = 50000;
    public static final int CONST_53250 = 53250;
    public static final int CONST_53550 = 53550;
    public static final int CONST_36150 = 36150;
    public static final int CONST_43300 = 43300;
    public static final int CONST_28800 = 28800;
    public static final int CONST_37550 = 37550;
    public static final int CONST_52850 = 52850;
    public static final int CONST_57200 = 57200;
    public static final int CONST_47800 = 47800;
    public static final int CONST_59400 = 59400;
    public static final int CONST_33900 = 33900;
    public static final int CONST_42600 = 42600;
    public static final int CONST_50600 = 50600;
    public static final int CONST_58500 = 58500;
    public static final int CONST_97000 = 97000;
    public static final int CONST_27700 = 27700;
    public static final int CONST_48800 = 48800;
    public static final int CONST_63210 = 63210;
    public static final int CONST_65320 = 65320;
    public static final int CONST_57400 = 57400;
    /**
     * This is the largest value in the class, and the same number is declared again as
     * CONST_16777215_ALT.
     */
    public static final int CONST_16777215 = 16777215;
    public static final int CONST_16748608 = 16748608;
    public static final int CONST_12648192 = 12648192;
    public static final int CONST_12171349 = 12171349;
    public static final int CONST_13882323 = 13882323;
    public static final int CONST_16750623 = 16750623;
    public static final int CONST_16776961 = 16776961;
    public static final int CONST_23295 = 23295;
    public static final int CONST_16762368 = 16762368;
    public static final int CONST_15919966 = 15919966;
    /**
     * Holds the same value as CONST_16777215, so either name can be used wherever the other is.
     */
    public static final int CONST_16777215_ALT = 16777215;
    public static final int CONST_8388736 = 8388736;
    public static final int CONST_11036105 = 11036105;
    /**
     * Holds the same value as CONST_16750623, so the two names compare equal.
     */
    public static final int CONST_16750623_ALT = 16750623;
    /**
     * Equal to the default value of an int field, so a field assigned this constant looks the same
     * as one never assigned.
     */
    public static final int CONST_0 = 0;
    public static final int CONST_13150820 = 13150820;
    public static final int CONST_16658944 = 16658944;
    public static final int CONST_16056834 = 16056834;
    public static final int CONST_8388608 = 8388608;
    public static final int CONST_128 = 128;
    public static final int CONST_655104 = 655104;
    public static final int CONST_31488 = 31488;
    public static final int CONST_4633942 = 4633942;
    public static final int CONST_13027014 = 13027014;
}
