package t3;

/** The same ids as {@link AnimValues}, under the name the interaction R class reads. */
public class a_2 extends AnimValues {
}
