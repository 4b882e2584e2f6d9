package t3;

/** The anim resource ids that the openadsdk component R classes read. */
public class AnimValues {
    public static final int a = 0x7f010000;
    public static final int b = 0x7f010001;
}
