package t3;

/** The same ids as {@link ColorValues}, under the name the interaction R class reads. */
public class b_2 extends ColorValues {
}
