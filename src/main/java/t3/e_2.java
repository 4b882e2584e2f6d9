package t3;

/** The same ids as {@link IdValues}, under the name the interaction R class reads. */
public class e_2 extends IdValues {
}
