package t3;

/** The same ids as {@link StyleValues}, under the name the interaction R class reads. */
public class i_2 extends StyleValues {
}
