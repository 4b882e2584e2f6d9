package t3;

/** The same ids as {@link DimenValues}, under the name the interaction R class reads. */
public class c_2 extends DimenValues {
}
