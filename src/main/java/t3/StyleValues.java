/*
 * Constants only: seventeen ids, a through q, counting up by one from the first, so q is sixteen
 * above a; i_2 exposes the same values under another name.
 */
package t3;

/** The style resource ids that the openadsdk component R classes read. */
public class StyleValues {
    /**
     * As compile-time constants these values are copied into the classes that read them, which
     * must be recompiled after any change.
     */
    public static final int a = 0x7f090000;
    public static final int b = 0x7f090001;
    public static final int c = 0x7f090002;
    public static final int d = 0x7f090003;
    public static final int e = 0x7f090004;
    public static final int f = 0x7f090005;
    public static final int g = 0x7f090006;
    public static final int h = 0x7f090007;
    public static final int i = 0x7f090008;
    public static final int j = 0x7f090009;
    public static final int k = 0x7f09000a;
    public static final int l = 0x7f09000b;
    public static final int m = 0x7f09000c;
    public static final int n = 0x7f09000d;
    public static final int o = 0x7f09000e;
    public static final int p = 0x7f09000f;
    public static final int q = 0x7f090010;
}
