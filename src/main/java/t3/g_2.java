package t3;

/** The same ids as {@link LayoutValues}, under the name the interaction R class reads. */
public class g_2 extends LayoutValues {
}
