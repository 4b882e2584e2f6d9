package t3;

/** The same ids as {@link IntegerValues}, under the name the interaction R class reads. */
public class f_2 extends IntegerValues {
}
