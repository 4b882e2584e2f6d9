package t3;

/** The dimen resource ids that the openadsdk component R classes read. */
public class DimenValues {
    public static final int a = 0x7f030000;
    public static final int b = 0x7f030001;
    public static final int c = 0x7f030002;
    public static final int d = 0x7f030003;
}
