package t3;

/** The same ids as {@link DrawableValues}, under the name the interaction R class reads. */
public class d_2 extends DrawableValues {
}
