package t3;

/** The integer resource ids that the openadsdk component R classes read. */
public class IntegerValues {
    public static final int a = 0x7f060000;
}
