package t3;

/** The same ids as {@link StringValues}, under the name the interaction R class reads. */
public class h_2 extends StringValues {
}
